/*
 * Lists singers grouped by initial letter in an expandable list filled from one ExpandRun reply. A
 * side letter bar (AssortView) shows a popup of the touched letter and jumps to that group.
 * Tapping a singer opens MusicOrderListActivity with a MusicSearcBean carrying the singer's id. A
 * broadcast with action "com.xiulifang.music" finishes the activity; its receiver is registered in
 * onCreate and unregistered in onDestroy.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import java.lang.reflect.Field;
import java.util.ArrayList;

import valrirel.starstarstar.cn.adapter.ExpandActivityAdapter;
import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.protocol.ExpandRun;
import valrirel.starstarstar.cn.protocol.MusicSearcBean;
import valrirel.starstarstar.cn.protocol.SongItem;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.view.AssortView;

public class MusicExpandActivity extends HttpMyActBase {
	/**
	 * Request id for the singer list.
	 */
	public static int EXPANDLIST = 100;
	private AssortView assortview;
	ExpandActivityAdapter activityAdapter;
	private ExpandableListView elistview;
	/**
	 * The order must match strArry, so strArry.indexOf(letter) gives the group position. "#" maps
	 * to the Song field "__".
	 */
	private String[] groupList = { "A", "B",
			"C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };
	private String strArry = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
	/**
	 * One inner list per entry of groupList, in the same order. The adapter is built over this
	 * list while it is still empty, and it is filled only by a successful reply.
	 */
	private ArrayList<ArrayList<SongItem>> childList;
	private BroadcastReceiver broadcastReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatService.onEvent(this,"music_singers_main","");
		addViewFillInRoot(R.layout.music_expand_activity);
		addTextNav("歌星点歌");
	    // The receiver only reacts to this one action and closes the screen, so other screens can
	    // close it by sending that broadcast.
	    IntentFilter intentFilter = new IntentFilter("com.xiulifang.music");
	    broadcastReceiver = new BroadcastReceiver() {

	      @Override
	      public void onReceive(Context context, Intent intent) {
	        String action = intent.getAction();

	    	 if("com.xiulifang.music".equals(action)){
	    		 finish();
	    	 }
	      }
	    };
	    registerReceiver(broadcastReceiver, intentFilter);

		intiView();
		requestData();

	}

	public void requestData() {
		quickHttpRequest(EXPANDLIST, new ExpandRun());
	}

	private void intiView() {
		childList = new ArrayList<ArrayList<SongItem>>();
		activityAdapter = new ExpandActivityAdapter(this, groupList, childList);
		elistview = (ExpandableListView) findViewById(R.id.elistview);
		elistview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				Log.v("exe", "grouppositon="+groupPosition+"  childpositon="+childPosition);
                Bundle bundle = new Bundle();
                bundle.putString("chovice", "歌星点歌");
                // Passes the tapped singer's id together with the fixed strings "1" and "18";
                // MusicOrderListActivity later reads and increments the page from this bean.
                MusicSearcBean searcBean = new MusicSearcBean("","1","18",childList.get(groupPosition).get(childPosition).getId(),"");
				bundle.putSerializable("music_search_bean",searcBean);
				Log.v("searcBean",searcBean.toString());
				openAct(MusicOrderListActivity.class,bundle);
				// Returning false means the listener does not mark the click as handled.
				return false;
			}
		});

		assortview = (AssortView) findViewById(R.id.assortview);
		assortview
				.setOnTouchAssortListener(new AssortView.OnTouchAssortListener() {
					// The popup layout and its TextView are inflated once per listener and reused
					// by every popup shown during later touches.
					View layoutView = LayoutInflater.from(
							MusicExpandActivity.this).inflate(
							R.layout.expand_popwindow, null);
					TextView text = (TextView) layoutView
							.findViewById(R.id.tv_show);
					PopupWindow popupWindow;

					@Override
					public void onTouchAssortListener(String s) {
						Log.v("tag", s);
						// The popup is created and centered on the first letter of a touch; later
						// moves only change its text. onTouchAssortUP dismisses it and clears the
						// reference, so the next touch builds a new one.
						if (popupWindow != null) {
							text.setText(s);
						} else {
							popupWindow = new PopupWindow(
									layoutView,
									getResources()
											.getDimensionPixelSize(
													R.dimen.expand_popwidth),
									getResources().getDimensionPixelSize(
											R.dimen.expand_popwidth), false);
							popupWindow
									.showAtLocation(
											MusicExpandActivity.this
													.getWindow().getDecorView(),
											Gravity.CENTER, 0, 0);
						}

							text.setText(s);
				             // The string position is the group index: "C" gives 2 and "#" gives
				             // 26, while anything else gives -1 and is ignored. The jump is also
				             // skipped until groups have loaded.
				             int m=strArry.indexOf(s);
				             if (m != -1 && childList.size()>0) {
				               elistview.setSelectedGroup(m);
				             }

					}

					@Override
					public void onTouchAssortUP() {
						Log.v("tag", "UP");
						if (popupWindow != null) {
							popupWindow.dismiss();
						}
						popupWindow = null;
					}

				});

	}

	@Override
	protected void onHttpResult(int id, HttpResultBeanBase obj) throws Exception {
		if(EXPANDLIST==id && obj.isCODE_200()){
			ExpandRun.ExpandBean expandBean = (ExpandRun.ExpandBean)obj;
			ExpandRun.ExpandBean.Body.Song song = expandBean.getBody().getSong();
			 // Reflection reads each letter from the public field of the same name on Song, and
			 // "#" from "__". getField throws NoSuchFieldException for a missing field, which
			 // leaves this method because it declares throws Exception. A null field becomes an
			 // empty group, so all 27 groups are always added.
			 Class songClazz =	song.getClass();
			 Field field;
			 ArrayList<SongItem> songArry;
              for(String s:groupList){
            	  if(s.equals("#")){
            		  field = songClazz.getField("__");
              }else{
            	   field = songClazz.getField(s);
            	} 
            	   songArry = (ArrayList<SongItem>)field.get(song);
            	   if(songArry==null){
            		   songArry = new ArrayList<SongItem>();
            	   }
            	   childList.add(songArry);
               }
              
              // The adapter is attached only after childList is filled, then every group is
              // expanded.
              elistview.setAdapter(activityAdapter);
              int length = groupList.length;
      		for(int i=0;i<length;i++){
      			elistview.expandGroup(i);
      		}

		}
	}

	@Override
	protected void onDestroy() {
		// Matches registerReceiver in onCreate; without it the receiver would stay registered
		// after the activity is gone.
		unregisterReceiver(broadcastReceiver);
		super.onDestroy();
	}
}
