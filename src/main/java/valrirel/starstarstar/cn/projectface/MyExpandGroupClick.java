/*
 * Callback that receives the position of a clicked group.
 */
package valrirel.starstarstar.cn.projectface;

public interface  MyExpandGroupClick {
	
	void onClickedGroupPosition(int parentPosition);
}
