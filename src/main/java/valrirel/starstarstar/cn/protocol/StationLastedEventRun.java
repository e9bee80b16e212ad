/*
 * Requests the Section getSectionList endpoint for one program and station, with is_active fixed
 * at 0, and reads the reply as a list of StationLasted items inside Body. Its map is typed String
 * to Object, unlike the String to String maps used by most requests here.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.ArrayList;
import java.util.HashMap;

import valrirel.starstarstar.cn.bean.StationLasted;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class StationLastedEventRun extends QuickRunObjectBase {

	public StationLastedEventRun(final String program_id, final String station_id) {
		super("http://www.karaoke-host.example/index.php/App/Section/getSectionList", new HashMap<String, Object>() {
					private static final long serialVersionUID = 1L;

					{
						put("program_id", program_id);
						put("station_id", station_id);
						// is_active always goes out as the string 0; no constructor argument can
						// change it.
						put("is_active", "0");

					}
				},
				StationLastedEventBean.class);
	}

	public static class StationLastedEventBean extends HttpResultBeanBase {
        /**
         * Body starts non-null, but the list inside it does not.
         */
        private Body body = new Body();

        public Body getBody() {
            return body;
        }

        public void setBody(Body body) {
            this.body = body;
        }

        public static class Body {
            /**
             * This field is package-private and not initialized, so getList returns null unless
             * the reply or setList fills it.
             */
            ArrayList<StationLasted> list;

            public ArrayList<StationLasted> getList() {
                return list;
            }

            public void setList(ArrayList<StationLasted> list) {
                this.list = list;
            }

        }
	}
}
