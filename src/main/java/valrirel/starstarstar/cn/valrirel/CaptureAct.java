/*
 * Handles a scanned code from the CaptureActivity base. When launched with type "WebJSBridgeAct",
 * it hands the scanned text back to the caller as an intent extra. Otherwise it posts the code to
 * the server through CaptureCodeRun. onHttpResult turns the reply's method string into an index
 * via getIndex, then opens a gift-card screen, shows a toast or broadcasts the joined room.
 * ID_room links the request to its reply, and the activity finishes after any reply carrying that
 * id.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;

import valrirel.starstarstar.cn.protocol.CaptureCodeRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.zxing.CaptureActivity;

import m.framework.utils.Utils;

public class CaptureAct extends CaptureActivity {
	public static final String TAG = "CaptureActivity";
    /**
     * Request id passed to quickHttpRequest and checked again in onHttpResult, so only the reply
     * to the scan request is handled.
     */
    private final int ID_room = 16;
    /**
     * Taken from the launching intent's "type" extra in onCreate; it is null when the extra is
     * absent, which selects the server path.
     */
    private String type;
    private String code = "";
    private String isLogin = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type =getIntent().getStringExtra("type");
    }

   @Override
    protected void onCaptureCodeEvent(String code) {
        // Bridge path: the scanned text goes back as the "url" extra with result code 334, and no
        // request is made.
        if (!Utils.isNullOrEmpty(type) && "WebJSBridgeAct".equals(type)) {
            Intent intent = new Intent();
            intent.putExtra("url", code);
           
            setResult(334, intent);
            finish();
        } else {
            Log.v("code", code);
            quickHttpRequest(ID_room, new CaptureCodeRun(code));
        }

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
	protected void onHttpResult(int id, HttpResultBeanBase obj) {
		// Replies with any other id are ignored, and the activity stays open.
		if (ID_room == id) {
			if(obj.isCODE_200()){
			    CaptureCodeRun.CaptureCodeBean  bean=(CaptureCodeRun.CaptureCodeBean )obj;
				String style = "" + bean.getBody().getMethod().toString();
				ArrayList<String> arr = new ArrayList<String>();
				arr.add(bean.getBody().getMethod());
				// getIndex works on a one-element list here: a method of "joinroom" gives 4, while
				// an unknown method gives 0 and reaches default, which does nothing before finish.
				int index = getIndex(arr);
				Log.v("style", style + "");
				switch (index) {
				case 1:
					Log.v("giftcard", "giftcard");
					Bundle bundle = new Bundle();
					bundle.putSerializable("Giftcard", bean.getBody().getData().getGiftcard());
					openAct(ConvertGiftActivity.class, bundle);
					break;
				case 2:
					Log.v("redpacket", style.toString() + "");
				   showImageToast("恭喜,请在我的账户中查看红包");
					break;
				case 3:
					Log.v("login", bean.getBody().getData().getLogin()+"");
					showToast("登陆成功");
					break;
				case 4:
					Log.v(TAG, bean.getBody().getData().getJoinroom()+"");
					showToast("进入直播间成功");
				isLogin = bean.getBody().getData().getJoinroom();
				// The joinroom value is broadcast under action "cn.starstarstar.caption" with
				// extra "RoomsItem" for any registered receiver.
				Intent it = new Intent("cn.starstarstar.caption");
				it.putExtra("RoomsItem", isLogin);
				sendBroadcast(it);
					break;
				default:
					break;
				}
			}else if(obj.isCODE_999()){
				showToast(obj.getMsg());
			}else{
				showToast(obj.getMsg());
			}
			// Runs after both success and failure, so the scanner closes after one handled reply.
			finish();
		}
	}
	/**
	 * Shows a long toast centred on screen with a 300x250 pixel red_package image above the text.
	 * It casts the toast's default view to LinearLayout so the image can be inserted at index 0.
	 */
	public void showImageToast(String msg){
        Toast toast = Toast.makeText(getApplicationContext(),msg, Toast.LENGTH_LONG);            
		toast.setGravity(Gravity.CENTER, 0, 0);
        LinearLayout toastView = (LinearLayout) toast.getView();
        toastView.setGravity(Gravity.CENTER);
        ImageView imageCodeProject = new ImageView(getApplicationContext());
        ViewGroup.LayoutParams layout = new ViewGroup.LayoutParams(300, 250);
        imageCodeProject.setLayoutParams(layout);
        imageCodeProject.setScaleType(ImageView.ScaleType.FIT_XY);
        imageCodeProject.setImageResource(R.drawable.red_package);
        toastView.addView(imageCodeProject, 0);                              
        toast.show();
	}	
	/**
	 * Checks elements in order and returns the code of the first one that matches: giftcard 1,
	 * redpacket 2, login 3, joinroom 4. An empty list or no match returns 0.
	 */
	public int getIndex(ArrayList<String> arrayList) {
		for (int i = 0; i < arrayList.size(); i++) {
			if ("giftcard".equals(arrayList.get(i))) {
				return 1;
			} else if ("redpacket".equals(arrayList.get(i))) {
				return 2;
			} else if ("login".equals(arrayList.get(i))) {
				return 3;
            } else if ("joinroom".equals(arrayList.get(i))) {
            	return 4;
			}
		}
		return 0;
	}
}
