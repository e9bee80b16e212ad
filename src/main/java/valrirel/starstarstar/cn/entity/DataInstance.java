/*
 * Keeps an in-memory copy of the current user's body, password and name. InitDataInstance loads
 * these values from LoginDB, and saveUser, setUserNull and setUserBody write each change back
 * through LoginDB.
 */
package valrirel.starstarstar.cn.entity;

import valrirel.starstarstar.cn.db.LoginDB;
import valrirel.starstarstar.cn.valrirel.MyApplet;
import valrirel.starstarstar.cn.protocol.LoginRun;
import valrirel.starstarstar.cn.utils.ParamsCheckUtils;

public class DataInstance {
	
	private static DataInstance instance = new DataInstance();
	private LoginRun.LoginResultBean.Body userBody;
	private String pwd;
	private String name;
	
	public static DataInstance getInstance(){
		if(instance==null){
			instance = new DataInstance();
		}
		return instance;
	}
	/**
	 * Starts with an empty Body and empty strings until InitDataInstance or saveUser replaces
	 * them.
	 */
	public DataInstance(){
		userBody = new LoginRun.LoginResultBean.Body();
		pwd = "";
		name = "";
	}
	public void setNull(){
		instance = null;
	}
	public void InitDataInstance(){
		LoginDB log = LoginDB.getInstance(MyApplet.getInstance());
		userBody = log.getToken();
		pwd = log.getPasswordFromDB();
		name = log.getUsernameFromDB();
	}
	public String getToken(){
		return userBody==null?null:userBody.getToken();
	}
	public void setUserNull(){
		name = "";
		pwd = "";
		userBody = null;
		// Logging out saves empty strings and a null body to storage.
		LoginDB.getInstance(MyApplet.getInstance()).saveToDB(name, pwd, userBody);
	}
	public void saveUser(String username,String password,LoginRun.LoginResultBean.Body body){
		name = username;
		pwd = password;
		userBody = body;
		LoginDB.getInstance(MyApplet.getInstance()).saveToDB(name, pwd, userBody);
	}
	public boolean isLogin(){
		// Logged in means the body is non-null and ParamsCheckUtils.isNull reports its user id as
		// not null.
		return userBody!=null&&!ParamsCheckUtils.isNull(userBody.getUser_id());
	}
	public LoginRun.LoginResultBean.Body getUserBody() {
		return userBody;
	}
	public void setUserBody(LoginRun.LoginResultBean.Body userBody) {

		this.userBody = userBody;

		// Saves the current name and pwd along with the body. If InitDataInstance or saveUser has
		// not run first, the empty defaults overwrite the stored credentials.
		LoginDB.getInstance(MyApplet.getInstance()).saveToDB(name, pwd, userBody);
	}
}
