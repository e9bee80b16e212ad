/*
 * Builds the paged request for the player popularity list and describes its answer. The
 * constructor puts eight values into a String-to-Object map and hands it with URL_MAIN_TOP_PLAYER
 * and HomeTopPlayerRun.class to QuickRunObjectBase, so HomeTopPlayerRun is the result bean here,
 * not a request. Its Body carries is_show, a total and a list of TopPlayer rows. Each row holds a
 * user id, app name, image, popular count and an nHasUpVideo value.
 */
package valrirel.starstarstar.cn.protocol;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * Popularity list of players; search_var is the search key ("" for none).
 */
public class HomeGroup2Run extends QuickRunObjectBase {

    /**
     * These parameters are not declared final; the anonymous map below can read them only because
     * none is reassigned in the constructor, and assigning to any of them would stop the code
     * compiling.
     */
    public HomeGroup2Run(int page, int perpage, String popular_type, String position, String program_id,
                         String station_id, String match_id, String search_var) {
        super(LURLInterface.URL_MAIN_TOP_PLAYER, new HashMap<String, Object>() {
            private static final long serialVersionUID = 1L;

            {
                // page and perpage are boxed to Integer, and the other six go in as Strings
                // exactly as passed.
                put("page", page);
                put("perpage", perpage);
                put("popular_type", popular_type);
                put("position", position);
                put("program_id", program_id);
                put("station_id", station_id);
                put("match_id", match_id);
                put("search_var", search_var);
            }
        }, HomeTopPlayerRun.class);
    }

    public static class HomeTopPlayerRun extends HttpResultBeanBase {
        private Body body = new Body();

        public Body getBody() {
            return body;
        }

        public void setBody(Body body) {
            this.body = body;
        }

        public static class Body {
            /**
             * is_show and total start null on a new Body; only the list has a default.
             */
            private String is_show;
            private String total;
            private List<TopPlayer> list = new ArrayList<TopPlayer>();

            public String getIs_show() {
                return is_show;
            }

            public void setIs_show(String is_show) {
                this.is_show = is_show;
            }

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public List<TopPlayer> getList() {
                return list;
            }

            public void setList(List<TopPlayer> list) {
                this.list = list;
            }

            /**
             * Implements Serializable with a fixed serialVersionUID, so rows can be written with
             * Java serialization; every field is a String, which is itself serializable.
             */
            public static class TopPlayer implements Serializable {
                private static final long serialVersionUID = 1L;

                private String user_id;
                private String app_name;
                private String user_img;
                private String popular;
                private String nHasUpVideo;

                public String getUser_id() {
                    return user_id;
                }

                public void setUser_id(String user_id) {
                    this.user_id = user_id;
                }

                public String getApp_name() {
                    return app_name;
                }

                public void setApp_name(String app_name) {
                    this.app_name = app_name;
                }

                public String getUser_img() {
                    return user_img;
                }

                public void setUser_img(String user_img) {
                    this.user_img = user_img;
                }

                public String getPopular() {
                    return popular;
                }

                public void setPopular(String popular) {
                    this.popular = popular;
                }

                /**
                 * By the JavaBeans naming rule the property name taken from this getter is
                 * NHasUpVideo, since its first two letters are capitals, while the field is
                 * nHasUpVideo; change the field and both accessors together.
                 */
                public String getNHasUpVideo() {
                    return nHasUpVideo;
                }

                public void setNHasUpVideo(String nHasUpVideo) {
                    this.nHasUpVideo = nHasUpVideo;
                }
            }
        }
    }
}
