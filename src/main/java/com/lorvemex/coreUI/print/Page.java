/*
 * Page models one page of a print document as two XML attributes: a page number and an optional
 * soft flag. The constructors set these through the setters and swallow their
 * PropertyValidationException, so construction never throws. getSoft turns a missing flag into
 * false.
 */
package com.lorvemex.coreUI.print;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.validators.ValidateInteger;
import com.lorvemex.coreUI.pageDefinition.PageElement;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * A single page in a print document.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
		name = "Page", 
		namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = Page.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class Page extends PageElement implements IPage {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "page";

	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", Page.ENTITY_NAME,
			"core");
	
	/**
	 * Defaults to 0 when not given in the XML.
	 */
	@XmlAttribute
	private int number = 0;
	
	/**
	 * Boxed so an absent attribute stays null and is not written; getSoft reads null as false.
	 */
	@XmlAttribute
	private Boolean soft = null;
	
	public Page(){
	}

	/**
	 * @param pageNumber
	 */
	public Page(int pageNumber) {
		try {
			this.setNumber(pageNumber);
		}	catch (PropertyValidationException pve){
		}
	}
	
	public Page(int pageNumber, boolean soft) {
		try {
			// Soft is set before the number, so it is kept even if setNumber throws.
			this.setSoft(soft);
			this.setNumber(pageNumber);
		}	catch (PropertyValidationException pve){
		}
	}

	@Override
	@ValidateInteger(minValue = 0)
	public void setNumber(int number) throws PropertyValidationException {
		this.number = number;
	}

	public int getNumber() {
		return this.number;
	}
	
	public void setSoft(boolean soft) throws PropertyValidationException {
		this.soft = soft;
	}

	/**
	 * @return true, if this is a soft page.
	 */
	public boolean getSoft() {
		// Example: no soft attribute gives null, returned as false; soft="true" gives true.
		return this.soft != null ? this.soft :false;
	}	
	
	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		// The cast requires the superclass clone to return an IPage; callers still receive the
		// result as Object.
		return (IPage)super.clone();
	}

	@Override
	public QName getEntityQName() {
		return Page.ENTITY_QNAME;
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.pageDefinition.PageElement#afterUnmarshal(javax.xml.bind.Unmarshaller, java.lang.Object)
	 */
	@Override
	public void afterUnmarshal(Unmarshaller u, Object parent) {
		super.afterUnmarshal(u, parent);
	}	
}
