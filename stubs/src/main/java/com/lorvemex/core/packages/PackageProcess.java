// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.packages;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import com.lorvemex.core.IVersion;
import com.lorvemex.core.Version;
import com.lorvemex.core.jaxb.VersionAdapter;

/**
 * {@code <core:process processId=".." version="1.0">} with its {@code <core:pageDefinition>} and
 * {@code <core:messageResource>} elements. Without a version the default version is meant.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PackageProcess", namespace = Packages.NAMESPACE, propOrder = { "pageDefinitions", "messageResourceClasses" })
public class PackageProcess implements IPackageProcess {
	@XmlAttribute(name = "processId")
	private String processId;

	@XmlAttribute(name = "version")
	@XmlJavaTypeAdapter(VersionAdapter.class)
	private IVersion version;

	@XmlElement(name = "pageDefinition", namespace = Packages.NAMESPACE)
	private List<String> pageDefinitions = new ArrayList<String>();

	@XmlElement(name = "messageResource", namespace = Packages.NAMESPACE, type = MessageResourceElement.class)
	private List<IMessageResourceElement> messageResourceClasses = new ArrayList<IMessageResourceElement>();

	public PackageProcess() {
	}

	public PackageProcess(String processId, IVersion version) {
		this.processId = processId;
		this.version = version;
	}

	public String getProcessId() {
		return processId;
	}

	public IVersion getVersion() {
		return version != null ? version : Version.getInstance();
	}

	public List<String> getPageDefinitions() {
		return pageDefinitions;
	}

	public List<IMessageResourceElement> getMessageResourceClasses() {
		return messageResourceClasses;
	}
}
