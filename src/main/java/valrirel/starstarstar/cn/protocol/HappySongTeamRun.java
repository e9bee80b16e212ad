/*
 * Describes the match-list request for one program: page, page size and program id, all ints, go
 * with the getMatchList URL to QuickRunObjectBase, which is told to use HappySongTeamBean as the
 * result type. The bean's Body has the same has_next, total and list layout as the ranking result.
 * Here the list holds SongTeam entries whose id, program id, default match, remarks and time limit
 * are all strings.
 */
package valrirel.starstarstar.cn.protocol;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class HappySongTeamRun extends QuickRunObjectBase {
	public HappySongTeamRun(int page, int perpage, int program_id) {
		// Every value is an int, so this map is typed String to Integer, unlike the Object maps of
		// the sibling requests. Adding a string parameter would need that type widened.
		super("http://www.singstage.example/index.php/App/Ranklist/getMatchList", new HashMap<String, Integer>() {
			// Needed because the anonymous subclass inherits Serializable from HashMap.
			private static final long serialVersionUID = 1L;

			{
				put("page", page);
				put("perpage", perpage);
				put("program_id", program_id);
			}
		}, HappySongTeamBean.class);
	}

	public static class HappySongTeamBean extends HttpResultBeanBase {
		private Body body  = new Body();
		
		public Body getBody() {
			return body;
		}

		public void setBody(Body body) {
			this.body = body;
		}

		public static class Body {
			private String has_next = "0";
			private String total;
			/**
			 * Empty by default, so getList is non-null on a fresh Body; it returns the same list
			 * instance, not a copy.
			 */
			private List<SongTeam> list = new Stack<SongTeam>();

			public String getHas_next() {
				return has_next;
			}

			public void setHas_next(String has_next) {
				this.has_next = has_next;
			}

			/**
			 * Returns true only for "1"; the initial "0" and a null value both read as no further
			 * page.
			 */
			public boolean hasNext() {
				return "1".equals(has_next);
			}

			public String getTotal() {
				return total;
			}

			public void setTotal(String total) {
				this.total = total;
			}

			public List<SongTeam> getList() {
				return list;
			}

			public void setList(List<SongTeam> list) {
				this.list = list;
			}

			public static class SongTeam implements Serializable {
				private static final long serialVersionUID = 1L;
				private String id;
				private String program_id;
				private String default_match;
				private String remarks;
				private String time_limit;

				public String getTime_limit() {
					return time_limit;
				}

				public void setTime_limit(String time_limit) {
					this.time_limit = time_limit;
				}

				public String getId() {
					return id;
				}

				public void setId(String id) {
					this.id = id;
				}

				public String getProgram_id() {
					return program_id;
				}

				public void setProgram_id(String program_id) {
					this.program_id = program_id;
				}

				public String getDefault_match() {
					return default_match;
				}

				public void setDefault_match(String default_match) {
					this.default_match = default_match;
				}

				public String getRemarks() {
					return remarks;
				}

				public void setRemarks(String remarks) {
					this.remarks = remarks;
				}
			}
		}

	}
}
