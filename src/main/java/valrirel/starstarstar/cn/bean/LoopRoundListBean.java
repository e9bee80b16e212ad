/*
 * Uses public fields with no accessors. The int fields user_id, groupIndex, voteCount and groupId
 * default to 0, so an unset value cannot be told apart from a real zero.
 */
package valrirel.starstarstar.cn.bean;

import java.io.Serializable;

public class LoopRoundListBean implements Serializable
{
    public int  user_id;
    public String nick_name  ;
    public String grade ;
    public int groupIndex  ;
    public  int voteCount ;
    public String    passType  ;
    public int  groupId ;
    public String  giftXb ;
    public String user_img ;
    public String roomId ;
    public String isLive  ;
    public String from_type ;
    public String group ;
    public String status ;
    public String user_name ;
    public String masterNo ;

}
