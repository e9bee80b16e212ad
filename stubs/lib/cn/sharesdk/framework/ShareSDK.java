/*
 * Stand-in for ShareSDK (not on Maven Central): hands out the platforms by name. Nothing is
 * set up and nothing is ever authorised or shared (see Platform, OnekeyShare).
 */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.renren.Renren;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {

    public static void initSDK(Context context) {
    }

    /** The platform of that NAME, or null for a name no platform has. */
    public static Platform getPlatform(Context context, String name) {
        switch (name) {
            case SinaWeibo.NAME: return new SinaWeibo();
            case QQ.NAME: return new QQ();
            case Wechat.NAME: return new Wechat();
            case TencentWeibo.NAME: return new TencentWeibo();
            case Twitter.NAME: return new Twitter();
            case Facebook.NAME: return new Facebook();
            case Renren.NAME: return new Renren();
            case ShortMessage.NAME: return new ShortMessage();
            case Email.NAME: return new Email();
            default: return null;
        }
    }
}
