/*
 * A scale status event that adds a measured weight, an optional tare and the unit, and is bound to
 * XML through field access. Constructors pass the fixed read type and name to ScaleStatusEvent,
 * which sets the source and status with open, online and zero-error-code defaults. They then apply
 * unit, weight and tare through the setters.
 */
package com.lorvemex.coreUI.peripherals.scale;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.peripherals.scale.IScale.ScaleStatus;
import com.lorvemex.coreUI.peripherals.scale.IScale.WeightUnit;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ScaleReadEvent", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "scaleReadEvent", namespace = "http://www.lorvemex.com/core")
public class ScaleReadEvent extends ScaleStatusEvent implements IScaleReadEvent {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "scaleReadEvent";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	/**
	 * This event has a fixed event type value. This should not be changed
	 * by calls to the setter/getter and should not be used by external systems.
	 * For internal use only
	 */
	public static final String SCALE_READ_EVENT_TYPE = "ScaleReadEventType";
	
	/**
	 * This name identifies the ScaleRead event and is vendor agnostic
	 */
	public static final String SCALE_READ_EVENT = "ScaleRead";
	
	private double weight = 0.0;
	/**
	 * A zero tare is held as null, so it is left out of the field-based XML, yet getTare still
	 * reports 0.0.
	 */
	private Double tare = null;

	public ScaleReadEvent() {
		super(SCALE_READ_EVENT_TYPE, SCALE_READ_EVENT);
	}

	public ScaleReadEvent(String eventSource, ScaleStatus status, double weight, WeightUnit unit) {
		super(SCALE_READ_EVENT_TYPE, SCALE_READ_EVENT, eventSource, status);
		// The setters declare a checked exception, so each call is wrapped and any
		// PropertyValidationException is discarded, which keeps the constructor from throwing.
		try {
			setUnit(unit);
		} catch (PropertyValidationException ex) {
		}
		try {
			setWeight(weight);
		} catch (PropertyValidationException ex) {
		}
	}

	public ScaleReadEvent(String eventSource, ScaleStatus status, double weight, double tare, WeightUnit unit) {
		// Chaining first sets source, status, unit and weight; the tare is applied last.
		this(eventSource, status, weight, unit);
		try {
			setTare(tare);
		} catch (PropertyValidationException ex) {
		}
	}

    @Override
    public double getWeight() {
        return weight;
    }

    @Override
    public void setWeight(double weight) throws PropertyValidationException {
        this.weight = weight;
    }

    @Override
    public double getTare() {
        return (tare != null) ? tare : 0.0;
    }

	@Override
	public void setTare(double tare) throws PropertyValidationException {
		// For example, setTare(0.0) stores null and getTare then returns 0.0, while setTare(1.5)
		// stores 1.5.
		this.tare = (tare != 0) ? tare : null;
	}

	@Override
	public void setUnit(WeightUnit unit) throws PropertyValidationException {
		super.setUnit(unit);
	}
	
	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
	
	@Override
	public String toString() {
		// The tare is not part of this text.
		return super.toString() +
			" weight = " + getWeight() + " " + getUnit();
	}
}
