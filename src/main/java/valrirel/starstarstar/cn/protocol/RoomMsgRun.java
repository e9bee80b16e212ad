/*
 * Requests a room's message feed and models the reply as chat lines, gift events and two plain
 * string fields. The constructor hands an endpoint URL, a parameter map and RoomMsgResultBean's
 * class to QuickRunObjectBase. Each Chat and Gift can turn itself into one display line for a chat
 * list. That line is built on the first request and cached on the object, so later field changes
 * do not reach text already built. Chat messages share one static FaceParser, created from the
 * first Context given and reused by every Chat after that.
 */
package valrirel.starstarstar.cn.protocol;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;
import valrirel.starstarstar.cn.utils.FaceParser;
import valrirel.starstarstar.cn.utils.ParamsCheckUtils;

/**
 * 房间消息数据接口请求
 */
public class RoomMsgRun extends QuickRunObjectBase {

    // 0代表房间 其他代表回看房间

    public RoomMsgRun(final String room_id, final String vid, final int type) {
        // The parameter map is an anonymous HashMap subclass filled in its instance initializer.
        // It captures room_id, vid and type, which is why they are final.
        super("http://www.singroom.example/index.php/App/View/roomMsg", new HashMap<String, Object>() {
            private static final long serialVersionUID = 1L;

            {
                // Both branches send room_id and vid. Only a non-zero type adds room_type=replay,
                // so type 0 selects the live room and any other value, such as 1 or -1, selects
                // the replay room.
                if (type == 0) {
                    put("room_id", room_id);
                    put("vid", vid);
                } else {
                    put("room_id", room_id);
                    put("vid", vid);
                    put("room_type", "replay");
                }
            }
        }, RoomMsgResultBean.class);
    }

    public static class RoomMsgResultBean extends HttpResultBeanBase {
        /**
         * Starts as an empty body, so getBody is non-null until setBody(null) replaces it.
         */
        private RoomMsgBody body = new RoomMsgBody();

        public RoomMsgBody getBody() {
            return body;
        }

        public void setBody(RoomMsgBody body) {
            this.body = body;
        }

        public static class RoomMsgBody {
            /**
             * Both lists start empty rather than null, so callers can iterate them when the reply
             * leaves out chat or gift.
             */
            private List<Chat> chat = new Stack<Chat>();
            private List<Gift> gift = new Stack<Gift>();
            private String red;
            private String user_num;


            public String getRed() {
                return red;
            }

            public void setRed(String red) {
                this.red = red;
            }

            public List<Chat> getChat() {
                return chat;
            }

            public void setChat(List<Chat> chat) {
                this.chat = chat;
            }

            public List<Gift> getGift() {
                return gift;
            }

            public void setGift(List<Gift> gift) {
                this.gift = gift;
            }

            public String getUser_num() {
                return user_num;
            }

            public void setUser_num(String user_num) {
                this.user_num = user_num;
            }
        }


        public static class Chat {
            @JSONField(serialize = false)
            private static transient FaceParser parser = null;

            private String content;
            private String id;
            private String name;
            private String to_uid;
            private String to_uname;
            private String send_type;
            private String time;
            @JSONField(serialize = false)
            private transient SpannableStringBuilder cs = null;
            @JSONField(serialize = false)
            private transient SpannableStringBuilder sb = null;


            public String getContent() {
                return content;
            }


            /**
             * Builds the result of parser.addSmileySpans(content) on the first call and returns
             * that same object afterwards, so a later setContent is not reflected. The Context is
             * used only when the shared parser does not exist yet.
             */
            @JSONField(serialize = false)
            public SpannableStringBuilder getContentFaceParser(Context c) {
                if (cs == null) {
                    if (parser == null) {
                        parser = new FaceParser(c);
                    }
                    cs = parser.addSmileySpans(content);
                }
                return cs;
            }

            @JSONField(serialize = false)
            public CharSequence ContentToString(Context c) {
                if (sb == null) {
                    sb = new SpannableStringBuilder();
                    sb.append(time);
                    sb.append(" ");
                    sb.append(name);
                    if (!ParamsCheckUtils.isNull(to_uname)) {
                        sb.append(" ");
                        sb.append(to_uname);
                    }
                    sb.append("说");
                    sb.append(" ");
                    sb.append(":");
                    sb.append(" ");
                    sb.append(getContentFaceParser(c));
                }
                return sb;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTo_uid() {
                return to_uid;
            }

            public void setTo_uid(String to_uid) {
                this.to_uid = to_uid;
            }

            public String getTo_uname() {
                return to_uname;
            }

            public void setTo_uname(String to_uname) {
                this.to_uname = to_uname;
            }

            public String getSend_type() {
                return send_type;
            }

            public void setSend_type(String send_type) {
                this.send_type = send_type;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
            /**
             * Sets time to the current hour and minute from Calendar.getInstance, 24-hour and
             * zero-padded, so 9:05 in the evening becomes "21:05". Call it before ContentToString,
             * because a cached line keeps the old time.
             */
            @JSONField(serialize = false)
            public void setCurrTime() {
                Calendar calendar = Calendar.getInstance();
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                time = String.format("%02d:%02d", hour, minute);

            }
        }


        public static class Gift {
            private int index;
            private String name;
            private String to_name;
            private String pnum;
            private String gift_img;
            private String gift_bigimg;
            private String gift_name;
            private String effect_swf;
            private String time;

            @JSONField(serialize = false)
            private transient SpannableStringBuilder sb = null;

            public int getIndex() {
                return index;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            /**
             * Builds "time name送给to_namepnumgift_name" once and caches it. Only the space after
             * time separates the pieces. For example, time "12:00", name "A", to_name "B", pnum
             * "3" and gift_name "rose" give "12:00 A送给B3rose". Later setter calls do not change
             * the cached line.
             */
            @JSONField(serialize = false)
            public CharSequence ContentToString(Context c) {
                if (sb == null) {
                    sb = new SpannableStringBuilder();
                    sb.append(time);
                    sb.append(" ");
                    sb.append(name);
                    sb.append("送给");
                    sb.append(to_name);
                    sb.append(pnum);
                    sb.append(gift_name);
                }
                return sb;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTo_name() {
                return to_name;
            }

            public void setTo_name(String to_name) {
                this.to_name = to_name;
            }

            public String getPnum() {
                return pnum;
            }

            public void setPnum(String pnum) {
                this.pnum = pnum;
            }

            public String getGift_img() {
                return gift_img;
            }

            public void setGift_img(String gift_img) {
                this.gift_img = gift_img;
            }

            public String getGift_bigimg() {
                return gift_bigimg;
            }

            public void setGift_bigimg(String gift_bigimg) {
                this.gift_bigimg = gift_bigimg;
            }

            public String getEffect_swf() {
                return effect_swf;
            }

            public void setEffect_swf(String effect_swf) {
                this.effect_swf = effect_swf;
            }

            public String getGift_name() {
                return gift_name;
            }

            public void setGift_name(String gift_name) {
                this.gift_name = gift_name;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

        }
    }


}
