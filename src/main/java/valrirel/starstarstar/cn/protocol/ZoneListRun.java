/*
 * Requests the Network StationArea endpoint with no parameters and reads the reply body directly
 * as a list of Zone items, with no wrapping Body class.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.ArrayList;
import java.util.HashMap;

import valrirel.starstarstar.cn.bean.Zone;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class ZoneListRun extends QuickRunObjectBase {
    public ZoneListRun() {
        // An empty anonymous map, so the request carries no keys.
        super("http://www.karaoke-host.example/index.php/App/Network/StationArea", new HashMap<String, String>() {

                },
                ZoneListBean.class);
    }

    public static class ZoneListBean extends HttpResultBeanBase {
        /**
         * Starts as an empty list, so getBody returns non-null unless setBody stores null.
         */
        private ArrayList<Zone> body = new ArrayList<Zone>();

        public ArrayList<Zone> getBody() {
            return body;
        }

        public void setBody(ArrayList<Zone> body) {
            this.body = body;
        }

    }
}
