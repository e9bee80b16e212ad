/*
 * Stores the login name, password and user body in the private "login" SharedPreferences file, and
 * reads each value back. The user body is kept as a fastjson string under the key "token". It is a
 * lazy singleton, and every read and write locks LoginDB.class so they run one at a time.
 */
package valrirel.starstarstar.cn.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

import valrirel.starstarstar.cn.protocol.LoginRun;

public class LoginDB implements IDBName{
	
	private static LoginDB instance = null;
	private Context context;
	/**
	 * Keeps only the application context, so the singleton does not hold on to the Activity that
	 * first created it.
	 */
	private LoginDB(Context context){
		this.context = context.getApplicationContext();
	}
	public static LoginDB getInstance(Context context){
		if(instance==null){
			synchronized(LoginDB.class){
				if(instance==null){
					instance = new LoginDB(context);
				}
			}
		}
		return instance;
	}
	/**
	 * 向本地数据库写信息
	 * @param username
	 * @param password
	 * @param body
	 */
	public void saveToDB(String username,String password,LoginRun.LoginResultBean.Body body){
		synchronized(LoginDB.class){
			SharedPreferences read = context.getApplicationContext().getSharedPreferences(IDBName.LOGIN_ID, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = read.edit();
			editor.putString("username",username);
			editor.putString("password",password);
			try {
				// If serialization throws, an empty string is stored in place of the body.
				editor.putString("token",JSON.toJSONString(body));
			} catch (Exception e) {
				editor.putString("token","");
			}
			// commit() writes to disk synchronously before saveToDB returns.
			editor.commit();
		}
	}
	/**
	 * 获取用户名
	 * @return
	 */
	public final String getUsernameFromDB(){
		synchronized(LoginDB.class){
			SharedPreferences sp_read = context.getApplicationContext().getSharedPreferences(IDBName.LOGIN_ID, Context.MODE_PRIVATE);
			// Returns "" when no name has been saved yet.
			return sp_read.getString("username", "");
		}
	}
	
	/**
	 * 获取用户身份
	 * @return
	 */	
	public final LoginRun.LoginResultBean.Body getToken() {
		synchronized(LoginDB.class){
			SharedPreferences sp_read = context.getApplicationContext().getSharedPreferences(IDBName.LOGIN_ID, Context.MODE_PRIVATE);
			String tokenstr = sp_read.getString("token", "");	
			LoginRun.LoginResultBean.Body body;
			try {
				// If the stored text cannot be parsed into a Body, the exception is caught and
				// null is returned, so callers must handle a null body.
				body = JSON.parseObject(tokenstr, LoginRun.LoginResultBean.Body.class);
			} catch (Exception e) {
				body = null;
			}
			return body;
		}
	}
	/**
	 * 获取用户密码
	 * @return
	 */
	public final String getPasswordFromDB(){
		synchronized(LoginDB.class){
			SharedPreferences sp_read = context.getApplicationContext().getSharedPreferences(IDBName.LOGIN_ID, Context.MODE_PRIVATE);
			// Returns "" when no password has been saved yet.
			return sp_read.getString("password", "");
		}
	}

}
