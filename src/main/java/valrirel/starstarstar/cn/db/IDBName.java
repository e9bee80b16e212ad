/*
 * Names of SharedPreferences files; both stores shown use LOGIN_ID.
 */
package valrirel.starstarstar.cn.db;

public interface IDBName {

    public static String LOGIN_ID = "login";
    public static String GUIDE_ID = "logindb";

    public static String SPLASH_ID = "spash";
}
