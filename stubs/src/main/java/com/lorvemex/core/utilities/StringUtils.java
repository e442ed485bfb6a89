// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.utilities;

import java.util.ArrayList;
import java.util.List;

public class StringUtils {
	public static boolean isEmpty(String s) {
		return (s == null) || (s.length() == 0);
	}

	public static boolean notEmpty(String s) {
		return !isEmpty(s);
	}

	/**
	 * @return true when both are null or both hold the same text.
	 */
	public static boolean compareStrings(String s1, String s2) {
		return (s1 == null) ? (s2 == null) : s1.equals(s2);
	}

	/**
	 * Splits s at each occurrence of delimiter, keeping empty parts; null gives an empty array.
	 */
	public static String[] splitString(String s, String delimiter) {
		List<String> parts = new ArrayList<String>();
		if (s != null) {
			int start = 0;
			int end;
			while ((end = s.indexOf(delimiter, start)) != -1) {
				parts.add(s.substring(start, end));
				start = end + delimiter.length();
			}
			parts.add(s.substring(start));
		}
		return parts.toArray(new String[parts.size()]);
	}

	/**
	 * @return the digits of s in order ("COM3" gives "3"), "" if it has none.
	 */
	public static String getNumericContent(String s) {
		StringBuilder sb = new StringBuilder();
		if (s != null) {
			for (char c : s.toCharArray()) {
				if (Character.isDigit(c)) {
					sb.append(c);
				}
			}
		}
		return sb.toString();
	}

	/**
	 * Readable form of bytes for a log: printable ASCII as is, every other byte as [XX] in hex.
	 */
	public static String debugFormat(byte[] data, int offset, int length) {
		StringBuilder sb = new StringBuilder();
		if (data != null) {
			int end = Math.min(data.length, offset + length);
			for (int i = offset; i < end; i++) {
				sb.append(debugFormat(data[i]));
			}
		}
		return sb.toString();
	}

	public static String debugFormat(byte[] data) {
		return debugFormat(data, 0, (data != null) ? data.length : 0);
	}

	public static String debugFormat(byte b) {
		return ((b >= 0x20) && (b < 0x7F)) ? String.valueOf((char) b) : String.format("[%02X]", b & 0xFF);
	}
}
