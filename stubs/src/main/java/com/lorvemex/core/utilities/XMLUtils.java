// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.utilities;

import com.lorvemex.core.entities.XMLParseException;
import com.lorvemex.core.entities.XMLSerializationException;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.core.xml.XMLSerializerUtil;

/**
 * XML helpers: copying an object through its XML form, and escaping text for XML.
 */
public class XMLUtils {
	private XMLUtils() {
	}

	/**
	 * A deep copy of the object, made by writing it to XML and reading it back.
	 */
	public static Object xmlCopy(Object object) throws XMLSerializationException, XMLParseException {
		if (object == null)
			return null;
		String xml = XMLSerializerUtil.getInstance().getXML(object);
		return XMLDeserializerUtil.getInstance().createFromXML(xml);
	}

	/**
	 * The text with the characters XML gives a meaning to escaped; null gives "".
	 */
	public static String format(String text) {
		if (text == null)
			return "";
		StringBuilder sb = new StringBuilder(text.length());
		for (char c : text.toCharArray()) {
			switch (c) {
			case '&':
				sb.append("&amp;");
				break;
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			case '"':
				sb.append("&quot;");
				break;
			case '\'':
				sb.append("&apos;");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
