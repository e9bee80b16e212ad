/*
 * Fetches the user's packages for one KTV. The constructor puts ktv_id into a map and passes it
 * with URL_MYKTV_ITEM and MyKtvItemBean.class to QuickRunObjectBase. Body gives a string total and
 * a list of MusicChooseRun's Pack type.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * Packages the user owns at a KTV ("" for all KTVs).
 */
public class MyKtvItemRun extends QuickRunObjectBase {

    public MyKtvItemRun(final String ktv_id) {
        super(LURLInterface.URL_MYKTV_ITEM, new HashMap<String, String>() {
                    private static final long serialVersionUID = 1L;

                    {
                        put("ktv_id", ktv_id);
                    }
                },
                MyKtvItemBean.class);
    }

    public static class MyKtvItemBean extends HttpResultBeanBase {
        private Body body = new Body();

        public Body getBody() {
            return body;
        }

        public void setBody(Body body) {
            this.body = body;
        }

        public static class Body {
            private String total;
            /**
             * Reuses MusicChooseRun's Pack, so these entries carry the same in-memory isCheck
             * flag, false on each new Pack, and fit code typed for MusicChooseRun's pack list.
             */
            private List<MusicChooseRun.MusicChooseResultRun.Body.Pack> list = new ArrayList<MusicChooseRun.MusicChooseResultRun.Body.Pack>();

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public List<MusicChooseRun.MusicChooseResultRun.Body.Pack> getList() {
                return list;
            }

            public void setList(List<MusicChooseRun.MusicChooseResultRun.Body.Pack> list) {
                this.list = list;
            }
        }
    }
}
