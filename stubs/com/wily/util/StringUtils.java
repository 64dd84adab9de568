// Stand-in for the APM agent's API.
package com.wily.util;

public final class StringUtils {
	public static String replace(String text, String target, String replacement) {
		return text.replace(target, replacement);
	}
}
