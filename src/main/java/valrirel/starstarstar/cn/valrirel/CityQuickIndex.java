/*
 * Lets the user pick a competition area and hands it back to the calling screen. onCreate reads
 * the isXiaoyuan extra and sends request 11 through getCityNewDate. onHttpResult drops entries
 * whose pinyin is empty or starts with "_", sorts the rest, maps each first pinyin character to
 * its first group index, and fills the expandable list. Tapping a group with sub-areas toggles it
 * through onClickedGroupPosition. Tapping a leaf group, a child or a plain-list row puts a
 * StationBean in the result intent under code 0x49 and finishes. The letter bar jumps to a
 * letter's first group through the shared map.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import valrirel.starstarstar.cn.adapter.ExpandCityAdapter;
import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.bean.City;
import valrirel.starstarstar.cn.bean.HomeStationAddBean;
import valrirel.starstarstar.cn.bean.HomeStationBean;
import valrirel.starstarstar.cn.bean.StationAddBean;
import valrirel.starstarstar.cn.bean.StationBean;
import valrirel.starstarstar.cn.projectface.MyExpandGroupClick;
import valrirel.starstarstar.cn.protocol.HomeStationAddRun;
import valrirel.starstarstar.cn.protocol.HomeStationRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;

public class CityQuickIndex extends HttpMyActBase implements MyExpandGroupClick {
	private ArrayList<City> Citys;
	private Handler handler;
	private QuickindexBar slideBar;
	private ListView lv;
	private TextView tv_zimu;
	private ExpandableListView elistview;
	/**
	 * Result code sent on every exit path: child click, leaf-group click, plain-list click and
	 * back.
	 */
	private static final int RESULT_CODE = 0x49; //返回结果  
	ExpandCityAdapter ecpadcityAdapter;
	/**
	 * Fixed group labels given to ExpandCityAdapter: 26 letters plus "#".
	 */
	private String[] groupList = new String[] { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };
	private String strArry = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
	private ArrayList<ArrayList<String>> childPPlist = new ArrayList<ArrayList<String>>();
	ArrayList<StationBean> station;
	ArrayList<StationAddBean> stationnew;
	private String[] CityDataSourcenames = null;

	/**
	 * Request ids that onHttpResult uses to tell the two responses apart; only id 11 is sent from
	 * getCityNewDate.
	 */
	private static int cityRequestNum = 10;
	private static int cityRequestNumNew = 11;
	/**
	 * Filled and sorted by the id 10 response; the station_usednew list below is filled by id 11,
	 * and its index is the expandable list's group position.
	 */
	ArrayList<StationBean> station_used = new ArrayList<>();
	ArrayList<StationAddBean> station_usednew = new ArrayList<>();

	/**
	 * Maps the first pinyin character to the index of the first entry in sorted station_usednew;
	 * rebuilt on each id 11 response.
	 */
	private HashMap<String,Integer> map = new HashMap<String,Integer>();

    AnimationSet animationSet = null;
	private boolean isXiaoyuan=false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		replaceFillInRoot(R.layout.act_city_query);
		// Must be read before getCityNewDate runs at the end of onCreate, which picks its request
		// argument from this flag.
		isXiaoyuan = getIntent().getBooleanExtra("isXiaoyuan",false);
		addTextNav(new View.OnClickListener() {
					   @Override
					   public void onClick(View v) {
						   MybackLlick();
					   }
				   }, null, "选择赛区", "");
		tv_zimu = (TextView) findViewById(R.id.tv_zimu);
		handler = new Handler();
		slideBar = (QuickindexBar) findViewById(R.id.slideBar);
		lv = (ListView) findViewById(R.id.lv);
		elistview = (ExpandableListView) findViewById(R.id.elistview);
		animationSet = getRotaAnim();
		// Looks the sub-area up by group and child position in station_usednew, so adapter groups
		// must follow that list's order; "icChild" marks the result as a sub-area pick.
		elistview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			public boolean onChildClick(ExpandableListView parent, View v,
										int groupPosition, int childPosition, long id) {
				Intent intent = new Intent();
				StationBean bean = new StationBean();
				bean.setStation_id(station_usednew.get(groupPosition).getSub_station_area().get(childPosition).getStation_id());
				bean.setProgram_id(station_usednew.get(groupPosition).getSub_station_area().get(childPosition).getProgram_id());
				bean.setArea_name(station_usednew.get(groupPosition).getSub_station_area().get(childPosition).getArea_name());
				//将该地区id返回
				intent.putExtra("bean", bean);
				intent.putExtra("icChild", true);
				setResult(RESULT_CODE, intent);
				//关闭这个地区选择界面
				finish();
				return true;
			}
		});
		slideBar.setOnSlideTouchListener(new QuickindexBar.OnSlideTouchListener() {
			@Override
			public void onBack(String str) {
				showZimu(str);
				// Map keys are raw pinyin characters, so touching "B" finds "b" only when pinyin
				// is lowercase; with sorted pinyins "anhui", "aomen", "beijing" it selects group
				// 2.
				String lowerChar = str.toLowerCase();
				if (map.containsKey(lowerChar)){
					int position = map.get(lowerChar);
					Log.v("select","select_position="+position);
					elistview.setSelectedGroup(position);
				}

			}
        });
		// Hidden until a response arrives; onHttpResult makes it visible once the list has data.
		slideBar.setVisibility(View.GONE);

		getCityNewDate();
	}

	/**
	 * Sends request 11 with "7" when isXiaoyuan is set, otherwise with an empty argument.
	 */
	public void getCityNewDate() {
		if (isXiaoyuan){
			quickHttpRequest(cityRequestNumNew, new HomeStationAddRun("7"));
		}else {
			quickHttpRequest(cityRequestNumNew, new HomeStationAddRun(""));
		}

	}

	@Override
	public void onClickedGroupPosition(int groupPosition) {

		if (station_usednew.get(groupPosition).getSub_station_area().size() > 0) {
			Log.v("elistview", "cout" + "=" + elistview.getChildCount());
			if (elistview.isGroupExpanded(groupPosition)) {//是否展开判断
				ecpadcityAdapter.setIsExpand(false);
				elistview.collapseGroup(groupPosition);
			} else {
				ecpadcityAdapter.setIsExpand(true);
                ecpadcityAdapter.setExpandGroupPosition(groupPosition);
				elistview.expandGroup(groupPosition);
			}
		}else{
			Intent intent = new Intent();
			StationBean bean = new StationBean();
			bean.setStation_id(station_usednew.get(groupPosition).getStation_id());
			bean.setProgram_id(station_usednew.get(groupPosition).getProgram_id());
			bean.setArea_name(station_usednew.get(groupPosition).getArea_name());
			intent.putExtra("bean", bean);
			//将该地区id返回
			setResult(RESULT_CODE, intent);
			//关闭这个地区选择界面
			finish();
		}

	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onHttpResult(int id, HttpResultBeanBase obj) throws Exception {
		if (cityRequestNum == id) {
			HomeStationRun.HomeStationRunBean Homestationbean = (HomeStationRun.HomeStationRunBean) obj;
			HomeStationBean body = Homestationbean.getBody();
			station = body.getList();
			for (int i = 0; i < station.size(); i++) {
				String py = station.get(i).getArea_pinyin();
				// Empty pinyin is checked first, so substring(0, 1) never runs on an empty string;
				// "" and "_x" are skipped, "anhui" is kept.
				Boolean is_PinYin = py.equals("");
				StationBean sta = station.get(i);
				if (!is_PinYin) {
					// 跳过拼音以"_"开头的条目
					is_PinYin = py.substring(0, 1).equals("_");
					if (!is_PinYin) {
						station_used.add(sta);
					}
				}
			}
			// Sorts by the beans' natural order; Collections.sort requires StationBean to be
			// Comparable.
			Collections.sort(station_used);
			CityAdapter adapter = new CityAdapter();
			lv.setAdapter(adapter);
			slideBar.setVisibility(View.VISIBLE);
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent intent = new Intent();
					// The row position indexes station_used directly, because CityAdapter.getItem
					// returns null.
					if (station_used != null && station_used.size() > 0) {
						//将该地区id返回
						intent.putExtra("bean", station_used.get(position));
					}
					setResult(RESULT_CODE, intent);
					//关闭这个地区选择界面
					finish();
				}
			});


		}
		if (cityRequestNumNew==id){
			HomeStationAddRun.HomeStationAddRunBean homestationbean = (HomeStationAddRun.HomeStationAddRunBean) obj;
			HomeStationAddBean body = homestationbean.getBody();
			stationnew = body.getList();
			for (int i=0;i<stationnew.size();i++){
				String py = stationnew.get(i).getArea_pinyin();
				Boolean is_PinYin = py.equals("");
				StationAddBean sta = stationnew.get(i);
				if (!is_PinYin) {
					// 跳过拼音以"_"开头的条目
					is_PinYin = py.substring(0, 1).equals("_");
					if (!is_PinYin) {
						station_usednew.add(sta);
					}
				}
			}
			// The sort must come before mapping: put keeps the last index written, so a first
			// letter that reappears after other letters would overwrite its earlier position.
			Collections.sort(station_usednew);

			map.clear();

			String temp_py = null;
			int count = 0;
			// Records an index only when the first character changes; for "anhui", "aomen",
			// "beijing" the map is {a:0, b:2} and count is 2, which is only logged.
			for (int i=0;i<station_usednew.size();i++){
				String py = station_usednew.get(i).getArea_pinyin().substring(0,1);
				if (py != null && !py.equals(temp_py)){
					count ++;
					temp_py = py;
					map.put(py,i);
					Log.v("select","addPosition="+i);
				}

			}
			Log.v("select","count="+count);


			ecpadcityAdapter = new ExpandCityAdapter(this, groupList, station_usednew);
			elistview.setAdapter(ecpadcityAdapter);
			slideBar.setVisibility(View.VISIBLE);
			ecpadcityAdapter.notifyDataSetChanged();
			

		}
	}

	/**
	 * One row per station_used entry; only the area name is set on each row.
	 */
	private class CityAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return station_used.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * 每个条目的样式
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflates a row only when there is no recycled view; recycled rows reuse the holder
			// stored in their tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(CityQuickIndex.this, R.layout.item_lv, null);
				holder.tv_py = (TextView) convertView.findViewById(R.id.tv_py);
				holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tv_name.setText(station_used.get(position).getArea_name());
			return convertView;
		}

	}

	private class ViewHolder {
		TextView tv_py;
		TextView tv_name;
	}

	// 显示不同首字母时，更换对应滑动框标签
	private void showZimu(String string) {
		// Clearing pending callbacks first lets each new letter restart the delay, so the label
		// hides 1500 ms after the last touch, not the first.
		tv_zimu.setVisibility(View.VISIBLE);
		tv_zimu.setText(string);

		handler.removeCallbacksAndMessages(null);
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				tv_zimu.setVisibility(View.GONE);

			}
		}, 1500);
	}

	/**
	 * Swaps the case of each letter and drops every other character; "Ab1c" gives "aBC", and null
	 * or "" gives "".
	 */
	public static String exChange(String str) {
		StringBuffer sb = new StringBuffer();
		if (str != null) {
			for (int i = 0; i < str.length(); i++) {
				char c = str.charAt(i);
				if (Character.isUpperCase(c)) {
					sb.append(Character.toLowerCase(c));
				} else if (Character.isLowerCase(c)) {
					sb.append(Character.toUpperCase(c));
				}
			}
		}
		return sb.toString();
	}

	/**
	 * Sends the result code with an intent that has no "bean" extra, so the caller gets no
	 * selection.
	 */
	public void MybackLlick() {
		Intent intent = new Intent();
		setResult(RESULT_CODE, intent);
		finish();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back is handled by MybackLlick, and the event still goes on to the superclass.
		if(keyCode == KeyEvent.KEYCODE_BACK){

			MybackLlick();
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Builds a one-second 90° turn about the view's centre; fillAfter keeps the final angle once
	 * it ends.
	 */
	public AnimationSet getRotaAnim(){
		AnimationSet animationSet=new AnimationSet(true);
		animationSet.setFillAfter(true);

		RotateAnimation rotateAnimation=new RotateAnimation(0, 90, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setDuration(1000);

		animationSet.addAnimation(rotateAnimation);


		return animationSet;
	}

}
