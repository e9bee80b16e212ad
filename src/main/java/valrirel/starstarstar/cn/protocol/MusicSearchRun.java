/*
 * Searches songs by keyword. The constructor puts kw, page and perpage into a map and passes it
 * with URL_MUSIC_MAIN_SEARCH and MusicSearchResultBean.class to QuickRunObjectBase. Body pairs an
 * int total with the page's list of Song entries.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * Songs matching a keyword, one page at a time; total is the number of all matches.
 */
public class MusicSearchRun extends QuickRunObjectBase {

    public MusicSearchRun(final String kw, final int page, final int perpage) {
        // Argument order here is kw, page, perpage, unlike MsgSingleInfoRun's page, perpage, type.
        // Both use HashMap<String, Object> so the boxed ints can sit beside the String.
        super(LURLInterface.URL_MUSIC_MAIN_SEARCH, new HashMap<String, Object>() {
                    private static final long serialVersionUID = 1L;

                    {
                        put("kw", kw);
                        put("page", page);
                        put("perpage", perpage);
                    }
                },
                MusicSearchResultBean.class);
    }

    public static class MusicSearchResultBean extends HttpResultBeanBase {
        private Body body = new Body();

        public Body getBody() {
            return body;
        }

        public void setBody(Body body) {
            this.body = body;
        }

        public static class Body {
            /**
             * An int, unlike the string totals of MsgSingleInfoRun and MyKtvItemRun, so it reads 0
             * rather than null when never set.
             */
            private int total;
            private List<Song> song = new ArrayList<Song>();

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public List<Song> getSong() {
                return song;
            }

            public void setSong(List<Song> song) {
                this.song = song;
            }

            /**
             * Has the same three fields as MusicSongBean but is a separate class that does not
             * implement Serializable. A List<Song> cannot be assigned to a List<MusicSongBean>.
             */
            public static class Song {
                private String code;
                private String name;
                private String singer;

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getSinger() {
                    return singer;
                }

                public void setSinger(String singer) {
                    this.singer = singer;
                }
            }
        }
    }
}
