// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.utilities;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLLocator;
import javax.wsdl.xml.WSDLReader;

/**
 * Reads WSDL 1.1 documents (with wsdl4j).
 */
public final class WSDLUtils {
	private WSDLUtils() {
	}

	/**
	 * The description the locator finds, read by the reader given (a new quiet reader when null).
	 */
	public static Definition readWsdl(WSDLReader reader, WSDLLocator locator) throws WSDLException {
		WSDLReader wsdlReader = reader;
		if (wsdlReader == null) {
			wsdlReader = WSDLFactory.newInstance().newWSDLReader();
			wsdlReader.setFeature("javax.wsdl.verbose", false);
		}
		try {
			return wsdlReader.readWSDL(locator);
		}
		finally {
			locator.close();
		}
	}
}
