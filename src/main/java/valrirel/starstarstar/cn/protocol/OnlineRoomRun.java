/*
 * Fetches one page of live rooms. The constructor puts page and perpage into a map and passes it
 * with URL_onlineRoom and OnlineRoomBean.class to QuickRunObjectBase. Body holds the page's
 * RoomsItem list and the string has_next, which hasNext() turns into a boolean for deciding
 * whether to ask for another page.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * Rooms that are live now, one page at a time.
 */
public class OnlineRoomRun extends QuickRunObjectBase {

    public OnlineRoomRun(final int page, final int perpage) {
        // HashMap<String, Integer> fits because both values are ints, autoboxed on put.
        super(LURLInterface.URL_onlineRoom, new HashMap<String, Integer>() {
                    private static final long serialVersionUID = 1L;

                    {
                        put("page", page);
                        put("perpage", perpage);
                    }
                },
                OnlineRoomBean.class);
    }

    public static class OnlineRoomBean extends HttpResultBeanBase {
        private Body body = new Body();

        public Body getBody() {
            return body;
        }

        public void setBody(Body body) {
            this.body = body;
        }

        public static class Body {
            /**
             * Defaults to "0", so a body whose has_next is never set reports no next page.
             */
            private String has_next = "0";
            private List<RoomsItem> rooms = new ArrayList<RoomsItem>();

            public String getHas_next() {
                return has_next;
            }

            public void setHas_next(String has_next) {
                this.has_next = has_next;
            }

            public List<RoomsItem> getRooms() {
                return rooms;
            }

            public void setRooms(List<RoomsItem> rooms) {
                this.rooms = rooms;
            }

            /**
             * equals is called on the literal, so this never throws. A has_next of null gives
             * false, "1" gives true, and "0", "true" or " 1" all give false.
             */
            public boolean hasNext() {
                return "1".equals(has_next);
            }

            /**
             * One live room; room_id, user_name, title and img are strings and stay null when not
             * set.
             */
            public static class RoomsItem {
                private String room_id;
                private String user_name;
                private String title;
                private String img;

                public String getRoom_id() {
                    return room_id;
                }

                public void setRoom_id(String room_id) {
                    this.room_id = room_id;
                }

                public String getUser_name() {
                    return user_name;
                }

                public void setUser_name(String user_name) {
                    this.user_name = user_name;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }
            }
        }
    }
}
