/*
 * Models a pole light device that is driven through a fixed set of light states and keeps its
 * current and previous state. It also supports Java serialization and the XML contract.
 */
package com.lorvemex.peripherals.poleLight;

import com.lorvemex.core.entities.IXMLSerializable;
import com.lorvemex.coreUI.peripherals.DeviceException;
import com.lorvemex.coreUI.peripherals.IHardwareDevice;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlEnum;

public interface IPoleLight extends IHardwareDevice, Serializable, IXMLSerializable
{
    /**
     * With no per-constant value annotations, JAXB writes each constant under its own name.
     */
    @XmlEnum
    public enum LightState
    {
        OFF,
        GREEN,
        AMBER,
        RED,
        BLINK_GREEN,
        BLINK_AMBER,
        BLINK_RED
    }
    
    
    /**
     * Drives the hardware and may fail with DeviceException, whereas the plain state setters below
     * declare no exception.
     */
    public void updateLightState(LightState lightState) throws DeviceException;
    
    public LightState getCurrentState();
    public void setCurrentState(LightState lightState);
    
    public LightState getPreviousState();
    public void setPreviousState(LightState lightState);
}
