// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.xml;

import java.io.OutputStream;
import java.io.StringWriter;
import java.io.Writer;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlRootElement;

import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.XMLSerializationException;

/**
 * Writes objects as XML through JAXB, with the context of every registered entity class. An
 * entity whose class names no root element is written under its entity name.
 */
public class XMLSerializerUtil implements IXMLSerializerUtil {
	private static final XMLSerializerUtil INSTANCE = new XMLSerializerUtil();

	public static IXMLSerializerUtil getInstance() {
		return INSTANCE;
	}

	public String getXML(Object object) throws XMLSerializationException {
		StringWriter writer = new StringWriter();
		marshal(object, writer, null, true);
		return writer.toString();
	}

	public String getUnformattedXML(Object object) throws XMLSerializationException {
		StringWriter writer = new StringWriter();
		marshal(object, writer, null, false);
		return writer.toString();
	}

	public void writeXML(Object object, OutputStream out) throws XMLSerializationException {
		marshal(object, null, out, false);
	}

	public void writeXML(Object object, IXMLWriter writer, java.util.Map<String, String> namespaces) throws XMLSerializationException {
		StringWriter text = new StringWriter();
		marshal(object, text, null, false, true);
		writer.addXML(text.toString());
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void marshal(Object object, Writer writer, OutputStream out, boolean formatted)
			throws XMLSerializationException {
		marshal(object, writer, out, formatted, false);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void marshal(Object object, Writer writer, OutputStream out, boolean formatted, boolean fragment)
			throws XMLSerializationException {
		if (object == null) {
			throw new XMLSerializationException("Cannot write null as XML");
		}
		try {
			Marshaller marshaller = JAXBContextCache.getContext(object.getClass()).createMarshaller();
			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, formatted);
			marshaller.setProperty(Marshaller.JAXB_FRAGMENT, fragment);
			Object root = object;
			if ((object.getClass().getAnnotation(XmlRootElement.class) == null) && (object instanceof IEntity)) {
				root = new JAXBElement(((IEntity) object).getEntityQName(), object.getClass(), object);
			}
			if (writer != null) {
				marshaller.marshal(root, writer);
			} else {
				marshaller.marshal(root, out);
			}
		} catch (JAXBException e) {
			throw new XMLSerializationException(e.getLinkedException() != null ? e.getLinkedException() : e);
		}
	}
}
