/*
 * Lets the user pick a KTV from a list grouped under the letters A–Z and "#". The grouped list
 * arrives as a serializable "list" extra and is shown fully expanded in an ExpandableListView.
 * Tapping an entry returns its group and child positions under result code 122 and closes the
 * screen, so the caller maps the positions back onto its own copy of the list. An AssortView side
 * index shows the touched letter in a centered popup and scrolls to that letter's group; the popup
 * is dismissed when the finger lifts.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

import valrirel.starstarstar.cn.adapter.ExpandKtvActivityAdapter;
import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.protocol.MusicChooseRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.view.AssortView;

public class MusicSetKtvSelectActivity extends HttpMyActBase {
	private AssortView assortview;
	/**
	 * The order matches strArry, so an index found with strArry.indexOf is also a group position.
	 */
	private String[] groupList;
	ExpandKtvActivityAdapter activityAdapter;
	private ExpandableListView elistview;
	private static final int MUSIC_SET_INFO = 1;
	private ArrayList<ArrayList<MusicChooseRun.MusicChooseResultRun.Body.KtvList>> itemList = null;
    // A到Z及#的索引字符串
    private String strArry = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        addViewFillInRoot(R.layout.music_expand_activity);
		addTextNav("选择KTV");
		groupList = new String[] { "A", "B", "C", "D", "E", "F", "G", "H",
                "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
                "V", "W", "X", "Y", "Z", "#" };
        // Unchecked cast of the "list" extra: an outer list of groups, each an inner list of
        // KtvList entries.
        itemList = (ArrayList<ArrayList<MusicChooseRun.MusicChooseResultRun.Body.KtvList>>) getIntent().getSerializableExtra("list");
        if(itemList == null) {
            finish();
        }
		intiView();
	}

	private void intiView() {
		activityAdapter = new ExpandKtvActivityAdapter(this, groupList,itemList);
		elistview = (ExpandableListView) findViewById(R.id.elistview);
		elistview.setAdapter(activityAdapter);
		int groupCount = groupList.length;
		// Every group is expanded so the list reads as one continuous alphabetic list and a group
		// header can be scrolled to directly.
		for (int i = 0; i < groupCount; i++) {
			elistview.expandGroup(i);
		}
		
		elistview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
					int childPosition, long id) {
				// The caller receives positions, not the KTV object, and matches them against its
				// own data.
				Intent intent = new Intent();
				intent.putExtra("groupPosition", groupPosition);
				intent.putExtra("childPosition", childPosition);
				setResult(122, intent);
				finish();
				return false;
			}
		});
		assortview = (AssortView) findViewById(R.id.assortview);
		assortview.setOnTouchAssortListener(new AssortView.OnTouchAssortListener() {
            // These fields belong to the listener object, so the inflated view and the popup
            // reference persist across touch events.
            View layoutView = LayoutInflater.from(MusicSetKtvSelectActivity.this).inflate(R.layout.expand_popwindow, null);
            TextView text = (TextView) layoutView.findViewById(R.id.tv_show);
            PopupWindow popupWindow;
			@Override
			public void onTouchAssortListener(String str) {
                Log.v("tag",str);
                // The first touch creates a non-focusable popup whose width and height both come
                // from expand_popwidth, centered over the window; later touches only change its
                // text.
                if (popupWindow != null) {
                    text.setText(str);
                } else {
                    popupWindow = new PopupWindow(layoutView,getResources().getDimensionPixelSize(R.dimen.expand_popwidth),getResources().getDimensionPixelSize(R.dimen.expand_popwidth) ,false);
                    popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0,0);
                }
                text.setText(str);

                // Example: touching "C" gives index 2 and selects the third group, and "#" gives
                // 26, the last group; a string not found gives -1 and no scroll.
                int index = strArry.indexOf(str);
                if (index != -1) {
                    // Scrolling happens only when the list holds data.
                    if(itemList.size()>0){
                        //设置选中的一组
                        elistview.setSelectedGroup(index);
                    }
                }
            }

            @Override
            public void onTouchAssortUP() {
                Log.v("tag","UP");
                if(popupWindow != null){
                    popupWindow.dismiss();
                }
                // Cleared after dismissal so the next touch builds a fresh popup.
                popupWindow = null;
            }
        });
	}
	
	/**
	 * No request is made from this screen, so there is nothing to handle.
	 */
	@Override
	protected void onHttpResult(int id, HttpResultBeanBase obj)
			throws Exception {
		
	}
}
