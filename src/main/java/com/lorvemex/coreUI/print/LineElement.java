/*
 * LineElement is a label element that is read and written as "lineElement" in the core namespace;
 * its value constructor, clone and afterUnmarshal all hand the work to LabelElement and add
 * nothing of their own.
 */
package com.lorvemex.coreUI.print;

import com.lorvemex.coreUI.pageDefinition.LabelElement;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * The Class LineElement implements the ILineElement interface.
 *
 */
@XmlRootElement(name = LineElement.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
@XmlType(
		name = "LineElement", 
		propOrder = {}, 
		namespace = "http://www.lorvemex.com/core")
public class LineElement extends LabelElement implements ILineElement {
	
	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;
	
	/** The Constant ENTITY_NAME. */
	public static final String ENTITY_NAME = "lineElement";
	
	/** The Constant ENTITY_QNAME. */
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	/**
	 * Instantiates a new line element.
	 */
	public LineElement() {}

	// The value is passed unchanged to the LabelElement constructor.
	public LineElement(String value) {
		super(value);
	}

	
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.pageDefinition.LabelElement#clone()
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		// The cast requires the superclass clone to return an object of this class; LineElement
		// has no fields of its own that need copying.
		LineElement element = (LineElement)super.clone();
		
		return element;
	}

	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.pageDefinition.LabelElement#afterUnmarshal(javax.xml.bind.Unmarshaller, java.lang.Object)
	 */
	@Override
	public void afterUnmarshal(Unmarshaller u, Object parent) {
		super.afterUnmarshal(u, parent);
	}
}
