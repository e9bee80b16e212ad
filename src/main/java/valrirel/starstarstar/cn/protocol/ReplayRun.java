/*
 * Builds a request for URL_replay keyed by a single video_id and declares ReplayResultBean for the
 * answer. The answer's Body carries the video's id, title, an rtmp string, counters and a fan
 * flag, all as strings. It also holds a list of Gifts that reuse the live room's gift fields.
 * getByIDIndex and getMoneyByIndex scan that list by index, so a caller holding only an index can
 * get the matching gift id or money.
 */
package valrirel.starstarstar.cn.protocol;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * 回看房间：the video, its singer, the visitor id for messages and the gifts.
 */
public class ReplayRun extends QuickRunObjectBase {

    /**
     * Only video_id is sent; it goes into the HashMap<String, Object> as the string given.
     */
    public ReplayRun(final String video_id) {
        super(LURLInterface.URL_replay, new HashMap<String, Object>() {
            private static final long serialVersionUID = 1L;

            {
                put("video_id", video_id);
            }
        }, ReplayResultBean.class);
    }

    public static class ReplayResultBean extends HttpResultBeanBase {
        private Body body = new Body();

        public Body getBody() {
            return body;
        }

        public void setBody(Body body) {
            this.body = body;
        }

        public static class Body {
            /**
             * An empty Stack by default, so on an answer without gifts both index lookups return
             * null rather than failing.
             */
            private List<Gifts> gifts = new Stack<Gifts>();
            private String video_id;
            private String user_id;
            private String visitor_id;
            private String title;
            private String rtmp;
            private String praise_num;
            private String gifts_num;
            private String vote_num;
            private String is_fans;

            /**
             * fastjson's JSONField(serialize = false) keeps this helper out when the bean is
             * written as JSON.
             */
            @JSONField(serialize = false)
            public String getByIDIndex(int index) {
                // Scans in list order and the first gift whose getIndex() equals index wins. For
                // example, with gifts at indexes 0, 1 and 2, a call with 1 returns the second
                // gift's id, and any later gift sharing an index is never reached.
                for (Gifts gf : gifts) {
                    if (gf.getIndex() == index) {
                        return gf.getGift_id();
                    }
                }
                // Reached when no gift has that index or the list is empty, so callers must handle
                // null. If setGifts was given null, the loop above throws NullPointerException
                // instead.
                return null;
            }

            @JSONField(serialize = false)
            public String getMoneyByIndex(int index) {
                // Uses the same scan as getByIDIndex but returns the money string of the first
                // match, so the two lookups agree on which gift an index refers to.
                for (Gifts gf : gifts) {
                    if (gf.getIndex() == index) {
                        return gf.getMoney();
                    }
                }
                return null;
            }

            public List<Gifts> getGifts() {
                return gifts;
            }

            public void setGifts(List<Gifts> gifts) {
                this.gifts = gifts;
            }

            public String getVideo_id() {
                return video_id;
            }

            public void setVideo_id(String video_id) {
                this.video_id = video_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getVisitor_id() {
                return visitor_id;
            }

            public void setVisitor_id(String visitor_id) {
                this.visitor_id = visitor_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getRtmp() {
                return rtmp;
            }

            public void setRtmp(String rtmp) {
                this.rtmp = rtmp;
            }

            public String getPraise_num() {
                return praise_num;
            }

            public void setPraise_num(String praise_num) {
                this.praise_num = praise_num;
            }

            public String getGifts_num() {
                return gifts_num;
            }

            public void setGifts_num(String gifts_num) {
                this.gifts_num = gifts_num;
            }

            public String getVote_num() {
                return vote_num;
            }

            public void setVote_num(String vote_num) {
                this.vote_num = vote_num;
            }

            public String getIs_fans() {
                return is_fans;
            }

            public void setIs_fans(String is_fans) {
                this.is_fans = is_fans;
            }

            /** A gift of a replay room: the same fields and order as a live room's gift. */
            public static class Gifts extends RoomRun.RoomResultBean.Gifts {
            }
        }
    }
}
