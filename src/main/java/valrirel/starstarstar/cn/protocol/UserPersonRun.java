/*
 * Requests one page of a given user's videos: page, perpage and uid go into the map unchanged
 * under the same keys. The answer is parsed into RoomsBean, which adds nothing to
 * AlbumRun.RoomsBean.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * 某用户的视频
 */
public class UserPersonRun extends QuickRunObjectBase {

    public UserPersonRun(final String page, final String perpage, final String uid) {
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

    /** The same answer as AlbumRun's. */
    public static class RoomsBean extends AlbumRun.RoomsBean {
    }
}
