/*
 * Treats null and zero-length strings as empty. Whitespace-only strings are not empty.
 */
package com.pribetix.solo.hola.cm.launcher.function.wallpaper.util;

public class StringUtils {
	public static boolean isEmpty(String str) {
		boolean result = false;
		if (str == null || str.length() == 0) {
			result = true;
		}
		return result;
	}
}
