/*
 * Opens a one-key share dialog for a title, text and link, with the app icon as the notification
 * icon and a local icon file as the share image. initImagePath writes that file and stores its
 * path in the static TEST_IMAGE, which each share call reads at call time. Call it before sharing,
 * or the image path stays null. ShareContent forwards to ShareContent2, and ShareContent3 builds
 * the same dialog.
 */
package valrirel.starstarstar.cn.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.renren.Renren;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.twitter.Twitter;

import java.io.File;
import java.io.FileOutputStream;

import valrirel.starstarstar.cn.valrirel.R;

public class ShareUtils {
    /**
     * Shared by every share call. It stays null until initImagePath succeeds, and initImagePath
     * sets it back to null on any failure.
     */
    public static String TEST_IMAGE=null;
    public static String FILE_NAME = "xiulifang_aicon.png";

    /**
     * Initializes the SDK first, because the dialog is configured and shown on top of it. Both the
     * title link and the share link are set to ShareUrl.
     */
    public static void ShareContent2(Context mContext,String Title,String content,String ShareUrl){
        ShareSDK.initSDK(mContext);
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();

        mContext.getAssets();
        oks.setNotification(R.drawable.app_icon,
                mContext.getString(com.bigkoo.alertview.R.string.app_name));
        oks.setTitle(Title);
        oks.setTitleUrl(ShareUrl);
        oks.setText(content);
        oks.setImagePath(TEST_IMAGE);
        oks.setUrl(ShareUrl);
        oks.setSite(mContext.getString(com.bigkoo.alertview.R.string.app_name));
        oks.setSiteUrl("http://www.share-site.example/");
        oks.setSilent(true);
        // Eight platforms are removed from the dialog's list; any platform not named here still
        // appears.
        oks.addHiddenPlatform(Renren.NAME);
        oks.addHiddenPlatform(TencentWeibo.NAME);
        oks.addHiddenPlatform(Email.NAME);
        oks.addHiddenPlatform(Facebook.NAME);
        oks.addHiddenPlatform(QQ.NAME);
        oks.addHiddenPlatform(ShortMessage.NAME);
        oks.addHiddenPlatform(Twitter.NAME);
        oks.addHiddenPlatform(SinaWeibo.NAME);


        oks.show(mContext);
    }

    /**
     * Makes the same calls with the same values as ShareContent2, step for step.
     */
    public static void ShareContent3(Context mContext,String Title,String content,String ShareUrl){
        ShareSDK.initSDK(mContext);
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();

        mContext.getAssets();
        oks.setNotification(R.drawable.app_icon,
                mContext.getString(com.bigkoo.alertview.R.string.app_name));
        oks.setTitle(Title);
        oks.setTitleUrl(ShareUrl);
        oks.setText(content);
        oks.setImagePath(TEST_IMAGE);
        oks.setUrl(ShareUrl);
        oks.setSite(mContext.getString(com.bigkoo.alertview.R.string.app_name));
        oks.setSiteUrl("http://www.share-site.example/");
        oks.setSilent(true);
        oks.addHiddenPlatform(Renren.NAME);
        oks.addHiddenPlatform(TencentWeibo.NAME);
        oks.addHiddenPlatform(Email.NAME);
        oks.addHiddenPlatform(Facebook.NAME);
        oks.addHiddenPlatform(QQ.NAME);
        oks.addHiddenPlatform(ShortMessage.NAME);
        oks.addHiddenPlatform(Twitter.NAME);
        oks.addHiddenPlatform(SinaWeibo.NAME);


        oks.show(mContext);
    }
    public static void ShareContent(Context mContext,String content,String ShareUrl){
      // The single content string serves as both the title and the body text.
      ShareContent2(mContext,content,content,ShareUrl);
    }
    /**
     * Writes the icon only if the file is missing, so a file left by an earlier call is reused as
     * it is. Any Throwable is caught and clears TEST_IMAGE, so later shares pass a null image path
     * instead of failing.
     */
    public static void initImagePath(Context mContext) {
        try {
            String cachePath = "/sdcard/";
            TEST_IMAGE = cachePath + FILE_NAME;
            File file = new File(TEST_IMAGE);
            if (!file.exists()) {
                file.createNewFile();
                Bitmap pic = BitmapFactory.decodeResource(mContext.getResources(),
                        R.drawable.app_icon);
                FileOutputStream fos = new FileOutputStream(file);
                // PNG is lossless, so the quality value of 100 does not change the output.
                pic.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
            }
        } catch (Throwable t) {
            t.printStackTrace();
            TEST_IMAGE = null;
        }
    }
}
