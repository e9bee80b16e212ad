/*
 * Requests the kinds of KTV package and sends no parameters. An empty anonymous map goes to
 * QuickRunObjectBase, together with the app KTV list endpoint constant and KtvBuyListBean. Each
 * BuyInfo row carries a name, a type and an is_ktv flag, all as strings.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * KTV 套餐种类 (预定, 捕歌...): name, type and whether a KTV must be chosen (is_ktv "1").
 */
public class KtvBuyListRun extends QuickRunObjectBase {

	public KtvBuyListRun() {
		// With no initializer block the map stays empty, so the request has no parameters.
		super(LURLInterface.URL_APP_KTV_LIST, new HashMap<String, Object>() {
			private static final long serialVersionUID = 1L;
		}, KtvBuyListBean.class);
	}

	public static class KtvBuyListBean extends HttpResultBeanBase {

		private Body body = new Body();

		public Body getBody() {
			return body;
		}

		public void setBody(Body body) {
			this.body = body;
		}

		public static class Body {

			/**
			 * Starts as an empty Stack used only through List, so getList needs no null check
			 * until setList replaces it.
			 */
			private List<BuyInfo> list = new Stack<BuyInfo>();

			public List<BuyInfo> getList() {
				return list;
			}

			public void setList(List<BuyInfo> list) {
				this.list = list;
			}

			public static class BuyInfo {
				private String name;
				private String type;
				private String is_ktv;

				public String getName() {
					return name;
				}

				public void setName(String name) {
					this.name = name;
				}

				public String getType() {
					return type;
				}

				public void setType(String type) {
					this.type = type;
				}

				public String getIs_ktv() {
					return is_ktv;
				}

				public void setIs_ktv(String is_ktv) {
					this.is_ktv = is_ktv;
				}
			}
		}
	}
}
