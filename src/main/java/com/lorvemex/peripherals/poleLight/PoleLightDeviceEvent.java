/*
 * Device event reporting a pole light's current LightState. JAXB marshals it as the
 * "poleLightDeveiceEvent" element in the core namespace and binds its fields directly. The
 * no-argument constructor passes fixed event type strings to DeviceEvent. The two-argument
 * constructor then sets the source and the state and ignores validation failures.
 */
package com.lorvemex.peripherals.poleLight;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.peripherals.DeviceEvent;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlRootElement(name = "poleLightDeveiceEvent", namespace = "http://www.lorvemex.com/core")
@XmlType(name = "PoleLightDeviceEvent", namespace = "http://www.lorvemex.com/core")
@XmlAccessorType(XmlAccessType.FIELD)
public class PoleLightDeviceEvent extends DeviceEvent implements IPoleLightDeviceEvent {

    private static final long serialVersionUID = 1L;

    public static final String ENTITY_NAME = "poleLightDeveiceEvent";
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
    public static final String POLE_LIGHT_EVENT_TYPE = "PolpLightDeviceEventType";

    public static final String POLE_LIGHT_EVENT = "PoleLight";

    /**
     * The OFF default means an event made by the no-argument constructor, or unmarshalled without
     * this field, still has a state.
     */
    private IPoleLight.LightState currentState = IPoleLight.LightState.OFF;

    public PoleLightDeviceEvent() {
        super(POLE_LIGHT_EVENT_TYPE, POLE_LIGHT_EVENT);
    }

    /**
     * Validation errors are swallowed, so a null state leaves OFF in place and a rejected source
     * keeps the superclass's value.
     */
    public PoleLightDeviceEvent(String eventSource, IPoleLight.LightState currentState) {
        this();
        try {
            this.setEventSource(eventSource);
        } catch (PropertyValidationException e) {
        }
        try {
            this.setCurrentState(currentState);
        } catch (PropertyValidationException e) {
        }
    }

    public IPoleLight.LightState getCurrentState() {
        return currentState;
    }

    public void setCurrentState(IPoleLight.LightState currentState) throws PropertyValidationException {
        if (currentState == null) {
            throw new PropertyValidationException("currentState", currentState, "CannotBeNull", "CANNOT_BE_NULL");
        }
        this.currentState = currentState;
    }

    /**
     * Returns the QName built from ENTITY_NAME, the same name used for the root element above.
     */
    @Override
    public QName getEntityQName() {
        return ENTITY_QNAME;
    }
}
