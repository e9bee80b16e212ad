/*
 * Carries a flag string plus two int positions as public fields, and both positions default to 0.
 */
package valrirel.starstarstar.cn.bean;

/**
 * 刷新listview的flag
 */
public class RefreshItemFlag
{

    public String flagStr;
    public int refreshPosition;
    public int clickPosition;

}
