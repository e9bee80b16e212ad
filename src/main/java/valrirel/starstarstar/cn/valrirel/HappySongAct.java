/*
 * Hosts three pages (challenge king, ranking and activity details) in a ViewPager driven by a
 * TabPageIndicator. Three custom TextView tabs mirror the selected page. The fragments ask for
 * data by calling onArticleSelected(type, requestCode, str), which turns each call into a
 * quickHttpRequest with one of the DATA_* ids. onHttpResult then uses that id to send the parsed
 * body to the matching fragment. Three seconds after creation, a one-shot Handler message requests
 * the text for the scrolling banner.
 */
package valrirel.starstarstar.cn.valrirel;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.fragment.ActivityFragment;
import valrirel.starstarstar.cn.fragment.HappyeRankFragment;
import valrirel.starstarstar.cn.fragment.OnHeadlineSelectedListener;
import valrirel.starstarstar.cn.fragment.SongkingFragment;
import valrirel.starstarstar.cn.protocol.ChallengeLoopRun;
import valrirel.starstarstar.cn.protocol.HappyDetailUrlRun;
import valrirel.starstarstar.cn.protocol.HappySongRun;
import valrirel.starstarstar.cn.protocol.HappySongTeamRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.view.AutoScrollTextView;
import valrirel.starstarstar.cn.view.TabPageIndicator;

/**
 * 快乐唱页面.
 */
public class HappySongAct extends HttpMyActBase implements View.OnClickListener,
		OnHeadlineSelectedListener {
	/**
	 * These ids are passed to quickHttpRequest and come back as the id argument of onHttpResult,
	 * which uses them to pick the branch.
	 */
	public static final int DATA_SINGER_INFO = 1;
	public static final int DATA_SINGER_TEAM = 2;
	public static final int DATA_TYPE_DETAIL = 3;
	public static final int DATA_TYPE_RANK = 4;
	public static final int DATA_TYPE_RADONM = 5;
	public static final int DATA_TYPE_KING = 6;
	public static final int DATA_CHANLLANGE_LOOP = 7;
	/**
	 * The array length fixes the page count at three, and the titles follow the order of the
	 * fragments returned by getItem.
	 */
	private static final String[] CONTENT = new String[] { "挑战王", "排行榜", "活动详情" };
	/**
	 * These lists are reused across responses: each is cleared and refilled, and then the same
	 * instance is handed to a fragment.
	 */
	List<HappySongTeamRun.HappySongTeamBean.Body.SongTeam> teamList = new ArrayList<HappySongTeamRun.HappySongTeamBean.Body.SongTeam>();
	List<HappySongRun.HappySongBean.Body.HappySong> happyList = new ArrayList<HappySongRun.HappySongBean.Body.HappySong>();
	List<HappySongRun.HappySongBean.Body.HappySong> rankhappyList = new ArrayList<HappySongRun.HappySongBean.Body.HappySong>();
	private TextView tv_happy_tab01;

	private TextView tv_happy_tab02;
	private TextView tv_happy_tab03;

	private HappyeRankFragment happyeRankFragment;
	private SongkingFragment songkingFragment;
	private ActivityFragment activityFragment;

	private ViewPager pager;

	private TabPageIndicator indicator;

	private AutoScrollTextView textView;
	/**
	 * The page, perpage and style values are used only for the type 1 requests; style 2 is also
	 * sent with every other HappySongRun and HappySongTeamRun.
	 */
	private int page = 1;
	private int perpage = 4;
	private int style = 2;
	private int newTabcurretIndex = 0;
	/**
	 * str holds the last banner text. Inside onArticleSelected the parameter of the same name
	 * hides this field.
	 */
	private String str = null;

	/**
	 * Any message triggers exactly one ChallengeLoopRun request; onCreate posts the only message.
	 */
	private Handler handle = new Handler() {
		public void handleMessage(android.os.Message msg) {
			quickHttpRequest(DATA_CHANLLANGE_LOOP, new ChallengeLoopRun());
		};
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		replaceFillInRoot(R.layout.activity_happy_song);
		addTextNav("挑战好声音");

		initView();
		// The tabs are found in initView before this call, so setNewTab can change their
		// backgrounds.
		setNewTab(newTabcurretIndex);

		// An existing fragment found at a pager index is reused when it has the expected type;
		// otherwise a new instance is created.
		Fragment restored01 = findPagerFragment(R.id.pager, 0);
		songkingFragment = restored01 instanceof SongkingFragment ? (SongkingFragment) restored01 : new SongkingFragment();
		Fragment restored02 = findPagerFragment(R.id.pager, 1);
		activityFragment = restored02 instanceof ActivityFragment ? (ActivityFragment) restored02 : new ActivityFragment();
		Fragment restored03 = findPagerFragment(R.id.pager, 2);
		happyeRankFragment = restored03 instanceof HappyeRankFragment ? (HappyeRankFragment) restored03 : new HappyeRankFragment();
		FragmentPagerAdapter adapter = new GoogleMusicAdapter(
				getSupportFragmentManager());

		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(adapter);

		indicator = (TabPageIndicator) findViewById(R.id.indicator);
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				setNewTab(position);
				Log.v("page", "onPageSelected2=" + position);
				// When the ranking fragment has no titles yet, it receives teamList. teamList
				// holds whatever the last successful DATA_SINGER_TEAM response loaded, or nothing
				// before one arrives.
				if (happyeRankFragment.getTitleArry() < 1) {
					happyeRankFragment.setTitleArry(teamList);
				}

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

		indicator.setViewPager(pager);

		// The 3000 ms delay is tied to the Handler's queue; onDestroy removes it if it has not
		// fired yet.
		handle.sendMessageDelayed(new Message(), 3000);
	}

	private void setTabNoSelect() {
		tv_happy_tab01
				.setBackgroundResource(R.drawable.red_noselect_happy);
		tv_happy_tab02
				.setBackgroundResource(R.drawable.red_noselect_happy);
		tv_happy_tab03
				.setBackgroundResource(R.drawable.red_noselect_happy);

	}

	/**
	 * tab切换.
	 * @param position
	 */
	private void setNewTab(int position) {

		// Every valid position first resets all three tabs, so exactly one tab is highlighted. An
		// unknown position changes nothing.
		switch (position) {
		case 0:
			setTabNoSelect();
			tv_happy_tab01
					.setBackgroundResource(R.drawable.red_select_happy);
			break;
		case 1:
			setTabNoSelect();
			tv_happy_tab02
					.setBackgroundResource(R.drawable.red_select_happy);

			break;
		case 2:
			setTabNoSelect();
			tv_happy_tab03
					.setBackgroundResource(R.drawable.red_select_happy);
			break;

		default:
			break;
		}

	}

	private void initView() {
		tv_happy_tab01 = (TextView) findViewById(R.id.tv_happy_tab01);
		tv_happy_tab02 = (TextView) findViewById(R.id.tv_happy_tab02);
		tv_happy_tab03 = (TextView) findViewById(R.id.tv_happy_tab03);
		tv_happy_tab01.setOnClickListener(this);
		tv_happy_tab02.setOnClickListener(this);
		tv_happy_tab03.setOnClickListener(this);
		textView = (AutoScrollTextView) findViewById(R.id.textView);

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
	protected void onDestroy() {
		// Clearing the queue stops the delayed banner request from firing after the screen is
		// gone.
		handle.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {

		// A custom tab moves the pager through the indicator; the tab highlight itself is redrawn
		// only in onPageSelected and in onCreate.
		switch (v.getId()) {
		case R.id.tv_happy_tab01:

			indicator.setCurrentItem(0);
			break;

		case R.id.tv_happy_tab02:

			indicator.setCurrentItem(1);
			break;
		case R.id.tv_happy_tab03:
			indicator.setCurrentItem(2);
			break;

		default:
			break;
		}
	}

	class GoogleMusicAdapter extends FragmentPagerAdapter {

		public GoogleMusicAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Position 0 maps to songkingFragment, position 2 to activityFragment, and any other
			// position, in practice 1, to happyeRankFragment.
			return position == 0 ? songkingFragment
					: position == 2 ? activityFragment : happyeRankFragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps the index inside CONTENT even if the pager asks for a larger
			// position.
			return CONTENT[position % CONTENT.length].toUpperCase();
		}

		@Override
		public int getCount() {
			return CONTENT.length;
		}
	}

	@Override
	protected void onHttpResult(int id, HttpResultBeanBase obj) {

		// The branches are checked independently by id. Only the ranking branch reports a failure,
		// through a toast; failed responses for the other ids are dropped.
		if (id == DATA_TYPE_KING && obj.isCODE_200()) {
			HappySongRun.HappySongBean songBean = (HappySongRun.HappySongBean) obj;
			List<HappySongRun.HappySongBean.Body.HappySong> list = songBean.getBody().getList();
			// Only the first entry is shown as the king; an empty list leaves the fragment
			// unchanged.
			if (list.size() > 0) {
				HappySongRun.HappySongBean.Body.HappySong happySong = list.get(0);
				songkingFragment.setKingUI(happySong);
			}
		}
		if (id == DATA_TYPE_RADONM && obj.isCODE_200()) {
			HappySongRun.HappySongBean happySongBean = (HappySongRun.HappySongBean) obj;
			happyList.clear();
			happyList.addAll(happySongBean.getBody().getList());
			songkingFragment.setUI(happyList);
		}
		if (id == DATA_TYPE_RANK) {
			if (obj.isCODE_200()) {
				HappySongRun.HappySongBean happySongBean = (HappySongRun.HappySongBean) obj;
				rankhappyList.clear();
				rankhappyList.addAll(happySongBean.getBody().getList());
				happyeRankFragment.changeUI(rankhappyList);
			} else {
				showToast(obj.getMsg());
			}
		}
		if (id == DATA_TYPE_DETAIL && obj.isCODE_200()) {
			HappyDetailUrlRun.HappyDetailUrlBean team = (HappyDetailUrlRun.HappyDetailUrlBean) obj;
			Log.v("", "成功");
			activityFragment.setListData(team.getBody());
		}
		if (id == DATA_SINGER_TEAM && obj.isCODE_200()) {
			HappySongTeamRun.HappySongTeamBean team = (HappySongTeamRun.HappySongTeamBean) obj;
			// The total arrives as a string and parseInt throws on a non-numeric value; the
			// fragment's total is set before its list.
			songkingFragment.setTotal(Integer
					.parseInt(team.getBody().getTotal()));
			teamList.clear();
			teamList.addAll(team.getBody().getList());
			songkingFragment.setTeamList(teamList);
		}
		if (id == DATA_SINGER_INFO && obj.isCODE_200()) {
			HappySongRun.HappySongBean happy = (HappySongRun.HappySongBean) obj;
			happyList.clear();
			happyList.addAll(happy.getBody().getList());
			songkingFragment.setHappyList(happyList);

		}
		if (id == DATA_CHANLLANGE_LOOP && obj.isCODE_200()) {
			ChallengeLoopRun.ChallengeLoopBean bean = (ChallengeLoopRun.ChallengeLoopBean) obj;
			// The banner starts scrolling only when the content text is neither null nor empty.
			str = bean.getBody().getContent().toString();
			Log.v("str", "" + str);
			if (str != null && !"".equals(str)) {

				textView.initScrollTextView(getWindowManager(), str);
				textView.starScroll();
			}
		}
	}

	@Override
	public void onArticleSelected(int type, int requestCode, String str) {
		// For type 1, requestCode is used directly as the response id, so only DATA_SINGER_INFO
		// and DATA_SINGER_TEAM send anything.
		if (type == 1) {
			if (requestCode == DATA_SINGER_INFO) {
				quickHttpRequest(requestCode, new HappySongRun(page, perpage,
						style, String.valueOf(2), ""));
			}

			if (requestCode == DATA_SINGER_TEAM) {
				quickHttpRequest(requestCode, new HappySongTeamRun(page,
						perpage, style));
			}
		}

		if (type == 2) {
			// For type 2, requestCode 2 asks for the first 10 entries sorted by "praise" and
			// requestCode 1 sorts by "vote". Both are answered under DATA_TYPE_RANK and use the
			// str argument rather than the field.
			if (2 == requestCode) {
				quickHttpRequest(DATA_TYPE_RANK, new HappySongRun(1, 10, style,
						str, "praise"));
			}
			if (1 == requestCode) {
				quickHttpRequest(DATA_TYPE_RANK, new HappySongRun(1, 10, style,
						str, "vote"));
			}

		}
		// Type 3 loads the activity details, whose body goes to activityFragment.setListData.
		if (type == 3) {
			quickHttpRequest(DATA_TYPE_DETAIL, new HappyDetailUrlRun());
		}
		// Type 4 asks for 4 entries, and the response replaces happyList before
		// songkingFragment.setUI.
		if (type == 4) {
			quickHttpRequest(DATA_TYPE_RADONM, new HappySongRun(1, 4, style,
					str, ""));

		}
		// Type 5 asks for a single entry sorted by "praise"; the DATA_TYPE_KING branch shows it
		// through setKingUI.
		if (type == 5) {
			quickHttpRequest(DATA_TYPE_KING, new HappySongRun(1, 1, style, str,
					"praise"));

		}

	}
}
