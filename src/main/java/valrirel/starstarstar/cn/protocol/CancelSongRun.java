/*
 * Builds a request to the App/Song/songInOrder endpoint that carries one song ID. It pairs the
 * request with CancelSongBean as the result class for QuickRunObjectBase.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * 点歌操作
 *
 */
public class CancelSongRun extends QuickRunObjectBase {

    public CancelSongRun(final String id) {
        super("http://api.ktvhost.example/index.php/App/Song/songInOrder",
                new HashMap<String, String>() {
                    private static final long serialVersionUID = 1L;

                    {
                        put("id", id);// 歌曲ID
                    }
                }, CancelSongBean.class);
    }

    public static class CancelSongBean extends HttpResultBeanBase {

        /**
         * Starts as an empty Body rather than null, so getBody never returns null unless setBody
         * has been given null.
         */
        private Body body = new Body();

        public Body getBody() {
            return body;
        }

        public void setBody(Body body) {
            this.body = body;
        }


        public static class Body {


        }

    }
}
