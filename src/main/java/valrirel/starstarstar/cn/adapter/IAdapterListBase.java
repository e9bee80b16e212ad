/*
 * Adds the count, item and item-id lookups that list views query.
 */
package valrirel.starstarstar.cn.adapter;

public interface IAdapterListBase<E> extends IAdapterBase<E> {
	public int getCount();

	public E getItem(int position);

	public long getItemId(int position);
}
