/*
 * Screen that shows the app's download QR code and lets the user share the download link. onCreate
 * records an analytics event, builds a custom title bar whose back icon uses the base class's back
 * listener and whose share icon uses onClickListener, prepares the share image path, and then adds
 * the page layout. Tapping share records a second event and hands the share text and link to
 * ShareUtils.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import valrirel.starstarstar.cn.base.MyActBase;
import valrirel.starstarstar.cn.utils.ShareUtils;

public class DownloadCodeAct extends MyActBase {
	/**
	 * Set in onCreate before ShareUtils.initImagePath needs it. The share click later reuses it.
	 */
	private Context mContext;

	private ImageView navBack, navBtn;

	/**
	 * Attached only to the title bar's share icon in initTitle. The id switch ignores any other
	 * view.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.downloadcode_btn:
				StatService.onEvent(DownloadCodeAct.this, "person_set_down_phshare", "");
				ShareUtils.ShareContent(mContext,
						getResources().getString(R.string.share_download_content),
						"http://m.download.example/index/down");
				break;

			default:
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatService.onEvent(this, "person_set_down_phmain", "");
		mContext = DownloadCodeAct.this;
		initTitle();
		ShareUtils.initImagePath(mContext);
		addViewFillInRoot(R.layout.activity_download_code);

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

	private void initTitle() {
		// The title view is inflated and added before its children are looked up. The listeners
		// are bound to views inside this inflated title.
		View v = getLayoutInflater(R.layout.downloadcode_title);
		addTitleView(v);
		navBack = (ImageView) v.findViewById(R.id.downloadcode_back);
		navBtn = (ImageView) v.findViewById(R.id.downloadcode_btn);
		TextView mNum = (TextView) v.findViewById(R.id.downloadcode_text);

		mNum.setText("下载二维码");

		navBack.setOnClickListener(this.onBackListener);
		navBtn.setOnClickListener(this.onClickListener);
	}
}
