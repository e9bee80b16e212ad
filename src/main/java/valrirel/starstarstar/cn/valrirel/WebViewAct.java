/*
 * A screen that requests a props list each time it comes to the foreground, and on success builds
 * a PropsAdapter over the response body and logs how many items it holds. Each request is tagged
 * with an id, and onHttpResult uses that id to pick the matching branch. The user-detail branch
 * sends a successful response to setHeaderData and shows a failure message as a toast.
 */
package valrirel.starstarstar.cn.valrirel;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;

import java.util.List;

import valrirel.starstarstar.cn.adapter.PropsAdapter;
import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.protocol.PropsRun;
import valrirel.starstarstar.cn.protocol.UserDetailRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;

public class WebViewAct extends HttpMyActBase implements
        View.OnClickListener {
    /**
     * Request ids handed to quickHttpRequest and matched in onHttpResult; the two values must stay
     * distinct or one response would take the other's branch.
     */
    private int GETPROPS = 1;
    private int GETUSERDETAIL = 2;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFillInRoot(R.layout.act_webview);
        addTextNav("官方海选报名");
        setupView();

    }

    private void setupView() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request runs in onResume rather than onCreate, so the props list is fetched again
        // whenever the screen returns to the foreground.
        getData();
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    private TextView tv_content;

    private void getData() {
        quickHttpRequest(GETPROPS, new PropsRun());
    }

    private void getUserDetail() {
        quickHttpRequest(GETUSERDETAIL, new UserDetailRun());
    }

    @Override
    protected void onHttpResult(int id, HttpResultBeanBase obj) {
        if (id == GETPROPS) {
            if (obj.isCODE_200()) {
                // The cast relies on a GETPROPS response always being the PropsBean produced by
                // PropsRun.
                PropsRun.PropsBean data = (PropsRun.PropsBean) obj;
                List<PropsRun.PropsBean.Body> datas = data.getBody();
                PropsAdapter adapter = new PropsAdapter(this, datas);
                Log.e("mzc", "data:" + data.getBody().size());
            }
        } else if (id == GETUSERDETAIL) {
            if (obj.isCODE_200()) {
                UserDetailRun.UserDetailBean data = (UserDetailRun.UserDetailBean) obj;
                setHeaderData(data);
            } else {
                // Only the user-detail branch reports failures; a failed props request shows
                // nothing.
                Toast.makeText(this, obj.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void setHeaderData(UserDetailRun.UserDetailBean data) {
    }


}
