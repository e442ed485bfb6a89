/*
 * Converts between the PageElement class that JAXB binds and the IPageElement interface, so
 * interface-typed fields can be read from and written to XML.
 */
package com.lorvemex.coreUI.print;

import com.lorvemex.coreUI.pageDefinition.IPageElement;
import com.lorvemex.coreUI.pageDefinition.PageElement;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * JAXB adapter to support unmarshalling the PageElement class
 *
 */
public class PageElementAdapter extends XmlAdapter<PageElement, IPageElement>{
	@Override
	public PageElement marshal(IPageElement v) throws Exception {
		// The argument must be a PageElement; any other IPageElement implementation makes this
		// cast throw ClassCastException.
		return (PageElement)v;
	}

	@Override
	public IPageElement unmarshal(PageElement v) throws Exception {
		return v;
	}
	
}
