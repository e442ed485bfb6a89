// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.application.process;

import java.util.Objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A process data type; two data types are equal when their names are.
 */
@XmlType(name = "applicationProcessDataType")
@XmlAccessorType(XmlAccessType.FIELD)
public class ApplicationProcessDataType implements IApplicationProcessDataType {
	private static final long serialVersionUID = 1L;

	@XmlAttribute(name = "name")
	private String name;

	@XmlAttribute(name = "type")
	private String javaInterfaceName;

	@XmlAttribute(name = "required")
	private boolean required;

	@XmlAttribute(name = "transient")
	private boolean transientData;

	public ApplicationProcessDataType() {
	}

	public ApplicationProcessDataType(String name, String javaInterfaceName) {
		this.name = name;
		this.javaInterfaceName = javaInterfaceName;
	}

	public ApplicationProcessDataType(String name, Class<?> javaInterface) {
		this(name, javaInterface.getName());
	}

	/**
	 * @param transientData true where the value lives only while its holder does and is not kept
	 *            with stored process data
	 */
	public ApplicationProcessDataType(String name, String javaInterfaceName, boolean required, boolean transientData) {
		this(name, javaInterfaceName);
		this.required = required;
		this.transientData = transientData;
	}

	/**
	 * Tells whether the data type is among the given types (compared by name).
	 */
	public static boolean testForDataType(IApplicationProcessDataType type, IApplicationProcessDataType[] types) {
		if (type == null || types == null)
			return false;
		for (IApplicationProcessDataType t : types) {
			if (t != null && type.getName() != null && type.getName().equals(t.getName()))
				return true;
		}
		return false;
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

	public String getShortVariableName() {
		if (name == null)
			return null;
		String shortName = name.substring(name.lastIndexOf('.') + 1);
		if (shortName.length() > 0)
			shortName = shortName.substring(0, 1).toLowerCase() + shortName.substring(1);
		return shortName;
	}

	public boolean isRequired() {
		return required;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}

	public boolean isTransient() {
		return transientData;
	}

	@Override
	public boolean equals(Object other) {
		return (other instanceof IApplicationProcessDataType) && Objects.equals(name, ((IApplicationProcessDataType) other).getName());
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(name);
	}

	@Override
	public String toString() {
		return name;
	}
}
