/*
 * Requests the match stations that belong to one program, sending the program id plus a fixed
 * version flag. The map, the endpoint and HomeStationAddRunBean.class go to QuickRunObjectBase,
 * and the nested bean carries a HomeStationAddBean body.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.bean.HomeStationAddBean;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * 获取节目下的赛事站点
 * 
 */
public class HomeStationAddRun extends QuickRunObjectBase {

    public HomeStationAddRun(final String program_id) {
        super("http://www.singapp.example/index.php/App/Urbanthematic/getMatchStation",
                new HashMap<String, String>() {
                    private static final long serialVersionUID = 1L;
                    {
                        put("program_id", program_id);
                        // Sent as a constant on every call. HomeStationRun uses the same endpoint
                        // without this flag or any program id.
                        put("new_version", "new");
                    }
                }, HomeStationAddRunBean.class);
    }

    public static class HomeStationAddRunBean extends HttpResultBeanBase {
        /**
         * Pre-built so getBody has a value before setBody is called.
         */
        private HomeStationAddBean body = new HomeStationAddBean();

        public HomeStationAddBean getBody() {
            return body;
        }

        public void setBody(HomeStationAddBean body) {
            this.body = body;
        }
    }

}
