/*
 * Plays a recommended singer's video and shows that singer's profile, with a grid of further
 * videos. onCreate reads video_id and user_id from the intent, the same keys RecommendAct puts in
 * its bundle, then requests the video info under id VIDEO_INFO. On success onHttpResult fills the
 * videos list shared with the grid adapter, writes the profile through setUserDate and starts
 * playback of the info's path. Tapping a grid cell switches playback to that video's path.
 * mMediaPlayer comes from RecommendRoomBaseAct.
 */
package valrirel.starstarstar.cn.valrirel;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;

import valrirel.starstarstar.cn.adapter.RecommendRoomAdapter;
import valrirel.starstarstar.cn.base.RecommendRoomBaseAct;
import valrirel.starstarstar.cn.protocol.RecommendInfoRun;
import valrirel.starstarstar.cn.protocol.ReplayRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.view.MyGridView;

public class RecommendRoomAct extends RecommendRoomBaseAct {
    public static final int VIDEO_INFO = 20;
    private TextView tv_nichentext;
    private TextView tv_recommd_text_01;
    private TextView tv_recommd_text_02;
    private TextView tv_recommd_text_03;
    private TextView tv_recommd_text_04;
    private TextView tv_recommd_text_05;
    private TextView tv_recommd_text_06;
    private TextView tv_recommd_text_07;
    private TextView tv_recommd_text_08;
    private TextView tv_singeridtext;
    private String user_id;
    private RecommendRoomAdapter roomAdapter;
    private String video_id;
    /**
     * Backing list handed to RecommendRoomAdapter; it is cleared and refilled in place so the
     * adapter keeps seeing the same list.
     */
    private ArrayList<RecommendInfoRun.RecommendVideoBean.RecommendVideo> videos  = new ArrayList<>();
    private ReplayRun.ReplayResultBean.Body body=null;
    private MyGridView gv_recommend_video;
    /**
     * Path of the video to play, set from the profile response and replaced by grid taps.
     */
    private String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar so the video fills the screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        video_id = getIntent().getStringExtra("video_id");
        user_id = getIntent().getStringExtra("user_id");

        initView();
    // initView must run first because the response handler writes into the views and the adapter
    // it creates.
    requestVideoInfo();
    }

    private void requestVideoInfo() {
        // Without a video id no request is sent and the screen stays empty. Clearing first keeps a
        // repeated request from duplicating videos.
        if(video_id!=null){
            videos.clear();
            quickHttpRequest(VIDEO_INFO,new RecommendInfoRun(video_id));
        }
    }

    private void showPalyVideo() {

       // Starts only when nothing is playing and a path is known.
       if(!mMediaPlayer.isPlaying()&& url!=null){
           mMediaPlayer.playMRL(url);
       }
    }


    private void initView() {

        gv_recommend_video = (MyGridView) findViewById(R.id.gv_recommend_video);
        tv_nichentext = (TextView) findViewById(R.id.tv_nichentext);
        tv_singeridtext = (TextView) findViewById(R.id.tv_singeridtext);
        tv_recommd_text_01 = (TextView) findViewById(R.id.tv_recommd_text_01);
        tv_recommd_text_02 = (TextView) findViewById(R.id.tv_recommd_text_02);
        tv_recommd_text_03 = (TextView) findViewById(R.id.tv_recommd_text_03);
        tv_recommd_text_04 = (TextView) findViewById(R.id.tv_recommd_text_04);
        tv_recommd_text_05 = (TextView) findViewById(R.id.tv_recommd_text_05);
        tv_recommd_text_06 = (TextView) findViewById(R.id.tv_recommd_text_06);
        tv_recommd_text_07 = (TextView) findViewById(R.id.tv_recommd_text_07);
        tv_recommd_text_08 = (TextView) findViewById(R.id.tv_recommd_text_08);

        roomAdapter = new RecommendRoomAdapter(RecommendRoomAct.this,videos);
        gv_recommend_video.setAdapter(roomAdapter);
        gv_recommend_video.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
              // Stores the tapped path as the current url. Unlike showPalyVideo, this plays it
              // even while another video is playing.
              url = videos.get(position).getPath();
                Log.v("showlist",String.valueOf(url));
                if(url!=null){
                    mMediaPlayer.playMRL(url);
                }
            }
        });
        /*

         user_img : 长图片
         nick_name : 昵称
         app_sex : 性别
         app_age : 年龄
         app_nation : 民族
         app_style : 曲风
         app_train : 训练经历
         app_slogan : 格言
         app_intro : 简介

         */
    }
    @Override
    protected void onHttpResult(int id, HttpResultBeanBase obj) throws Exception {

        // Failed responses are ignored, leaving the views unfilled.
        if(id==VIDEO_INFO){
            if(obj.isCODE_200()){
               RecommendInfoRun.RecommendVideoBean   recommendVideoBean= (RecommendInfoRun.RecommendVideoBean) obj;
                RecommendInfoRun.RecommendVideoBean.RecommendVideoInfo video_info = recommendVideoBean.getBody();
                videos.addAll(video_info.getVideos());
                roomAdapter.notifyDataSetChanged();
                Log.v("video_info",video_info.toString());
                setUserDate(video_info);
                showPalyVideo();
            }
        }
        }
    /**
     * Maps the response onto the views: the numbered text views receive, in order, age,
     * profession, sex, nation, style, training, slogan and introduction, and tv_singeridtext shows
     * the user id. The path is stored in url before playback is tried.
     */
    public void setUserDate(RecommendInfoRun.RecommendVideoBean.RecommendVideoInfo userDate ) {

        tv_nichentext.setText(userDate.getNick_name());
        tv_singeridtext.setText(userDate.getUser_id());
        tv_recommd_text_01.setText(userDate.getApp_age());
        tv_recommd_text_02.setText(userDate.getApp_profession());
        tv_recommd_text_03.setText(userDate.getApp_sex());
        tv_recommd_text_04.setText(userDate.getApp_nation());
        tv_recommd_text_05.setText(userDate.getApp_style());
        tv_recommd_text_06.setText(userDate.getApp_train());
        tv_recommd_text_07.setText(userDate.getApp_slogan());
        tv_recommd_text_08.setText(userDate.getApp_intro());
        url =userDate.getPath();
        showPalyVideo();
    }
}
