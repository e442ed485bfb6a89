// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.xml;

/**
 * XML writer into a string buffer. A fragment writer (constructor flag true) writes no XML
 * declaration, so its text can be put inside other XML.
 */
public class StringBufferXMLWriter implements IXMLWriter {
	private static final String DECLARATION = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

	private final StringBuffer buffer = new StringBuffer();

	public StringBufferXMLWriter() {
		this(false);
	}

	public StringBufferXMLWriter(boolean fragment) {
		if (!fragment) {
			buffer.append(DECLARATION);
		}
	}

	@Override
	public void addStartTag(String tag) {
		addStartTag(tag, null);
	}

	@Override
	public void addStartTag(String tag, IXMLAttributes attributes) {
		buffer.append('<').append(tag);
		appendAttributes(attributes);
		buffer.append('>');
	}

	@Override
	public void addEndTag(String tag) {
		buffer.append("</").append(tag).append('>');
	}

	@Override
	public void addNode(String tag) {
		addNode(tag, null, null);
	}

	@Override
	public void addNode(String tag, String value) {
		addNode(tag, value, null);
	}

	@Override
	public void addNode(String tag, String value, IXMLAttributes attributes) {
		buffer.append('<').append(tag);
		appendAttributes(attributes);
		if (value == null || value.length() == 0) {
			buffer.append("/>");
		} else {
			buffer.append('>').append(escape(value)).append("</").append(tag).append('>');
		}
	}

	@Override
	public void addNode(String tag, boolean value) {
		addNode(tag, String.valueOf(value));
	}

	@Override
	public void addNode(String tag, long value) {
		addNode(tag, String.valueOf(value));
	}

	@Override
	public void addXML(String xml) {
		buffer.append(xml);
	}

	@Override
	public String toString() {
		return buffer.toString();
	}

	private void appendAttributes(IXMLAttributes attributes) {
		if (attributes != null) {
			for (int i = 0; i < attributes.size(); i++) {
				if (attributes.getValue(i) == null) {
					continue;
				}
				buffer.append(' ').append(attributes.getName(i)).append("=\"").append(attributes.getValue(i)).append('"');
			}
		}
	}

	/**
	 * Escapes the characters that may not stand as they are in element text.
	 */
	static String escape(String text) {
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			case '&':
				sb.append("&amp;");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
