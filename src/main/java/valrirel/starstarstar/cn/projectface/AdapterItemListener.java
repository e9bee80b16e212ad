/*
 * Callback through which a caller passes on an item's position.
 */
package valrirel.starstarstar.cn.projectface;

public interface AdapterItemListener {
	//传入position
	void itemPosition(int position);
}
