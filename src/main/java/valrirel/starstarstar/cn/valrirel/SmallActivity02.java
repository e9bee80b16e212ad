/*
 * A phone-binding screen shown as a window sized to half the screen height and 90% of its width.
 * The user enters a phone number and asks for an SMS code; the send button is disabled until the
 * request returns, success starts a 60-second countdown that keeps it disabled and shows the
 * seconds left, and failure re-enables it. Submitting sends the number and the entered code in a
 * bind request. Both responses are handled in onHttpResult by request id.
 */
package valrirel.starstarstar.cn.valrirel;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.protocol.BindPhoneRun;
import valrirel.starstarstar.cn.protocol.SMSBindCodeRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.utils.ParamsCheckUtils;
import valrirel.starstarstar.cn.utils.RegexUtils;

public class SmallActivity02 extends HttpMyActBase implements View.OnClickListener{


    /**
     * Request ids passed to quickHttpRequest and matched again in onHttpResult.
     */
    public static final int BUNDOND_PHONE_NUMBER= 1;//绑定手机号
    public static final int BUNDOND_MESSAGE_NUMBER= 2;//绑定短信验证码

    /**
     * Becomes true once the bind request succeeds.
     */
    private boolean isOpen = false;

    private TextView btn_sendmsg_send;
    private EditText et_sendmsg_one,et_sendmsg_two;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFillInRoot(R.layout.pop_sendmsg_success);

        control();
        InitView();

        // Ticks every 100 ms for 60 s; it is started only after a code is sent, and onDestroy
        // cancels it so no tick touches the button once the activity is gone.
        myCount = new MyCount(60000, 100);
    }

    private void InitView() {

        btn_sendmsg_send = (TextView)findViewById(R.id.btn_sendmsg_send);
        btn_sendmsg_send.setOnClickListener(this);
        findViewById(R.id.tv_sendmsg_open).setOnClickListener(this);
        et_sendmsg_one = (EditText)findViewById(R.id.et_sendmsg_one);
        et_sendmsg_two = (EditText)findViewById(R.id.et_sendmsg_two);
    }



    //屏幕显示大小控制
    public void control() {
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //為獲取屏幕寬、高
        WindowManager.LayoutParams p =getWindow().getAttributes();  //獲取對話框當前的參數值
        // Sizes come from the default display at creation time, e.g. a 1920x1080 screen gives a
        // window 960 pixels high and 972 pixels wide.
        p.height = (int) (d.getHeight() * 0.5);   //高度設置為屏幕的0.5
        p.width = (int) (d.getWidth() * 0.9);    //寬度設置為屏幕的0.9
        getWindow().setAttributes(p);     //設置生效
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        //统计start
        StatService.onResume(this);
    }
    private void codeReg(){

            String txt =et_sendmsg_one.getText().toString().trim();
            // Only emptiness and a length of exactly 11 characters are checked here; the button is
            // disabled before sending so a second tap cannot send a duplicate request.
            if (ParamsCheckUtils.isNull(txt)){
                showToast("手机号不能为空");
            }else if  (txt.length() != 11){
                showToast("请输入正确手机号");
            }else {

                btn_sendmsg_send.setEnabled(false);
                quickHttpRequest(BUNDOND_PHONE_NUMBER, new SMSBindCodeRun(txt));
            }

    }
    @Override
    protected void onPause() {
        super.onPause();
        //统计stop
        StatService.onPause(this);
    }

    @Override
    protected void onDestroy() {
        if (myCount != null) {
            myCount.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_sendmsg_open:
                submit();
                break;
            case R.id.btn_sendmsg_send://发送短信
                codeReg();
                break;
        }
    }


    @Override
    protected void onHttpResult(int id, HttpResultBeanBase obj) {

        if (BUNDOND_PHONE_NUMBER == id) {
            if (obj.isCODE_200()) {
                showToast("短信发送成功");
                // From here the countdown, not this handler, keeps the button disabled, and its
                // onFinish re-enables it.
                myCount.start();
            }else {
                showToast(obj.getMsg());
                //发送失败时允许重新获取
                btn_sendmsg_send.setEnabled(true);
            }

        }


        //绑定手机号针对用户
        if(BUNDOND_MESSAGE_NUMBER == id){

            if (obj.isCODE_200()) {

                showToast("绑定成功");
                isOpen =true;

            }else {
                showToast(obj.getMsg());
            }

        }
    }

    public void submit(){

        // The number is read again from the first field rather than reused from the code request,
        // so editing it after sending changes what is bound; an empty code stops before any
        // request.
        String txt =et_sendmsg_one.getText().toString().trim();
        //计算是否为手机号
        if (RegexUtils.isTelephone(txt)){
             showToast("手机号格式不正确");
        }else {
             String code = et_sendmsg_two.getText().toString().trim();
            if (ParamsCheckUtils.isNull(code)){
                showToast("验证码不能为空");
            }else {
                quickHttpRequest(BUNDOND_MESSAGE_NUMBER, new BindPhoneRun(txt,code));
            }
        }
    }
    MyCount myCount;
    class MyCount extends CountDownTimer{
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the button so a new code can be requested.
            btn_sendmsg_send.setEnabled(true);
            btn_sendmsg_send.setText("获取验证密码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Called about every 100 ms; integer division shows whole seconds, e.g. 59,950 ms
            // remaining displays 59.
            btn_sendmsg_send.setEnabled(false);
            btn_sendmsg_send.setTextSize(14);
            btn_sendmsg_send.setGravity(Gravity.CENTER);
            btn_sendmsg_send.setText("重新获取(" + millisUntilFinished / 1000 + ")秒");
        }
    }
}
