/*
 * Parses reply JSON with fastjson into HttpResultBeanBase and checks the code predicates and the
 * message getter. A code that is present matches only its own predicate, while a reply with no
 * code, or no result object at all, fails every predicate tried here without throwing.
 */
package valrirel.starstarstar.cn.protocolbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;

import org.junit.Test;

/** The code checks every screen makes on a parsed reply. */
public class HttpResultBeanBaseTest {

    @Test
    public void replyCodeAndMessageAreRead() {
        // code 200 satisfies isCODE_200 and not isCODE_9001, and getMsg returns the nested
        // message.
        HttpResultBeanBase ok = JSON.parseObject("{\"result\":{\"code\":200,\"message\":\"成功\"}}", HttpResultBeanBase.class);
        assertTrue(ok.isCODE_200());
        assertFalse(ok.isCODE_9001());
        assertEquals("成功", ok.getMsg());

        HttpResultBeanBase loggedOut = JSON.parseObject("{\"result\":{\"code\":1033,\"message\":\"x\"}}", HttpResultBeanBase.class);
        // The predicates can also be asked of the nested result object, which matches 1033 here.
        assertTrue(loggedOut.getResult().isCODE_1033());
        assertFalse(loggedOut.isCODE_200());
    }

    @Test
    public void replyWithoutCodeFailsEveryCheck() {
        // With no code in result, and then with no result at all, every check returns false.
        HttpResultBeanBase none = JSON.parseObject("{\"result\":{\"message\":\"m\"}}", HttpResultBeanBase.class);
        assertFalse(none.isCODE_200());
        assertFalse(none.isCODE_999());
        assertFalse(none.isCODE_8001());
        HttpResultBeanBase empty = JSON.parseObject("{}", HttpResultBeanBase.class);
        assertFalse(empty.isCODE_200());
    }
}
