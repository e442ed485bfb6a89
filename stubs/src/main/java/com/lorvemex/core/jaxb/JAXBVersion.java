// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * The XML form of a version: its string ("1.2").
 */
@XmlType(name = "jaxbVersion", namespace = "http://www.lorvemex.com/core")
@XmlAccessorType(XmlAccessType.FIELD)
public class JAXBVersion {
	@XmlValue
	private String versionString;

	public JAXBVersion() {
	}

	public JAXBVersion(String versionString) {
		this.versionString = versionString;
	}

	public String getVersionString() {
		return versionString;
	}
}
