/*
 * Extends the execute-process action with the identifier of a window to run the process in. It
 * inherits executeProcessId and overrides getEntityQName, so instances report
 * executeProcessInWindowAction instead of the parent's name.
 */
package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.entities.PropertyValidationException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/** 
 * Definition of application process 'execute process in window' action.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType( name = "UIExecuteProcessInWindowActionDef", namespace = "http://www.lorvemex.com/core")
@XmlRootElement( name = "executeProcessInWindowAction" , namespace = "http://www.lorvemex.com/core")
public class UIExecuteProcessInWindowActionDef extends UIExecuteProcessActionDef implements IUIExecuteProcessInWindowActionDef
{
	public static final String ENTITY_NAME = "executeProcessInWindowAction";
	/**
	 * Hides the parent's static ENTITY_QNAME. Instance callers get this value only because
	 * getEntityQName is overridden below.
	 */
	public static final QName ENTITY_QNAME = new QName( "http://www.lorvemex.com/core", ENTITY_NAME, "core" );
	
    private static final long serialVersionUID = 1L;
    
    /**
     * Empty by default. The setter accepts any value, null included, without checks.
     */
    private String windowId = "";

    public String getWindowId()
	{
		return windowId;
	}
    public void setWindowId( String windowId ) throws PropertyValidationException
	{
		this.windowId = windowId;
	}

	@Override
	public QName getEntityQName()
    {
    	return ENTITY_QNAME;
    }
    
}
