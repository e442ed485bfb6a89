package com.lorvemex.coreUI.peripherals.printer;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * XML adapter used to marshal/unmarshal printer capabilities.
 */
public class PrinterCapabilitiesAdapter extends XmlAdapter<IPrinter.PrinterCapabilities []
	, EnumSet<IPrinter.PrinterCapabilities>> {

	/* (non-Javadoc)
	 * @see javax.xml.bind.annotation.adapters.XmlAdapter#marshal(java.lang.Object)
	 */
	@Override
	public IPrinter.PrinterCapabilities[] marshal(
			EnumSet<IPrinter.PrinterCapabilities> value) throws Exception {

		// Sizing the array exactly lets toArray fill it in place, in the enum's declared order.
		IPrinter.PrinterCapabilities[] retVal = new IPrinter.PrinterCapabilities[value.size()];
		value.toArray(retVal);
		return retVal;
		
	}

	/* (non-Javadoc)
	 * @see javax.xml.bind.annotation.adapters.XmlAdapter#unmarshal(java.lang.Object)
	 */
	@Override
	public EnumSet<IPrinter.PrinterCapabilities> unmarshal(IPrinter.PrinterCapabilities[] value) 
			throws Exception {

		// EnumSet.copyOf cannot determine the element type of an empty list
		if (value.length == 0) {
			return EnumSet.noneOf(IPrinter.PrinterCapabilities.class);
		}
		List<IPrinter.PrinterCapabilities> list = Arrays.asList(value);
		// Duplicate entries in the array collapse into a single member of the set.
		return EnumSet.copyOf(list);
	}
	
	
}
