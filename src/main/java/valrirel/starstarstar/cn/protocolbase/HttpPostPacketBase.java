/*
 * Template for request packets whose body fields are written by a subclass. getPostPacket builds
 * an org.json object and adds a "header" with version, client type, credential token and screen
 * size. It then hands an empty "body" object to addToPacket to fill before serializing. Its header
 * keys ("header", "credential", "screen_width") differ from those of the object-body packet.
 */
package valrirel.starstarstar.cn.protocolbase;

import android.util.Log;

import valrirel.starstarstar.cn.entity.DataInstance;
import valrirel.starstarstar.cn.valrirel.MyApplet;
import valrirel.starstarstar.cn.utils.MyDeviceBaseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class HttpPostPacketBase implements  IHttpPacketBase {
    @Override
    public byte[] getPostPacket(){
        byte[] bytePacket = null;
        try {
            // 1、组包
            JSONObject subJsonBody = new JSONObject();
            // 2、添加头
            addHead(subJsonBody);
            JSONObject subJsonContent = new JSONObject();
            // The body is attached before addToPacket fills it; the parent holds the same object,
            // so fields the subclass adds still appear in the serialized string.
            subJsonBody.put("body",subJsonContent);
            addToPacket(subJsonContent);
            String strPacket = subJsonBody.toString();
            // 只记录 body，头部含有 credential
            Log.v("TAG","请求："+subJsonContent.toString());
            bytePacket = strPacket.getBytes();
        } catch (Exception e) {

        }
        return  bytePacket;
    }
    private void addHead(JSONObject subJsonBody) throws JSONException {
        JSONObject subJsonHead = new JSONObject();
        subJsonBody.put("header",subJsonHead);
        subJsonHead.put("version",
                MyDeviceBaseUtils.GetVersionName(MyApplet.getInstance()));
        Log.e("devlog", "version:" + MyDeviceBaseUtils.GetVersionName(MyApplet.getInstance()));
        subJsonHead.put("client_type", "android_phone");
        subJsonHead.put("credential", DataInstance.getInstance().getToken());
        subJsonHead.put("screen_width", MyDeviceBaseUtils.getScreenW());
        subJsonHead.put("screen_height", MyDeviceBaseUtils.getScreenH());
    }

    /**
     * Subclasses write their request fields into the supplied body object; it is called once per
     * getPostPacket.
     */
    public abstract void addToPacket(JSONObject subJsonContent);
}
