// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.processConnections;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import com.lorvemex.core.application.process.IParameterDef;
import com.lorvemex.core.application.process.ParameterDef;

/**
 * The parameters of a connection provider ({@code <core:param name= value= required=/>}).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConnectionParametersDef", namespace = "http://www.lorvemex.com/core")
public class ConnectionParametersDef implements IConnectionParametersDef {
	private static final long serialVersionUID = 1L;

	@XmlElement(name = "param", namespace = "http://www.lorvemex.com/core", type = ParameterDef.class)
	private List<IParameterDef> parameters = new ArrayList<IParameterDef>();

	public List<IParameterDef> getParameters() {
		return parameters;
	}
}
