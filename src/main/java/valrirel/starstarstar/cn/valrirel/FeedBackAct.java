/*
 * Collects user feedback. When the page opens, it requests the list of feedback categories, fills
 * the spinner with them, and stores the chosen category in typeStr. The submit button sends that
 * category with the trimmed text, and tapping the phone text opens the dialer. Both requests go
 * through quickHttpRequest and come back to onHttpResult, which tells them apart by DATA_INFO_TYPE
 * and DATA_INFO_SUBMIT. Only the spinner's selection callback sets typeStr, so a submission
 * carries a category only after the category request has returned.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.protocol.FeedBackRun;
import valrirel.starstarstar.cn.protocol.FeedBackSubRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.utils.ParamsCheckUtils;

/**
 * 用户反馈，活动页面
 */
public class FeedBackAct extends HttpMyActBase implements View.OnClickListener {
    public static final int DATA_INFO_TYPE = 1;
    public static final int DATA_INFO_SUBMIT = 2;
    private TextView  tv_feedback_submit;
    private EditText  ed_feedback_content;
    private TextView  tv_feedback_phone;
    private Spinner sp_feedback_choose;
    /**
     * Filled from the category response and given to the spinner adapter. Entries are only
     * appended, so a second category response would add repeats.
     */
    private List<String> StrList = new ArrayList<>();
    private ArrayAdapter<String> spListAdapter;
    private String strResult;
    /**
     * Stays null until the spinner reports a selection.
     */
    private String typeStr;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFillInRoot(R.layout.activity_feedback);
        addTextNav("用户反馈");
        initData();
        // initData runs first so the spinner exists when the category response arrives.
        getData();
    }

    private void initData() {
       sp_feedback_choose = (Spinner)findViewById(R.id.sp_feedback_choose);/**分支*/
       /** 提交*/
       tv_feedback_submit = (TextView) findViewById(R.id.tv_feedback_submit);
       tv_feedback_submit.setOnClickListener(this);
       ed_feedback_content = (EditText)findViewById(R.id.ed_feedback_content);/**内容信息*/
       tv_feedback_phone = (TextView) findViewById(R.id.tv_feedback_phone);/**客服电话*/
       tv_feedback_phone.setOnClickListener(this);


    }

    private void getData() {
       quickHttpRequest(DATA_INFO_TYPE,new FeedBackRun());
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
        switch (v.getId()){
            case R.id.tv_feedback_submit:/** 提交*/
                sendData();
                break;

            case R.id.tv_feedback_phone:/** 有拨打电话*/
                /**打电话的代码*/
                String phoneNumByFeedback = tv_feedback_phone.getText().toString().trim();
                if (!(phoneNumByFeedback == null || "".equals(phoneNumByFeedback.trim()))) {
                    Toast.makeText(getApplicationContext(), "有电话号码" + phoneNumByFeedback, Toast.LENGTH_SHORT).show();
                    // ACTION_DIAL opens the dialer with the number filled in and needs no
                    // permission.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumByFeedback));
                    startActivity(intent);
                } else {
                    Toast.makeText(getApplicationContext(), "没有电话号码", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    private void sendData() {
        String fill = ed_feedback_content.getText().toString().trim();/**填写的数据*/
        // If ParamsCheckUtils.isNull matches the trimmed content, a toast appears and nothing is
        // sent. Otherwise the current typeStr and the text go out as DATA_INFO_SUBMIT.
        if (ParamsCheckUtils.isNull(fill)) {
            showToast("请填写反馈信息");
            return;
        }else{
            quickHttpRequest(DATA_INFO_SUBMIT,new FeedBackSubRun(typeStr,fill));
        }

    }

    @Override
    protected void onHttpResult(int id, HttpResultBeanBase obj) {
        // If the category request fails, nothing is shown, the spinner stays empty and typeStr
        // stays null.
        if (id==DATA_INFO_TYPE){
            if (obj.isCODE_200()){
                final FeedBackRun.FeedBackBean feed = (FeedBackRun.FeedBackBean) obj;
                // Copies each category into StrList in server order, so spinner position i matches
                // index i of the response list, which onItemSelected relies on.
                for(int i=0 ; i<feed.getBody().getList().size() ; i++){
                    strResult =feed.getBody().getList().get(i);
                    StrList.add(strResult);
                    Log.v("StrListStrList",""+strResult);
                }
                Log.v("Strlist",""+StrList);
                /**适配器*/
                spListAdapter = new ArrayAdapter<String>(this, R.layout.item_spinner_city, StrList);
                sp_feedback_choose.setAdapter(spListAdapter);
                /**选择事件*/
                sp_feedback_choose.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Reads the category from the response list by position; it holds the same
                        // order as StrList.
                        typeStr = feed.getBody().getList().get(position).toString();/**被选中的东西*/
                        Log.v("",""+typeStr);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });


            }
        }

        // Only a success is handled: the user is thanked and the page closes. Any other reply
        // shows nothing and leaves the form open for another try.
        if (id ==DATA_INFO_SUBMIT){
            if (obj.isCODE_200()){
                showToast("提交成功,谢谢参与");
               finish();
                return;
            }
        }
    }
}
