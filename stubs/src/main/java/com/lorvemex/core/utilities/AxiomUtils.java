// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.utilities;

import java.io.InputStream;

import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMException;
import org.apache.axiom.om.OMXMLBuilderFactory;

/**
 * Helpers of the Axiom XML object model (of Axis2).
 */
public final class AxiomUtils {
	private AxiomUtils() {
	}

	/**
	 * The document element of the XML read from the stream, fully read.
	 */
	public static OMElement createOMElement(InputStream in) throws XMLStreamException {
		try {
			OMElement element = OMXMLBuilderFactory.createOMBuilder(in).getDocumentElement();
			element.build();
			return element;
		}
		catch (OMException e) {
			throw new XMLStreamException("The XML cannot be read: " + e.getMessage(), e);
		}
	}
}
