/*
 * Submits a full sign-up form. Twenty-four values read from a SignUpBean are put into a string
 * map: phone and verification code, identity, physical details, background and singing
 * preferences. That map, the endpoint and JoinSubmitBean.class go to QuickRunObjectBase, and the
 * result bean's Body declares no fields.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * 提交报名信息
 *
 */
public class JoinSubmitRun extends QuickRunObjectBase {
    /**
     * Every getter is read when the map is built, so the bean must be filled in before this
     * constructor runs. A null field becomes a null value under its key, not a missing key.
     */
    public JoinSubmitRun(final SignUpBean bean) {
        super("http://www.singapp.example/index.php/App/Signup/submitInfo", 
                new HashMap<String, String>() {
            private static final long serialVersionUID = 1L;
            
            {
                put("app_phone", bean.getApp_phone());//手机号
                put("verify", bean.getVerify());//验证码
                put("app_name", bean.getApp_name());//真实姓名
                put("app_cardtype", bean.getApp_cardtype());//证件类型
                put("app_card", bean.getApp_card());//证件号码
                put("app_ktvid", bean.getApp_ktvid());//KTV ID
                // Province and city codes use the keys pros_code and cons_code here, not the app_
                // prefix the other fields use.
                put("pros_code", bean.getPros_code());//省码
                put("cons_code", bean.getCons_code());//市码
                put("app_face", bean.getApp_face());//选手正脸照
                put("app_height", bean.getApp_height());//身高
                put("app_weight", bean.getApp_weight());//体重
                put("app_profession", bean.getApp_profession());//职业
                put("app_education", bean.getApp_education());//学历
                put("app_institutions", bean.getApp_institutions());//毕业院校
                put("app_slogan", bean.getApp_slogan());//个人宣言
                put("app_love", bean.getApp_love());//爱好
                put("app_style", bean.getApp_style());//演唱风格偏向
                put("app_singer", bean.getApp_singer());//喜欢的歌手 
                put("app_song", bean.getApp_song());//喜欢歌曲
                put("app_train", bean.getApp_train());//训练
                put("app_crime", bean.getApp_crime());//有无犯罪记录
                put("app_group", bean.getApp_group());//是否可以组合参赛
                // The one key without an inline description; it is filled from getApp_show like
                // the others.
                put("app_show", bean.getApp_show());
                put("app_dream", bean.getApp_dream());//目标梦想
            }
        }, JoinSubmitBean.class);
    }

    public static class JoinSubmitBean extends HttpResultBeanBase {
        private Body body = new Body();

        public Body getBody() {
            return body;
        }

        public void setBody(Body body) {
            this.body = body;
        }
        
        /**
         * Empty, so the result adds nothing beyond HttpResultBeanBase.
         */
        public static class Body {}
    }

}
