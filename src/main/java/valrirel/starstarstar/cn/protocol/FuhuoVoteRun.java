/*
 * Sends a vote for a repechage user. The constructor maps the user id and program id into request
 * parameters and passes them, the voting URL and FuhuoVoteBodyBean to QuickRunObjectBase.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.bean.FuhuoVote;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

//复活号投票的实体类
public class FuhuoVoteRun extends QuickRunObjectBase {
    public FuhuoVoteRun (final String uid, final String program_id) {
        super("http://www.service.example/index.php/App/List/voteRepechage", new HashMap<String, String>(){
                  private static final long serialVersionUID = 1L;
                  {
                      // The uid argument travels under the key to_reuser_id, not uid; the key name
                      // is what the request carries.
                      put("to_reuser_id", uid);
                      put("program_id", program_id);
                  }
              }, FuhuoVoteBodyBean.class);
    }

    public static class FuhuoVoteBodyBean extends HttpResultBeanBase{
        /**
         * Has no default value, so it is null until setBody is called.
         */
        private FuhuoVote body;

        public FuhuoVote getBody() {
            return body;
        }

        public void setBody(FuhuoVote body) {
            this.body = body;
        }
    }
}
