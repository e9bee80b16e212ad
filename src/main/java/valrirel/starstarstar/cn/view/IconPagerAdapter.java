package valrirel.starstarstar.cn.view;

/**
 * This interface allows for the insertion of drawable resources into a page indicator.
 */
public interface IconPagerAdapter {
    /**
     * Get icon representing the page at {@code index} in the adapter.
     */
    int getIconResId(int index);

    /**
     * Number of pages in the adapter.
     */
    int getCount();
}
