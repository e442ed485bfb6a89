// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.packages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <core:extension extensionPointId=".." extensionId=".." extensionUrl=".."/>}: the process
 * (id) a package plugs into an extension point.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PackageExtension", namespace = Packages.NAMESPACE)
public class PackageExtension implements IPackageExtension {
	@XmlAttribute(name = "extensionPointId")
	private String extensionPointId;

	@XmlAttribute(name = "extensionId")
	private String extensionId;

	@XmlAttribute(name = "extensionUrl")
	private String extensionUrl;

	public PackageExtension() {
	}

	public PackageExtension(String extensionPointId, String extensionId, String extensionUrl) {
		this.extensionPointId = extensionPointId;
		this.extensionId = extensionId;
		this.extensionUrl = extensionUrl;
	}

	public String getExtensionPointId() {
		return extensionPointId;
	}

	public String getExtensionId() {
		return extensionId != null ? extensionId : extensionUrl;
	}

	public String getExtensionUrl() {
		return extensionUrl;
	}
}
