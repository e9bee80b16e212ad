/*
 * Shows two full-width image banners that open web pages. The host passes detail items in through
 * setListData, which keeps the URLs of the items titled "lottery" and "activities". Tapping a
 * banner starts WebAct with that URL and a "key" extra of 7 or 6, and does nothing while its URL
 * is still null. When the activity is created, the fragment calls the host with
 * onArticleSelected(3, 0, "").
 */
package valrirel.starstarstar.cn.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.valrirel.WebAct;
import valrirel.starstarstar.cn.protocol.HappyDetailUrlRun;

public final class ActivityFragment extends Fragment {

	/**
	 * Set in onAttach, so the host activity must implement OnHeadlineSelectedListener.
	 */
	OnHeadlineSelectedListener mCallback;
	private RelativeLayout rl_happy_lottery,rl_happy_detail;
	private ImageView im_lottery,im_detail;
	private ArrayList<HappyDetailUrlRun.HappyDetailUrlBean.DetailItem> list;
	/**
	 * Stays null until setListData finds a "lottery" item.
	 */
	private String url_01 = null;
	private String url_02 = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The list is created here, so setListData must not be called before onCreate.
		list = new ArrayList<HappyDetailUrlRun.HappyDetailUrlBean.DetailItem>();


	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// If the cast fails, a ClassCastException naming the activity is thrown and attaching
		// stops.
		try {
			// Instantiate the listener so we can send events to the host
			mCallback = (OnHeadlineSelectedListener) activity;
		} catch (ClassCastException e) {
			// The activity doesn't implement the interface, throw exception
			throw new ClassCastException(activity.toString()
					+ " must implement OnHeadlineSelectedListener");
		}
	}
	
	/**
	 * Every element must be a DetailItem, or the getTitle call throws ClassCastException. With
	 * duplicate titles the last one wins. A URL is not reset when a new list lacks its title, so
	 * the earlier URL stays in use.
	 */
	public void setListData(ArrayList mlist){
		list.clear();
		list.addAll(mlist);
		for(int i=0;i<list.size();i++){
			if("lottery".equals(list.get(i).getTitle())){
				url_01 = list.get(i).getUrl();
			}
			if("activities".equals(list.get(i).getTitle())){
				url_02 = list.get(i).getUrl();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is inflated without a parent, and the views are looked up from it directly.
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_fragment, null);
		
		rl_happy_lottery = (RelativeLayout) view.findViewById(R.id.rl_happy_lottery);
		rl_happy_detail = (RelativeLayout) view.findViewById(R.id.rl_happy_detail);
		im_lottery = (ImageView) view.findViewById(R.id.im_lottery);
		im_detail = (ImageView) view.findViewById(R.id.im_detail);
		
		rl_happy_lottery.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if(url_01!=null){
					Intent intent = new Intent(getActivity(), WebAct.class);
					// The extras "key" and "url" are the values passed to WebAct; this banner
					// sends key 7.
					intent.putExtra("key", 7);
					intent.putExtra("url", url_01);
					getActivity().startActivity(intent);
				}
			}
		});
		rl_happy_detail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if(url_02!=null){
					Intent intent = new Intent(getActivity(), WebAct.class);
					// This banner sends key 6.
					intent.putExtra("key", 6);
					intent.putExtra("url", url_02);
					getActivity().startActivity(intent);
				}
			}
		});
		
		
		// Must run after the ImageViews are found, because it changes their layout params.
		setActionLayout();

		return view;
	}
	
	private void setActionLayout(){
		
        WindowManager mWindowManager = (WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE);   
        // Uses the display width in the current orientation.
        int width = mWindowManager.getDefaultDisplay().getWidth();  
        int heigh = mWindowManager.getDefaultDisplay().getHeight(); 
        
        Log.v("width",""+width);
        Log.v("heigh",""+heigh);
		
		ViewGroup.LayoutParams params = im_lottery.getLayoutParams();
		
		params.width =width;
		// Keeps a 907:420 width-to-height ratio, multiplying before dividing so integer division
		// keeps precision. For example, width 1080 gives 1080*420 = 453600, and 453600/907 = 500.
		params.height =width*420/907;
		im_lottery.setLayoutParams(params);
		// FIT_XY stretches the image to fill the computed box exactly, ignoring its own aspect
		// ratio.
		im_lottery.setScaleType(ImageView.ScaleType.FIT_XY);
		
		ViewGroup.LayoutParams params1 = im_detail.getLayoutParams();
		
		params1.width =width;
		params1.height =width*420/907;
		im_detail.setLayoutParams(params1);
		im_detail.setScaleType(ImageView.ScaleType.FIT_XY);
		
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Tell the host that this fragment is shown.
		if (mCallback != null) {
			// Sent after the activity exists, so the host can react to this fragment being shown.
			mCallback.onArticleSelected(3, 0, "");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

}
