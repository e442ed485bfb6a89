// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.packages;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <core:theme themeId=".." name="..">} with {@code <core:pageDefinition>},
 * {@code <core:messageResource>} and {@code <core:pageDefDeploymentContext>} elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PackageTheme", namespace = Packages.NAMESPACE, propOrder = { "pageDefinitions", "messageResources", "pageDefDeploymentContexts" })
public class PackageTheme implements IPackageTheme {
	@XmlAttribute(name = "themeId")
	private String themeId;

	@XmlAttribute(name = "name")
	private String name;

	@XmlElement(name = "pageDefinition", namespace = Packages.NAMESPACE)
	private List<String> pageDefinitions = new ArrayList<String>();

	@XmlElement(name = "messageResource", namespace = Packages.NAMESPACE, type = MessageResourceElement.class)
	private List<IMessageResourceElement> messageResources = new ArrayList<IMessageResourceElement>();

	@XmlElement(name = "pageDefDeploymentContext", namespace = Packages.NAMESPACE)
	private List<String> pageDefDeploymentContexts = new ArrayList<String>();

	public String getThemeId() {
		return themeId;
	}

	public String getName() {
		return name;
	}

	public List<String> getPageDefinitions() {
		return pageDefinitions;
	}

	public List<IMessageResourceElement> getMessageResources() {
		return messageResources;
	}

	public List<String> getPageDefDeploymentContexts() {
		return pageDefDeploymentContexts;
	}
}
