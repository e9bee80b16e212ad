/*
 * Builds the music home screen: a title bar, a search box, shortcut buttons, a recommended-song
 * list, a category grid and a banner pager. onCreate binds views in Init, attaches empty adapters
 * and sends the MUSIC_MAIN_INFO request. It then wraps the shared imageList in the pager adapter.
 * onHttpResult fills the song and category adapters and adds one clickable ImageView per gallery
 * entry to that same list, so the pager picks the banners up when notified. Grid items, banners
 * and shortcuts open other screens, most often MusicOrderListActivity with a MusicSearcBean. Baidu
 * StatService records page resume and pause plus an event per shortcut.
 */
package valrirel.starstarstar.cn.valrirel;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

import valrirel.starstarstar.cn.adapter.MusicTitleAdapter;
import valrirel.starstarstar.cn.adapter.MusicVoiceAdapter;
import valrirel.starstarstar.cn.protocol.MusicMainInfoRun;
import valrirel.starstarstar.cn.protocol.MusicSearcBean;
import valrirel.starstarstar.cn.protocol.MusicSongBean;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.tab.HttpMyActTabChildBase;
import valrirel.starstarstar.cn.utils.Tools;
import valrirel.starstarstar.cn.view.MyGridView;
import valrirel.starstarstar.cn.view.MyListView;

public class ClickMusicMainActivity extends HttpMyActTabChildBase implements View.OnClickListener {

	private static final String TAG = "ClickMusicMainActivity";
	private BitmapUtils bitmapUtils;

	private ImageView image_btn_scaning;
	private ImageView image_btn_search;
	private TextView tv_music_order;
	private TextView tv_singer_order;
	private TextView tv_type_order;
	private TextView tv_exist_order;
	private TextView tv_tomore;

	private LinearLayout ll_text_search;
	private EditText edit_text_key;
	private MyListView list_view_music;
	private MyGridView grid_view_title;

	private MusicVoiceAdapter voiceAdapter;

	private ViewPagerAdapter viewPagerAdapter;

	private MusicTitleAdapter titleAdapter;

	private ViewPager view_pager_icon;
	private List<MusicSongBean> voiceList;

	private List<MusicMainInfoRun.MusicMainInfoResultBean.Body.Recommend_cate> titleList;
	private MusicMainInfoRun.MusicMainInfoResultBean.Body.Gallery gallery;
	private List<MusicMainInfoRun.MusicMainInfoResultBean.Body.Gallery> icon;

	/**
	 * Request id for the home-data call; onHttpResult handles only this id.
	 */
	private int MUSIC_MAIN_INFO = 1;
	private int GETUSERDETAIL = 2;
	/**
	 * Owned by this activity and passed by reference to ViewPagerAdapter, so images added in
	 * onHttpResult become pages once the adapter is notified.
	 */
	private List<ImageView> imageList = new ArrayList<>();
	private String search_key = null;
	private List<MusicMainInfoRun.MusicMainInfoResultBean.Body.Gallery> strUrlOnline = new ArrayList<>();
	private int total = 3;

	private View view1;
	private View view2;
	private View view3;
    private ImageView view_icon_img1;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		replaceFillInRoot(R.layout.music_main_info);
		View viewtitle = View.inflate(this, R.layout.nav_title_btn_new, null);
		// Back opens Tab1HomeAct_Scroll through openAct rather than finishing this screen.
		viewtitle.findViewById(R.id.tv_nav_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openAct(Tab1HomeAct_Scroll.class);
			}
		});
		viewtitle.findViewById(R.id.nav_btn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openAct(KtvInfoActivity.class);
			}
		});
		addTitleView(viewtitle);

		bitmapUtils = new BitmapUtils(this);

		Init();

		search_key = edit_text_key.getText().toString().trim();
		if (search_key != null) {

		}
		// Both adapters start empty; onHttpResult fills them with addData.
		voiceAdapter = new MusicVoiceAdapter(new ArrayList<MusicSongBean>(), this, "");
		list_view_music.setAdapter(voiceAdapter);

		titleAdapter = new MusicTitleAdapter(new ArrayList<MusicMainInfoRun.MusicMainInfoResultBean.Body.Recommend_cate>(), this);
		grid_view_title.setAdapter(titleAdapter);
		// The MusicSearcBean has the same five-argument form used by the banner and good-voice
		// paths, except that its last argument is the category id.
		grid_view_title.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MusicMainInfoRun.MusicMainInfoResultBean.Body.Recommend_cate itemObj = (MusicMainInfoRun.MusicMainInfoResultBean.Body.Recommend_cate) titleAdapter.getItem(position);

				Bundle bundle = new Bundle();
				bundle.putString("song_cate", "");
				bundle.putString("chovice", itemObj.getName());
				bundle.putSerializable("music_search_bean", new MusicSearcBean("", "1", "18", "", itemObj.getId()));
				openAct(MusicOrderListActivity.class, bundle);
			}
		});

		getData();

		viewPagerAdapter = new ViewPagerAdapter(imageList);
		view_pager_icon.setAdapter(viewPagerAdapter);

	}

	/**
	 * Looks up the views and makes this activity the click listener for search, scan and the four
	 * order shortcuts, which all go through onClick.
	 */
	private void Init() {

		tv_tomore = (TextView) findViewById(R.id.tv_tomore);
		tv_tomore.setOnClickListener(this);
		tv_singer_order = (TextView) findViewById(R.id.tv_singer_order);
		tv_type_order = (TextView) findViewById(R.id.tv_type_order);
		tv_music_order = (TextView) findViewById(R.id.tv_music_order);
		tv_exist_order = (TextView) findViewById(R.id.tv_exist_order);

		list_view_music = (MyListView) findViewById(R.id.list_view_music);
		grid_view_title = (MyGridView) findViewById(R.id.grid_view_title);
		view_pager_icon = (ViewPager) findViewById(R.id.view_pager_icon);
		view_icon_img1 = (ImageView) findViewById(R.id.view_icon_img1);
		image_btn_search = (ImageView) findViewById(R.id.image_btn_search);
		image_btn_scaning = (ImageView) findViewById(R.id.image_btn_scaning);
		image_btn_scaning.setOnClickListener(this);
		image_btn_search.setOnClickListener(this);
		tv_singer_order.setOnClickListener(this);
		tv_type_order.setOnClickListener(this);
		tv_music_order.setOnClickListener(this);
		tv_exist_order.setOnClickListener(this);
		edit_text_key = (EditText) findViewById(R.id.edit_text_key);
		LayoutInflater inflater = getLayoutInflater();

		view1 = LayoutInflater.from(this).inflate(R.layout.view_pager_1, null);

	}

	private void getData() {
		quickHttpRequest(MUSIC_MAIN_INFO, new MusicMainInfoRun());

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Paired with StatService.onPause below so that page time is recorded for each visit.
		StatService.onResume(this);

	}

	@Override
	protected void onPause() {
		super.onPause();

		StatService.onPause(this);

	}

	@Override
	public void onClick(View v) {
		// Each shortcut logs its own StatService event before opening its screen; tv_music_order
		// and tv_tomore both reach openGoodVoice under different event names.
		switch (v.getId()) {
		case R.id.image_btn_search:

			toSearchMethod();

			break;

		case R.id.image_btn_scaning:
			StatService.onEvent(ClickMusicMainActivity.this, "haixuan_scan", "");
			openAct(CaptureAct.class);
			break;
		case R.id.tv_music_order:

			StatService.onEvent(ClickMusicMainActivity.this, "music_goodzone", "");
			openGoodVoice();

			break;
		case R.id.tv_singer_order:

			StatService.onEvent(ClickMusicMainActivity.this, "music_singer", "");
			openAct(MusicExpandActivity.class);
			break;
		case R.id.tv_type_order:

			StatService.onEvent(ClickMusicMainActivity.this, "music_class", "");
			openAct(MusicTypeActivity.class);
			break;
		case R.id.tv_exist_order:
			StatService.onEvent(ClickMusicMainActivity.this, "music_hasordered", "");
			openAct(MusicExistActivity.class);
			break;

		case R.id.tv_tomore:
			StatService.onEvent(ClickMusicMainActivity.this, "music_more", "");
			openGoodVoice();
			break;
		}
	}

	/**
	 * Opens the order list with a fixed title and "3" as the last MusicSearcBean argument; banners
	 * and grid items pass their own ids there instead.
	 */
	public void openGoodVoice() {
		Bundle bundle = new Bundle();
		bundle.putString("chovice", "好声音专区");
		bundle.putSerializable("music_search_bean", new MusicSearcBean("", "1", "18", "", "3"));
		openAct(MusicOrderListActivity.class, bundle);
	}

	/**
	 * Passes the trimmed box text as "search_key", an empty string when the box is empty, then
	 * clears the box so it is blank on return.
	 */
	private void toSearchMethod() {
		StatService.onEvent(ClickMusicMainActivity.this, "music_search", "");
		if (edit_text_key == null) {

			Intent intent = new Intent(this, MusicSearchActivity.class);

			startActivity(intent);

		} else {

			Intent intent = new Intent(this, MusicSearchActivity.class);

			intent.putExtra("search_key", "" + edit_text_key.getText().toString().trim());
			edit_text_key.setText("");

			startActivity(intent);
		}
	}

	@Override
	public void onHttpResult(int id, HttpResultBeanBase obj) {

		if (id == MUSIC_MAIN_INFO) {
			// A non-200 response shows the server message as a toast and changes nothing.
			if (obj.isCODE_200()) {
				MusicMainInfoRun.MusicMainInfoResultBean music = (MusicMainInfoRun.MusicMainInfoResultBean) obj;
				Log.v(TAG, TAG);
				if (music != null) {

					voiceList = music.getBody().getRecommend_song();
					voiceAdapter.addData(voiceList);
					voiceAdapter.notifyDataSetChanged();

					// Each gallery entry gives one ImageView: full width, banner height from
					// Tools, stretched with FIT_XY. Its name and id are copied into finals for the
					// click listener; three entries give three pages.
					String[] strUrl = new String[music.getBody().getGallery().size()];
					for (int i = 0; i < music.getBody().getGallery().size(); i++) {
						strUrl[i] = music.getBody().getGallery().get(i).getImg();
						final String actionName = music.getBody().getGallery().get(i).getName();
						final String actionIdno = music.getBody().getGallery().get(i).getId();
						Log.v("result", strUrl[i] + "");
						ImageView imageView = new ImageView(this);
						imageView.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.FILL_PARENT,

								(int) Tools.getDisplyHeighBanner(ClickMusicMainActivity.this)));
						imageView.setScaleType(ImageView.ScaleType.FIT_XY);
						imageView.setOnClickListener(new View.OnClickListener() {


							@Override
							public void onClick(View v) {
								Bundle bundle = new Bundle();
								bundle.putString("song_cate", "");
								bundle.putString("chovice", actionName);
								bundle.putSerializable("music_search_bean", new MusicSearcBean("", "1", "18", "", actionIdno));
								openAct(MusicOrderListActivity.class, bundle);
							}
						});
						bitmapUtils.display(imageView, strUrl[i]);
						imageList.add(imageView);
						// Notifying after each add keeps the pager's count equal to imageList's
						// size as pages are appended.
						viewPagerAdapter.notifyDataSetChanged();

					}

					// Fills the category grid last; its item clicks read from
					// titleAdapter.getItem.
					titleList = music.getBody().getRecommend_cate();
					titleAdapter.addData(titleList);

					titleAdapter.notifyDataSetChanged();

				}

			} else {
				showToast(obj.getMsg());

			}
		}
	}

	/**
	 * Each page is the stored ImageView itself; destroyItem detaches it from the pager, but it
	 * stays in the list for later reuse.
	 */
	private class ViewPagerAdapter extends PagerAdapter {

		// 界面列表
		private List<ImageView> list;

		private ViewPagerAdapter(List<ImageView> imageViewList) {
			list = imageViewList;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Uses an identity check, because instantiateItem returns the view itself as the page
			// key.
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(list.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = list.get(position);
			// Asks the pager's own parent to remove the image before the image is added to the
			// container.
			ViewGroup viewParent = (ViewGroup) container.getParent();
			if (viewParent != null) {
				viewParent.removeView(imageView);
			}
			container.addView(imageView);
			return list.get(position);
		}
	}

}
