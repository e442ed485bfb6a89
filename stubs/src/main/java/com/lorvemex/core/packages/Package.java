// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.packages;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

import com.lorvemex.core.config.DeploymentHandlerConfig;
import com.lorvemex.core.config.IDeploymentHandlerConfig;
import com.lorvemex.core.entities.IEntity;

/**
 * {@code <core:package packageId="..">}: {@code <core:context>}, {@code <core:entity>} (class
 * names), {@code <core:serverBinding>}, {@code <core:process>}, {@code <core:theme>},
 * {@code <core:extension>}, {@code <core:deploymentHandler>} and {@code <core:siteMapConfigs>}
 * elements, in that order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = Package.ENTITY_NAME, namespace = Packages.NAMESPACE)
@XmlType(name = "Package", namespace = Packages.NAMESPACE, propOrder = { "contexts", "entityClassNames", "serverBindings", "processes", "themes", "extensions", "deploymentHandlers", "siteMapConfigs" })
public class Package implements IPackage, IEntity {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "package";

	public static final QName ENTITY_QNAME = new QName(Packages.NAMESPACE, ENTITY_NAME, "core");

	@XmlAttribute(name = "packageId")
	private String packageId;

	@XmlElement(name = "context", namespace = Packages.NAMESPACE)
	private List<String> contexts = new ArrayList<String>();

	@XmlElement(name = "entity", namespace = Packages.NAMESPACE)
	private List<String> entityClassNames = new ArrayList<String>();

	@XmlElement(name = "serverBinding", namespace = Packages.NAMESPACE)
	private List<ServerBinding> serverBindings = new ArrayList<ServerBinding>();

	@XmlElement(name = "process", namespace = Packages.NAMESPACE, type = PackageProcess.class)
	private List<IPackageProcess> processes = new ArrayList<IPackageProcess>();

	@XmlElement(name = "theme", namespace = Packages.NAMESPACE, type = PackageTheme.class)
	private List<IPackageTheme> themes = new ArrayList<IPackageTheme>();

	@XmlElement(name = "extension", namespace = Packages.NAMESPACE, type = PackageExtension.class)
	private List<IPackageExtension> extensions = new ArrayList<IPackageExtension>();

	@XmlElement(name = "deploymentHandler", namespace = Packages.NAMESPACE, type = DeploymentHandlerConfig.class)
	private List<IDeploymentHandlerConfig> deploymentHandlers = new ArrayList<IDeploymentHandlerConfig>();

	@XmlElement(name = "siteMapConfigs", namespace = Packages.NAMESPACE, type = PackageSiteMapConfigsDef.class)
	private List<IPackageSiteMapConfigsDef> siteMapConfigs = new ArrayList<IPackageSiteMapConfigsDef>();

	public Package() {
	}

	public Package(String packageId) {
		this.packageId = packageId;
	}

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}

	public String getPackageId() {
		return packageId;
	}

	public List<String> getEntityClassNames() {
		return entityClassNames;
	}

	/**
	 * The servers the package binds entity names to.
	 */
	public List<ServerBinding> getServerBindings() {
		return serverBindings;
	}

	public Iterator<IPackageProcess> listProcesses() {
		return processes.iterator();
	}

	public List<IPackageProcess> getProcesses() {
		return processes;
	}

	public Iterator<IPackageTheme> listThemes() {
		return themes.iterator();
	}

	public List<IPackageTheme> getThemes() {
		return themes;
	}

	public List<IPackageExtension> getExtensions() {
		return extensions;
	}

	public List<IDeploymentHandlerConfig> getDeploymentHandlers() {
		return deploymentHandlers;
	}

	public List<String> getContexts() {
		return contexts;
	}

	public List<IPackageSiteMapConfigsDef> getPackageSiteMapConfigsDef() {
		return siteMapConfigs;
	}

	@Override
	public String toString() {
		return "Package " + packageId;
	}
}
