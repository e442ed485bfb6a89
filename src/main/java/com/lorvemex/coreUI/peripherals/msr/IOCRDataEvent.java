/*
 * Contract for an event carrying one OCR text string, with a setter that may refuse a value
 * through PropertyValidationException and property names for reporting such errors.
 */
package com.lorvemex.coreUI.peripherals.msr;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.peripherals.IDeviceEvent;

public interface IOCRDataEvent extends IDeviceEvent
{
    public static final String PROPERTY_DATA = "data";
    public static final String PROPERTY_TYPE = "type";
    
    public String getData();
    public void setData(String value) throws PropertyValidationException;
}
