/*
 * Callback contract that reports a selection as a type, an index and a string id.
 */
package valrirel.starstarstar.cn.fragment;

public interface  OnHeadlineSelectedListener {
			 public abstract void onArticleSelected(int type, int index,
	                String id);
	    }
