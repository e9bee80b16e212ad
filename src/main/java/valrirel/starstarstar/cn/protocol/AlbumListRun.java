/*
 * Describes one paged album list request. The constructor hands the list address, a page and
 * perpage map, and the result class to QuickRunObjectBase, which is left to send it and fill an
 * AlbumListBean. The bean nests a Body holding total and an Album list. Each Album holds text
 * fields and a selection flag that fastjson leaves out.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.alibaba.fastjson.annotation.JSONField;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * 相册列表
 */
public class AlbumListRun extends QuickRunObjectBase {

    public AlbumListRun(final int page, final int perpage) {
        // An anonymous HashMap subclass filled in an instance initializer; the parameters are
        // final so the initializer can read them, and the values stay Integers rather than
        // Strings.
        super(LURLInterface.URL_ABLUM_SHOW, new HashMap<String, Object>() {
                    // HashMap is Serializable, so the anonymous subclass declares its own version
                    // id.
                    private static final long serialVersionUID = 1L;

                    {
                        put("page", page);
                        put("perpage", perpage);
                    }
                },
                AlbumListBean.class);
    }

    public static class AlbumListBean extends HttpResultBeanBase {
        /**
         * Starts as an empty Body, so getBody() is not null when nothing has set it.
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
             * Kept as text; a caller comparing it with list size has to parse it first.
             */
            private String total;
            /**
             * Starts as an empty list, so a bean that nothing has filled can be iterated without a
             * null check.
             */
            private List<Album> list = new ArrayList<Album>();

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public List<Album> getList() {
                return list;
            }

            public void setList(List<Album> list) {
                this.list = list;
            }

            public static class Album {
                /** 选中状态 (local only) */
                @JSONField(serialize = false, deserialize = false)
                public boolean isCheck;
                private String special_id;
                private String name;
                private String describe;
                private String add_time;
                private String img_path;

                public String getSpecial_id() {
                    return special_id;
                }

                public void setSpecial_id(String special_id) {
                    this.special_id = special_id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getDescribe() {
                    return describe;
                }

                public void setDescribe(String describe) {
                    this.describe = describe;
                }

                public String getAdd_time() {
                    return add_time;
                }

                public void setAdd_time(String add_time) {
                    this.add_time = add_time;
                }

                public String getImg_path() {
                    return img_path;
                }

                public void setImg_path(String img_path) {
                    this.img_path = img_path;
                }

            }
        }
    }
}
