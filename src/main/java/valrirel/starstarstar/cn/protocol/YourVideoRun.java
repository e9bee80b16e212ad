/*
 * Sends the same page, perpage and uid strings to the same video URL as a user-video request. Its
 * answer is parsed into a RoomsBean that adds nothing to PersonalVideoRun.RoomsBean, so the fields
 * read are those of that class.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * 某用户的视频
 */
public class YourVideoRun extends QuickRunObjectBase {

    public YourVideoRun(final String page, final String perpage, final String uid) {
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

    /** The same answer as PersonalVideoRun's. */
    public static class RoomsBean extends PersonalVideoRun.RoomsBean {
    }
}
