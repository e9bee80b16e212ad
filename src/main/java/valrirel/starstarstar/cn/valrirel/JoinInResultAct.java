/*
 * Shows the sign-up status: on create it requests the sign-page state, and the reply sets the
 * message text and maps the server's "ent" value to currentIndex and the label of the next button.
 * Clicking that button routes by currentIndex: it closes this screen, reopens the form, reopens
 * photo upload or opens SubmitMusicAct. Tapping the phone number opens the dialer with that
 * number.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;

import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.protocol.SignPageRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;

public class JoinInResultAct extends HttpMyActBase implements
        View.OnClickListener {

    private static final String TAG = "JoinInResultAct";
    private TextView resultPhoneNumber;
    private TextView resultBackInfo;
    private Button result_next;
    /**
     * Stays -1 until a successful reply arrives; while it is -1, or for an unmapped "ent", the
     * next button does nothing.
     */
    private int currentIndex = -1;
    private final static int DATA_SIGN_ISJUMP = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFillInRoot(R.layout.applyfinish);
        addTextNav("第五季中国好声音官方海选报名");
        getData();
        initView();
    }

    public void getData() {
        quickHttpRequest(DATA_SIGN_ISJUMP, new SignPageRun());
    }

    private void initView() {
        resultPhoneNumber = (TextView) findViewById(R.id.new_submit_phone_number);
        resultPhoneNumber.setOnClickListener(this);
        resultBackInfo = (TextView) findViewById(R.id.new_submit_text_show);
        result_next = (Button) findViewById(R.id.result_next);
        result_next.setOnClickListener(this);
    }

    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.result_next:
                // Indexes 1 to 3 open the matching step and finish this screen, so back does not
                // return here; index 0 only finishes.
                if (currentIndex == 0) {
                    finish();
                } else if (currentIndex == 1) {
                    openAct(JoinInNewAct.class);
                    finish();
                } else if (currentIndex == 2) {
                    openAct(UploadPhotoActivity.class);
                    finish();
                } else if (currentIndex == 3) {
                    openAct(SubmitMusicAct.class);
                    finish();

                }
                break;
            case R.id.new_submit_phone_number:
                String phone = resultPhoneNumber.getText().toString().trim();
                // After trim() the text is never null, so only the empty check can fail and show
                // the toast.
                if ((phone != null) && (!"".equals(phone.trim()))) {
                    // ACTION_DIAL opens the dialer with the number filled in and needs no
                    // permission.
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + phone));
                    startActivity(intent);
                } else {
                    Toast.makeText(getApplicationContext(), "没有电话号码",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                // Only reached for a view id other than the two registered in initView.
                showToast("错误");
                break;

        }

    }

    @Override
    protected void onHttpResult(int id, HttpResultBeanBase obj) {
        if (id == DATA_SIGN_ISJUMP) {
            if (obj.isCODE_200()) {
                SignPageRun.SignPageBean bean = (SignPageRun.SignPageBean) obj;

                // The server message is shown as the status text, whatever the "ent" value turns
                // out to be.
                resultBackInfo.setText(bean.getResult().getMessage());
                Log.v(TAG, bean.getBody().getEnt() + "11111111" + bean.getBody().getPage());
                // "ent" maps to indexes as: "" gives 0 (back), "1" gives 1 (edit form), "2" gives
                // 2 (re-upload photos), and "3" gives 3 while leaving the button label from the
                // layout unchanged.
                if (bean.getBody().getEnt().equals("")) {
                    result_next.setText("返回");
                    currentIndex = 0;
                    Log.v(TAG, "" + currentIndex);
                } else if (bean.getBody().getEnt().equals("1")) {
                    currentIndex = 1;
                    result_next.setText("修改报名信息");
                    Log.v(TAG, "" + currentIndex);
                } else if (bean.getBody().getEnt().equals("2")) {

                    currentIndex = 2;
                    result_next.setText("重新上传图片");
                    Log.v(TAG, "" + currentIndex);

                } else if (bean.getBody().getEnt().equals("3")) {
                    currentIndex = 3;
                    Log.v(TAG, "" + currentIndex);
                }


            } else {
                showToast(obj.getMsg());
            }
        }
    }
}
