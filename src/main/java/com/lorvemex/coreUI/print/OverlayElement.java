/*
 * OverlayElement is a container of page elements stored as "overlay" in the core namespace, with
 * one extra setting, an alignment written as an XML attribute. Cloning and unmarshalling go to
 * ElementListPageElement, and the overrides here only narrow the return type of clone.
 */
package com.lorvemex.coreUI.print;

import com.lorvemex.coreUI.pageDefinition.ElementListPageElement;
import com.lorvemex.coreUI.pageDefinition.IPageElement;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
		name = "Overlay", 
		namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = OverlayElement.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class OverlayElement extends ElementListPageElement<IPageElement> implements IOverlayElement {
	
	private static final long serialVersionUID = 1L;
	public static final String ENTITY_NAME = "overlay";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "overlay", "core");
	
	/**
	 * Null when the attribute is absent from the XML or never set; getAlign then returns null, not
	 * a default.
	 */
	@XmlAttribute
	private Alignment align = null;
	
	public OverlayElement(){
	}

	@Override
	public IOverlayElement clone(boolean cloneElementList) throws CloneNotSupportedException {
		// The flag passed to the superclass decides whether the children are copied.
		OverlayElement element = (OverlayElement)super.clone(cloneElementList);
		
		return element;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// The no-argument form copies the element list as well.
		return this.clone(true);
	}
	
	public void setAlign(Alignment align){
		this.align = align;
	}
	
	public Alignment getAlign(){
		return this.align;
	}

	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}	
	
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.pageDefinition.ElementListPageElement#afterUnmarshal(javax.xml.bind.Unmarshaller, java.lang.Object)
	 */
	@Override
	public void afterUnmarshal(Unmarshaller u, Object parent) {
		super.afterUnmarshal(u, parent);
	}
}
