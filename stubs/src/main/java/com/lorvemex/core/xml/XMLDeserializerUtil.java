// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.xml;

import java.io.InputStream;
import java.io.StringReader;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.transform.stream.StreamSource;

import com.lorvemex.core.entities.XMLParseException;

/**
 * Reads XML through JAXB into the registered entity class its root element names.
 */
public class XMLDeserializerUtil implements IXMLDeserializerUtil {
	private static final XMLDeserializerUtil INSTANCE = new XMLDeserializerUtil();

	public static IXMLDeserializerUtil getInstance() {
		return INSTANCE;
	}

	public Object createFromXML(String xml) throws XMLParseException {
		if (xml == null) {
			throw new XMLParseException("No XML to read");
		}
		return unmarshal(new StreamSource(new StringReader(xml)));
	}

	public Object createFromXML(InputStream in) throws XMLParseException {
		if (in == null) {
			throw new XMLParseException("No XML to read");
		}
		return unmarshal(new StreamSource(in));
	}

	private Object unmarshal(StreamSource source) throws XMLParseException {
		try {
			Unmarshaller unmarshaller = JAXBContextCache.getContext().createUnmarshaller();
			Object result = unmarshaller.unmarshal(source);
			return (result instanceof JAXBElement) ? ((JAXBElement<?>) result).getValue() : result;
		} catch (JAXBException e) {
			throw new XMLParseException(e.getLinkedException() != null ? e.getLinkedException() : e);
		}
	}
}
