/*
 * Null-tolerant string helpers; trimToNull only trims, so blank input becomes an empty string
 * rather than null.
 */
package com.obsario;

public class StringUtils {
	
	public static String trimToNull(String str){
		return str==null ? null : str.trim();
	}	
	
	public static boolean isEmpty(CharSequence cs) {
		return cs == null || cs.length() == 0;
	}
	
	public static boolean isNotEmpty(CharSequence cs) {
		return cs != null && cs.length() > 0;
	}
}
