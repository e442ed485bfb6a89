// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.services.definitions;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

import com.lorvemex.core.entities.TimePeriod;

/**
 * A service definition with one active period a day of the week, Sunday first
 * ({@code <core:timedServiceDefinition>}).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = TimedServiceDefinition.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
@XmlType(name = "TimedServiceDefinition", namespace = "http://www.lorvemex.com/core")
public class TimedServiceDefinition extends ServiceDefinition implements ITimedServiceDefinition {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "timedServiceDefinition";

	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	@XmlElement(name = "timePeriod", namespace = "http://www.lorvemex.com/core")
	private List<TimePeriod> timePeriods = new ArrayList<TimePeriod>();

	public TimedServiceDefinition() {
	}

	public TimedServiceDefinition(String definitionId, String serviceTypeId, String name, String deviceType, String clusterNode, boolean autoStart) {
		super(definitionId, serviceTypeId, name, deviceType, clusterNode, autoStart);
	}

	public List<TimePeriod> getTimePeriods() {
		return timePeriods;
	}

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
