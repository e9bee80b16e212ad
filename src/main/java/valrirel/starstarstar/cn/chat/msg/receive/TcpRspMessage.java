/*
 * Base response fields: return code, error text, an escape flag (default "0") and an hour-minute
 * time stamp. LoginResponse and NullResponse extend it.
 */
package valrirel.starstarstar.cn.chat.msg.receive;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 称为请求的响应
 */
public class TcpRspMessage {
	/**时间*/
	public String rettime = new SimpleDateFormat("HH:mm").format(new Date());
	/**消息是否需要转义*/
	public String escapeflag = "0";
	public String retcode;
	/**错误信息描述*/
	public String retmsg;
	
	public TcpRspMessage() {
		super();
	}

	public TcpRspMessage(String retcode, String retmsg) {
		super();
		this.retcode = retcode;
		this.retmsg = retmsg;
	}

}
