/*
 * Builds a paged search of contestant videos for one program, match and city, and describes the
 * answer's shape. The constructor puts all six arguments into a String map and gives it, with the
 * address and AreaInfoBean, to QuickRunObjectBase. The reply's Body carries a total and a list of
 * AreaInfo rows with song, singer nickname, venue, praise, vote and thumbnail.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * 选手动态: the contestant videos of one city's area, paged; kw narrows them by song name ("" for all).
 */
public class AreaInfoRun extends QuickRunObjectBase {

    /**
     * Every argument is a String, so paging numbers arrive as text, such as "1" and "10", and pass
     * through without checks.
     */
    public AreaInfoRun(final String page, final String perpage, final String program_id, final String match_id,
                       final String city, final String kw) {
        super(LURLInterface.URL_AREA_ACTION_INFO, new HashMap<String, String>() {
                    private static final long serialVersionUID = 1L;

                    {
                        // Each value goes in under its own key as given; HashMap accepts null, so
                        // a missing argument is stored as null rather than left out.
                        put("page", page);
                        put("perpage", perpage);
                        put("program_id", program_id);
                        put("match_id", match_id);
                        put("city", city);
                        // An empty kw still sends the key, with an empty value.
                        put("kw", kw);
                    }
                },
                AreaInfoBean.class);
    }

    public static class AreaInfoBean extends HttpResultBeanBase {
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
             * Kept as text; a caller comparing it with list size, to tell whether more pages
             * remain, has to parse it first.
             */
            private String total;
            /**
             * Starts empty, so a reply without rows still gives a list that can be looped over.
             */
            private List<AreaInfo> list = new ArrayList<AreaInfo>();

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public List<AreaInfo> getList() {
                return list;
            }

            public void setList(List<AreaInfo> list) {
                this.list = list;
            }

            public static class AreaInfo {
                private String id;
                private String song_name;
                private String nick_name;
                private String ktv_name;
                /**
                 * Praise and vote counts are held as text, so no arithmetic happens here; a caller
                 * that adds to them must parse them first.
                 */
                private String praise;
                private String vote;
                /**
                 * Held as returned, with no check that it is a full address.
                 */
                private String thumb;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getSong_name() {
                    return song_name;
                }

                public void setSong_name(String song_name) {
                    this.song_name = song_name;
                }

                public String getNick_name() {
                    return nick_name;
                }

                public void setNick_name(String nick_name) {
                    this.nick_name = nick_name;
                }

                public String getKtv_name() {
                    return ktv_name;
                }

                public void setKtv_name(String ktv_name) {
                    this.ktv_name = ktv_name;
                }

                public String getPraise() {
                    return praise;
                }

                public void setPraise(String praise) {
                    this.praise = praise;
                }

                public String getVote() {
                    return vote;
                }

                public void setVote(String vote) {
                    this.vote = vote;
                }

                public String getThumb() {
                    return thumb;
                }

                public void setThumb(String thumb) {
                    this.thumb = thumb;
                }
            }
        }
    }
}
