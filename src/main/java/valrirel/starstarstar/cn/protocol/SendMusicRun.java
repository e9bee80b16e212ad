/*
 * Builds a request for URL_APP_MUSIC filtered by one program_id and declares SendMusicBean for the
 * answer. Its Body holds a string total and a list of MusicThree entries, each with a song name, a
 * thumb string and a check value. program_id is the only parameter, so this request does no
 * paging.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * Videos the user has uploaded for a program ("" for any), each with its check state.
 */
public class SendMusicRun extends QuickRunObjectBase {

    /**
     * program_id goes into the map as given, so a null stays a null value under its key.
     */
    public SendMusicRun(final String program_id) {
        super(LURLInterface.URL_APP_MUSIC, new HashMap<String, String>() {
                    private static final long serialVersionUID = 1L;

                    {
                        put("program_id", program_id);
                    }
                },
                SendMusicBean.class);
    }

    public static class SendMusicBean extends HttpResultBeanBase {
        private Body body = new Body();

        public Body getBody() {
            return body;
        }

        public void setBody(Body body) {
            this.body = body;
        }

        public static class Body {
            /**
             * total is a string and nothing here ties it to list.size(), so parse it before using
             * it as a number.
             */
            private String total;
            /**
             * An empty list by default, so an answer with no uploads iterates as zero entries.
             */
            private List<MusicThree> list = new ArrayList<MusicThree>();

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public List<MusicThree> getList() {
                return list;
            }

            public void setList(List<MusicThree> list) {
                this.list = list;
            }

            public static class MusicThree {
                private String song_name;
                private String thumb;
                /**
                 * check is kept as a raw string, and this class gives its values no meaning, so
                 * callers must compare the strings themselves.
                 */
                private String check;

                public String getSong_name() {
                    return song_name;
                }

                public void setSong_name(String song_name) {
                    this.song_name = song_name;
                }

                public String getThumb() {
                    return thumb;
                }

                public void setThumb(String thumb) {
                    this.thumb = thumb;
                }

                public String getCheck() {
                    return check;
                }

                public void setCheck(String check) {
                    this.check = check;
                }
            }
        }
    }
}
