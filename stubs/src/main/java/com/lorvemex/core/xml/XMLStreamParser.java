// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.xml;

import com.lorvemex.core.entities.XMLParseException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A small forward scanner over the start tags of an XML text (declarations, comments, CDATA and
 * end tags are passed over).
 */
public class XMLStreamParser implements IXMLStreamParser {
	private static final Pattern ATTRIBUTE = Pattern.compile("([\\w:.-]+)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)')");

	private final String xml;
	/** Where the search for the next start tag begins. */
	private int pos = 0;
	/** The current start tag: its '<', the index after its '>', its name and whether it is empty. */
	private int tagStart = -1;
	private int tagEnd = -1;
	private String tagName = null;
	private boolean emptyElement = false;

	public XMLStreamParser(String xml) {
		this.xml = xml == null ? "" : xml;
	}

	@Override
	public String getFirstTag() {
		pos = 0;
		return getNextTag();
	}

	@Override
	public String getNextTag() {
		tagName = null;
		int i = pos;
		while ((i = xml.indexOf('<', i)) >= 0) {
			if (xml.startsWith("<!--", i)) {
				i = skipPast(i, "-->");
			} else if (xml.startsWith("<![CDATA[", i)) {
				i = skipPast(i, "]]>");
			} else if (xml.startsWith("<?", i)) {
				i = skipPast(i, "?>");
			} else if (xml.startsWith("</", i) || xml.startsWith("<!", i)) {
				i = skipPast(i, ">");
			} else {
				int end = findTagEnd(i);
				if (end < 0) {
					break;
				}
				int nameEnd = i + 1;
				while (nameEnd < end && !Character.isWhitespace(xml.charAt(nameEnd)) && xml.charAt(nameEnd) != '/'
						&& xml.charAt(nameEnd) != '>') {
					nameEnd++;
				}
				tagStart = i;
				tagEnd = end + 1;
				tagName = xml.substring(i + 1, nameEnd);
				emptyElement = xml.charAt(end - 1) == '/';
				pos = tagEnd;
				return tagName;
			}
			if (i < 0) {
				break;
			}
		}
		pos = xml.length();
		return null;
	}

	@Override
	public String getAttributeValue(String name) {
		if (tagName == null) {
			return null;
		}
		Matcher m = ATTRIBUTE.matcher(xml.substring(tagStart + 1 + tagName.length(), tagEnd - 1));
		while (m.find()) {
			if (m.group(1).equals(name)) {
				return unescape(m.group(2) != null ? m.group(2) : m.group(3));
			}
		}
		return null;
	}

	@Override
	public boolean getAttributeValueBoolean(String name, boolean defaultValue) {
		return toBoolean(getAttributeValue(name), defaultValue);
	}

	@Override
	public String getTagData() throws XMLParseException {
		if (tagName == null) {
			throw new XMLParseException("No current tag");
		}
		if (emptyElement) {
			return "";
		}
		int[] end = findElementEnd();
		if (end == null) {
			throw new XMLParseException("No end tag for '" + tagName + "'");
		}
		String data = xml.substring(tagEnd, end[0]);
		if (data.indexOf('<') < 0) {
			return unescape(data);
		}
		if (data.startsWith("<![CDATA[") && data.endsWith("]]>")) {
			return data.substring(9, data.length() - 3);
		}
		return data;
	}

	@Override
	public int getTagDataInt() throws XMLParseException {
		return Integer.parseInt(getTagData().trim());
	}

	@Override
	public boolean getTagDataBoolean(boolean defaultValue) throws XMLParseException {
		return toBoolean(getTagData(), defaultValue);
	}

	@Override
	public String getNestedTagData() {
		if (tagName == null) {
			return "";
		}
		if (emptyElement) {
			pos = tagEnd;
			return xml.substring(tagStart, tagEnd);
		}
		int[] end = findElementEnd();
		if (end == null) {
			return "";
		}
		pos = end[1];
		return xml.substring(tagStart, end[1]);
	}

	/**
	 * Finds the end tag matching the current start tag: { index of its '<', index after its '>' }.
	 */
	private int[] findElementEnd() {
		int depth = 1;
		int i = tagEnd;
		while ((i = xml.indexOf('<', i)) >= 0) {
			if (xml.startsWith("<!--", i)) {
				i = skipPast(i, "-->");
			} else if (xml.startsWith("<![CDATA[", i)) {
				i = skipPast(i, "]]>");
			} else if (xml.startsWith("<?", i) || (xml.startsWith("<!", i))) {
				i = skipPast(i, ">");
			} else {
				int end = findTagEnd(i);
				if (end < 0) {
					return null;
				}
				if (xml.charAt(i + 1) == '/') {
					depth--;
					if (depth == 0) {
						return new int[] { i, end + 1 };
					}
				} else if (xml.charAt(end - 1) != '/') {
					depth++;
				}
				i = end + 1;
			}
			if (i < 0) {
				return null;
			}
		}
		return null;
	}

	/**
	 * Index of the '>' closing the tag that starts at i, passing over quoted attribute values.
	 */
	private int findTagEnd(int i) {
		char quote = 0;
		for (int j = i + 1; j < xml.length(); j++) {
			char c = xml.charAt(j);
			if (quote != 0) {
				if (c == quote) {
					quote = 0;
				}
			} else if (c == '"' || c == '\'') {
				quote = c;
			} else if (c == '>') {
				return j;
			}
		}
		return -1;
	}

	private int skipPast(int i, String end) {
		int j = xml.indexOf(end, i);
		return j < 0 ? -1 : j + end.length();
	}

	private static boolean toBoolean(String value, boolean defaultValue) {
		if (value != null) {
			if (value.trim().equalsIgnoreCase("true")) {
				return true;
			}
			if (value.trim().equalsIgnoreCase("false")) {
				return false;
			}
		}
		return defaultValue;
	}

	private static String unescape(String text) {
		if (text.indexOf('&') < 0) {
			return text;
		}
		return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'")
				.replace("&amp;", "&");
	}
}
