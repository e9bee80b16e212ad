/*
 * Saves and reads single string values by key. It uses the same "login" preference file as
 * LoginDB, so the keys "username", "password" and "token" would overwrite that store's data. Calls
 * lock SharedPDB.class, and the instance keeps only the application context.
 */
package valrirel.starstarstar.cn.db;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPDB implements IDBName{
	
	private static SharedPDB instance = null;
	private Context context;
	private SharedPDB(Context context){
		this.context = context.getApplicationContext();
	}
	public static SharedPDB getInstance(Context context){
		if(instance==null){
			synchronized(SharedPDB.class){
				if(instance==null){
					instance = new SharedPDB(context);
				}
			}
		}
		return instance;
	}
	/**
	 * 向本地数据库写信息
	 * @param key
	 * @param name
	 */
	public void saveToDB(String key, String name){
		synchronized(SharedPDB.class){
			SharedPreferences read = context.getApplicationContext().getSharedPreferences(IDBName.LOGIN_ID, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = read.edit();
			// A later save under the same key replaces the earlier value, and commit() writes it
			// synchronously.
			editor.putString(key,name);
			editor.commit();
		}
	}
	/**
	 * 按键读取保存的值
	 * @return
	 */
	public final String getUsernameFromDB(String key){
		synchronized(SharedPDB.class){
			SharedPreferences sp_read = context.getApplicationContext().getSharedPreferences(IDBName.LOGIN_ID, Context.MODE_PRIVATE);
			// Reads any saved key, not only a user name, and returns "" when the key is absent.
			return sp_read.getString(key, "");
		}
	}
}
