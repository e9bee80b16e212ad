package valrirel.starstarstar.cn.protocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * 某用户的视频
 */
public class YourVideoRun extends QuickRunObjectBase {

    public YourVideoRun(final String page, final String perpage, final String uid) {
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
                private String match;
                private String program_id;
                private String app_season;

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

                public String getMatch() {
                    return match;
                }

                public void setMatch(String match) {
                    this.match = match;
                }

                public String getProgram_id() {
                    return program_id;
                }

                public void setProgram_id(String program_id) {
                    this.program_id = program_id;
                }

                public String getApp_season() {
                    return app_season;
                }

                public void setApp_season(String app_season) {
                    this.app_season = app_season;
                }

            }
        }
    }
}
