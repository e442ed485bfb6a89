/*
 * Stores the four padding sides of a page element as optional XML attributes, in the order top,
 * right, bottom, left. A side set to zero is stored as null so that it is left out of the XML, and
 * the getters turn null back into 0, so callers always get an int. isEmpty reports whether all
 * four sides are zero.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.entities.PropertyValidationException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ElementPadding", propOrder = {
		"top",
		"right",
		"bottom",
		"left"
}, namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name="elementPadding", namespace="http://www.lorvemex.com/core")
public class ElementPadding implements IElementPadding {

	private static final long serialVersionUID = 1L;
	public static final String ENTITY_NAME = "elementPadding";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", 
			ENTITY_NAME, "core");

	/** The top padding to add to the element. */
	@XmlAttribute
	private Integer top = null;

	/** The right padding to add to the element. */
	@XmlAttribute
	private Integer right = null;

	/** The bottom padding to add to the element. */
	@XmlAttribute
	private Integer bottom = null;

	/** The left padding to add to the element. */
	@XmlAttribute
	private Integer left = null;

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.pageDefinition.IElementPadding#getTop()
	 */
	public int getTop() {
		// A side that is missing from the XML reads as 0.
		return (top == null) ? 0 : top.intValue();
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.pageDefinition.IElementPadding#setTop(int)
	 */
	public void setTop(int top) throws PropertyValidationException {
		// setTop(0) stores null, which drops the attribute, and setTop(5) stores 5. Negative
		// values are stored as given, since nothing here rejects them.
		this.top = (top == 0) ? null : Integer.valueOf(top);
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.pageDefinition.IElementPadding#getRight()
	 */
	public int getRight() {
		return (right == null) ? 0 : right.intValue();
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.pageDefinition.IElementPadding#setRight(int)
	 */
	public void setRight(int right) throws PropertyValidationException {
		this.right = (right == 0) ? null : Integer.valueOf(right);
	}

	public int getBottom() {
		return (bottom == null) ? 0 : bottom.intValue();
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.pageDefinition.IElementPadding#setBottom(int)
	 */
	public void setBottom(int bottom) throws PropertyValidationException {
		this.bottom = (bottom == 0) ? null : Integer.valueOf(bottom);
	}

	public int getLeft() {
		return (left == null) ? 0 : left.intValue();
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.pageDefinition.IElementPadding#setLeft(int)
	 */
	public void setLeft(int left) throws PropertyValidationException {
		this.left = (left == 0) ? null : Integer.valueOf(left);
	}

	@Override
	public boolean isEmpty() {
		// Also tests for an explicit 0 because unmarshalling sets the fields directly, bypassing
		// the setters, so an attribute written as 0 in XML arrives as the Integer 0 and not as
		// null.
		return ((top == null) || (top.equals(0))) && 
				((bottom == null) || (bottom.equals(0))) &&
				((right == null) || (right.equals(0))) &&
				((left == null) || (left.equals(0)));
	}

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
