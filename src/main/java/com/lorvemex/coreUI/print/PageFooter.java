/*
 * PageFooter is a Container stored as "pageFooter" in the core namespace, optionally named by an
 * id at construction. Cloning and unmarshalling are left to Container; clone() always asks for the
 * element list to be copied, while clone(boolean) only narrows the return type.
 */
package com.lorvemex.coreUI.print;

import com.lorvemex.core.entities.PropertyValidationException;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
		name = "PageFooter", 
		namespace = "http://www.lorvemex.com/core", 
		propOrder = {})
@XmlRootElement(name = PageFooter.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class PageFooter extends Container implements IPageFooter {
	private static final long serialVersionUID = 1L;
	
	public static final String ENTITY_NAME = "pageFooter";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	/**
	 * Constructor.
	 */
	public PageFooter() {
		super();
	}
	
	public PageFooter(String id){
		super();
		
		// A null id leaves the id unset; an id that setId rejects is dropped without notice, so
		// the footer is still built, only without an id.
		if (id != null){
			try {
				this.setId(id);
			}	catch (PropertyValidationException pve){
			}
		}
	}
	
	@Override
	public IPageFooter clone(boolean cloneElementList) throws CloneNotSupportedException {
		// The flag passes straight to Container, which decides whether children are copied.
		IPageFooter element = (IPageFooter) super.clone(cloneElementList);
		
		return element;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return this.clone(true);
	}

	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.print.Container#afterUnmarshal(javax.xml.bind.Unmarshaller, java.lang.Object)
	 */
	@Override
	public void afterUnmarshal(Unmarshaller u, Object parent) {
		super.afterUnmarshal(u, parent);
	}	
}
