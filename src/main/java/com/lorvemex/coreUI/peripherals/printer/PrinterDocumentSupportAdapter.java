package com.lorvemex.coreUI.peripherals.printer;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * XML adapter used to marshal/unmarshal printer document support capabilities (e.g. document
 * removable)
 */
public class PrinterDocumentSupportAdapter extends XmlAdapter<IPrinter.DocumentSupport[]
	, EnumSet<IPrinter.DocumentSupport>> {

	/* (non-Javadoc)
	 * @see javax.xml.bind.annotation.adapters.XmlAdapter#marshal(java.lang.Object)
	 */
	@Override
	public IPrinter.DocumentSupport[] marshal(
			EnumSet<IPrinter.DocumentSupport> value) throws Exception {

		// Sizing the array exactly lets toArray fill it in place, in the enum's declared order.
		IPrinter.DocumentSupport[] retVal = new IPrinter.DocumentSupport[value.size()];
		value.toArray(retVal);
		return retVal;
		
	}

	/* (non-Javadoc)
	 * @see javax.xml.bind.annotation.adapters.XmlAdapter#unmarshal(java.lang.Object)
	 */
	@Override
	public EnumSet<IPrinter.DocumentSupport> unmarshal(IPrinter.DocumentSupport[] value) 
			throws Exception {

		// EnumSet.copyOf cannot determine the element type of an empty list
		if (value.length == 0) {
			return EnumSet.noneOf(IPrinter.DocumentSupport.class);
		}
		List<IPrinter.DocumentSupport> list = Arrays.asList(value);
		// Duplicate entries in the array collapse into a single member of the set.
		return EnumSet.copyOf(list);
	}
	
	
}
