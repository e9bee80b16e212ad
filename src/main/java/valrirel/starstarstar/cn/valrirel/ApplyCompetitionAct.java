/*
 * Shows the upload-progress screen of the sign-up flow. On creation it asks the server for the
 * user's finished entries with SignupSuccessRun. onHttpResult puts the first entry's KTV name in a
 * text view, loads up to three brand images into the round icons and sets a step indicator by how
 * many entries came back. isSuccesss becomes true only when the list has three or more entries,
 * and only then does the add button submit SignupVideoSuccessRun and move on to ApplyFinishAct.
 * Two of the address images instead send an app-wide broadcast and close the screen.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;

import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.protocol.SignupSuccessRun;
import valrirel.starstarstar.cn.protocol.SignupVideoSuccessRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.view.CircleImageView;

/**
 * 提交视频
 * 
 *
 */
public class ApplyCompetitionAct extends HttpMyActBase implements
		View.OnClickListener {

	private ImageView imageView_toaddress1;
	private ImageView imageView_toaddress2;
	private ImageView imageView_toaddress3;
	private ImageView imageView_toaddress4;
	private CircleImageView imageView_icon1;
	private CircleImageView imageView_icon2;
	private CircleImageView imageView_icon3;
	private ImageView imageView_chageicon;
	private Button apply_btnAdd;
	private TextView textView_ktvaddress;
	private TextView textview_info;
	private Button button_addStu;
	private String icon_path = null;

	/**
	 * Both request ids are 16, so the result check on DATA_RANKING_RESULT catches responses to
	 * requests sent under DATA_RANKING_SUCCESS, including the video submit.
	 */
	static private final int DATA_RANKING_SUCCESS = 16;
	static private final int DATA_RANKING_RESULT = 16;

	private CircleImageView circleImageView[] = {
			imageView_icon1, imageView_icon2, imageView_icon3 };
	/**
	 * Index into the returned list for the KTV name; nothing in this class changes it from 0, so
	 * the first entry is used.
	 */
	private int position = 0;
	/**
	 * Set only in onHttpResult once a third entry is seen; it gates the add button.
	 */
	private boolean isSuccesss = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		replaceFillInRoot(R.layout.applycompetition);
		addTextNav("演唱并上传");
		apply_btnAdd = (Button) findViewById(R.id.apply_btnAdd);
		apply_btnAdd.setOnClickListener(this);
		initView();
		quickHttpRequest(DATA_RANKING_SUCCESS, new SignupSuccessRun());
	}

	private void initView() {
		imageView_toaddress1 = (ImageView) findViewById(R.id.imageView_toaddress1);
		imageView_toaddress2 = (ImageView) findViewById(R.id.imageView_toaddress2);
		imageView_toaddress3 = (ImageView) findViewById(R.id.imageView_toaddress3);
		imageView_toaddress4 = (ImageView) findViewById(R.id.imageView_toaddress4);
		imageView_icon1 = (CircleImageView) findViewById(R.id.imageView_icon1);
		imageView_icon2 = (CircleImageView) findViewById(R.id.imageView_icon2);
		imageView_icon3 = (CircleImageView) findViewById(R.id.imageView_icon3);
		imageView_chageicon = (ImageView) findViewById(R.id.imageView_chageicon);

		imageView_toaddress1.setOnClickListener(this);
		imageView_toaddress2.setOnClickListener(this);
		imageView_toaddress3.setOnClickListener(this);
		imageView_toaddress4.setOnClickListener(this);
		textView_ktvaddress = (TextView) findViewById(R.id.textView_ktvaddress);
		button_addStu = (Button) findViewById(R.id.button_addStu);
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
		case R.id.apply_btnAdd:

			Log.v("1", "111111");
			// isSuccesss stays false until a sign-up result with at least three entries has
			// arrived, so an early tap only shows the toast.
			if (isSuccesss) {
				Log.v("TAG", "BBBBBB" + isSuccesss);
				quickHttpRequest(DATA_RANKING_SUCCESS,
						new SignupVideoSuccessRun());
				// The next screen is started right after queuing the request, without waiting for
				// its result.
				Intent intent1 = new Intent(ApplyCompetitionAct.this,
						ApplyFinishAct.class);
				intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent1);
				finish();
			} else {
				Toast.makeText(ApplyCompetitionAct.this, "请按规定上传全部视频",
						Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.imageView_toaddress1:
			// Sends an implicit broadcast with this action to receivers elsewhere in the app, then
			// closes this screen; imageView_toaddress3 and 4 share this listener but fall to
			// default and do nothing.
			Intent intentmoney = new Intent("com.xiulifang.money");
			sendBroadcast(intentmoney);
			finish();
			break;
		case R.id.imageView_toaddress2:
			Intent intent = new Intent("com.xiulifang.pophome");
			sendBroadcast(intent);
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 请求返回
	 */
	@Override
	protected void onHttpResult(int id, HttpResultBeanBase obj) {
		if (id == DATA_RANKING_RESULT) {
			if (obj.isCODE_200()) {
				SignupSuccessRun.SignupSuccessResultBean ds = (SignupSuccessRun.SignupSuccessResultBean) obj;
				Log.v("XXXXXXXX", "[" + ds.getBody().getList().size());
				// The size check keeps get(position) from throwing on an empty list.
				if (ds.getBody().getList().size() > 0) {
					textView_ktvaddress.setText(ds.getBody().getList()
							.get(position).getKtv_name().toString().trim());
				} else {
					obj.getMsg();
				}

				if (ds.getBody().getList().size() > 0) {

					Log.v("1", "!!!!" + ds.getBody().getList().size());
					for (int i = 0; i < ds.getBody().getList().size(); i++) {

						Log.v("DDDDDDDD",
								"["
										+ ds.getBody().getList()
												.get(position)
												.getBrand_img().toString());
						// Each index fills its own icon and overwrites the step image, so the last
						// index reached wins: with 2 entries the loop ends on i == 1 and
						// statepoint3 is shown; with 3 or more it reaches statepoint4 and sets
						// isSuccesss, and entries past the third only hit the else branch.
						if (i == 0) {
							icon_path = ds.getBody().getList().get(i)
									.getBrand_img().toString();
							getAsyncBitMap(imageView_icon1, icon_path,
									R.drawable.person);
							imageView_chageicon
									.setImageResource(R.drawable.statepoint2);
						} else if (i == 1) {
							icon_path = ds.getBody().getList().get(i)
									.getBrand_img().toString();
							getAsyncBitMap(imageView_icon2, icon_path,
									R.drawable.person);
							imageView_chageicon
									.setImageResource(R.drawable.statepoint3);
						} else if (i == 2) {
							icon_path = ds.getBody().getList().get(i)
									.getBrand_img().toString();
							getAsyncBitMap(imageView_icon3, icon_path,
									R.drawable.person);
							imageView_chageicon
									.setImageResource(R.drawable.statepoint4);
							button_addStu
									.setBackgroundResource(R.drawable.backgroundbutton);
							Log.v("aaa", "" + i);
							isSuccesss = true;
						} else {
							obj.getMsg();
						}
						Log.v("2", "2");
					}
				} else {
					obj.getMsg();
				}
				Log.v("SSSSS", "你看看：" + isSuccesss);
			}
		}
	}

}
