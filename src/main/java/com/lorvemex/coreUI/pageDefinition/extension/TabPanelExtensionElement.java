/*
 * Extends the tab panel element with one extra string, an extension point id, which FIELD access
 * binds as a child element, and reports its own qualified name.
 */
package com.lorvemex.coreUI.pageDefinition.extension;

import com.lorvemex.coreUI.pageDefinition.TabPanelElement;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TabPanelExtensionElement", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "tab", namespace = "http://www.lorvemex.com/core")
public class TabPanelExtensionElement extends TabPanelElement implements IExtensionPageElement
{
	private static final long serialVersionUID = 1L;
    /**
     * getEntityQName reports this local name, tabExtention, while the root element name that JAXB
     * reads and writes is tab.
     */
    public final static String ENTITY_NAME = "tabExtention";
    public final static QName ENTITY_QNAME = new QName( "http://www.lorvemex.com/core", ENTITY_NAME, "core" );
    
    private String extensionPointId = null;
   
	public String getExtensionPointId()
	{
		return extensionPointId;
	}
	
	public void setExtensionPointId( String extensionPointId )
	{
		this.extensionPointId = extensionPointId;
	}

	@Override
	public QName getEntityQName()
	{
		return TabPanelExtensionElement.ENTITY_QNAME;
	}

}
