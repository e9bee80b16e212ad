/*
 * Fetches the message categories. The constructor passes the URL_MSG_TYPE constant, an empty
 * parameter map and MsgInfoResultBean.class to QuickRunObjectBase. The result nests a Body holding
 * a list of Msg entries, each with type, titleType, title, create_at and icon kept as strings.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * 消息分类列表
 */
public class MsgInfoRun extends QuickRunObjectBase {

    public MsgInfoRun() {
        // An anonymous HashMap subclass with no initializer, so the map has no entries.
        // serialVersionUID is declared because HashMap is Serializable and the subclass would
        // otherwise get a generated one.
        super(LURLInterface.URL_MSG_TYPE, new HashMap<String, String>() {
                    private static final long serialVersionUID = 1L;
                },
                MsgInfoResultBean.class);
    }

    public static class MsgInfoResultBean extends HttpResultBeanBase {
        /**
         * Preset to an empty Body, so getBody().getList() yields a list rather than null until
         * setBody replaces it.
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
             * Starts empty, not null; setList replaces the whole list and accepts null.
             */
            private List<Msg> list = new ArrayList<Msg>();

            public List<Msg> getList() {
                return list;
            }

            public void setList(List<Msg> list) {
                this.list = list;
            }

            public static class Msg {
                private String type;
                private String titleType;
                private String title;
                /**
                 * The underscore is kept so that getCreate_at and setCreate_at name the bean
                 * property create_at.
                 */
                private String create_at;
                private String icon;

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getTitleType() {
                    return titleType;
                }

                public void setTitleType(String titleType) {
                    this.titleType = titleType;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getCreate_at() {
                    return create_at;
                }

                public void setCreate_at(String create_at) {
                    this.create_at = create_at;
                }

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

            }
        }
    }
}
