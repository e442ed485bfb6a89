/*
 * Names a method and holds its parameter definitions, bound by JAXB on fields under the methodDef
 * element. Each parameter is written as a param element and read back as ParameterDef. The name
 * starts empty and is stored unchecked. There is no setter for the parameters: callers build the
 * list by adding to the live ArrayList that getParameters returns, and unmarshalling fills the
 * field directly.
 */
package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.application.process.IParameterDef;
import com.lorvemex.core.application.process.ParameterDef;
import com.lorvemex.core.entities.PropertyValidationException;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(namespace = "http://www.lorvemex.com/core", name = "MethodDef")
@XmlRootElement(namespace = "http://www.lorvemex.com/core", name=MethodDef.ENTITY_NAME)
public class MethodDef implements IMethodDef
{
	private static final long serialVersionUID = 1L;

	/** Entity name */
	public final static String ENTITY_NAME = "methodDef";
	
	/** Entity Qname. */
	public final static QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	private String name = "";
	
	@XmlElement(name="param", type=ParameterDef.class)
	private List<IParameterDef> parameters = new ArrayList<IParameterDef>();

	public String getName()
	{
		return name;
	}

	public void setName(String name) throws PropertyValidationException
	{
		this.name = name;
	}

	/**
	 * Never null on a newly built instance, since the field starts as an empty ArrayList.
	 */
	public List<IParameterDef> getParameters()
	{
		return parameters;
	}


	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}
}
