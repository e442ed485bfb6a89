// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.xml;

import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.XMLFilterImpl;

import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.SerializableEntityList;
import com.lorvemex.core.entities.XMLParseException;

/**
 * Reads XML through JAXB into the registered entity class its root element names. The whitespace
 * that only lays out child elements (as written by {@link XMLSerializerUtil#getXML(Object)}) is
 * not read as text; the text of an element without child elements is read as it is. A text
 * holding several serialized entities one after another, each with its XML declaration, is read
 * as a {@link SerializableEntityList} of them in their order.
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
		String[] documents = xml.trim().split("(?=<\\?xml\\s)");
		if (documents.length < 2) {
			return unmarshal(new InputSource(new StringReader(xml)));
		}
		SerializableEntityList list = new SerializableEntityList();
		for (String document : documents) {
			list.add((IEntity) unmarshal(new InputSource(new StringReader(document))));
		}
		return list;
	}

	public Object createFromXML(InputStream in) throws XMLParseException {
		if (in == null) {
			throw new XMLParseException("No XML to read");
		}
		return unmarshal(new InputSource(in));
	}

	private Object unmarshal(InputSource source) throws XMLParseException {
		try {
			Unmarshaller unmarshaller = JAXBContextCache.getContext().createUnmarshaller();
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			LayoutWhitespaceFilter filter = new LayoutWhitespaceFilter();
			filter.setParent(factory.newSAXParser().getXMLReader());
			Object result = unmarshaller.unmarshal(new SAXSource(filter, source));
			return (result instanceof JAXBElement) ? ((JAXBElement<?>) result).getValue() : result;
		} catch (JAXBException e) {
			throw new XMLParseException(e.getLinkedException() != null ? e.getLinkedException() : e);
		} catch (Exception e) {
			throw new XMLParseException(e);
		}
	}

	/**
	 * Leaves out the text of nothing but whitespace that stands beside child elements.
	 */
	private static final class LayoutWhitespaceFilter extends XMLFilterImpl {
		private final StringBuilder text = new StringBuilder();
		/** For each open element, whether it has child elements. */
		private final Deque<boolean[]> open = new ArrayDeque<boolean[]>();

		@Override
		public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
			if (!open.isEmpty())
				open.peek()[0] = true;
			flush(true);
			open.push(new boolean[] { false });
			super.startElement(uri, localName, qName, atts);
		}

		@Override
		public void endElement(String uri, String localName, String qName) throws SAXException {
			flush(open.pop()[0]);
			super.endElement(uri, localName, qName);
		}

		@Override
		public void characters(char[] ch, int start, int length) throws SAXException {
			text.append(ch, start, length);
		}

		private void flush(boolean besideElements) throws SAXException {
			if (text.length() == 0)
				return;
			if (!(besideElements && text.toString().trim().isEmpty()))
				super.characters(text.toString().toCharArray(), 0, text.length());
			text.setLength(0);
		}
	}
}
