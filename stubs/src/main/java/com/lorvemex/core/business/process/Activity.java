// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.business.process;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.jaxb.SimpleMapAdapter;

/**
 * An activity of a business process ({@code <core:activity activityId= applicationProcessId=>}
 * with its {@code <core:transitions>}, outcome to next activity).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Activity", namespace = "http://www.lorvemex.com/core")
public class Activity implements IActivity {
	private static final long serialVersionUID = 1L;

	public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType("lorvemex.core.business.process.Activity",
			IActivity.class.getName());

	@XmlAttribute
	private String activityId;
	@XmlAttribute
	private String applicationProcessId;
	@XmlElement(namespace = "http://www.lorvemex.com/core")
	@XmlJavaTypeAdapter(SimpleMapAdapter.class)
	private Map<String, String> transitions = new LinkedHashMap<String, String>();

	public Activity() {
	}

	public Activity(String activityId, String applicationProcessId) {
		this.activityId = activityId;
		this.applicationProcessId = applicationProcessId;
	}

	public String getActivityId() {
		return activityId;
	}

	public String getApplicationProcessId() {
		return applicationProcessId;
	}

	public Map<String, String> getTransitions() {
		if (transitions == null)
			transitions = new LinkedHashMap<String, String>();
		return transitions;
	}

	public String toString() {
		return "Activity[" + activityId + "]";
	}
}
