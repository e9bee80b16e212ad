/*
 * Holds a content string with three int states that are all supplied together through the only
 * constructor. Because there is no no-argument constructor, callers must provide every value up
 * front. The setters can later change any one value independently, with no check against the
 * others.
 */
package valrirel.starstarstar.cn.bean;

public class HaixuanProcess
{

    private String content;
    private int preState;
    private int postState;
    private int cirlceState;

    /**
     * The parameter order is preState, postState, cirlceState and then content, which differs from
     * the field declaration order. Positional calls must follow this list, because swapping two
     * int arguments compiles silently.
     */
    public HaixuanProcess(int preState, int postState, int cirlceState,String content)
    {
        this.preState = preState;
        this.postState = postState;
        this.cirlceState = cirlceState;
        this.content = content;
    }

    public String getContent()
    {
        return content;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public  int getPreState()
    {
        return preState;
    }

    public void setPreState(int preState)
    {
        this.preState = preState;
    }

    public int getPostState()
    {
        return postState;
    }

    public void setPostState(int postState)
    {
        this.postState = postState;
    }

    public int getCirlceState()
    {
        return cirlceState;
    }

    public void setCirlceState(int cirlceState)
    {
        this.cirlceState = cirlceState;
    }
}
