/*
 * Base response model that fastjson fills from a reply shaped like
 * {"result":{"code":...,"message":...}}; subclasses add their own data fields. The isCODE_*
 * helpers compare the code with the IResultCode constants. @JSONField(serialize = false) keeps
 * them from being written out as properties.
 */
package valrirel.starstarstar.cn.protocolbase;

import com.alibaba.fastjson.annotation.JSONField;

public class HttpResultBeanBase  implements IResultCode {
	private ResultBean result = new ResultBean();

	public ResultBean getResult() {
		return result;
	}

	public void setResult(ResultBean result) {
		this.result = result;
	}

	public static class ResultBean {
		/**
		 * Integer.MIN_VALUE matches no IResultCode constant, so an unfilled bean, like the empty
		 * one HttpRunBase returns, fails every isCODE_* check.
		 */
		private int code = Integer.MIN_VALUE;
		private String message;

		public int getCode() {
			return code;
		}

		public void setCode(int code) {
			this.code = code;
		}

		public String getMessage() {
			return message;
		}

		public void setMessage(String message) {
			this.message = message;
		}
		// #region 结果字段定义
		@JSONField(serialize = false)
		public final boolean isCODE_200() {
			return CODE_200 == code;
		}
		@JSONField(serialize = false)
		public final boolean isCODE_1033() {
			return CODE_1033 == code;
		}
	}

	// #region 成功的
	@JSONField(serialize = false)
	public final boolean isCODE_200() {
		return CODE_200 == result.getCode();
	}

	@JSONField(serialize = false)
	public final boolean isCODE_9001() {
		return CODE_9001 == result.getCode();
	}
	public final boolean isCODE_8001() {
		return CODE_8001 == result.getCode();
	}
	public final boolean isCODE_999() {
		return CODE_999 == result.getCode();
	}
	// #region把接口返回错误信息取出来的方法
	@JSONField(serialize = false)
	public final String getMsg() {
		return getResult().getMessage();
	}
}
