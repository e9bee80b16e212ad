/*
 * Builds the request bytes for an arbitrary body object. A fastjson JSONObject gets a "request"
 * header with app version, platform, session token and screen size, then the object under "body".
 * The whole tree is serialized to a string and turned into bytes. QuickRunBase and
 * QuickRunObjectBase use it to wrap plain objects, and HttpRunBase posts the result.
 */
package valrirel.starstarstar.cn.protocolbase;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import valrirel.starstarstar.cn.entity.DataInstance;
import valrirel.starstarstar.cn.valrirel.MyApplet;
import valrirel.starstarstar.cn.utils.MyDeviceBaseUtils;

class HttpPostObjBodyPacketBase implements  IHttpPacketBase {
    private Object mObj = null;

    public HttpPostObjBodyPacketBase(Object objBody){
        mObj = objBody;
    }
    @Override
    public byte[] getPostPacket() {
        byte[] bytePacket = null;
        try {
            JSONObject subJsonBody = new JSONObject();
            addHead(subJsonBody);
            if(mObj != null){
                subJsonBody.put("body",mObj);
            }else{
                subJsonBody.put("body","{}");
            }
            String strPacket = subJsonBody.toString();
            // 只记录 body，头部含有 token
            Log.v("TAG_R","请求："+JSON.toJSONString(subJsonBody.get("body")));
            bytePacket = strPacket.getBytes();
        } catch (Exception e) {
        }
        return  bytePacket;
    }
    private void addHead(JSONObject subJsonBody){
        JSONObject subJsonHead = new JSONObject();
        subJsonBody.put("request",subJsonHead);
        subJsonHead.put("ver", MyDeviceBaseUtils.GetVersionName(MyApplet.getInstance()));
        subJsonHead.put("pla","android");
        subJsonHead.put("token", DataInstance.getInstance().getToken());
        subJsonHead.put("w",MyDeviceBaseUtils.getScreenW());
        subJsonHead.put("h",MyDeviceBaseUtils.getScreenH());
    }
}
