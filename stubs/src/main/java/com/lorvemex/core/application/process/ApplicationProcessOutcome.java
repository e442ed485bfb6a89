// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.application.process;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A process outcome; two outcomes are equal when their names are.
 */
@XmlRootElement(name = "outcome")
@XmlAccessorType(XmlAccessType.FIELD)
public class ApplicationProcessOutcome implements IApplicationProcessOutcome {
	private static final long serialVersionUID = 1L;

	@XmlAttribute(name = "name")
	private String name;

	public ApplicationProcessOutcome() {
	}

	public ApplicationProcessOutcome(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof IApplicationProcessOutcome))
			return false;
		String otherName = ((IApplicationProcessOutcome) other).getName();
		return name == null ? otherName == null : name.equals(otherName);
	}

	@Override
	public int hashCode() {
		return name == null ? 0 : name.hashCode();
	}

	@Override
	public String toString() {
		return name;
	}
}
