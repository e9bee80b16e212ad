/*
 * Requests a paged list of city users' singing videos, filtered by the program, station and match
 * held in a StationRequestBean. The five bean values become string parameters. They go with the
 * endpoint and HomeUserSingVideoBean.class to QuickRunObjectBase, and the nested bean holds a
 * HomeUserSingVideo body.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.bean.HomeUserSingVideo;
import valrirel.starstarstar.cn.bean.StationRequestBean;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * 城市用户演唱视频列表
 *
 */
public class HomeUserSingVideoRun extends QuickRunObjectBase {

    /**
     * Uses the same five keys as HomeReplayEventRun and HomeWonderfulRun, so one
     * StationRequestBean can feed all three requests. Values are read at construction time.
     */
    public HomeUserSingVideoRun(final StationRequestBean bean) {
        super("http://www.singapp.example/index.php/App/Urbanthematic/listCityUserSingVideo",
                new HashMap<String, String>() {
                    private static final long serialVersionUID = 1L;

                    {
                        put("page", bean.getPage());
                        put("perpage", bean.getPerpage());
                        put("program_id", bean.getProgram_id());
                        put("station_id", bean.getStation_id());
                        put("match_id", bean.getMatch_id());
                    }
                }, HomeUserSingVideoBean.class);
    }

    public static class HomeUserSingVideoBean extends HttpResultBeanBase {
        /**
         * Initialized so callers reading getBody see an object before any setBody call.
         */
        private HomeUserSingVideo body = new HomeUserSingVideo();

        public HomeUserSingVideo getBody() {
            return body;
        }

        public void setBody(HomeUserSingVideo body) {
            this.body = body;
        }
    }

}
