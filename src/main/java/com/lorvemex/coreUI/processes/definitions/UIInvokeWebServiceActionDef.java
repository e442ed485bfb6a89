/*
 * Action definition for calling a web service operation. It records the operation name, an ordered
 * list of input parameter strings, an optional output parameter and whether the call is wrapped,
 * all bound to XML by field. Callers fill the inputs by changing the list returned from
 * getInputParameters, since no setter exists for it.
 */
package com.lorvemex.coreUI.processes.definitions;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Definition of 'invoke web service' action.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType( name = "InvokeWebServiceActionDef", namespace = "http://www.lorvemex.com/core")
@XmlRootElement( name = "invokeWebServiceAction" , namespace = "http://www.lorvemex.com/core")
public class UIInvokeWebServiceActionDef extends UIActionDef implements IUIInvokeWebServiceActionDef
{
    private static final long serialVersionUID = 1L;

    public static final String ENTITY_NAME = "invokeWebServiceAction";
	public static final QName ENTITY_QNAME = new QName( "http://www.lorvemex.com/core", ENTITY_NAME, "core" );
	
	private String operation;
	/**
	 * Each entry becomes its own repeated inputParameter element, in list order.
	 */
	@XmlElement(name = "inputParameter")
	private List<String> inputParameter = new ArrayList<String>();
	/**
	 * Null means no output parameter has been set.
	 */
	private String outputParameter = null;
	private boolean invokeWrapped = false;

	public boolean isInvokeWrapped()
	{
		return invokeWrapped;
	}

	public void setInvokeWrapped( boolean invokeWrapped ) 
	{
		this.invokeWrapped = invokeWrapped;
	}

	public String getOperation()
	{
		return operation;
	}
	
	public void setOperation( String operation )
	{
		this.operation = operation;
	}
	
	public List<String> getInputParameters()
	{
		// A null field is replaced by an empty list, so callers always get a non-null list. The
		// list returned is the field itself, so additions made by callers are kept.
		if( this.inputParameter == null )
			this.inputParameter = new ArrayList<String>();

		return this.inputParameter;
	}
	
	public String getOutputParameter()
	{
		return outputParameter;
	}
	
	public void setOutputParameter( String outputParameter )
	{
		this.outputParameter = outputParameter;
	}

	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}

	
}
