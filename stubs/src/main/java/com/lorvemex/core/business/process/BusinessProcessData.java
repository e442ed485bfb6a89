// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.business.process;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.jaxb.SimpleMapAdapter;

/**
 * The data of a run of a business process ({@code <core:businessProcessData>}).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "businessProcessData", namespace = "http://www.lorvemex.com/core")
@XmlType(name = "BusinessProcessData", namespace = "http://www.lorvemex.com/core")
public class BusinessProcessData implements IBusinessProcessData {
	private static final long serialVersionUID = 1L;

	public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(
			"lorvemex.core.business.process.BusinessProcessData", IBusinessProcessData.class.getName());

	@XmlAttribute
	private String processId;
	@XmlAttribute
	private String processInstanceId;
	@XmlElement(namespace = "http://www.lorvemex.com/core")
	@XmlJavaTypeAdapter(SimpleMapAdapter.class)
	private Map<String, String> values = new LinkedHashMap<String, String>();

	public BusinessProcessData() {
	}

	public BusinessProcessData(String processId) {
		this.processId = processId;
	}

	public String getProcessId() {
		return processId;
	}

	public void setProcessId(String processId) {
		this.processId = processId;
	}

	public String getProcessInstanceId() {
		return processInstanceId;
	}

	public void setProcessInstanceId(String processInstanceId) {
		this.processInstanceId = processInstanceId;
	}

	public Map<String, String> getValues() {
		if (values == null)
			values = new LinkedHashMap<String, String>();
		return values;
	}
}
