package valrirel.starstarstar.cn.protocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * 某用户的视频
 */
public class UserPersonRun extends QuickRunObjectBase {

    public UserPersonRun(final String page, final String perpage, final String uid) {
        super(LURLInterface.URL_GETVIDEO, new HashMap<String, String>() {
                    private static final long serialVersionUID = 1L;

                    {
                        put("page", page);
                        put("perpage", perpage);
                        put("uid", uid);
                    }
                },
                RoomsBean.class);
    }

    public static class RoomsBean extends HttpResultBeanBase {
        private Body body = new Body();

        public Body getBody() {
            return body;
        }

        public void setBody(Body body) {
            this.body = body;
        }

        public static class Body {
            private List<Rooms> rooms = new ArrayList<Rooms>();

            public List<Rooms> getRooms() {
                return rooms;
            }

            public void setRooms(List<Rooms> rooms) {
                this.rooms = rooms;
            }

            public static class Rooms {
                private String user_id;
                private String video_id;
                private String img;
                private String title;
                private String bulletin;
                private String is_fans;

                public String getUser_id() {
                    return user_id;
                }

                public void setUser_id(String user_id) {
                    this.user_id = user_id;
                }

                public String getVideo_id() {
                    return video_id;
                }

                public void setVideo_id(String video_id) {
                    this.video_id = video_id;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getBulletin() {
                    return bulletin;
                }

                public void setBulletin(String bulletin) {
                    this.bulletin = bulletin;
                }

                public String getIs_fans() {
                    return is_fans;
                }

                public void setIs_fans(String is_fans) {
                    this.is_fans = is_fans;
                }

            }
        }
    }
}
