/*
 * Confirms a payment and starts either a recharge or an item purchase through the channel chosen
 * by the payType extra. onCreate reads the extras and sets flag to 1 for a plain recharge or 2
 * when props_id is present. It labels the channel and sends request 256 to fill the nickname, fee
 * and exchange views. Clicking the next button sends request NEWPAY, and every server reply comes
 * back through onHttpResult, keyed by the id given to quickHttpRequest. A NEWPAY reply either
 * opens MyPayWebView under request code 768 or, for payType 2, becomes a signed WeChat PayReq
 * handed to the WeChat app.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.entity.DataInstance;
import valrirel.starstarstar.cn.protocol.ChargeRun;
import valrirel.starstarstar.cn.protocol.OrderOrderRun;
import valrirel.starstarstar.cn.protocol.PayNewRun;
import valrirel.starstarstar.cn.protocol.PayZhifubaoRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.utils.ParamsCheckUtils;

import m.framework.utils.Utils;

import net.sourceforge.simcpux.MD5;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ConFirmActivity extends HttpMyActBase implements View.OnClickListener {
	/**
	 * Read from the pay_type extra, default 0; a value of 1 switches the amount label to the coin
	 * text, and the value is forwarded as a string to PayNewRun.
	 */
	private int pay_type;
	/**
	 * Request id used both when sending PayNewRun and when matching its reply in onHttpResult.
	 */
	public static int NEWPAY = 111;
	private TextView nickname, pay_value, f_value;
	private float value = 0;
	private String orderID = null;
	/**
	 * 0, 1 and 2 select the channel; the default -1, or any other value, leaves payTypeStr null.
	 */
	private int payType = -1;
	private String payTypeStr = null;
	private TextView tv_paytype, tv_value_f;

	PayReq req;

	final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
	/**
	 * Gets the signing string and the resulting sign appended on every genPayReq call.
	 */
	StringBuffer sb;
	private String prepy_id;
	private String props_id;
	private String props_type;
	/**
	 * 1 means plain recharge and 2 means item purchase; it picks which starNewPay method a click
	 * runs, and stays -1 until onCreate sets it.
	 */
	private int flag = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatService.onEvent(this, "person_set_payed_main", "");
		Intent intent = getIntent();
		pay_type = intent.getIntExtra("pay_type", 0);
		// Requires the launching intent to carry an extras bundle; a non-empty props_id marks an
		// item purchase and also pulls props_type.
		if (intent.getExtras().getString("props_id") != null
				&& !intent.getExtras().getString("props_id").isEmpty()) {
			flag = 2;
			value = intent.getExtras().getFloat("value");
			payType = intent.getIntExtra("payType", -1);
			props_id  = intent.getExtras().getString("props_id");
			props_type  = intent.getExtras().getString("props_type");
		} else {
			flag = 1;
			value = intent.getExtras().getFloat("value");
			payType = intent.getIntExtra("payType", -1);
		}
		// The layout must be in place before the findViewById lookups below.
		replaceFillInRoot(R.layout.pay_confirm);
		req = new PayReq();
		sb = new StringBuffer();
		msgApi.registerApp("YOUR_WX_APP_ID");
		tv_paytype = (TextView) findViewById(R.id.tv_paytype);
		tv_value_f = (TextView)findViewById(R.id.tv_value_f);
		if(1 == pay_type){
			tv_value_f.setText("充值星币:");
		}
		// With an unknown payType no branch runs, so payTypeStr stays null and a later click sends
		// nothing.
		if (payType == 0) {
			addTextNav("支付宝充值");
			tv_paytype.setText("支付宝支付");
			payTypeStr = "aliPay";
		} else if (payType == 1) {
			addTextNav("财付通充值");
			tv_paytype.setText("财付通支付");
			payTypeStr = "tenPay";
		} else if (payType == 2) {
			addTextNav("微信充值");
			tv_paytype.setText("微信支付");
			payTypeStr = "weixinPay";
		}

		nickname = (TextView) findViewById(R.id.nickname);
		pay_value = (TextView) findViewById(R.id.pay_value);
		f_value = (TextView) findViewById(R.id.f_value);
		findViewById(R.id.recharge_next).setOnClickListener(this);
		// The reply to request 256 fills nickname, pay_value and f_value in onHttpResult.
		quickHttpRequest(256, new ChargeRun(value));
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);//百度统计
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);//百度统计
	}

	@Override
	public void onClick(View arg0) {

		if (arg0.getId() == R.id.recharge_next) {// 继续充值
			if (flag == 1) {
				starNewPayAct();
			}
			if (flag == 2) {
				starNewPayAct2();
			}
		}
	}

	private void starNewPayAct() {
		// Skips the request when no channel string was set in onCreate.
		if (!Utils.isNullOrEmpty(payTypeStr)) {
			StatService.onEvent(this, "person_set_payed_sure", "");
			// A plain recharge sends empty props type and id.
			quickHttpRequest(NEWPAY, new PayNewRun(String.valueOf(value),
					payTypeStr,"","",String.valueOf(pay_type)));
		}	
	}
	
	private void starNewPayAct2() {
		if (!Utils.isNullOrEmpty(payTypeStr)) {
			quickHttpRequest(NEWPAY, new PayNewRun(String.valueOf(value),
					payTypeStr,props_type,props_id,String.valueOf(pay_type)));
		}	
	}

	// 老的支付宝支付接口,已经都使用新支付宝支付接口
	private void starPayAct() {
		// Sends request 16 with the current user's id and the amount; its reply, in the id-16
		// branch, is the only place that assigns orderID.
		StatService.onEvent(this, "person_set_payed_sure", "");
		quickHttpRequest(
				16,
				new PayZhifubaoRun(DataInstance.getInstance().getUserBody()
						.getUser_id(), String.valueOf(value), "1", "0"));
	}

	@Override
	protected void onHttpResult(int id, HttpResultBeanBase obj) {
		if (256 == id) {
			// A failed 256 reply is ignored, leaving the views as the layout set them.
			if (obj.isCODE_200()) {
				ChargeRun.ChargeResultBean o = (ChargeRun.ChargeResultBean) obj;
				nickname.setText(o.getBody().getNick_name());
				pay_value.setText(o.getBody().getFee());
				f_value.setText(o.getBody().getExchange());
			}
		} else if (16 == id) {
			if (obj.isCODE_200()) {
				PayZhifubaoRun.PayZhifubaoResultBean o = (PayZhifubaoRun.PayZhifubaoResultBean) obj;
				orderID = o.getBody().getOrder();
				// Turns each &amp; in the returned URL into a plain & so the query parameters
				// separate correctly.
				String url = o.getBody().getAlipay().replaceAll("&amp;", "&");
				Intent intent = new Intent(this, MyPayWebView.class);
				intent.putExtra("TITLE", "支付");
				intent.putExtra("URL", url);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// Request code 768 is matched in onActivityResult to trigger the order status
				// check.
				startActivityForResult(intent, 768);
			} else {
				showToast("数据请求失败，请重新支付");
			}
		} else if (NEWPAY == id) {
			if (obj.isCODE_200()) {
				PayNewRun.PayNewBean o = (PayNewRun.PayNewBean) obj;
				String urlstr = o.getBody().getPay_url();
				if(payType == 2){
					// 微信支付时返回的是 prepay id
					prepy_id = urlstr;
					// If the prepay id is null nothing is sent and no toast is shown.
					if(prepy_id!=null){
						genPayReq();
						sendPayReq();
					}
				}else{
					Log.v("urlstr", urlstr);
					Intent intent = new Intent(this, MyPayWebView.class);
					intent.putExtra("TITLE", "支付");
					intent.putExtra("URL", urlstr);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivityForResult(intent, 768);	
				}
			} else {
				showToast("数据请求失败，请重新支付");
			}
		//回调接口
		} else if (48 == id) {
			// Reply to the status query sent from onActivityResult; on success PersonActivity
			// opens with EX true, and activities above it are cleared.
			if (obj.isCODE_200()) {
				Intent intent = new Intent(this, PersonActivity.class);
				intent.putExtra("EX", true);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			} else {
				showToast("支付失败");
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Ignores resultCode; the status query runs only while orderID holds a value, which only
		// the id-16 reply provides.
		if (768 == requestCode && !ParamsCheckUtils.isNull(orderID)) {// 支付结果回调
			quickHttpRequest(48, new OrderOrderRun(orderID));
		}
	}
	
	/**
	 * Fills req and then signs it, so it must run before sendPayReq.
	 */
	private void genPayReq() {
		    req.appId = "YOUR_WX_APP_ID";
		    req.partnerId =  "YOUR_WX_PARTNER_ID";
			req.prepayId = prepy_id;
			req.packageValue = "Sign=WXPay";
			req.nonceStr = genNonceStr();
			req.timeStamp = String.valueOf(genTimeStamp());
			// genAppSign joins the pairs in list order, so this order (appid, noncestr, package,
			// partnerid, prepayid, timestamp) decides the signed string.
			List<NameValuePair> signParams = new LinkedList<NameValuePair>();
			signParams.add(new BasicNameValuePair("appid", req.appId));
			signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
			signParams.add(new BasicNameValuePair("package", req.packageValue));
			signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
			signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
			signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));
			req.sign = genAppSign(signParams);
			sb.append("sign\n"+req.sign+"\n\n");
			Log.e("orion",signParams.toString());
	}
	
	private void sendPayReq() {
		msgApi.registerApp("YOUR_WX_APP_ID");
		// finish closes this screen right after handing the request to WeChat, so no pay result is
		// observed here.
		msgApi.sendReq(req);
		finish();
	}
	
	private String genNonceStr() {
		Random random = new Random();
		// nextInt(10000) gives 0 to 9999; for example 42 becomes the bytes of "42", and their MD5
		// digest is the nonce.
		return MD5.getMessageDigest(String.valueOf(random.nextInt(10000)).getBytes());
	}
	
	private long genTimeStamp() {
		// Milliseconds become whole seconds; for example 1234567 ms gives 1234.
		return System.currentTimeMillis() / 1000;
	}
	
	// 按参数顺序拼接并加上 key，取 MD5 大写作为签名
	private String genAppSign(List<NameValuePair> params) {
		// For pairs appid=A, noncestr=N and timestamp=T this builds
		// "appid=A&noncestr=N&timestamp=T&key=" followed by the key, with a trailing & after every
		// pair.
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < params.size(); i++) {
			sb.append(params.get(i).getName());
			sb.append('=');
			sb.append(params.get(i).getValue());
			sb.append('&');
		}
		sb.append("key=");
		sb.append("YOUR_WX_API_KEY");
		// this.sb names the field, because the local sb shadows it.
		this.sb.append("sign str\n" + sb.toString() + "\n\n");
		String appSign = MD5.getMessageDigest(sb.toString().getBytes()).toUpperCase();
		Log.e("orion", appSign);
		return appSign;
	}
	
}
