/*
 * Requests the list of matches under one station of a program. Both ids become request parameters
 * in an anonymous HashMap. That map goes with the endpoint and HomeStationMatchRunBean.class to
 * QuickRunObjectBase, and the nested bean carries the HomeStationMatch body.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.bean.HomeStationMatch;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * 获取站点下的赛事列表
 * 
 */
public class HomeStationMatchRun extends QuickRunObjectBase {

    /**
     * Both ids are final so that the map's instance initializer can read them. A null id is stored
     * as a null value.
     */
    public HomeStationMatchRun(final String program_id,final String station_id) {
        super("http://www.singapp.example/index.php/App/Ranklist/getMatchList",
                new HashMap<String, String>() {
                    private static final long serialVersionUID = 1L;
                    {
                        put("program_id", program_id);
                        put("station_id", station_id);
                    }
                }, HomeStationMatchRunBean.class);
    }

    public static class HomeStationMatchRunBean extends HttpResultBeanBase {
        /**
         * Non-null from construction until setBody replaces it.
         */
        private HomeStationMatch body = new HomeStationMatch();

        public HomeStationMatch getBody() {
            return body;
        }

        public void setBody(HomeStationMatch body) {
            this.body = body;
        }
    }

}
