/*
 * Fetches one page of replay rooms and models the reply as a list of room entries, a total and a
 * has_next flag. The constructor passes the endpoint URL, page, perpage and RoomsBean's class to
 * QuickRunObjectBase. Body.hasNext turns the string flag into a boolean that says whether another
 * page exists. Room entries are Serializable, so they can pass through Java serialization.
 */
package valrirel.starstarstar.cn.protocol;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class RoomsRun extends QuickRunObjectBase {

    public RoomsRun(final int page, final int perpage) {
        // Unlike the other requests here, this map holds Integer values, so page and perpage are
        // put as numbers, not strings.
        super("http://www.singroom.example/index.php/App/View/replayRoom", new HashMap<String, Integer>() {
            private static final long serialVersionUID = 1L;

            {
                put("page", page);
                put("perpage", perpage);
            }
        }, RoomsBean.class);
    }

    public static class RoomsBean extends HttpResultBeanBase {
        /**
         * Starts as an empty Body, so getBody is non-null until setBody(null) replaces it.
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
             * Starts empty, so getRooms yields an empty list rather than null when the reply
             * carries no rooms.
             */
            private List<Rooms> rooms = new Stack<Rooms>();
            private String total;
            /**
             * Defaults to "0", so hasNext is false when the reply does not include the flag.
             */
            private String has_next = "0";


            public String getHas_next() {
                return has_next;
            }


            public void setHas_next(String has_next) {
                this.has_next = has_next;
            }

            /**
             * True only for the exact string "1". Values such as "0", null, "true" or " 1" all
             * give false.
             */
            public boolean hasNext() {
                return "1".equals(has_next);
            }

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public List<Rooms> getRooms() {
                return rooms;
            }

            public void setRooms(List<Rooms> rooms) {
                this.rooms = rooms;
            }

            /**
             * One replay room entry, with every field kept as the string received. The fixed
             * serialVersionUID keeps serialized copies readable while the field set stays
             * unchanged.
             */
            public static class Rooms implements Serializable {
                private static final long serialVersionUID = 1L;
                private String app_season;
                /**
                 * The field name is capitalised; getSinger and setSinger are what read and write
                 * it.
                 */
                private String Singer;
                private String user_id;
                private String user_type;
                private String program_id;
                private String video_id;
                private String is_fans;
                private String img;
                private String title;
                private String bulletin;
                private String views;
                private String vote;
                private String match;
                private String praise;
                private String pop;

                public String getApp_season() {
                    return app_season;
                }

                public void setApp_season(String app_season) {
                    this.app_season = app_season;
                }

                public String getSinger() {
                    return Singer;
                }

                public void setSinger(String singer) {
                    Singer = singer;
                }

                public String getViews() {
                    return views;
                }

                public void setViews(String views) {
                    this.views = views;
                }

                public String getProgram_id() {
                    return program_id;
                }

                public void setProgram_id(String program_id) {
                    this.program_id = program_id;
                }

                public String getVote() {
                    return vote;
                }

                public void setVote(String vote) {
                    this.vote = vote;
                }

                /**
                 * Static accessor for the serialization version constant, which is 1.
                 */
                public static long getSerialVersionUID() {
                    return serialVersionUID;
                }

                public String getMatch() {
                    return match;
                }

                public void setMatch(String match) {
                    this.match = match;
                }

                public String getPraise() {
                    return praise;
                }

                public void setPraise(String praise) {
                    this.praise = praise;
                }

                public String getPop() {
                    return pop;
                }

                public void setPop(String pop) {
                    this.pop = pop;
                }

                public String getUser_type() {
                    return user_type;
                }

                public void setUser_type(String user_type) {
                    this.user_type = user_type;
                }

                public String getIs_fans() {
                    return is_fans;
                }

                public void setIs_fans(String is_fans) {
                    this.is_fans = is_fans;
                }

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
            }

        }
    }
}
