/*
 * Requests the user's music entries once on create and shows thumbnails of up to three of them.
 * onCreate creates the BitmapUtils loader, binds the views, creates the list and sends the
 * DATA_MUSIC_INFO request. onHttpResult fills the list, loads each thumbnail into the matching
 * image view, and changes the button when there are fewer than three entries. The Baidu
 * StatService onResume and onPause calls track page visits.
 */
package valrirel.starstarstar.cn.valrirel;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.protocol.SendMusicRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;

public class SubmitMusicAct extends HttpMyActBase implements View.OnClickListener {
	private static final String TAG = "SubmitMusicAct";
	private BitmapUtils bitmapUtils;
	private ImageView join_music_image1;
	private ImageView join_music_image2;
	private ImageView join_music_image3;
	private ImageView iv_signup_result;
	private ImageView imageView3;
	private Button join_music_btn;
	private static final int DATA_MUSIC_INFO = 0x01;
	private List<SendMusicRun.SendMusicBean.Body.MusicThree> list;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		replaceFillInRoot(R.layout.join_new_music);
		addTextNav("第五季中国好声音官方海选报名");
		bitmapUtils = new BitmapUtils(this);
		initView();
		// The list is created before getData, so onHttpResult always has a list to fill.
		list = new ArrayList<SendMusicRun.SendMusicBean.Body.MusicThree>();
		getData();

	}

	private void initView() {

		iv_signup_result = (ImageView) findViewById(R.id.iv_signup_result);
		iv_signup_result.setImageResource(R.drawable.signup_result_route);

		join_music_image1 = (ImageView) findViewById(R.id.join_music_image1);
		join_music_image2 = (ImageView) findViewById(R.id.join_music_image2);
		join_music_image3 = (ImageView) findViewById(R.id.join_music_image3);
		imageView3 = (ImageView) findViewById(R.id.imageView3);

		join_music_btn = (Button) findViewById(R.id.join_music_btn);
	}

	private void getData() {
		quickHttpRequest(DATA_MUSIC_INFO, new SendMusicRun(""));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with StatService.onPause so the statistics service can time the page visit.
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
		}

	}

	@Override
	protected void onHttpResult(int id, HttpResultBeanBase httpresult) {
		switch (id) {
		case DATA_MUSIC_INFO:

			// Responses without code 200 are ignored without any message to the user.
			if (httpresult.isCODE_200()) {
				SendMusicRun.SendMusicBean current = (SendMusicRun.SendMusicBean) httpresult;
				current.getBody().getTotal();
				// Clearing before addAll makes each response replace the previous entries.
				list.clear();
				list.addAll(current.getBody().getList());
				// With fewer than three entries, the button text changes and a click listener with
				// an empty body is attached.
				if (list.size() < 3) {
					join_music_btn.setText("去演唱");
					join_music_btn.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
						}
					});
				}
				// Positions 0, 1 and 2 map to the first, second and third image views. With five
				// entries, only the first three thumbnails load; with one entry, the second and
				// third image views keep their layout content.
				for (int i = 0; i < list.size(); i++) {
					if (i == 0) {
						bitmapUtils.display(join_music_image1, list.get(i)
								.getThumb());
					} else if (i == 1) {
						bitmapUtils.display(join_music_image2, list.get(i)
								.getThumb());
					} else if (i == 2) {
						bitmapUtils.display(join_music_image3, list.get(i)
								.getThumb());
					}

				}

			}

			break;

		default:
			break;
		}
	}

}
