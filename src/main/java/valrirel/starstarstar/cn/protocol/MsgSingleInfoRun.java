/*
 * Fetches one page of the messages of one category. The constructor puts page, perpage and type
 * into a map and passes it with URL_MSG_DETAIL and MsgSingleInfoResultBean.class to
 * QuickRunObjectBase. Body returns total beside the page's list of MsgList entries, each with id,
 * type_code, title, content, create_at and status as strings.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * 某类消息的列表 (分页)
 */
public class MsgSingleInfoRun extends QuickRunObjectBase {

    public MsgSingleInfoRun(final int page, final int perpage, final String type) {
        // The map is HashMap<String, Object> because page and perpage are autoboxed to Integer
        // while type stays a String. Parameter order is page, perpage, type.
        super(LURLInterface.URL_MSG_DETAIL, new HashMap<String, Object>() {
                    private static final long serialVersionUID = 1L;

                    {
                        put("page", page);
                        put("perpage", perpage);
                        // A null type is stored as a null value under the key type, since HashMap
                        // accepts null values.
                        put("type", type);
                    }
                },
                MsgSingleInfoResultBean.class);
    }

    public static class MsgSingleInfoResultBean extends HttpResultBeanBase {
        private Body body = new Body();

        public Body getBody() {
            return body;
        }

        public void setBody(Body body) {
            this.body = body;
        }

        public static class Body {
            /**
             * total is a String, so a caller must parse it before comparing it with a list size;
             * it is null when never set.
             */
            private String total;
            /**
             * Starts as an empty list, so getList() returns a list of size 0 rather than null
             * until setList is called.
             */
            private List<MsgList> list = new ArrayList<MsgList>();

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public List<MsgList> getList() {
                return list;
            }

            public void setList(List<MsgList> list) {
                this.list = list;
            }

            public static class MsgList {
                private String id;
                private String type_code;
                private String title;
                private String content;
                private String create_at;
                private String status;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getType_code() {
                    return type_code;
                }

                public void setType_code(String type_code) {
                    this.type_code = type_code;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getCreate_at() {
                    return create_at;
                }

                public void setCreate_at(String create_at) {
                    this.create_at = create_at;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

            }
        }
    }
}
