/*
 * Extends BackBaseBean with one ShowVoteBack payload, stored and returned as given.
 */
package valrirel.starstarstar.cn.bean;

public class ShowVoteBackOp extends BackBaseBean
{
    private ShowVoteBack obj;

    public ShowVoteBack getObj()
    {
        return obj;
    }

    public void setObj(ShowVoteBack obj)
    {
        this.obj = obj;
    }
}
