/*
 * Contract for an event that carries the results of one MICR read as five strings, each with a
 * getter and a setter that may refuse a value by throwing PropertyValidationException.
 */
package com.lorvemex.coreUI.peripherals.micr;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.peripherals.IDeviceEvent;

public interface IMICRDataEvent extends IDeviceEvent
{
    /**
     * Property names used when a setter reports a refused value; MICRDataEvent passes the matching
     * constant when it rejects null.
     */
    public static final String PROPERTY_RAW_DATA = "rawData";
    public static final String PROPERTY_TRANSIT_NUMBER = "transitNumber";
    public static final String PROPERTY_ACCOUNT_NUMBER = "accountNumber";
    public static final String PROPERTY_SERIAL_NUMBER = "serialNumber";
    public static final String PROPERTY_AMOUNT = "amount";
    
    public String getRawData();
    public void setRawData(String value) throws PropertyValidationException;
    
    public String getTransitNumber();
    public void setTransitNumber(String value) throws PropertyValidationException;
    
    public String getAccountNumber();
    public void setAccountNumber(String value) throws PropertyValidationException;
    
    public String getSerialNumber();
    public void setSerialNumber(String value) throws PropertyValidationException;
    
    public String getAmount();
    public void setAmount(String value) throws PropertyValidationException;
}
