/*
 * Shows four ranking tabs (votes, praise, team strength and KTV heat) in one ListView and swaps
 * its adapter as the user switches tabs. A tap on a header sets flag and calls changeTab, which
 * moves the underline, logs a stat event and calls requestRank. requestRank either reuses a list
 * already loaded on this screen or asks the server for it. The reply reaches onHttpResult, which
 * parses it into the list of the tab encoded in the request id and rebinds the ListView through
 * notifyAdaper only when that tab is still selected.
 */
package valrirel.starstarstar.cn.valrirel;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import valrirel.starstarstar.cn.adapter.RankDetailAdapter;
import valrirel.starstarstar.cn.base.HttpLoginMyActBase;
import valrirel.starstarstar.cn.protocol.RankDetailStrRun;
import valrirel.starstarstar.cn.protocol.RankKTVBean;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 排行榜首页
 */
public class RankAct extends HttpLoginMyActBase implements View.OnClickListener {
	/**
	 * Tab headers 1 to 4; onClick maps each one to the matching flag value.
	 */
	private LinearLayout ll_rank01, ll_rank02, ll_rank03, ll_rank04;
	/**
	 * Underline views, one per tab; changeTab keeps only the one for the current flag visible.
	 */
	private View v_rank_line01, v_rank_line02, v_rank_line03,
			v_rank_line04;
	private ListView listview;

	/**
	 * Row adapter for the KTV heat tab (flag 4); the other three tabs each use a
	 * RankDetailAdapter, built with a mode argument of 1, 2 or 3.
	 */
	private ListAdapter adapter;
	private RankDetailAdapter voteAdapter;
	private RankDetailAdapter praiseAdapter;// 赞
	private RankDetailAdapter powerAdapter;// 战队强度

	// 投票
	private List<RankKTVBean> voteList;
	// 点赞
	private List<RankKTVBean> praiseList;
	// 强度
	private List<RankKTVBean> powerList;
	// 热度
	public List<RankKTVBean> ktv_list;
	/**
	 * Currently selected tab, 1 to 4 in header order; it decides which adapter notifyAdaper binds
	 * and which list onItemClick indexes. It starts at 1, so the vote tab shows first.
	 */
	private int flag = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatService.onEvent(RankAct.this, "rank_main", "");
		replaceFillInRoot(R.layout.rank_act);
		ktv_list = new ArrayList<RankKTVBean>();
		voteList = new ArrayList<RankKTVBean>();
		praiseList = new ArrayList<RankKTVBean>();
		powerList = new ArrayList<RankKTVBean>();
		addTextNav("排行榜");
		ll_rank01 = (LinearLayout) findViewById(R.id.ll_rank01);
		ll_rank02 = (LinearLayout) findViewById(R.id.ll_rank02);
		ll_rank03 = (LinearLayout) findViewById(R.id.ll_rank03);
		ll_rank04 = (LinearLayout) findViewById(R.id.ll_rank04);
		v_rank_line01 = findViewById(R.id.v_rank_line01);
		v_rank_line02 = findViewById(R.id.v_rank_line02);
		v_rank_line03 = findViewById(R.id.v_rank_line03);
		v_rank_line04 = findViewById(R.id.v_rank_line04);
		ll_rank01.setOnClickListener(this);
		ll_rank02.setOnClickListener(this);
		ll_rank03.setOnClickListener(this);
		ll_rank04.setOnClickListener(this);
		listview = (ListView) findViewById(R.id.listview);
		// ListAdapter keeps this same ktv_list reference, so beans that onHttpResult adds to
		// ktv_list show up after notifyDataSetChanged without building a new adapter.
		adapter = new ListAdapter(ktv_list);
		voteAdapter = new RankDetailAdapter(this, voteList, 1);
		praiseAdapter = new RankDetailAdapter(this, praiseList, 2);
		powerAdapter = new RankDetailAdapter(this, powerList, 3);
		listview.setAdapter(adapter);
        listview.setDivider(getResources().getDrawable(R.drawable.divider_gray));
        // The divider height is given in pixels, so the visible gap changes with screen density.
        listview.setDividerHeight(30);
        // The tapped position indexes the list of the tab shown now, which lines up because
        // notifyAdaper bound that tab's adapter. The three person tabs open a profile by user id,
        // and the KTV tab opens the venue detail by its id and name.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Shared across taps; each person-tab case overwrites it before it is used.
            String uid = "";

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (flag) {
                    case 1:
                        uid = voteList.get(position).getUser_id();
                        Bundle bundle1 = new Bundle();  //创建Bundle对象
                        bundle1.putString("uid", uid);
                        openAct(YourPersonalActivity.class,bundle1);
                        break;
                    case 2:
                        uid = praiseList.get(position).getUser_id();
                        Bundle bundle2 = new Bundle();  //创建Bundle对象
                        bundle2.putString("uid", uid);
                        openAct(YourPersonalActivity.class,bundle2);
                        break;
                    case 3:
                        uid =powerList.get(position).getUser_id();
                        Bundle bundle3 = new Bundle();  //创建Bundle对象
                        bundle3.putString("uid", uid);
                        openAct(YourPersonalActivity.class,bundle3);
                        break;
                    case 4:
                        Bundle bundle = new Bundle();  //创建Bundle对象
                        bundle.putString("ktv_id", ktv_list.get(position).getiId());
                        bundle.putString("ktv_name", ktv_list.get(position).getsName());
                        openAct(KtvDetailActivity.class,bundle);
                        break;
                }
            }
        });
		// Runs the flag 1 path once, which sends the first vote request.
		changeTab();

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 请求网络
	 * 
	 * @param type
	 */
	public void requestRank(String type) {
		// A non-empty list means the tab was already loaded on this screen, so it is only rebound,
		// and the server is asked only while the list is still empty. The type string must match
		// the current flag, as changeTab passes it, because the request id and the adapter choice
		// come from flag, not from type.
		if ("video_order".equals(type)
				&& powerList.size() > 0) {
			// 队伍强度排名
			notifyAdaper();
		} else if ("praise".equals(type)
				&& praiseList.size() > 0) {
			// 点赞数排名
			notifyAdaper();
		} else if ("vote".equals(type)
				&& voteList.size() > 0) {
			// 投票数排名
			notifyAdaper();
		} else if ("ktv".equals(type)
				&& ktv_list.size() > 0) {
			// KTV热度排名
			notifyAdaper();
		} else {
			// The reply comes back to onHttpResult() with id KTVRANK plus the flag of the tab
			// requested here, and is filed under that tab.
			notifyAdaper();
			quickHttpRequest(KTVRANK + flag, new RankDetailStrRun(type));
		}
	}

	/**
	 * Binds the adapter for the current flag to the ListView and refreshes it. setAdapter is
	 * needed because all four tabs share one ListView, and a flag outside 1 to 4 leaves the list
	 * as it is.
	 */
	public void notifyAdaper() {
		switch (flag) {
		case 1:
			listview.setAdapter(voteAdapter);
			voteAdapter.notifyDataSetChanged();
			break;
		case 2:
			listview.setAdapter(praiseAdapter);
			praiseAdapter.notifyDataSetChanged();
			break;
		case 3:
			listview.setAdapter(powerAdapter);
			powerAdapter.notifyDataSetChanged();
			break;
		case 4:
			listview.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	/**
	 * Base request id for the four rank types; each request adds its tab flag to it.
	 */
	private static final int KTVRANK = 100;

	/**
	 * Refreshes only the KTV heat adapter, whatever message arrives.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			adapter.notifyDataSetChanged();
			super.handleMessage(msg);
		}

	};

	@Override
	protected void onHttpResult(int id, HttpResultBeanBase obj) throws Exception {
		// Handles only successful replies with ids 101 to 104, the range that requestRank builds
		// from KTVRANK; any other reply falls through without effect.
		if (id > KTVRANK && id <= KTVRANK + 4 && obj.isCODE_200()) {
			// Recovers the tab from the id: for example, 103 minus 100 gives 3, the strength tab.
			int tab = id - KTVRANK;
			RankDetailStrRun.RankDetailBeanList rankDetailRun = (RankDetailStrRun.RankDetailBeanList) obj;
			JSONArray jsonArray = new JSONObject(rankDetailRun.getBody())
					.optJSONArray("list");
			// Each array element becomes one bean, and optString gives an empty string for a
			// missing key, so absent fields show as blank. Beans are appended to the list rather
			// than replacing it, which fits because a request is only sent while that list is
			// empty.
			for (int i = 0; i < jsonArray.length(); i++) {
				RankKTVBean bean = new RankKTVBean();
				JSONObject jsonOB = jsonArray.optJSONObject(i);
				bean.setAddress(jsonOB.optString("address"));
				bean.setiId(jsonOB.optString("iId"));
				bean.setImg(jsonOB.optString("img"));
				bean.setsCode(jsonOB.optString("sCode"));
				bean.setsName(jsonOB.optString("sName"));
				bean.setsPhone(jsonOB.optString("sPhone"));
				bean.setNumber(jsonOB.optString("number"));
				bean.setUser_id(jsonOB.optString("user_id"));
				bean.setNickName(jsonOB.optString("nickName"));
				switch (tab) {
				case 1:
					voteList.add(bean);
					break;
				case 2:
					praiseList.add(bean);
					break;
				case 3:
					powerList.add(bean);
					break;
				case 4:
					ktv_list.add(bean);
					break;
				}
			}

			// A reply for a tab the user has already left is stored but not shown. It appears when
			// that tab is selected again and requestRank finds the list filled.
			if (tab == flag) {
				notifyAdaper();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Only the four header ids are handled; other views do nothing.
		switch (v.getId()) {
		case R.id.ll_rank01:
			flag = 1;
			changeTab();
			break;
		case R.id.ll_rank02:
			flag = 2;
			changeTab();
			break;
		case R.id.ll_rank03:
			flag = 3;
			changeTab();
			break;
		case R.id.ll_rank04:
			flag = 4;
			changeTab();
			break;
		}
	}

	private void changeTab() {
		// All four underlines are hidden first, so that after the switch below exactly one is
		// visible.
		v_rank_line01.setVisibility(View.INVISIBLE);
		v_rank_line02.setVisibility(View.INVISIBLE);
		v_rank_line03.setVisibility(View.INVISIBLE);
		v_rank_line04.setVisibility(View.INVISIBLE);
		switch (flag) {
		case 1:
			StatService.onEvent(RankAct.this, "rank_vote", "");
		
			v_rank_line01.setVisibility(View.VISIBLE);
			requestRank("vote");
			break;
		case 2:
			StatService.onEvent(RankAct.this, "rank_zan", "");
			
			requestRank("praise");
			v_rank_line02.setVisibility(View.VISIBLE);
			break;
		case 3:
			StatService.onEvent(RankAct.this, "rank_power", "");
			
			requestRank("video_order");
			v_rank_line03.setVisibility(View.VISIBLE);
			break;
		case 4:
			StatService.onEvent(RankAct.this, "rank_hot", "");
			
			requestRank("ktv");
			v_rank_line04.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * Row adapter for the KTV heat list; each row shows the name, phone, address, image and a
	 * two-digit rank number taken from the row position.
	 */
	public class ListAdapter extends BaseAdapter {

		List<RankKTVBean> list = null;

		ListAdapter(List<RankKTVBean> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int arg0, View convertView, ViewGroup arg2) {
			ViewHolder holder;
			// A row is inflated and its child views are cached in a ViewHolder tag only when no
			// recycled view is offered; recycled rows reuse that tag and skip findViewById.
			if (null == convertView) {
				convertView = View.inflate(RankAct.this,
						R.layout.rank_item, null);
				holder = new ViewHolder();
				holder.im_icon = (ImageView) convertView
						.findViewById(R.id.im_icon);
				holder.tv_addr_text = (TextView) convertView
						.findViewById(R.id.tv_addr_text);
				holder.tv_name = (TextView) convertView
						.findViewById(R.id.tv_name);

				holder.tv_phone = (TextView) convertView
						.findViewById(R.id.tv_phone);

				holder.tv_rank_num = (TextView) convertView
						.findViewById(R.id.tv_rank_num);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			Log.i("position:", arg0 + "");

			holder.tv_name.setText(list.get(arg0).getsName());

			holder.tv_phone.setText(list.get(arg0).getsPhone());

			holder.tv_addr_text.setText(list.get(arg0).getAddress());

			ImageLoader.getInstance().displayImage(list.get(arg0).getImg(),
					holder.im_icon);
				// The rank is the position plus one, and values under 10 get a leading zero, so
				// position 0 prints "01" and position 9 prints "10".
				int n=arg0+1;
			if (n < 10) {
				holder.tv_rank_num.setText("0" + n);
			} else {
				holder.tv_rank_num.setText(n + "");
			}

			return convertView;
		}

		public class ViewHolder {
			public ImageView im_icon;

			public TextView tv_name, tv_addr_text, tv_phone, tv_rank_num;

		}
	}
}
