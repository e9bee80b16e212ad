package valrirel.starstarstar.cn.protocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * 海选新闻: the news of one city's area, paged.
 */
public class AreaNewRun extends QuickRunObjectBase {

    public AreaNewRun(final String page, final String perpage, final String city) {
        super(LURLInterface.URL_AREA_ACTION_NEWS, new HashMap<String, String>() {
                    private static final long serialVersionUID = 1L;

                    {
                        put("page", page);
                        put("perpage", perpage);
                        put("city", city);
                    }
                },
                AreaNewBean.class);
    }

    public static class AreaNewBean extends HttpResultBeanBase {
        private Body body = new Body();

        public Body getBody() {
            return body;
        }

        public void setBody(Body body) {
            this.body = body;
        }

        public static class Body {
            private String total;
            private List<AreaNew> list = new ArrayList<AreaNew>();

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public List<AreaNew> getList() {
                return list;
            }

            public void setList(List<AreaNew> list) {
                this.list = list;
            }

            public static class AreaNew {
                private String title;
                private String intro;
                private String img;
                private String url;
                private String create_at;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getIntro() {
                    return intro;
                }

                public void setIntro(String intro) {
                    this.intro = intro;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getCreate_at() {
                    return create_at;
                }

                public void setCreate_at(String create_at) {
                    this.create_at = create_at;
                }
            }
        }
    }
}
