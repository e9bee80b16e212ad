/*
 * Searches songs by keyword, singer and category, with paging. The constructor reads five fields
 * from a MusicSearcBean into a string map for the search endpoint. The result body carries
 * has_next, total and an ArrayList of MusicSongBean.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.ArrayList;
import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class MusicOrderListRun extends QuickRunObjectBase {

    /**
     * Fields are read when the super call builds the map, so later edits to musicSearcBean do not
     * change this request. A null argument throws NullPointerException. A bean made with the
     * no-arg constructor puts empty strings, not nulls, under every key.
     */
    public MusicOrderListRun(final MusicSearcBean musicSearcBean) {
        super("http://www.singing-app.example/index.php/App/Song/search", new HashMap<String, String>() {
            private static final long serialVersionUID = 1L;

            {
                put("kw", musicSearcBean.getKw());
                put("page", musicSearcBean.getPage());
                put("perpage", musicSearcBean.getPerpage());
                put("singer_id", musicSearcBean.getSinger_id());
                put("cate_id", musicSearcBean.getCate_id());
            }
        }, MusicOrderListBody.class);
    }

    public static class MusicOrderListBody extends HttpResultBeanBase {
        private Body body = new Body();

        public Body getBody() {
            return body;
        }

        public void setBody(Body body) {
            this.body = body;
        }

        public static class Body {
            private String has_next;
            private String total;
            /**
             * Stays null until set, even though the enclosing body is created eagerly.
             */
            private ArrayList<MusicSongBean> song;

            public String getHas_next() {
                return has_next;
            }

            public void setHas_next(String has_next) {
                this.has_next = has_next;
            }

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public ArrayList<MusicSongBean> getSong() {
                return song;
            }

            public void setSong(ArrayList<MusicSongBean> song) {
                this.song = song;
            }
        }
    }

}
