/*
 * Shows a gift card's number together with either a QR image or a button that leads to a web page,
 * chosen by the mothod extra in the launching Intent. For "official", the url extra is read and
 * the button opens WebAct. For any other value, the key extra is drawn as a QR code and the button
 * is hidden. No HTTP requests are made, so onHttpResult has nothing to handle.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.utils.PublicMethod;
import valrirel.starstarstar.cn.utils.Tools;

public class TwoDimensionCodeAct extends HttpMyActBase implements View.OnClickListener
{

    private TextView tv_gift_card_code,tv_2code_convert;
    private ImageView iv_2code_show;
    private String code;
    private String key;
    private String mothod;
    private String name;
    private String url;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        replaceFillInRoot(R.layout.activity_show_code);

        Intent intent = getIntent();

        // The launching Intent must carry extras and a non-null mothod, since mothod.equals below
        // would throw otherwise. code, key and name may be absent; a missing code or name then
        // shows as "null" in its text.
        code = intent.getExtras().getString("code");
        key = intent.getExtras().getString("key");
        mothod = intent.getExtras().getString("mothod");
        name = intent.getExtras().getString("name");

        addTextNav(""+name);

        initView();
        Log.v("mothod",mothod);
        if(mothod.equals("official")){
            // url is only read on this path; on the other path it stays null and the convert
            // button is hidden.
            url = intent.getExtras().getString("url");
            iv_2code_show.setVisibility(View.GONE);
            tv_2code_convert.setVisibility(View.VISIBLE);
        }else {
            iv_2code_show.setImageBitmap(Tools.createQRImage(key));
            tv_2code_convert.setVisibility(View.GONE);
        }
    }

    private void initView(){
        iv_2code_show = (ImageView)findViewById(R.id.iv_2code_show);

        tv_gift_card_code = (TextView) findViewById(R.id.tv_gift_card_code);
        tv_gift_card_code.setText("礼券编号:" + code);

        tv_2code_convert = (TextView) findViewById(R.id.tv_2code_convert);

        tv_2code_convert.setOnClickListener(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tv_2code_convert:{
                if(PublicMethod.isNull(url)){
                    showToast("地址为空");
                }else {
                    Bundle bundle=new Bundle();
                    // WebAct is opened with key 9 and the url, and this activity finishes, so
                    // going back skips the code screen.
                    bundle.putInt("key", 9);
                    bundle.putString("url", url);
                    openAct(WebAct.class, bundle);
                    finish();
                }
            }break;
        }
    }

    @Override
    protected void onHttpResult(int id, HttpResultBeanBase obj)
    {

    }

}
