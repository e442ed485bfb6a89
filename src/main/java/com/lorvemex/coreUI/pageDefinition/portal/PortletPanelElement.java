package com.lorvemex.coreUI.pageDefinition.portal;

import com.lorvemex.coreUI.pageDefinition.PageElement;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * A panel that will contain a portlet when rendered on a portal page
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PortletPanelElement"  , namespace="http://www.lorvemex.com/core")
@XmlRootElement(name="portletPanel", namespace="http://www.lorvemex.com/core")
public class PortletPanelElement  extends PageElement implements IPortletPanelElement
{

	/**
	 * UID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Matches the XmlRootElement name "portletPanel"; subclasses declare their own names.
	 */
	public static final String ENTITY_NAME="portletPanel";

	/**
	 * Hidden by a same-named constant in subclasses, which also override getEntityQName.
	 */
	public static final QName ENTITY_QNAME= new QName( "http://www.lorvemex.com/core", ENTITY_NAME,"core");

	/**
	 * Null until set or unmarshalled; it is not checked for uniqueness on the page.
	 */
	private String portletId;

	/**
	 * Get the portlet id
	 *
	 * @return the portlet id
	 */
	@Override
	public String getPortletId()
	{
		return portletId;
	}

	/**
	 * Set the portlet Id
	 *
	 * @param portletId a portlet Id
	 */
	@Override
	public void setPortletId(String portletId)
	{
		this.portletId = portletId;
	}

	/**
	 * Subclasses must override this again, or they would report a portletPanel name.
	 */
	@Override
	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}

	/*
	 * (non-Javadoc)
	 * @see com.lorvemex.coreUI.pageDefinition.PageElement#afterUnmarshal(javax.xml.bind.Unmarshaller, java.lang.Object)
	 */
	@Override
	public void afterUnmarshal(Unmarshaller u, Object parent)
	{
		super.afterUnmarshal(u, parent);
	}
}
