/*
 * Runs one HTTP exchange on a HttpThread. It takes the request bytes from the packet, posts them
 * to the URL with MyStaticHttpPost, decodes the reply as UTF-8 and hands it to the parser. The
 * thread's stop flag is checked before the post, after it, and after parsing. On a stop, or on a
 * null request or reply, it returns a fresh HttpResultBeanBase with an unset code.
 */
package valrirel.starstarstar.cn.protocolbase;

import android.util.Log;

import valrirel.starstarstar.cn.netbase.MyStaticHttpPost;
import valrirel.starstarstar.cn.protocol.LURLInterface;
import valrirel.starstarstar.cn.utils.ParamsCheckUtils;

public class HttpRunBase implements HttpThread.IHttpRunnable, LURLInterface {
    private String mUrlAction;
    private IHttpPacketBase mPacket;
    private IHttpParserBase mParser;
    public HttpRunBase(String urlAction, IHttpPacketBase packet, IHttpParserBase parser){
       mPacket = packet;
       mParser = parser;
       mUrlAction = urlAction;
    }

    @Override
    public HttpResultBeanBase onRun(HttpThread httpClient) throws Exception {
        byte[] byte_req = mPacket.getPostPacket();
        HttpResultBeanBase result = null;
        // do/while(false) acts as a block that break can leave early, so every path ends at the
        // single return.
        do {
            if (httpClient.isStopRuning()) {
                result = new HttpResultBeanBase();
                break;
            }
            // 网络请求
            if (ParamsCheckUtils.isNull(byte_req)) {
                result = new HttpResultBeanBase();
                break;
            }
            byte[] postBuf = MyStaticHttpPost.postJsonStream(mUrlAction, byte_req);
            if (httpClient.isStopRuning()) {
                result = new HttpResultBeanBase();
                break;
            }
            if (ParamsCheckUtils.isNull(postBuf)) {
                result = new HttpResultBeanBase();
                break;
            }

            String sResp = new String(postBuf, "utf-8");
            result = mParser.parserResult(sResp);
            Log.d("TAG","返回："+sResp);
            // A stop seen after parsing discards the parsed result as well.
            if (httpClient.isStopRuning()) {
                result = new HttpResultBeanBase();
                break;
            }
        } while (false);
        return result;
    }
}
