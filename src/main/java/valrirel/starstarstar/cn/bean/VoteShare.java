/*
 * Bare public fields carry the name, face, title, action and share URL used to share a vote.
 */
package valrirel.starstarstar.cn.bean;

public class VoteShare {
	public String app_name;
	public String app_face;
	public String title;
	public String action;// 操作类型
	public String h5link;// 分享用的URL地址

}
