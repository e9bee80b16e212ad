/*
 * Builds the city rank request and describes its answer. The constructor passes the endpoint
 * constant URL_HAPPY_TIME_INFO, a map of six named values and AreaRankBean.class to
 * QuickRunObjectBase. The answer's Body holds a total and a list of rows whose type extends
 * HappyDreamRun's rank row with one extra vote field.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * 排行榜 of one city's area: the same rank list as HappyDreamRun, narrowed by city in place of a
 * KTV; rank_type "praise" or "vote".
 */
public class AreaRankRun extends QuickRunObjectBase {

    /**
     * page and perpage are ints, so the map, typed String to Object, holds them as boxed Integer
     * values, while the four Strings go in as given.
     */
    public AreaRankRun(final int page, final int perpage, final String program_id, final String match_id,
                       final String rank_type, final String city) {
        super(LURLInterface.URL_HAPPY_TIME_INFO, new HashMap<String, Object>() {
                    private static final long serialVersionUID = 1L;

                    {
                        put("page", page);
                        put("perpage", perpage);
                        put("program_id", program_id);
                        put("match_id", match_id);
                        put("rank_type", rank_type);
                        put("city", city);
                    }
                },
                AreaRankBean.class);
    }

    public static class AreaRankBean extends HttpResultBeanBase {
        private Body body = new Body();

        public Body getBody() {
            return body;
        }

        public void setBody(Body body) {
            this.body = body;
        }

        public static class Body {
            private String total;
            /**
             * Inside this Body the simple name HappyDreamList means the nested subclass below, not
             * HappyDreamRun's own row, so the list holds rows that carry vote; it starts empty
             * rather than null.
             */
            private List<HappyDreamList> list = new ArrayList<HappyDreamList>();

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public List<HappyDreamList> getList() {
                return list;
            }

            public void setList(List<HappyDreamList> list) {
                this.list = list;
            }

            /** A HappyDreamRun rank row with its vote count. */
            public static class HappyDreamList extends HappyDreamRun.HappyDreamBean.Body.HappyDreamList {
                /**
                 * vote is text, so a caller that ranks or sums it must parse it and handle null or
                 * non-numeric values.
                 */
                private String vote;

                public String getVote() {
                    return vote;
                }

                public void setVote(String vote) {
                    this.vote = vote;
                }
            }
        }
    }
}
