/*
 * Turns a response string into a HttpResultBeanBase or subclass.
 */
package valrirel.starstarstar.cn.protocolbase;

public interface IHttpParserBase {
    HttpResultBeanBase parserResult(String sResponse);
}
