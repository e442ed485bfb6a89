// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.utilities;

import com.lorvemex.core.entities.XMLParseException;
import com.lorvemex.core.entities.XMLSerializationException;
import com.lorvemex.core.jaxb.JAXBFriendlyObjectAdapter;
import com.lorvemex.core.xml.XMLSerializerUtil;

import java.util.Collection;
import java.util.Date;
import java.util.Map;

import javax.xml.bind.JAXBElement;

/**
 * Helpers for values that travel as XML.
 */
public class XMLBindingUtils {
	private XMLBindingUtils() {
	}

	/**
	 * The plain value of an object read from XML: a JAXB-friendly wrapper or a JAXB element gives
	 * the value it holds; anything else is returned as it is.
	 */
	public static Object convertFromJAXBFriendlyObject(Object object) throws XMLParseException {
		if (object instanceof JAXBElement) {
			return ((JAXBElement<?>) object).getValue();
		}
		if (object instanceof JAXBFriendlyObjectAdapter.JAXBFriendlyObject) {
			try {
				return new JAXBFriendlyObjectAdapter().unmarshal((JAXBFriendlyObjectAdapter.JAXBFriendlyObject) object);
			} catch (Exception e) {
				throw new XMLParseException(e);
			}
		}
		return object;
	}

	/**
	 * True when the value can be written as XML: null, text, numbers, booleans and dates, maps and
	 * collections of such values, or an object XML binding can write.
	 */
	public static boolean checkSerializable(Object data) {
		if (data == null || data instanceof String || data instanceof Number || data instanceof Boolean
				|| data instanceof Character || data instanceof Date) {
			return true;
		}
		if (data instanceof Map) {
			for (Object value : ((Map<?, ?>) data).values()) {
				if (!checkSerializable(value)) {
					return false;
				}
			}
			return true;
		}
		if (data instanceof Collection) {
			for (Object item : (Collection<?>) data) {
				if (!checkSerializable(item)) {
					return false;
				}
			}
			return true;
		}
		try {
			XMLSerializerUtil.getInstance().getUnformattedXML(data);
			return true;
		} catch (XMLSerializationException e) {
			return false;
		}
	}
}
