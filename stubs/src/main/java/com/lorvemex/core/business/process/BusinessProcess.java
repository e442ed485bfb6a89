// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.business.process;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * A business process, deployed as {@code <core:businessProcess>} with its processId and
 * activities.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = BusinessProcess.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
@XmlType(name = "BusinessProcess", namespace = "http://www.lorvemex.com/core")
public class BusinessProcess implements IBusinessProcess {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "businessProcess";

	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	static {
		// known to XML binding, so deployed business processes can be read
		com.lorvemex.core.factories.EntityFactory.getInstance().registerEntity(ENTITY_QNAME, BusinessProcess.class);
		com.lorvemex.core.factories.EntityFactory.getInstance().registerEntity(BusinessProcessKey.ENTITY_QNAME, BusinessProcessKey.class);
	}

	@XmlElement(namespace = "http://www.lorvemex.com/core")
	private String processId;
	@XmlElement(name = "activity", namespace = "http://www.lorvemex.com/core", type = Activity.class)
	private List<IActivity> activities = new ArrayList<IActivity>();

	public BusinessProcess() {
	}

	public BusinessProcess(String processId) {
		this.processId = processId;
	}

	public String getProcessId() {
		return processId;
	}

	public List<IActivity> getActivities() {
		return activities;
	}

	public BusinessProcessKey getKey() {
		return new BusinessProcessKey(processId);
	}

	public void setKeyProperties(BusinessProcessKey key) {
		this.processId = key.getProcessId();
	}

	public String getId() {
		return processId;
	}

	public void setId(String id) {
		this.processId = id;
	}

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
