/*
 * Shows a sign-up choice screen titled "报名选择" (sign-up selection), with two buttons and two text
 * labels. onCreate first lets the base class build the activity, then swaps the
 * R.layout.fifth_sign_select layout into its root, sets the title text and calls initView.
 * initView finds the four views, underlines both labels and registers this activity as the click
 * listener on all four. onResume and onPause forward to Baidu StatService, so the analytics page
 * session covers exactly the time the screen is visible.
 */
package valrirel.starstarstar.cn.valrirel;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;

public class FifthSignSelectAct extends HttpMyActBase implements View.OnClickListener {
    private Button bt_fifth_select_one;
    private Button bt_fifth_select_two;
    private TextView tv_fifh_select_one;
    private TextView tv_fifh_select_two;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        replaceFillInRoot(R.layout.fifth_sign_select);
        addTextNav("报名选择");
        initView();
    }

    private void initView() {
        bt_fifth_select_one = (Button) findViewById(R.id.bt_fifth_select_one);
        bt_fifth_select_two = (Button) findViewById(R.id.bt_fifth_select_two);
        tv_fifh_select_one = (TextView) findViewById(R.id.tv_fifh_select_one);
        tv_fifh_select_two = (TextView) findViewById(R.id.tv_fifh_select_two);
        // The text is wrapped in <u> tags and passed through Html.fromHtml so it is drawn
        // underlined; giving the raw string to setText would show the tags as literal characters.
        tv_fifh_select_one.setText(Html.fromHtml("<u>" + "城市海选报名" + "</u>"));
        tv_fifh_select_two.setText(Html.fromHtml("<u>" + "网络海选报名" + "</u>"));
        bt_fifth_select_one.setOnClickListener(this);
        bt_fifth_select_two.setOnClickListener(this);
        tv_fifh_select_one.setOnClickListener(this);
        tv_fifh_select_two.setOnClickListener(this);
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
            default:
                break;
        }
    }

    @Override
    protected void onHttpResult(int id, HttpResultBeanBase obj) {

    }



}
