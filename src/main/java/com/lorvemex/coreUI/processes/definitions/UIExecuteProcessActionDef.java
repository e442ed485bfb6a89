/*
 * Action definition that names another process to run, held in the single executeProcessId string
 * and bound to XML by field. The setter stores the value without checks.
 * UIExecuteProcessInWindowActionDef extends this class with a window identifier.
 */
package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.entities.PropertyValidationException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/** 
 * Definition of application process 'execute process' (generic) action.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType( name = "UIExecuteProcessActionDef", namespace = "http://www.lorvemex.com/core")
@XmlRootElement( name = "executeProcessAction" , namespace = "http://www.lorvemex.com/core")
public class UIExecuteProcessActionDef extends UIActionDef implements IUIExecuteProcessActionDef
{
	public static final String ENTITY_NAME = "executeProcessAction";
	public static final QName ENTITY_QNAME = new QName( "http://www.lorvemex.com/core", ENTITY_NAME, "core" );
	
    private static final long serialVersionUID = 1L;
    
    /**
     * Defaults to an empty string rather than null, so a new definition returns "" until set. A
     * null given to the setter is stored as is.
     */
    private String executeProcessId = "";

    /** {@inheritDoc} */
    public String getExecuteProcessId()
    {
        return executeProcessId;
    }
    /**
     * Declares PropertyValidationException but performs no validation.
     */
    public void setExecuteProcessId( String processId ) throws PropertyValidationException
    {
        this.executeProcessId = processId;
    }

    @Override
	public QName getEntityQName()
    {
    	return ENTITY_QNAME;
    }
    
}
