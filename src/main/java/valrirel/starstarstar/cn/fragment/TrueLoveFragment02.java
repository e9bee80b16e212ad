/*
 * Shows up to two contest stages as selectable tabs, a keyword search box, a grid of music entries
 * and a show-more button. The host activity is cast to OnHeadlineSelectedListener on attach, and
 * each content request goes out through setContent as onArticleSelected(2, 3, id). Stage data and
 * music results come in through setLoveTeam and setMusic, which fill the tab labels and the grid.
 * The flag field records the selected tab and picks both the highlighted background and the stage
 * id used by search and show-more. Both setters touch views bound in onCreateView, so they need
 * the view to exist first.
 */
package valrirel.starstarstar.cn.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import valrirel.starstarstar.cn.adapter.HappyLoveListAdapter;
import valrirel.starstarstar.cn.valrirel.HappyShowMoreAct;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.protocol.HappyLoveMusicRun;
import valrirel.starstarstar.cn.protocol.HappySongTeamRun;
import valrirel.starstarstar.cn.utils.PublicMethod;
import valrirel.starstarstar.cn.view.MyGridView;

public final class TrueLoveFragment02 extends Fragment implements View.OnClickListener{
	
	private static final int DATA_LOVE_MUSIC = 3;
	
	private LinearLayout mChooseLyout1,mChooseLyout2;
	TextView happy_love_team01,happy_love_team02,happy_love_time01,happy_love_time02;
	
	Button mButton;
	
	OnHeadlineSelectedListener mCallback;
	
	private HappyLoveListAdapter mHappyLoveListAdapter;
	private MyGridView gv_love_Elements; 
	EditText et_happy_love_key;
	
	String key;
	/**
	 * Selected tab: 1 for the first stage, 2 for the second. It is 0 only until onCreate sets it
	 * to 1.
	 */
	int flag=0;
	TextView loveSearch;
	
	/// 根据赛期 查找
	private String mStageId01;
	/**
	 * Ids of the first and second stage. setLoveTeam resets both to null whenever a new list
	 * arrives, and a tab whose id is null has no click listener.
	 */
	private String mStageId02;
	List<HappySongTeamRun.HappySongTeamBean.Body.SongTeam> loveTeam = new ArrayList<HappySongTeamRun.HappySongTeamBean.Body.SongTeam>();
	/**
	 * Backing list given to mHappyLoveListAdapter. It is refilled in place so the adapter keeps
	 * reading the same object.
	 */
	List<HappyLoveMusicRun.HappyLoveMusicBean.Body.NewMusic> musicTeam = new ArrayList<HappyLoveMusicRun.HappyLoveMusicBean.Body.NewMusic>();
	HappyLoveMusicRun.HappyLoveMusicBean music = new HappyLoveMusicRun.HappyLoveMusicBean();
	
	String total ,mNewKey;
	
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Built in onCreate rather than onCreateView, so the adapter and its list persist when the
		// view is rebuilt.
		mHappyLoveListAdapter = new HappyLoveListAdapter(getActivity(),musicTeam);
		flag = 1;
	}
	
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
        	// The host must implement the callback. Otherwise the cast fails and is rethrown with
        	// a message naming the activity.
        	mCallback = (OnHeadlineSelectedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnHeadlineSelectedListener");
        }
    }
    
    public  void setListData(ArrayList mlist){
    }
    
    
    @SuppressWarnings("deprecation")
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
    	// Inflated with a null root, so layout params from container are not applied.
    	View view = LayoutInflater.from(getActivity()).inflate(R.layout.true_love02,null);
        mChooseLyout1 = (LinearLayout) view.findViewById(R.id.lr_layout_choose1);
		mChooseLyout2 = (LinearLayout) view.findViewById(R.id.lr_layout_choose2);
		
		happy_love_team01 = (TextView) view.findViewById(R.id.happy_love_team01);
		happy_love_team02 = (TextView) view.findViewById(R.id.happy_love_team02);
		happy_love_time01 = (TextView) view.findViewById(R.id.happy_love_time01);
		happy_love_time02 = (TextView) view.findViewById(R.id.happy_love_time02);
		
		loveSearch = (TextView) view.findViewById(R.id.tv_happy_love_search);
		loveSearch.setOnClickListener(this);
		et_happy_love_key = (EditText) view.findViewById(R.id.et_happy_love_key);
		
		gv_love_Elements = (MyGridView) view.findViewById(R.id.gv_love_Elements);
		gv_love_Elements.setAdapter(mHappyLoveListAdapter);
		
		mButton = (Button) view.findViewById(R.id.bt_shwo_more);
		mButton.setOnClickListener(this);
		// Always starts on the first tab's highlight. onResume then re-applies the highlight that
		// matches flag.
		chooseParams1();
		
      return view;
       
    }    
    
    @SuppressWarnings("static-access")
	@Override
	public void onResume() {
    	Log.v("onresume", "TrueLoveFragment02");
		super.onResume();
		// Restores the highlight for the stored tab, because onCreateView always resets it to the
		// first.
		if(flag==2){
			chooseParams2();
		}else{
			chooseParams1();
		}
	}
    
    
    
   	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
   	
   	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
   	
   	public List<HappySongTeamRun.HappySongTeamBean.Body.SongTeam> getLoveTeam() {
  		return loveTeam;
  	}

  	public void setLoveTeam(List<HappySongTeamRun.HappySongTeamBean.Body.SongTeam> mloveTeam) {
  		loveTeam = mloveTeam;
  		// Both tabs are disabled and their ids cleared first, so a stage absent from the new list
  		// can't be clicked.
  		mChooseLyout1.setOnClickListener(null);
  		mStageId01 = null;
  		mChooseLyout2.setOnClickListener(null);
  		mStageId02 = null;
  		// Empty list: all four labels get the same fixed text and neither tab responds to clicks.
  		if(PublicMethod.isNull(loveTeam)){
  			happy_love_team01.setText("敬请期待");
  			happy_love_team02.setText("敬请期待");
  			happy_love_time01.setText("敬请期待");
  			happy_love_time02.setText("敬请期待");
  		}else{
  			// Only indexes 0 and 1 are used, and any further stages are ignored. With one stage,
  			// the second tab keeps the fixed text and stays unclickable. In either case the first
  			// tab is selected and its content requested at once.
  			for(int i =0;i<loveTeam.size();i++){
  				if(i==0){
  					Log.v("3", "3");
  	    			mChooseLyout1.setOnClickListener(this);
  	    			mStageId01 = loveTeam.get(i).getId();
  	    			happy_love_team01.setText(loveTeam.get(i).getRemarks());
  	    			happy_love_team02.setText("敬请期待");
  	    			happy_love_time01.setText(loveTeam.get(i).getTime_limit());
  	    			happy_love_time02.setText("敬请期待");
  	    			flag = 1;
  	    			chooseParams1();
  	    			setContent(mStageId01);
  				}
  				if(i==1){
  					Log.v("4", "4");
  	    			mChooseLyout2.setOnClickListener(this);
  	    			mStageId02 = loveTeam.get(i).getId();
  	    			happy_love_team02.setText(loveTeam.get(i).getRemarks());
  	    			happy_love_time02.setText(loveTeam.get(i).getTime_limit());	
  				}
  			}
        }
  	}

  	public HappyLoveMusicRun.HappyLoveMusicBean getMusic() {
  		return music;
  	}

  	public void setMusic(HappyLoveMusicRun.HappyLoveMusicBean mMusic) {
  		music = mMusic;
  		// Cleared and refilled instead of reassigned, because the adapter was built with this
  		// list.
  		musicTeam.clear();
  		musicTeam.addAll(music.getBody().getList());
  		mHappyLoveListAdapter.notifyDataSetChanged();
  		total = mMusic.getBody().getTotal();
  		// total is parsed as a decimal string. For example, "5" shows the button, while "2" leaves
  		// its visibility as it was, since nothing here hides it.
  		if(Integer.parseInt(total)>=3){
  			mButton.setVisibility(View.VISIBLE);
  		}
  	}
   	
   	private void setContent(String stageId) {
		// Every request uses the same first two arguments. Only the third changes, between a stage
		// id and a search key.
		mCallback.onArticleSelected(2,3,  stageId);
	}
   	
   	
   	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lr_layout_choose1:
			flag = 1;
			chooseParams1();
			setContent(mStageId01);
			break;
		case R.id.lr_layout_choose2:
			flag =2;
			chooseParams2();
			setContent(mStageId02);
			break;
		case R.id.tv_happy_love_search:
			key = et_happy_love_key.getText().toString().trim();
			// If PublicMethod.isNull rejects the trimmed key, a short toast asks for input
			// (duration 0 is Toast.LENGTH_SHORT).
			if(PublicMethod.isNull(key)){
				Toast.makeText(getActivity(), "请输入你想查找的内容", 0).show();
			}else{
				Log.v("haahhahahah", ""+flag);
				// The search key is the selected stage id, a comma, then the text. Stage "12" with
				// "love" becomes "12,love", sent through the same callback as a plain stage id.
				if(flag==1){
					mNewKey = mStageId01+","+key;
				}else if(flag==2){
					mNewKey = mStageId02+","+key;
				}
				Log.v("XXXXXXXXXX", ""+flag);
				setContent(mNewKey);
			}
			break;
		case R.id.bt_shwo_more:
			// Opens the full list for the selected stage, passing its id as the match_id string
			// extra.
			Intent intent = new Intent(getActivity(),HappyShowMoreAct.class);
			if(flag==1){
				intent.putExtra("match_id", ""+mStageId01);	
			}else if(flag==2){
				intent.putExtra("match_id", ""+mStageId02);
			}
			startActivity(intent);
			break;
		}
	}
	
    @SuppressWarnings("deprecation")
	public void chooseParams1() {
		
		// Red marks the selected tab and gray the other. chooseParams2 is the mirror image.
		mChooseLyout1.setBackgroundResource(R.drawable.cricle_bg_red);
		mChooseLyout2.setBackgroundResource(R.drawable.cricle_bg_gray);	
	}
    
    @SuppressWarnings("deprecation")
	public void chooseParams2() {
		
		mChooseLyout1.setBackgroundResource(R.drawable.cricle_bg_gray);
		mChooseLyout2.setBackgroundResource(R.drawable.cricle_bg_red);	
	}
    
}
