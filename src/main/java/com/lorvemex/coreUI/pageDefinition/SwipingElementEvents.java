/*
 * Holds four event strings, one per swipe direction, and reports its own entity name; unlike the
 * page elements, it extends no base class. No field carries an attribute annotation, so under
 * field access each is written as a child element named after the field. A field left null is
 * omitted from the output.
 */
package com.lorvemex.coreUI.pageDefinition;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SwipingElementEvents", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = SwipingElementEvents.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class SwipingElementEvents implements ISwipingElementEvents{
	private static final long serialVersionUID = 1L;
	
	public final static String ENTITY_NAME = "swipingElementEvents";
	public final static QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core"); //$NON-NLS-1$
	
	/**
	 * All four start null, and the getters return them as stored, with no default.
	 */
	private String swipeLeftEvent = null;
	private String swipeRightEvent = null;
	private String swipeUpEvent = null;
	private String swipeDownEvent = null;
	
	
	public String getSwipeLeftEvent() {
		return swipeLeftEvent;
	}

	public void setSwipeLeftEvent(String swipeLeftEvent) {
		this.swipeLeftEvent = swipeLeftEvent;
	}

	public String getSwipeRightEvent() {
		return swipeRightEvent;
	}

	public void setSwipeRightEvent(String swipeRightEvent) {
		this.swipeRightEvent = swipeRightEvent;
	}

	public String getSwipeUpEvent() {
		return swipeUpEvent;
	}

	public void setSwipeUpEvent(String swipeUpEvent) {
		this.swipeUpEvent = swipeUpEvent;
	}

	public String getSwipeDownEvent() {
		return swipeDownEvent;
	}

	public void setSwipeDownEvent(String swipeDownEvent) {
		this.swipeDownEvent = swipeDownEvent;
	}

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}

}
