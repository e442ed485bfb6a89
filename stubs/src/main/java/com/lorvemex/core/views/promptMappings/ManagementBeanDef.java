// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.views.promptMappings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * A management bean a page uses: {@code <managementBeanClassname name="..">class</..>}.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ManagementBeanDef", namespace = "http://www.lorvemex.com/core")
public class ManagementBeanDef implements IManagementBeanDef, java.io.Serializable {
	private static final long serialVersionUID = 1L;

	@XmlAttribute(name = "name")
	private String beanName;

	@XmlValue
	private String beanClassname;

	public ManagementBeanDef() {
	}

	public ManagementBeanDef(String beanName, String beanClassname) {
		this.beanName = beanName;
		this.beanClassname = beanClassname;
	}

	public String getBeanName() {
		return beanName;
	}

	public void setBeanName(String beanName) {
		this.beanName = beanName;
	}

	public String getBeanClassname() {
		return beanClassname;
	}

	public void setBeanClassname(String beanClassname) {
		this.beanClassname = beanClassname;
	}
}
