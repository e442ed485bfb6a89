// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.packages;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

import com.lorvemex.core.entities.IEntity;

/**
 * The root of a Packages.xml: {@code <core:packages xmlns:core="http://www.lorvemex.com/core">}
 * holding {@code <core:package>} elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = Packages.ENTITY_NAME, namespace = Packages.NAMESPACE)
@XmlType(name = "Packages", namespace = Packages.NAMESPACE)
public class Packages implements IPackages, IEntity {
	private static final long serialVersionUID = 1L;

	public static final String NAMESPACE = "http://www.lorvemex.com/core";

	public static final String ENTITY_NAME = "packages";

	public static final QName ENTITY_QNAME = new QName(NAMESPACE, ENTITY_NAME, "core");

	/** The name of the file each package root holds. */
	public static final String PACKAGES_FILENAME = "Packages.xml";

	@XmlElement(name = "package", namespace = NAMESPACE, type = Package.class)
	private List<IPackage> packages = new ArrayList<IPackage>();

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}

	public Collection<IPackage> listPackages() {
		return packages;
	}
}
