package com.lorvemex.coreUI.peripherals.scanner;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.peripherals.IDeviceEvent;

/**
 * Interface for the scanner event.
 */
public interface IScannerDataEvent extends IDeviceEvent {

    /**
     * The property name for the scanner data.
     */
    public static final String PROPERTY_DATA                                    = "data";
    
    /**
     * Name of the scanned data type property; this interface has no getter or setter for it.
     */
    public static final String PROPERTY_TYPE                                    = "type";
    
    /**
     * Raw decoded text from the scanner.
     */
    public String getData();
    public void   setData(String data) throws PropertyValidationException;

}
