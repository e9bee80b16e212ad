/*
 * Requests one page of replay events for a program, station and match, turning the fields of a
 * StationRequestBean into named request parameters. The constructor hands the endpoint, the
 * parameter map and HomeReplayEventRunBean.class to QuickRunObjectBase, and that result bean
 * carries a HomeReplayEvent body.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.bean.HomeReplayEvent;
import valrirel.starstarstar.cn.bean.StationRequestBean;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * 回放赛事列表
 *
 */
public class HomeReplayEventRun extends QuickRunObjectBase {

    /**
     * Each getter is read once, here, so later changes to bean do not alter the parameters.
     * HashMap accepts null values, so a null getter result is stored under its key.
     */
    public HomeReplayEventRun(final StationRequestBean bean) {
        super("http://www.singapp.example/index.php/App/Urbanthematic/listReplayEvent",
                new HashMap<String, String>() {
                    private static final long serialVersionUID = 1L;

                    {
                        put("page", bean.getPage());
                        put("perpage", bean.getPerpage());
                        put("program_id", bean.getProgram_id());
                        put("station_id", bean.getStation_id());
                        put("match_id", bean.getMatch_id());
                    }
                }, HomeReplayEventRunBean.class);
    }

    public static class HomeReplayEventRunBean extends HttpResultBeanBase {
        /**
         * Created eagerly so getBody returns an object before setBody is ever called.
         */
        private HomeReplayEvent body = new HomeReplayEvent();

        public HomeReplayEvent getBody() {
            return body;
        }

        public void setBody(HomeReplayEvent body) {
            this.body = body;
        }
    }

}
