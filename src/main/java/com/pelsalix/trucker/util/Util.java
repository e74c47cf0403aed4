/*
 * Checks that the whole string is one listed leading character, an uppercase letter and five
 * uppercase letters or digits; for example "粤A12345" passes and null fails.
 */
package com.pelsalix.trucker.util;

/**
 * 车牌号校验
 */
public class Util {

	public static boolean isCarlicense(String s) {
		return s != null && s.matches("[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-Z][A-Z0-9]{5}");
	}
}
