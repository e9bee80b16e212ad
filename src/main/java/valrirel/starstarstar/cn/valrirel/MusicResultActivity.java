/*
 * Shows a confirmation screen for a song order. It reads five strings from the launching intent's
 * extras and binds them to text views, and it offers a link back to MainTabActivity. onCreate must
 * call initView before setData, because setData writes into the views that initView looks up. The
 * nav back arrow is hidden, so the screen is left through the system back key or the back-to-music
 * text.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;

public class MusicResultActivity extends HttpMyActBase implements View.OnClickListener {
    private static final int MUSIC_SEARCH_INFO = 1;
    private TextView tv_music_singing;
    private TextView tv_result_itemName;
    private TextView tv_result_musicName;
    private TextView tv_result_stName;
    private TextView tv_result_ktvName,tv_result_bgName;
    private String itemName;
    private String musicName;
    private String ktvName;
    private String stName,bgName;
    private String titleName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFillInRoot(R.layout.music_activity_result);
        addTextNav("点歌台");
        // The back arrow is hidden, which leaves onBackPressed and the tv_back2music text as the
        // two ways out.
        findViewById(R.id.nav_back).setVisibility(View.INVISIBLE);
        Intent intent = getIntent();
        // Each value is read from getExtras() by key, so the launching code must have put a Bundle
        // of extras on the intent; a key that is absent yields null.
        musicName = intent.getExtras().getString("key_musicName");
        ktvName = intent.getExtras().getString("key_ktvName");
        itemName = intent.getExtras().getString("key_itemName");
        stName = intent.getExtras().getString("key_stName");
        bgName = intent.getExtras().getString("key_bgName");
        initView();
        setData();
    }

    @Override
    public void onBackPressed() {
        finish();
        openAct(MainTabActivity.class);
    }

    private void setData() {
        // Logs the "music_order_ok_back" event and then opens MainTabActivity; this path does not
        // call finish().
        findViewById(R.id.tv_back2music).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatService.onEvent(MusicResultActivity.this, "music_order_ok_back", "");
                openAct(MainTabActivity.class);
            }
        });
        // The values are set only once, in onCreate, from the extras read there.
        tv_result_musicName.setText(musicName);
        tv_result_ktvName.setText(ktvName);
        tv_result_itemName.setText(itemName);
        tv_result_stName.setText(stName);
        tv_result_bgName.setText(bgName);
    }

    private void initView() {
        tv_result_musicName = (TextView) findViewById(R.id.tv_result_musicName);
        tv_result_ktvName = (TextView) findViewById(R.id.tv_result_ktvName);
        tv_result_stName = (TextView) findViewById(R.id.tv_result_stName);
        tv_result_bgName = (TextView) findViewById(R.id.tv_result_bgName);
        tv_result_itemName = (TextView) findViewById(R.id.tv_result_itemName);
        tv_music_singing = (TextView) findViewById(R.id.tv_music_singing);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // StatService is told of resume here and of pause in onPause, and the two calls are kept
        // paired per lifecycle.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    /**
     * This screen issues no request, so no result needs handling.
     */
    @Override
    protected void onHttpResult(int tag, HttpResultBeanBase obj) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
        }
    }
}
