/*
 * Shows one news item. onCreate reads an "id" extra from the launching Intent, binds three text
 * views and, when the id is present, sends an AreaDetailRun request through quickHttpRequest. The
 * reply returns through onHttpResult under DATA_NEWS_PAGE_CONTENT and fills the title, body and
 * creation time. StatService resume and pause calls bracket the visible period for Baidu Mobile
 * Stats.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.protocol.AreaDetailRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;

public class AreaNewsDetAct extends HttpMyActBase implements View.OnClickListener {

    public static final String TAG = "AreaNewsDetAct";
    private int GETPROPS = 1;
    private int GETUSERDETAIL = 2;
    private TextView area_news_page_content;
    private TextView area_news_page_title;
    private TextView area_news_page_time;
    private String   currentIndex;

    /**
     * Request id passed to quickHttpRequest and matched in onHttpResult to route the detail reply.
     */
    public static final int DATA_NEWS_PAGE_CONTENT = 1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFillInRoot(R.layout.act_area_news);
        addTextNav("\u6d77\u9009\u65b0\u95fb");
        Intent tent=getIntent();
        // getExtras returns null when the Intent has no extras, so this screen must be started
        // with a Bundle; a Bundle without the "id" key gives null, which the check below handles.
        currentIndex=tent.getExtras().getString("id");
        InitView();
        // With a null or empty id no request is sent, and the text views keep their layout
        // contents.
        if (currentIndex != null && !currentIndex.isEmpty()){
            quickHttpRequest(DATA_NEWS_PAGE_CONTENT, new AreaDetailRun(currentIndex));
        }

    }
    private void InitView() {
        area_news_page_content= (TextView) findViewById(R.id.area_news_page_content);
        area_news_page_title= (TextView) findViewById(R.id.area_news_page_title);
        area_news_page_time= (TextView) findViewById(R.id.area_news_page_time);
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
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
    @Override
    protected void onHttpResult(int id, HttpResultBeanBase obj) {

        if (id == DATA_NEWS_PAGE_CONTENT){
            // Non-200 replies are ignored and the views stay unchanged; the cast below assumes the
            // reply for this id is the bean built by AreaDetailRun.
            if (obj.isCODE_200()){
                AreaDetailRun.AreaDetailBean bean = (AreaDetailRun.AreaDetailBean) obj;
                area_news_page_content.setText(bean.getBody().getContent());
                area_news_page_title.setText(bean.getBody().getTitle());
                area_news_page_time.setText(bean.getBody().getCreate_at());
            }
        }

    }



}
