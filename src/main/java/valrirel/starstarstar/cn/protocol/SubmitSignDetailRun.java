/*
 * Sends the second sign-up step, seventeen profile answers from age through dream, to the Signup
 * step2 endpoint. The reply is read with the LoginRun reply shape. Each argument is put under a
 * key spelled like its parameter, with no conversion or null check.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class SubmitSignDetailRun extends QuickRunObjectBase {

    /**
     * All seventeen parameters are Strings in a fixed order. Because they share one type, the
     * compiler cannot catch two swapped arguments at a call site, and the server would receive
     * each value under the other's key.
     */
    public SubmitSignDetailRun(final String app_age, final String app_height, final String app_weight
                               , final String app_profession, final String app_education, final String app_institutions
                               , final String app_slogan, final String app_love, final String app_style,
                               final String app_singer, final String app_song, final String app_train,
                               final String app_crime, final String app_group, final String app_show,
                               final String app_intro, final String app_dream) {
        super("http://www.karaoke-host.example/index.php/App/Signup/step2", new HashMap<String, String>() {
                    private static final long serialVersionUID = 1L;

                    {
                        // SignUpBean has no app_age or app_intro field. Every other key in this
                        // map matches one of its fields.
                        put("app_age", app_age);
                        put("app_height", app_height);
                        put("app_weight", app_weight);
                        put("app_profession", app_profession);
                        put("app_education", app_education);
                        put("app_institutions", app_institutions);
                        put("app_slogan", app_slogan);
                        put("app_love", app_love);
                        put("app_style", app_style);
                        put("app_singer", app_singer);
                        put("app_song", app_song);
                        put("app_train", app_train);
                        put("app_crime", app_crime);
                        put("app_group", app_group);
                        put("app_show", app_show);
                        put("app_intro", app_intro);
                        put("app_dream", app_dream);
                    }
                },
                SubmitSignDetailResultBean.class);
    }

    /**
     * Reuses the reply shape of LoginRun.LoginResultBean, so this reply follows any change to that
     * class.
     */
    public static class SubmitSignDetailResultBean extends LoginRun.LoginResultBean {

    }
}
