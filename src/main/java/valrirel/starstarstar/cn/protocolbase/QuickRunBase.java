/*
 * HttpRunBase that needs no hand-written parser: fastjson maps the reply straight onto the given
 * result class. A null packet becomes an object-body packet with a null body.
 */
package valrirel.starstarstar.cn.protocolbase;

import com.alibaba.fastjson.JSON;

public class QuickRunBase extends  HttpRunBase {
    public QuickRunBase(String urlAction, IHttpPacketBase packet, Class<? extends HttpResultBeanBase> clazz){
        super(urlAction,(packet == null ? new HttpPostObjBodyPacketBase(null):packet) ,
                new FastHttpResultParserBase(clazz));
    }

    /** 无需手动解析 **/
    private static class FastHttpResultParserBase implements IHttpParserBase {
        private Class<? extends HttpResultBeanBase> cls = null;
        public FastHttpResultParserBase(Class<? extends HttpResultBeanBase> cls){
            this.cls = cls;
        }
        @Override
        public HttpResultBeanBase parserResult(String sResponse) {
            // A null class falls back to the base bean, so only the result code and message are
            // read.
            if(cls == null)
                cls =  HttpResultBeanBase.class;
           return  JSON.parseObject(sResponse, cls);
        }
    }
}
