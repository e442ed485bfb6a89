/*
 * Defines the event link that stops the application process. It builds on UIEventLinkDef but
 * refuses any target state or action. Both target setters throw on a non-empty value, and
 * getEntityQName reports the eventLinkStop element name.
 */
package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.StringUtils;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * UI Event Link - Stops the application process.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType( name = "UIEventLinkStopDef", namespace = "http://www.lorvemex.com/core")
@XmlRootElement( name = "eventLinkStop" , namespace = "http://www.lorvemex.com/core")
public class UIEventLinkStopDef extends UIEventLinkDef implements IUIEventLinkDef
{
	private static final long serialVersionUID = 1L;
	
	public static final String ENTITY_NAME = "eventLinkStop";
	/**
	 * Qualified by the core namespace with the prefix "core". getEntityQName returns this
	 * constant.
	 */
	public static final QName ENTITY_QNAME = new QName( "http://www.lorvemex.com/core", ENTITY_NAME, "core" );

	public UIEventLinkStopDef()
	{
		super();
	}
	
	@Override
	public void setToStateID(String stateID) throws PropertyValidationException
	{
		// A value for which StringUtils.notEmpty is true is rejected. Any other value returns
		// without storing anything, because the base setter is never called.
		if( StringUtils.notEmpty(stateID) )
		{
			throw new PropertyValidationException( "MustNotBeSet", "MUST_NOT_BE_SET" );
		}
	}

	@Override
	public void setToActionID(String actionID) throws PropertyValidationException
	{
		// Same rule as the state target: a non-empty action ID throws, and anything else is
		// silently dropped.
		if( StringUtils.notEmpty(actionID) )
		{
			throw new PropertyValidationException( "MustNotBeSet", "MUST_NOT_BE_SET" );
		}
	}
	
	@Override
	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}
}
