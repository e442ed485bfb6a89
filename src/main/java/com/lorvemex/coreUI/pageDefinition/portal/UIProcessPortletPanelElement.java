/*
 * A portlet panel, read as the qualified 'uiProcessPortletPanel' element, that names a UI process
 * to open, the parameters to open it with and the event names it supports. The parameter list and
 * event set start empty. The unmarshaller fills them through field access from repeated 'param'
 * and 'supportedEvent' child elements, or the setters replace them wholesale by reference.
 */
package com.lorvemex.coreUI.pageDefinition.portal;

import com.lorvemex.core.application.process.IParameterDef;
import com.lorvemex.core.application.process.ParameterDef;
import com.lorvemex.core.entities.PropertyValidationException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * A panel that will contain a ui process as a portlet when rendered on a portal page
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UIProcessPortletPanelElement"  , namespace="http://www.lorvemex.com/core")
@XmlRootElement(name="uiProcessPortletPanel", namespace="http://www.lorvemex.com/core")
public class UIProcessPortletPanelElement  extends PortletPanelElement implements IUIProcessPortletPanelElement
{

	/**
	 * UID
	 */
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME="uiProcessPortletPanel";

	public static final QName ENTITY_QNAME= new QName( "http://www.lorvemex.com/core", ENTITY_NAME,"core");

	private String processId;


	/**
	 * Each 'param' child is unmarshalled as a ParameterDef, since JAXB needs a concrete class to
	 * create and cannot instantiate the interface. The list starts empty, so a new panel has a
	 * list to add to.
	 */
	@XmlElement(name="param", type=ParameterDef.class)
	private List<IParameterDef> parameters=new ArrayList<IParameterDef>();

	/**
	 * Each 'supportedEvent' child becomes one string. Because the field is a set, repeated event
	 * names collapse to a single entry.
	 */
	@XmlElement(name="supportedEvent", type=String.class)
	private Set<String> supportedEvents = new HashSet<String>();

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.pageDefinition.portal.IUIProcessPortletPanelElement#getProcessId()
	 */
	@Override
	public String getProcessId()
	{
		return processId;
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.pageDefinition.portal.IUIProcessPortletPanelElement#setProcessId(java.lang.String)
	 */
	@Override
	public void setProcessId(String processId)
	{
		this.processId = processId;
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.pageDefinition.portal.IUIProcessPortletPanelElement#setParameters(java.util.List)
	 */
	@Override
	public void setParameters(List<IParameterDef> parameters) throws PropertyValidationException
	{
		// No validation is done here, so this implementation never throws the declared exception.
		// The list is kept by reference, and a null argument makes getParameters return null.
		this.parameters = parameters;
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.pageDefinition.portal.IUIProcessPortletPanelElement#getParameters()
	 */
	@Override
	public List<IParameterDef> getParameters()
	{
		return parameters;
	}

	@Override
	public Set<String> getSupportedEvents()
	{
		return supportedEvents;
	}

	@Override
	public void setSupportedEvents(Set<String> events)
	{
		// Kept by reference with no copy. A null argument makes getSupportedEvents return null.
		this.supportedEvents = events;
	}

	@Override
	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}

	@Override
	public void afterUnmarshal(Unmarshaller u, Object parent)
	{
		// Passes straight through to the portlet panel hook, which itself only delegates to the
		// page element.
		super.afterUnmarshal(u, parent);
	}
}
