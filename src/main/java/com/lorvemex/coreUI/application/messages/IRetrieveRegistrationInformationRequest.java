package com.lorvemex.coreUI.application.messages;

import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.PropertyValidationException;

import java.util.Date;

/**
 * Request for a device's registration information, identified by its registration serial number
 * and device id.
 */
public interface IRetrieveRegistrationInformationRequest
        extends IEntity
{
    void setRegistrationSerialNumber(String registrationSerialNumber)
            throws PropertyValidationException;

    void setDeviceId(String deviceId)
            throws PropertyValidationException;

    String getRegistrationSerialNumber();

    String getDeviceId();

    /**
     * If and only if the latest device information for this product is more recent than the specified date then return it; else return null. If
     * null is passed in then just return the latest device information for this device.
     * @param lastUpdated
     */
    void setLastUpdated(String lastUpdated);


    /**
     * The setter takes a String while this getter returns a Date, so implementations convert
     * between the two forms.
     */
    Date getLastUpdated();

}
