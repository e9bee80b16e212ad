/*
 * Declares a list-backed adapter contract: the backing list by reference or as a copy, adding at
 * the head or back, removing, clearing and a maximum count.
 */
package valrirel.starstarstar.cn.adapter;

import java.util.List;

public interface IAdapterBase<E> {
	public List<E> getListRef();

	public List<E> getListCopy();

	public void replaceListRef(List<E> newListRef);

	public void addToListBack(E perAdaptItem);

	public void addToListBack(List<E> tmpListForAdd);

	public void addToListHead(E perAdaptItem);

	public void addToListHead(List<E> tmpListForAdd);

	public void addToListBackWithOutNotifyData(E itemForAdd);

	public void clear();

	public int getMaxCount();

	public void setMaxCount(int maxCount);

	public void removeListBack(int i);

	public void remove(int position);
}
