// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.utilities;

import java.util.ArrayList;
import java.util.List;

public class StringUtils {
	public static boolean isEmpty(String s) {
		return (s == null) || (s.length() == 0);
	}

	/**
	 * @return true when there are no bytes.
	 */
	public static boolean isEmpty(byte[] bytes) {
		return (bytes == null) || (bytes.length == 0);
	}

	public static boolean notEmpty(String s) {
		return !isEmpty(s);
	}

	/**
	 * @return true when the array has at least one element.
	 */
	public static boolean notEmpty(Object[] array) {
		return (array != null) && (array.length > 0);
	}

	/**
	 * @return true when both are null or both hold the same text.
	 */
	public static boolean compareStrings(String s1, String s2) {
		return (s1 == null) ? (s2 == null) : s1.equals(s2);
	}

	/**
	 * @return s with every occurrence of find replaced, or s itself when s or find is empty
	 */
	public static String replace(String s, String find, String replacement) {
		if (isEmpty(s) || isEmpty(find)) {
			return s;
		}
		return s.replace(find, replacement == null ? "" : replacement);
	}

	public static String[] splitString(String s, char delimiter) {
		return splitString(s, String.valueOf(delimiter));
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

	// ---- text layout, masking and placeholders (page definitions, print, formats)

	/**
	 * @return the text cut to at most length characters (null stays null).
	 */
	public static String truncate(String s, int length) {
		return ((s == null) || (s.length() <= length)) ? s : s.substring(0, Math.max(length, 0));
	}

	/**
	 * @return length copies of c ("" for a length of 0 or less).
	 */
	public static String fill(char c, int length) {
		return String.valueOf(c).repeat(Math.max(length, 0));
	}

	/**
	 * @return length spaces.
	 */
	public static String fill(int length) {
		return fill(' ', length);
	}

	/**
	 * @return s followed by spaces up to length characters; a longer s is returned whole.
	 */
	public static String padRight(String s, int length) {
		return padRight(s, length, ' ');
	}

	/**
	 * @return s followed by the pad character up to length characters; a longer s is returned
	 *         whole.
	 */
	public static String padRight(String s, int length, char pad) {
		s = (s == null) ? "" : s;
		return s + fill(pad, length - s.length());
	}

	/**
	 * @return s after spaces up to length characters; a longer s is returned whole.
	 */
	public static String padLeft(String s, int length) {
		return padLeft(s, length, ' ');
	}

	public static String padLeft(String s, int length, char pad) {
		s = (s == null) ? "" : s;
		return fill(pad, length - s.length()) + s;
	}

	public static String padLeftZeros(String s, int length) {
		return padLeft(s, length, '0');
	}

	public static String padRightZeros(String s, int length) {
		return padRight(s, length, '0');
	}

	/**
	 * @return s in the middle of length characters, the odd space (if any) on the right; a longer
	 *         s is returned whole.
	 */
	public static String centre(String s, int length) {
		return centre(s, length, ' ');
	}

	public static String centre(String s, int length, char pad) {
		s = (s == null) ? "" : s;
		int spare = length - s.length();
		if (spare <= 0) {
			return s;
		}
		return fill(pad, spare / 2) + s + fill(pad, spare - (spare / 2));
	}

	/**
	 * @return the lines of s, split at each newline (a "\r\n" counts as one).
	 */
	public static String[] divideAtNewlines(String s) {
		if (s == null) {
			return new String[0];
		}
		return s.split("\\r?\\n", -1);
	}

	/**
	 * Wraps s into lines of at most width characters, breaking after the last space that fits
	 * (a word longer than the width is cut); each newline also ends a line.
	 */
	public static String[] separateIntoLines(String s, int width) {
		List<String> lines = new ArrayList<String>();
		for (String text : divideAtNewlines(s)) {
			if (width <= 0) {
				lines.add(text);
				continue;
			}
			while (text.length() > width) {
				int cut = text.lastIndexOf(' ', width);
				if (cut <= 0) {
					lines.add(text.substring(0, width));
					text = text.substring(width);
				} else {
					lines.add(text.substring(0, cut));
					text = text.substring(cut + 1);
				}
			}
			lines.add(text);
		}
		return lines.toArray(new String[lines.size()]);
	}

	/**
	 * @return s with every character but spaces replaced by '*', to hide sensitive text.
	 */
	public static String mangleText(String s) {
		if (s == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(s.length());
		for (char c : s.toCharArray()) {
			sb.append(c == ' ' ? ' ' : '*');
		}
		return sb.toString();
	}

	/**
	 * @return a card number with all but its last four digits replaced by '*'.
	 */
	public static String manglePAN(String pan) {
		if ((pan == null) || (pan.length() <= 4)) {
			return pan;
		}
		return fill('*', pan.length() - 4) + pan.substring(pan.length() - 4);
	}

	/**
	 * @return true when s is not empty and holds only letters and digits.
	 */
	public static boolean isAlphaNumeric(String s) {
		if (isEmpty(s)) {
			return false;
		}
		for (char c : s.toCharArray()) {
			if (!Character.isLetterOrDigit(c)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * @return true when s is not empty and holds only the digits 0 to 9.
	 */
	public static boolean isNumeric(String s) {
		if (isEmpty(s)) {
			return false;
		}
		for (char c : s.toCharArray()) {
			if ((c < '0') || (c > '9')) {
				return false;
			}
		}
		return true;
	}

	/**
	 * @return true when the value is a string reading "true" or "false" (any case).
	 */
	public static boolean isBoolean(Object value) {
		return (value instanceof String)
				&& ("true".equalsIgnoreCase((String) value) || "false".equalsIgnoreCase((String) value));
	}

	/**
	 * @return s without its whitespace characters.
	 */
	public static String removeWhitespace(String s) {
		if (s == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(s.length());
		for (char c : s.toCharArray()) {
			if (!Character.isWhitespace(c)) {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * @return s upper-cased without whitespace, the form values are compared in when searched.
	 */
	public static String formatForSearch(String s) {
		return (s == null) ? null : removeWhitespace(s).toUpperCase();
	}

	/**
	 * @return s without its leading zeros (all zeros gives "0").
	 */
	public static String stripLeadingZeros(String s) {
		if (isEmpty(s)) {
			return s;
		}
		int i = 0;
		while ((i < s.length() - 1) && (s.charAt(i) == '0')) {
			i++;
		}
		return s.substring(i);
	}

	/**
	 * @return s with every occurrence of find replaced.
	 */
	public static String findAndReplace(String s, String find, String replacement) {
		return replace(s, find, replacement);
	}

	/**
	 * @return s with the first occurrence of find replaced.
	 */
	public static String findAndReplaceLeftMost(String s, String find, String replacement) {
		if (isEmpty(s) || isEmpty(find)) {
			return s;
		}
		int i = s.indexOf(find);
		return (i < 0) ? s : s.substring(0, i) + (replacement == null ? "" : replacement) + s.substring(i + find.length());
	}

	/**
	 * @return the message of the throwable followed by those of its causes.
	 */
	public static String expandExceptionMsg(Throwable t) {
		StringBuilder sb = new StringBuilder();
		for (Throwable c = t; c != null; c = (c.getCause() == c) ? null : c.getCause()) {
			if (sb.length() > 0) {
				sb.append(" caused by ");
			}
			sb.append(c.getClass().getSimpleName()).append(": ").append(c.getMessage());
		}
		return sb.toString();
	}

	/**
	 * The styles named in a style string: names separated by ';', ',' or spaces, each matched to
	 * a constant of the enum regardless of case and underscores (DOUBLEHIGH is DOUBLE_HIGH);
	 * other names (such as alignments) are passed over.
	 */
	public static <E extends Enum<E>> java.util.EnumSet<E> getStyleSet(String styles, Class<E> styleClass) {
		java.util.EnumSet<E> set = java.util.EnumSet.noneOf(styleClass);
		if (styles != null) {
			for (String name : styles.split("[;,\\s]+")) {
				String wanted = name.replace("_", "");
				for (E e : styleClass.getEnumConstants()) {
					if (e.name().replace("_", "").equalsIgnoreCase(wanted)) {
						set.add(e);
					}
				}
			}
		}
		return set;
	}

	/**
	 * @return true when the style string names the style.
	 */
	public static <E extends Enum<E>> boolean hasStyle(String styles, E style) {
		return getStyleSet(styles, style.getDeclaringClass()).contains(style);
	}

	/**
	 * @return true when the style string names the style (matched as by getStyleSet).
	 */
	public static boolean hasStyle(String styles, String style) {
		if ((styles == null) || (style == null)) {
			return false;
		}
		for (String name : styles.split("[;,\\s]+")) {
			if (name.replace("_", "").equalsIgnoreCase(style.replace("_", ""))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The value of a "name=value" style in a style string (styles separated by ';', ',' or
	 * spaces, as for getStyleSet): the first style of that name, the name matched regardless of
	 * case; null when the styles are null or hold no such style.
	 */
	public static String getStyleValue(String styles, String name) {
		if ((styles == null) || (name == null)) {
			return null;
		}
		for (String style : styles.split("[;,\\s]+")) {
			int eq = style.indexOf('=');
			if ((eq > 0) && style.substring(0, eq).trim().equalsIgnoreCase(name)) {
				return style.substring(eq + 1).trim();
			}
		}
		return null;
	}

	/**
	 * The check digit of EAN/UPC data (the digits without their check digit): from the right,
	 * digits are weighted 3, 1, 3, ...; the check digit takes the sum up to a multiple of 10.
	 *
	 * @throws NumberFormatException for data that is not all digits
	 */
	public static String calculateEANCheckDigit(String data) {
		int sum = 0;
		for (int i = 0; i < data.length(); i++) {
			char c = data.charAt(data.length() - 1 - i);
			if ((c < '0') || (c > '9')) {
				throw new NumberFormatException("Not a digit in EAN data '" + data + "'");
			}
			sum += (c - '0') * (((i & 1) == 0) ? 3 : 1);
		}
		return String.valueOf((10 - (sum % 10)) % 10);
	}

	/**
	 * The class name in the package: a name holding a '.' is taken as already full and returned
	 * as it is.
	 */
	public static String makeFullClassName(String packageName, String className) {
		if ((className == null) || (className.indexOf('.') >= 0) || isEmpty(packageName)) {
			return className;
		}
		return packageName + "." + className;
	}

	/**
	 * Replaces each ${name} in s by the core setting (or system property) of that name; a name
	 * with neither is left as it is.
	 */
	public static String resolvePlaceholders(String s) {
		return resolvePlaceholders(s, false);
	}

	/**
	 * As {@link #resolvePlaceholders(String)}; with failOnMissing an unknown name throws
	 * UnresolvedPropertyException (an IllegalArgumentException).
	 */
	public static String resolvePlaceholders(String s, boolean failOnMissing) {
		if ((s == null) || (s.indexOf("${") < 0)) {
			return s;
		}
		StringBuilder sb = new StringBuilder();
		int from = 0;
		int start;
		while ((start = s.indexOf("${", from)) >= 0) {
			int end = s.indexOf('}', start);
			if (end < 0) {
				break;
			}
			String value = lookupPlaceholder(s.substring(start + 2, end));
			if ((value == null) && failOnMissing) {
				throw new UnresolvedPropertyException("No value for placeholder " + s.substring(start, end + 1));
			}
			sb.append(s, from, start).append(value == null ? s.substring(start, end + 1) : value);
			from = end + 1;
		}
		return sb.append(s.substring(from)).toString();
	}

	/**
	 * @return the value of a whole "${name}" placeholder, or the text itself when the name has no
	 *         value.
	 */
	public static String resolveSinglePlaceholder(String s) {
		if ((s != null) && s.startsWith("${") && s.endsWith("}")) {
			String value = lookupPlaceholder(s.substring(2, s.length() - 1));
			return (value == null) ? s : value;
		}
		return s;
	}

	private static String lookupPlaceholder(String name) {
		String value = PropertyRegistry.getCoreConfigs().getProperty(name, null);
		return (value != null) ? value : System.getProperty(name);
	}

	private static final java.util.concurrent.atomic.AtomicLong VMID_COUNTER = new java.util.concurrent.atomic.AtomicLong();

	private static final String VM_PREFIX = Long.toHexString(System.currentTimeMillis()) + Integer.toHexString(new java.util.Random().nextInt() & 0xFFFF);

	/**
	 * An id unique in this virtual machine and, very likely, among all (the start time and a random
	 * part of the virtual machine, then a counter).
	 */
	public static String getVMID() {
		return VM_PREFIX + "-" + VMID_COUNTER.incrementAndGet();
	}

	/**
	 * @return the value as text, "" for null.
	 */
	public static String toString(Object value) {
		return (value == null) ? "" : value.toString();
	}

	/**
	 * @return true for null, an empty text or an empty array.
	 */
	public static boolean isEmpty(Object value) {
		if (value == null) {
			return true;
		}
		if (value instanceof CharSequence) {
			return ((CharSequence) value).length() == 0;
		}
		if (value.getClass().isArray()) {
			return java.lang.reflect.Array.getLength(value) == 0;
		}
		return false;
	}

	/**
	 * @return false for null, an empty text or an empty array.
	 */
	public static boolean notEmpty(Object value) {
		return !isEmpty(value);
	}

	/**
	 * @return the texts with surrounding whitespace removed (null stays null).
	 */
	public static String[] trim(String[] values) {
		if (values == null) {
			return null;
		}
		String[] trimmed = new String[values.length];
		for (int i = 0; i < values.length; i++) {
			trimmed[i] = (values[i] == null) ? null : values[i].trim();
		}
		return trimmed;
	}

	/**
	 * @return the words of s (split at runs of whitespace), none for null or blank text.
	 */
	public static String[] splitString(String s) {
		if ((s == null) || (s.trim().length() == 0)) {
			return new String[0];
		}
		return s.trim().split("\\s+");
	}

	/**
	 * @return the right-most width characters of s, padded on the left with pad up to width.
	 */
	public static String rightStringPadLeft(String s, int width, char pad) {
		s = (s == null) ? "" : s;
		return (s.length() >= width) ? s.substring(s.length() - Math.max(width, 0)) : fill(pad, width - s.length()) + s;
	}

	/**
	 * @return the right-most width characters of s, padded on the right with pad up to width.
	 */
	public static String rightStringPadRight(String s, int width, char pad) {
		s = (s == null) ? "" : s;
		return (s.length() >= width) ? s.substring(s.length() - Math.max(width, 0)) : s + fill(pad, width - s.length());
	}

	/**
	 * The byte count in the largest unit that keeps it at least 1 ("1.5 KB", "12 B").
	 */
	public static String humanReadableByteCount(long bytes) {
		if (bytes < 1024)
			return bytes + " B";
		int unit = (int) (Math.log(bytes) / Math.log(1024));
		return String.format(java.util.Locale.ROOT, "%.1f %sB", bytes / Math.pow(1024, unit), "KMGTPE".charAt(unit - 1));
	}

	/**
	 * The parts joined by the separator; null parts are left out.
	 */
	public static String concatWithSeparator(String separator, String[] parts) {
		StringBuilder sb = new StringBuilder();
		if (parts != null) {
			for (String part : parts) {
				if (part == null)
					continue;
				if (sb.length() > 0)
					sb.append(separator);
				sb.append(part);
			}
		}
		return sb.toString();
	}

	/**
	 * The items (their text, "null" for null) joined with the delimiter between them; an empty
	 * string when there are none.
	 */
	public static String createDelimitedString(java.util.Collection<?> items, String delimiter) {
		StringBuilder sb = new StringBuilder();
		if (items != null) {
			for (Object item : items) {
				if (sb.length() > 0)
					sb.append(delimiter);
				sb.append(item);
			}
		}
		return sb.toString();
	}

	/**
	 * The strings as a list, in order (an empty list for null).
	 */
	public static java.util.List<String> convertToList(String[] strings) {
		return (strings == null) ? new ArrayList<String>() : new ArrayList<String>(java.util.Arrays.asList(strings));
	}

	/**
	 * The empty string.
	 */
	public static String emptyString() {
		return "";
	}
}
