/*
 * Shows one scanned gift card and lets the user redeem it. onCreate takes the card object passed
 * in the launching Intent and keeps it in `data`. initView and chooseBackgroundColor fill the
 * screen from that object. Tapping the convert button opens a confirmation dialog, which sends a
 * request built from the card's qr_params. onHttpResult receives the reply under the
 * DATA_CONVERT_INFO id.
 */
package valrirel.starstarstar.cn.valrirel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.protocol.CaptureCodeRun;
import valrirel.starstarstar.cn.protocol.ConvertIsSuccussRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;

import m.framework.utils.Utils;

/**
 * 兑换礼品卡
 */
public class ConvertGiftActivity extends HttpMyActBase implements
		View.OnClickListener {
	/**
	 * 兑换信息
	 */
	public static final int DATA_CONVERT_INFO = 0x01;
	private RelativeLayout rl_layout_background;
	private TextView tv_btn_convert;
	private TextView tv_convert_action,tv_convert_from,tv_convert_time,tv_convert_name,
										tv_convert_code,tv_convert_term1,tv_lijuan_value,tv_lijuan_rmb;
	/**
	 * Card being shown, set once in onCreate. Every view text and the redeem request read from it.
	 */
	private CaptureCodeRun.CaptureCodeBean.Body.CaptureData.Giftcard data;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.replaceFillInRoot(R.layout.activity_gift_card);
		this.addTextNav("兑换二维码");
		Intent intent = getIntent();
		// The launching Intent must carry a serialized card under the key "Giftcard". getExtras()
		// returns null when the Intent has no extras at all. initView dereferences data right
		// after, so a missing card fails here.
		data = (CaptureCodeRun.CaptureCodeBean.Body.CaptureData.Giftcard) intent.getExtras().getSerializable("Giftcard");
		initView();
	}

	private void initView() {
		tv_btn_convert = (TextView) findViewById(R.id.tv_btn_convert);
		tv_btn_convert.setOnClickListener(this);
		rl_layout_background = (RelativeLayout) findViewById(R.id.rl_layout_background);
		// Called before the text views are bound. It only needs rl_layout_background and data,
		// both already set.
		chooseBackgroundColor();
		tv_convert_action=(TextView) findViewById(R.id.tv_convert_action);//不用
		tv_convert_from=(TextView) findViewById(R.id.tv_convert_from);
		tv_convert_from.setText("来源: "+data.getActivity_name());
		tv_convert_time=(TextView) findViewById(R.id.tv_convert_time);
		tv_convert_time.setText("有效时间: "+data.getCreate_at()+"-"+data.getExpire_at());
		tv_convert_name=(TextView) findViewById(R.id.tv_convert_name);
		tv_convert_name.setText(data.getName());
		tv_convert_code=(TextView) findViewById(R.id.tv_convert_code);
		tv_convert_code.setText("礼券编号: "+data.getCode());
		tv_convert_term1=(TextView) findViewById(R.id.tv_convert_term1);
		tv_convert_term1.setText("1："+data.getRestrict());
		tv_lijuan_value=(TextView) findViewById(R.id.tv_lijuan_value);
		tv_lijuan_rmb=(TextView) findViewById(R.id.tv_lijuan_rmb);
		// The amount pair is shown only when money_rmb is non-empty and not the string "0".
		// INVISIBLE rather than GONE keeps the row's space in the layout.
		if (!Utils.isNullOrEmpty(data.getMoney_rmb())&&!data.getMoney_rmb().equals("0")) {
			tv_lijuan_rmb.setVisibility(View.VISIBLE);
			tv_lijuan_value.setVisibility(View.VISIBLE);
		}else {
			tv_lijuan_rmb.setVisibility(View.INVISIBLE);
			tv_lijuan_value.setVisibility(View.INVISIBLE);
		}
		// Texts are set even when hidden. For example, money_rmb "20" and money "200" give "¥20元"
		// and "200金币".
		tv_lijuan_rmb.setText("¥"+data.getMoney_rmb()+"元");
		tv_lijuan_value.setText(data.getMoney()+"金币");
	}
	
	private void chooseBackgroundColor() {
		// A switch on a String needs a non-null cat. "1" gives red, "2" gives yellow, and "3" and
		// "4" both give purple. Any other value leaves the layout's own background.
		switch (data.getCat()) {
		case "1":
			rl_layout_background.setBackgroundResource(R.drawable.shape_background_red);
			break;
		case "2":
			rl_layout_background.setBackgroundResource(R.drawable.shape_background_yellow);
			break;
		case "3":
			rl_layout_background.setBackgroundResource(R.drawable.shape_background_purple);
			break;
		case "4":
			rl_layout_background.setBackgroundResource(R.drawable.shape_background_purple);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_btn_convert:
			isConvert();
			break;

		default:
			break;
		}
	}
	/**
	 * @category 兑换确认Dialog
	 */
	public void isConvert(){
		new AlertDialog.Builder(this).setTitle("兑换提示").setMessage("是否兑换")
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, int which) {
				// The request's result comes back asynchronously through onHttpResult with
				// DATA_CONVERT_INFO. The dialog is dismissed right away without waiting for it.
				quickHttpRequest(DATA_CONVERT_INFO, new ConvertIsSuccussRun(data.getQr_params()));
				dialog.dismiss();
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).show();
	}
	/**
	 * Activity的相应回调
	 */
	@Override
	protected void onHttpResult(int reqID, HttpResultBeanBase obj) {
		if (reqID == DATA_CONVERT_INFO) {
			// Only a 200 result closes the screen. On any other code the server message is shown
			// and the activity stays open, so the user can confirm again.
			if (obj.isCODE_200()) {
				showToast("兑换成功");
				finish();
			}else if (obj.isCODE_999()) {
				showToast(obj.getMsg());
			}else {
				showToast(obj.getMsg());
			}
		}
	}
}
