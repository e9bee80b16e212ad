/*
 * Fetches song categories, filtered by a type and capped by a limit, both passed as strings. The
 * result body wraps a list of MusicCategory under the key category.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.ArrayList;
import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class MusicCategoryRun extends QuickRunObjectBase {
    public MusicCategoryRun(final String type, final String limit) {
        super("http://www.singing-app.example/index.php/App/Song/category", new HashMap<String, String>() {
            private static final long serialVersionUID = 1L;

            {
                put("type", type);
                put("limit", limit);
            }
        }, MusicCategoryFatherBean.class);
    }

    public static class MusicCategoryFatherBean extends HttpResultBeanBase {
        /**
         * The body starts non-null, but its category list stays null until the setter fills it.
         * Callers reading getBody().getCategory() must therefore handle null.
         */
        private Body body = new Body();

        public Body getBody() {
            return body;
        }

        public void setBody(Body body) {
            this.body = body;
        }

        public static class Body {
            private ArrayList<MusicCategory> category;

            public ArrayList<MusicCategory> getCategory() {
                return category;
            }

            public void setCategory(ArrayList<MusicCategory> category) {
                this.category = category;
            }
        }
    }
}
