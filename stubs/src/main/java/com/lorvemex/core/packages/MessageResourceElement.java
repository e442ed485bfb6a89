// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.packages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <core:messageResource className=".." class="false"/>}.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MessageResourceElement", namespace = Packages.NAMESPACE)
public class MessageResourceElement implements IMessageResourceElement, java.io.Serializable {
	private static final long serialVersionUID = 1L;

	@XmlAttribute(name = "className")
	private String className;

	@XmlAttribute(name = "class")
	private boolean classElement;

	public MessageResourceElement() {
	}

	public MessageResourceElement(String className, boolean classElement) {
		this.className = className;
		this.classElement = classElement;
	}

	public String getClassName() {
		return className;
	}

	public boolean isClass() {
		return classElement;
	}
}
