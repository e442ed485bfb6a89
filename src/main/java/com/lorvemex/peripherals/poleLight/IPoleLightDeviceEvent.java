/*
 * Device event that carries a pole light state, and its setter may reject a value by throwing a
 * validation exception.
 */
package com.lorvemex.peripherals.poleLight;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.peripherals.IDeviceEvent;

public interface IPoleLightDeviceEvent extends IDeviceEvent
{
    /**
     * Value matches the bean property name of the accessor pair below.
     */
    public static final String PROPERTY_CURRENT_EVENT = "currentState";
    
    public IPoleLight.LightState getCurrentState();
    
    public void setCurrentState(IPoleLight.LightState currentState) throws PropertyValidationException;
}
