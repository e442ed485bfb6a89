// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.application.process;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A named, typed parameter with its value or value expression:
 * {@code <param name=".." type=".." value=".."/>}.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ParameterDef")
public class ParameterDef implements IParameterDef {
	private static final long serialVersionUID = 1L;

	@XmlAttribute(name = "name")
	private String name;

	@XmlAttribute(name = "type")
	private String javaInterfaceName;

	@XmlAttribute(name = "value")
	private String value;

	@XmlAttribute(name = "required")
	private boolean required;

	public ParameterDef() {
	}

	public ParameterDef(String name, String javaInterfaceName, String value) {
		this.name = name;
		this.javaInterfaceName = javaInterfaceName;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getJavaInterfaceName() {
		return javaInterfaceName;
	}

	public void setJavaInterfaceName(String javaInterfaceName) {
		this.javaInterfaceName = javaInterfaceName;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public boolean isRequired() {
		return required;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}
}
