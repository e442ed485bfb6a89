package com.lorvemex.coreUI.peripherals.printer;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * XML adapter used to marshal/unmarshal printer status.
 * 
 * @see IPrinter
 */
public class PrinterStatusAdapter extends XmlAdapter<IPrinter.Status[]
	, EnumSet<IPrinter.Status>> {

	/* (non-Javadoc)
	 * @see javax.xml.bind.annotation.adapters.XmlAdapter#marshal(java.lang.Object)
	 */
	@Override
	public IPrinter.Status[] marshal(
			EnumSet<IPrinter.Status> value) throws Exception {

		// Sizing the array exactly lets toArray fill it in place, in the enum's declared order.
		IPrinter.Status[] retVal = new IPrinter.Status[value.size()];
		value.toArray(retVal);
		return retVal;
		
	}

	/* (non-Javadoc)
	 * @see javax.xml.bind.annotation.adapters.XmlAdapter#unmarshal(java.lang.Object)
	 */
	@Override
	public EnumSet<IPrinter.Status> unmarshal(IPrinter.Status[] value) 
			throws Exception {

		// EnumSet.copyOf cannot determine the element type of an empty list
		if (value.length == 0) {
			return EnumSet.noneOf(IPrinter.Status.class);
		}
		List<IPrinter.Status> list = Arrays.asList(value);
		// Duplicate statuses in the array collapse into a single member of the set.
		return EnumSet.copyOf(list);
	}
	
	
}
