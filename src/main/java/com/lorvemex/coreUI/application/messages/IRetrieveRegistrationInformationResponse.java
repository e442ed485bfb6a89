/*
 * Declares the entity returned for a registration information lookup: device id, type, name,
 * location, licence text and a string map of extra data, each reachable through a getter and a
 * setter.
 */
package com.lorvemex.coreUI.application.messages;

import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.PropertyValidationException;

import java.util.Map;

public interface IRetrieveRegistrationInformationResponse
        extends IEntity
{
    /**
     * Each setter may reject its value by throwing PropertyValidationException, while the getters
     * throw nothing.
     */
    void setDeviceId(String deviceId)
            throws PropertyValidationException;

    String getDeviceId();

    void setDeviceType(String deviceType)
            throws PropertyValidationException;

    String getDeviceType();

    void setDeviceName(String deviceName)
            throws PropertyValidationException;

    String getDeviceName();

    void setLocationID(String locationId)
            throws PropertyValidationException;

    String getLocationID();

    void setLicenceInformation(String licenceInformation)
            throws PropertyValidationException;

    String getLicenceInformation();

    /**
     * Both the keys and the values of the extra data are strings.
     */
    void setAdditionalData(Map<String, String> additionalData)
            throws PropertyValidationException;

    Map<String, String> getAdditionalData();

}
