/*
 * Requests a paged list of featured events for the home screen. It is built from the page, page
 * size, program, station and match values of a StationRequestBean. These go as string parameters
 * with the endpoint and HomeWonderful.class to QuickRunObjectBase, and HomeWonderful carries a
 * HomeWonderfulEvent body.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.bean.HomeWonderfulEvent;
import valrirel.starstarstar.cn.bean.StationRequestBean;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * 首页精彩赛事
 *
 */
public class HomeWonderfulRun extends QuickRunObjectBase {

    /**
     * The map's initializer can read bean only because the parameter is final. Each getter is
     * called once while the map is built.
     */
    public HomeWonderfulRun(final StationRequestBean bean) {
        super("http://www.singapp.example/index.php/App/Urbanthematic/listWonderfulEvent",
                new HashMap<String, String>() {
                    private static final long serialVersionUID = 1L;

                    {
                        put("page", bean.getPage());
                        put("perpage", bean.getPerpage());
                        put("program_id", bean.getProgram_id());
                        put("station_id", bean.getStation_id());
                        put("match_id", bean.getMatch_id());
                    }
                }, HomeWonderful.class);
    }

    public static class HomeWonderful extends HttpResultBeanBase {
        /**
         * A pre-built body, replaced when setBody is called.
         */
        private HomeWonderfulEvent body = new HomeWonderfulEvent();

        public HomeWonderfulEvent getBody() {
            return body;
        }

        public void setBody(HomeWonderfulEvent body) {
            this.body = body;
        }
    }

}
