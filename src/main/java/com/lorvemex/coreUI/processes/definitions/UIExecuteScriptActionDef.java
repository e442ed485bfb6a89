/*
 * Action definition carrying a script string, built on UIEndProcessActionDef. When the action's
 * data is assembled, addActionData lets the parent add its entries first. It then puts the script
 * into the shared process data under CoreUIDataTypes.SCRIPT_ACTION_DATA.
 */
package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType( name = "UIExecuteScriptActionDef", namespace = "http://www.lorvemex.com/core")
@XmlRootElement( name = "executeScriptAction" , namespace = "http://www.lorvemex.com/core")
public class UIExecuteScriptActionDef extends UIEndProcessActionDef implements IUIExecuteScriptActionDef
{
	public static final String ENTITY_NAME = "executeScriptAction";
	public static final QName ENTITY_QNAME = new QName( "http://www.lorvemex.com/core", ENTITY_NAME, "core" );
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Empty by default, so an action whose script was never set still passes "" rather than null.
	 */
	private String script = "";
	
	/** {@inheritDoc} */
	public String getScript()
	{
		return script;
	}

	/** {@inheritDoc} */
	public void setScript( String script ) throws PropertyValidationException
	{
		this.script = script;
	}

	/** 
	 * Data to be added to the action:
	 * script.
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public void addActionData( IApplicationProcessData inputData ) throws ApplicationProcessException
	{
		// Parent data goes in first. If the parent wrote under the same key, the script set
		// afterwards replaces it. An exception from the parent ends the call before the script is
		// added.
		super.addActionData( inputData );

		// The field is handed over as it is, with no trimming or checks.
		inputData.setData( CoreUIDataTypes.SCRIPT_ACTION_DATA , this.script );
	}

	@Override
	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}
}
