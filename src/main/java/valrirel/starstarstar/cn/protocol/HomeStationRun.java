/*
 * Requests the match station list with no parameters. It hands QuickRunObjectBase an empty map
 * together with the endpoint and HomeStationRunBean.class.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.bean.HomeStationBean;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * 获取赛事站点
 * 
 */
public class HomeStationRun extends QuickRunObjectBase {

    public HomeStationRun() {
        // The anonymous subclass has no initializer block, so the map stays empty. KtvCityRun, by
        // contrast, passes null instead of a map.
        super("http://www.singapp.example/index.php/App/Urbanthematic/getMatchStation",
                new HashMap<String, String>() {
                    private static final long serialVersionUID = 1L;
                }, HomeStationRunBean.class);
    }

    public static class HomeStationRunBean extends HttpResultBeanBase {
        /**
         * Non-null until replaced through setBody.
         */
        private HomeStationBean body = new HomeStationBean();

        public HomeStationBean getBody() {
            return body;
        }

        public void setBody(HomeStationBean body) {
            this.body = body;
        }
    }

}
