package valrirel.starstarstar.cn.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for list adapters backed by one List of E (see IAdapterListBase). The list is held by
 * reference: replaceListRef keeps the caller's list object. With a maximum count set, adding
 * past it drops items from the other end. Subclasses write getView.
 */
public abstract class MyAdapterBaseAbs<E> extends BaseAdapter implements IAdapterListBase<E> {
	private List<E> listRef = new ArrayList<E>();
	/** 0 or less: no limit. */
	private int maxCount = 0;

	@Override
	public List<E> getListRef() {
		return listRef;
	}

	@Override
	public List<E> getListCopy() {
		return new ArrayList<E>(listRef);
	}

	/** Uses newListRef itself from now on (a null list counts as an empty one). */
	@Override
	public void replaceListRef(List<E> newListRef) {
		listRef = newListRef == null ? new ArrayList<E>() : newListRef;
		notifyDataSetChanged();
	}

	@Override
	public void addToListBack(E perAdaptItem) {
		addToListBackWithOutNotifyData(perAdaptItem);
		notifyDataSetChanged();
	}

	@Override
	public void addToListBack(List<E> tmpListForAdd) {
		if (tmpListForAdd != null) {
			listRef.addAll(tmpListForAdd);
			trimHead();
		}
		notifyDataSetChanged();
	}

	@Override
	public void addToListHead(E perAdaptItem) {
		listRef.add(0, perAdaptItem);
		trimBack();
		notifyDataSetChanged();
	}

	@Override
	public void addToListHead(List<E> tmpListForAdd) {
		if (tmpListForAdd != null) {
			listRef.addAll(0, tmpListForAdd);
			trimBack();
		}
		notifyDataSetChanged();
	}

	@Override
	public void addToListBackWithOutNotifyData(E itemForAdd) {
		listRef.add(itemForAdd);
		trimHead();
	}

	@Override
	public void clear() {
		listRef.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getMaxCount() {
		return maxCount;
	}

	@Override
	public void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}

	/** Removes the last i items (all of them when there are fewer). */
	@Override
	public void removeListBack(int i) {
		for (; i > 0 && !listRef.isEmpty(); i--) {
			listRef.remove(listRef.size() - 1);
		}
		notifyDataSetChanged();
	}

	@Override
	public void remove(int position) {
		listRef.remove(position);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return listRef.size();
	}

	@Override
	public E getItem(int position) {
		return listRef.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** Drops the oldest items from the head while over the maximum. */
	private void trimHead() {
		while (maxCount > 0 && listRef.size() > maxCount) {
			listRef.remove(0);
		}
	}

	/** Drops items from the back while over the maximum. */
	private void trimBack() {
		while (maxCount > 0 && listRef.size() > maxCount) {
			listRef.remove(listRef.size() - 1);
		}
	}
}
