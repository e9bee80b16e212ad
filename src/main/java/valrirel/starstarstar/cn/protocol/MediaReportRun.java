/*
 * Requests a paged list of media reports for one program, station and match. The constructor
 * copies five fields of a StationRequestBean into a string map and hands it, with the endpoint URL
 * and the nested result type, to QuickRunObjectBase. The nested type holds the body as a
 * HomeNotice.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.bean.HomeNotice;
import valrirel.starstarstar.cn.bean.StationRequestBean;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * 媒体报道
 */

public class MediaReportRun extends QuickRunObjectBase {

    /**
     * The bean is read only once, while the map's initializer runs inside the super call. A null
     * bean therefore throws NullPointerException here, and later changes to the bean do not reach
     * the map.
     */
    public MediaReportRun(final StationRequestBean bean) {
        super("http://www.singing-app.example/index.php/App/Urbanthematic/listMediaReport", new HashMap<String, String>() {
            private static final long serialVersionUID = 1L;

            {
                put("page", bean.getPage());
                put("perpage", bean.getPerpage());
                put("program_id", bean.getProgram_id());
                put("station_id", bean.getStation_id());
                put("match_id", bean.getMatch_id());
            }
        }, HomeNoticeRunRun.class);
    }

    public static class HomeNoticeRunRun extends HttpResultBeanBase {
        /**
         * Starts as an empty HomeNotice, so getBody returns non-null until setBody replaces it.
         */
        private HomeNotice body = new HomeNotice();

        public HomeNotice getBody() {
            return body;
        }

        public void setBody(HomeNotice body) {
            this.body = body;
        }
    }
}
