/*
 * Float clamping and lenient integer parsing with a fallback value.
 */
package com.obsario;

public class NumberUtils {
	
	public static float clamp(float min, float value, float max) {
		return value < min ? min : (value > max ? max : value);
	}
	
	public static int parseInt(String str){
		return NumberUtils.parseIntOrDefault(str, 0);
	}
	
	public static int parseIntOrDefault(String str, int defValue){
		// Whitespace is trimmed first, so " 42 " parses as 42; null, blank or non-numeric text
		// such as "4x" yields defValue.
		str = StringUtils.trimToNull(str);
		if(!StringUtils.isEmpty(str)){
			try {
				return Integer.parseInt(str);
			}catch(NumberFormatException e){
			}
		}		
		return defValue;
	}
}
