/*
 * PageHeader is a Container stored as "pageHeader" in the core namespace, optionally named by an
 * id at construction. Cloning and unmarshalling are left to Container; the no-argument clone asks
 * for the element list to be copied as well, and clone(boolean) only retypes the result.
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
		name = "PageHeader", 
		namespace = "http://www.lorvemex.com/core", 
		propOrder = {})
@XmlRootElement(name = PageHeader.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class PageHeader extends Container implements IPageHeader {

	private static final long serialVersionUID = 1L;
	
	public static final String ENTITY_NAME = "pageHeader";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	public PageHeader() {
	}
	
	public PageHeader(String id){
		// The implicit super() call runs first. A null id is skipped, and an id rejected by setId
		// is ignored, leaving the header without one.
		if (id != null){
			try {
				this.setId(id);
			}	catch (PropertyValidationException pve){
			}
		}
	}

	
	@Override
	public IPageHeader clone(boolean cloneElementList) throws CloneNotSupportedException {
		// The flag goes straight to Container, which decides whether children are copied.
		IPageHeader element = (IPageHeader) super.clone(cloneElementList);
		
		return element;
	}
	
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.print.Container#clone()
	 */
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
