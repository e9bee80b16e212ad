/*
 * Lists recent items page by page, sending page and perpage as boxed Integers.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class RecentRun extends QuickRunObjectBase {
	
	public RecentRun(final int page, final int perpage) {
		super("http://www.songhall.example/index.php/App/View/recent/",
				new HashMap<String, Object>() {
					private static final long serialVersionUID = 1L;
					{
						put("page", page);
						put("perpage", perpage);
					}
				}, RecentBean.class);
	}

	/**
	 * Reuses QueryResultBean unchanged, so the reply is read with the same has_next, total and
	 * rooms shape as a search.
	 */
	public static class RecentBean extends QueryRun.QueryResultBean {

	}

}
