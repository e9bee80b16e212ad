/*
 * Sends the first sign-up step to the Signup step1 endpoint: seventeen values covering name, sex,
 * nation, birthday, card, phone with its code, email, address, native place, three image or code
 * fields and the branch. The reply is read with the LoginRun reply shape.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class SubmitSignInfoRun extends QuickRunObjectBase {

    /**
     * These are seventeen same-typed Strings, so argument order at the call site alone decides
     * which key each value goes out under.
     */
    public SubmitSignInfoRun(final String app_name, final String app_sex, final String app_nation
                             , final String app_birthday, final String app_card, final String app_phone,
                             final String verify, final String app_email, final String app_addressid,
                             final String address_details, final String app_nativeid, final String native_details,
                             final String lift_code, final String pros_code, final String cons_code, final String app_face, final String app_ktvid) {
        super("http://www.karaoke-host.example/index.php/App/Signup/step1", new HashMap<String, String>() {
                    private static final long serialVersionUID = 1L;

                    {
                        // Apart from app_ktvid, each value is put unchanged, so a null argument
                        // becomes a null map value.
                        put("app_name", app_name);
                        put("app_sex", app_sex);
                        put("app_nation", app_nation);
                        put("app_birthday", app_birthday);
                        put("app_card", app_card);
                        put("app_phone", app_phone);
                        put("verify", verify);
                        put("app_email", app_email);
                        put("app_addressid", app_addressid);
                        put("address_details", address_details);
                        put("app_nativeid", app_nativeid);
                        put("native_details", native_details);
                        put("lift_code", lift_code);
                        put("pros_code", pros_code);
                        put("cons_code", cons_code);
                        put("app_face", app_face);
                        // String.valueOf returns a non-null String unchanged. A null argument
                        // becomes the four-letter text null, so a missing branch goes out as that
                        // word rather than as a null value.
                        put("app_ktvid", String.valueOf(app_ktvid));
                    }
                },
                SubmitSignInfoResultBean.class);
    }

    public static class SubmitSignInfoResultBean extends LoginRun.LoginResultBean {

    }
}
