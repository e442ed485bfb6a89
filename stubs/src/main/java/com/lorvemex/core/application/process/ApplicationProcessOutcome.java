// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.application.process;

import java.util.Objects;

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
		return (other instanceof IApplicationProcessOutcome) && Objects.equals(name, ((IApplicationProcessOutcome) other).getName());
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
