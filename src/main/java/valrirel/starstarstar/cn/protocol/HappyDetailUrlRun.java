package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * Every activity page URL (activityWap without a page_type); the items are told apart by title.
 */
public class HappyDetailUrlRun extends QuickRunObjectBase {

    public HappyDetailUrlRun() {
        super(LURLInterface.URL_HAPPY_DETAIL, new HashMap<String, Object>(), HappyDetailUrlBean.class);
    }

    /** The same answer as HappyDreamUrlRun's: a list of DetailItem (title, url). */
    public static class HappyDetailUrlBean extends HappyDreamUrlRun.HappyDreamUrlBean {
    }
}
