/*
 * Requests the city list, passing null instead of a parameter map to QuickRunObjectBase along with
 * the endpoint and KtvCityBean.class. The result Body holds a list of KtvSearchCity entries.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.List;
import java.util.Stack;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * 城市列表
 * 
 */
public class KtvCityRun extends QuickRunObjectBase {

    public KtvCityRun() {
        // Passes null here, where other requests with no parameters, such as HomeStationRun, pass
        // an empty map.
        super("http://www.singapp.example/index.php/App/View/getCity", 
        		null, KtvCityBean.class);
    }

    public static class KtvCityBean extends HttpResultBeanBase {
        private Body body = new Body();

        public Body getBody() {
            return body;
        }

        public void setBody(Body body) {
            this.body = body;
        }
        
        public static class Body {
        	/**
        	 * Starts as an empty Stack, so getList is non-null before setList. The Stack is used
        	 * only through the List interface.
        	 */
        	private List<KtvSearchCity> list = new Stack<KtvSearchCity>();

			public List<KtvSearchCity> getList() {
				return list;
			}

			public void setList(List<KtvSearchCity> list) {
				this.list = list;
			}
        }
    }

}
