/*
 * Fetches one page of the rank list filtered by program, match, rank type and ktv id, returning
 * each entry's user, ktv and praise data. The constructor boxes page and perpage as Integer and
 * adds the four string filters to one map. The map goes with the URL and HappyDreamBean to
 * QuickRunObjectBase. HappyDreamBean pre-builds a Body whose list starts empty, so
 * getBody().getList() gives an empty list before any data is set, not an exception.
 */
package valrirel.starstarstar.cn.protocol;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class HappyDreamRun  extends QuickRunObjectBase {
    public HappyDreamRun (final int page, final int perpage, final String program_id, final String match_id, final String rank_type, final String ktv_id) {
        super("http://www.service.example/index.php/App/Ranklist/getRankList", new HashMap<String, Object>(){
                  private static final long serialVersionUID = 1L;

                  {
                      // Integer values sit beside String ones, which is why the map is typed
                      // HashMap<String, Object>. Null filters are kept as null values rather than
                      // dropped.
                      put("page", page);
                      put("perpage", perpage);
                      put("program_id", program_id);
                      put("match_id", match_id);
                      put("rank_type", rank_type);
                      put("ktv_id", ktv_id);
                  }
              }, HappyDreamBean.class);
    }

    public static class HappyDreamBean extends HttpResultBeanBase {
        private Body body;

        public Body getBody() {
            return body;
        }

        public void setBody(Body body) {
            this.body = body;
        }

        public HappyDreamBean() {
            // Creating Body here also creates its empty list, so both levels are non-null by
            // default.
            body = new Body();
        }

        public static class Body {
            /**
             * total is a string that is set separately and never derived from list. It can
             * therefore differ from list.size(), for example total "57" alongside a page of 20
             * entries.
             */
            private String total;
            private List<HappyDreamList> list;

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public List<HappyDreamList> getList() {
                return list;
            }

            public void setList(List<HappyDreamList> list) {
                this.list = list;
            }

            public Body() {
                // Stack serves as the List here. It extends Vector, so access is synchronized and
                // indexed like any list.
                list = new Stack<HappyDreamList> ();
            }

            /**
             * Serializable so entries can go through Java serialization; every field is a string
             * with a plain getter and setter.
             */
            public static class HappyDreamList implements Serializable {
                private String user_id;
                private String nick_name;
                private String user_img;
                private String ktv_id;
                private String ktv_img;
                private String ktv_name;
                /**
                 * praise is text, so ranking or summing by it needs a numeric parse first;
                 * comparing the strings would put "9" after "10".
                 */
                private String praise;

                public String getPraise() {
                    return praise;
                }

                public void setPraise(String praise) {
                    this.praise = praise;
                }

                public String getUser_id() {
                    return user_id;
                }

                public void setUser_id(String user_id) {
                    this.user_id = user_id;
                }

                public String getNick_name() {
                    return nick_name;
                }

                public void setNick_name(String nick_name) {
                    this.nick_name = nick_name;
                }

                public String getUser_img() {
                    return user_img;
                }

                public void setUser_img(String user_img) {
                    this.user_img = user_img;
                }

                public String getKtv_id() {
                    return ktv_id;
                }

                public void setKtv_id(String ktv_id) {
                    this.ktv_id = ktv_id;
                }

                public String getKtv_name() {
                    return ktv_name;
                }

                public void setKtv_name(String ktv_name) {
                    this.ktv_name = ktv_name;
                }

                public String getKtv_img() {
                    return ktv_img;
                }

                public void setKtv_img(String ktv_img) {
                    this.ktv_img = ktv_img;
                }
            }
        }
    }
}
