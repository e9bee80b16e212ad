/*
 * Shows a red-packet screen made of a WebView that loads a fixed rules page and two tab-style
 * buttons drawn as selected or unselected. The first button opens PublicListActivity with a type
 * and title bundle. The second sets buttonFlag to 2 and redraws both buttons through
 * setButtonState. Resume and pause are forwarded to StatService.
 */
package valrirel.starstarstar.cn.valrirel;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.BitmapUtils;

import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;

/**
 * 中国好红包Act.
 */
public class HappyRedPacket extends HttpMyActBase {
	
	private WebView web_happy;

	private TextView bt_hap_01;
	private TextView bt_hap_02;

	/**
	 * Only the values 1 and 2 change the drawing in setButtonState; any other value leaves both
	 * buttons as they were.
	 */
	int buttonFlag;

	private BitmapUtils bitmap;

	String urlImage = null;

	private ImageView im_redpakethead;

	private int widthcode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addViewFillInRoot(R.layout.happy_red_packet);
		addTextNav("中国好红包");
		bitmap = new BitmapUtils(this);
		web_happy = (WebView) findViewById(R.id.web_happy);

		bt_hap_01 = (TextView) findViewById(R.id.bt_hap_01);
		bt_hap_02 = (TextView) findViewById(R.id.bt_hap_02);

		// This handler does not touch buttonFlag, so the highlight stays where it was while
		// PublicListActivity opens with type "1" and its title.
		bt_hap_01.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Bundle bundle = new Bundle();
				bundle.putString("type", "1");
				bundle.putString("title", "我的红包");
				openAct(PublicListActivity.class, bundle);
			}
		});

		bt_hap_02.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonFlag = 2;

				setButtonState();

			}
		});

		// The second button starts selected before the page begins loading.
		buttonFlag = 2;
		setButtonState();

		web_happy.setWebViewClient(new WebViewClient() {

			// Loading the URL in the same view and returning true keeps link navigation inside
			// web_happy instead of passing it to another app.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		web_happy.loadUrl("http://new.karaoke.example/wap/special/rules");
	}

	private void initView() {
		// With a null urlImage nothing is requested, and the image view keeps its current content.
		if (null != urlImage) {
			bitmap.display(im_redpakethead, urlImage);
		}
	}

	/**
	 * The selected button gets white text and the other gets red_e, so the two buttons always show
	 * opposite states for flags 1 and 2.
	 */
	private void setButtonState() {
		if (buttonFlag == 1) {

			bt_hap_01.setSelected(true);
			bt_hap_01.setTextColor(getResources().getColor(R.color.white));
			bt_hap_02.setSelected(false);
			bt_hap_02.setTextColor(getResources().getColor(R.color.red_e));

		}

		if (buttonFlag == 2) {

			bt_hap_01.setSelected(false);
			bt_hap_01.setTextColor(getResources().getColor(R.color.red_e));
			bt_hap_02.setSelected(true);
			bt_hap_02.setTextColor(getResources().getColor(R.color.white));
		}
	}

	/**
	 * This screen sends no requests through the base class, so there are no results to handle.
	 */
	@Override
	protected void onHttpResult(int id, HttpResultBeanBase obj) throws Exception {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// StatService.onResume and StatService.onPause are called as a pair so the time spent on
		// the screen can be measured.
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

}
