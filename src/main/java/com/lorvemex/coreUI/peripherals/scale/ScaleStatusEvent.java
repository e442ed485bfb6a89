package com.lorvemex.coreUI.peripherals.scale;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.peripherals.DeviceStatusEvent;
import com.lorvemex.coreUI.peripherals.scale.IScale.ScaleStatus;
import com.lorvemex.coreUI.peripherals.scale.IScale.WeightUnit;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * This class implements the ScaleStatus event which is the base-event
 * from which the derived events are implemented.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ScaleStatusEvent", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "scaleStatusEvent", namespace = "http://www.lorvemex.com/core")
public class ScaleStatusEvent extends DeviceStatusEvent implements IScaleStatusEvent {
	private static final long serialVersionUID = 1L;

    public static final String ENTITY_NAME = "scaleStatusEvent";
    public static final QName ENTITY_QNAME =  new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
    
    /**
     * This event has a fixed event type value. This should not be changed
     * by calls to the setter/getter and should not be used by external systems.
     * For internal use only
     */
    public static final String SCALE_STATUS_EVENT_TYPE = "ScaleStatusEventType";
    
    /**
     * This name identifies the ScaleStatus event and is vendor agnostic
     */
    public static final String SCALE_STATUS_EVENT = "ScaleStatus";

    /**
     * Both fields stay null unless a constructor or setUnit supplies them. getStatus and getUnit
     * can therefore return null, for example after unmarshalling without these values.
     */
    private ScaleStatus status = null;    
    private WeightUnit unit = null;    

    public ScaleStatusEvent() {
        super(SCALE_STATUS_EVENT_TYPE, SCALE_STATUS_EVENT);
    }

    public ScaleStatusEvent(String eventSource, ScaleStatus scaleStatus) {
        this();
        // Device state is fixed as open, online and error code 0. Subclasses reach the same state
        // through the protected four-argument constructor.
        init(eventSource, true, true, 0);
        this.status = scaleStatus;
    }

    /**
     * This is the only constructor that takes a unit. Subclasses set the unit through setUnit
     * instead.
     */
    public ScaleStatusEvent(String eventSource, ScaleStatus scaleStatus, WeightUnit unit) {
        this(eventSource, scaleStatus);
        this.unit = unit;
    }

    /**
     * Lets a derived event replace the fixed status type and name with its own while leaving the
     * other fields unset.
     */
    protected ScaleStatusEvent(String eventType, String eventName) {
        super(eventType, eventName);
    }

    /**
     * Skips this() because that would apply the base status type and name. The derived type and
     * name go straight to the superclass before init runs.
     */
    protected ScaleStatusEvent(String eventType, String eventName, String eventSource, ScaleStatus scaleStatus) {
        super(eventType, eventName);
        init(eventSource, true, true, 0);
        this.status = scaleStatus;
    }

    @Override
    public ScaleStatus getStatus() {
        return status;
    }

	@Override
	public WeightUnit getUnit() {
		return unit;
	}

	/**
	 * Protected so only derived events can change the unit after construction.
	 */
	protected void setUnit(WeightUnit unit) throws PropertyValidationException {
		this.unit = unit;
	}

	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
	
	public String toString() {
		return super.toString() + " status=" + getStatus();
	}
}
