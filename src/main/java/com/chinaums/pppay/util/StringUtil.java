package com.chinaums.pppay.util;

public class StringUtil {

	/**
	 * Regroups text with separator after the first firstGroup characters and then after every
	 * group characters, dropping separators already there: ("123456", 3, 3, ' ') gives "123 456".
	 */
	public static String separateString(String text, int firstGroup, int group, char separator) {
		String plain = text.replace(String.valueOf(separator), "");
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < plain.length(); i++) {
			if (i >= firstGroup && (i - firstGroup) % group == 0) {
				builder.append(separator);
			}
			builder.append(plain.charAt(i));
		}
		return builder.toString();
	}
}
