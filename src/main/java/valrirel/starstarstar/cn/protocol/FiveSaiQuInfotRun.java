/*
 * Builds the request for the match stations of one program and describes its answer. program_id is
 * the only parameter; it goes into a String-to-String map that is handed with URL_FIVE_SAIQU_INFO
 * and FiveSaiQuInfoBean.class to QuickRunObjectBase. The answer's Body lists Station entries, each
 * pairing a match_station_id with a name.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * Match stations (areas) of a program that can be signed up for.
 */
public class FiveSaiQuInfotRun extends QuickRunObjectBase {

    /**
     * program_id is stored as given; a null id still puts the key, since HashMap allows null
     * values.
     */
    public FiveSaiQuInfotRun(final String program_id) {
        super(LURLInterface.URL_FIVE_SAIQU_INFO, new HashMap<String, String>() {
                    private static final long serialVersionUID = 1L;

                    {
                        put("program_id", program_id);
                    }
                },
                FiveSaiQuInfoBean.class);
    }

    public static class FiveSaiQuInfoBean extends HttpResultBeanBase {
        private Body body = new Body();

        public Body getBody() {
            return body;
        }

        public void setBody(Body body) {
            this.body = body;
        }

        public static class Body {
            /**
             * Empty by default, so a new bean gives an empty station list; setList keeps the
             * caller's list object.
             */
            private List<Station> list = new ArrayList<Station>();

            public List<Station> getList() {
                return list;
            }

            public void setList(List<Station> list) {
                this.list = list;
            }

            public static class Station {
                /**
                 * Both fields are Strings with snake_case names, and the accessors keep that
                 * spelling, as in getMatch_station_id for match_station_id.
                 */
                private String match_station_id;
                private String name;

                public String getMatch_station_id() {
                    return match_station_id;
                }

                public void setMatch_station_id(String match_station_id) {
                    this.match_station_id = match_station_id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
