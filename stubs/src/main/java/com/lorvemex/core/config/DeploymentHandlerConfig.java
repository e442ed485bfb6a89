// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.config;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <core:deploymentHandler name=".." handlerClassName=".." scope="GLOBAL">} with
 * {@code <core:property name=".." value=".."/>} elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeploymentHandlerConfig", namespace = "http://www.lorvemex.com/core")
public class DeploymentHandlerConfig implements IDeploymentHandlerConfig {
	/** One property of a handler. */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "HandlerProperty", namespace = "http://www.lorvemex.com/core")
	public static class Property {
		@XmlAttribute(name = "name")
		private String name;

		@XmlAttribute(name = "value")
		private String value;
	}

	@XmlAttribute(name = "name")
	private String name;

	@XmlAttribute(name = "handlerClassName")
	private String handlerClassName;

	@XmlAttribute(name = "scope")
	private IDeploymentConfig.DeploymentScope scope;

	@XmlElement(name = "property", namespace = "http://www.lorvemex.com/core")
	private List<Property> properties = new ArrayList<Property>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHandlerClassName() {
		return handlerClassName;
	}

	public void setHandlerClassName(String handlerClassName) {
		this.handlerClassName = handlerClassName;
	}

	/**
	 * GLOBAL unless set.
	 */
	public IDeploymentConfig.DeploymentScope getScope() {
		return scope != null ? scope : IDeploymentConfig.DeploymentScope.GLOBAL;
	}

	public void setScope(IDeploymentConfig.DeploymentScope scope) {
		this.scope = scope;
	}

	public String getProperty(String name) {
		for (Property p : properties) {
			if (p.name != null && p.name.equals(name))
				return p.value;
		}
		return null;
	}

	public void setProperty(String name, String value) {
		for (Property p : properties) {
			if (p.name != null && p.name.equals(name)) {
				p.value = value;
				return;
			}
		}
		Property p = new Property();
		p.name = name;
		p.value = value;
		properties.add(p);
	}
}
