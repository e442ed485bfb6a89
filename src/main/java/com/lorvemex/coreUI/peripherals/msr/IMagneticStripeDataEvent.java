package com.lorvemex.coreUI.peripherals.msr;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.peripherals.IDeviceEvent;

import java.util.List;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * Interface for the Magnetic stripe card reader data event.
 */
public interface IMagneticStripeDataEvent extends IDeviceEvent {

    /**
     * Named "Type" in the XML schema; renaming a constant changes the serialised value.
     */
    @XmlType(name = "Type")
    @XmlEnum
    public enum Type {
        /**
         * CARD marks a payment or loyalty card swipe, AIRPORT an airport-style stripe read.
         */
        CARD, AIRPORT
    }

    /**
    * The property name for the event type.
    */
    public static final String PROPERTY_TYPE                                    = "type";
    
    /**
     * The property name for Track1 data.
     */
    public static final String PROPERTY_TRACK1                                  = "track1";
    /**
     * The property name for Track2 data.
     */
    public static final String PROPERTY_TRACK2                                  = "track2";
    /**
     * The property name for Track3 data.
     */
    public static final String PROPERTY_TRACK3                                  = "track3";
    /**
     * The property name for Track4 data.
     */
    public static final String PROPERTY_TRACK4                                  = "track4";

    /**
     * Get the event type.
     * 
     * @return A CARD or AIRPORT type.
     */
    public IMagneticStripeDataEvent.Type getType();
    
    /**
     * Set the event type
     * @param type the type of the magnetic event (CARD or AIRPORT).
     * @throws PropertyValidationException
     */
    public void setType(IMagneticStripeDataEvent.Type type) throws PropertyValidationException;

    /**
     * Retrieve the track 1 data read from the magstripe.
     * @return The magstripe track 1 data.
     */
    public String getTrack1Data();

    /**
     * Set the track1 data. 
     * @param track1Data The track1 data.
     * @throws PropertyValidationException
     */
    public void setTrack1Data(String track1Data) throws PropertyValidationException;


    /**
     * Retrieve the track 2 data read from the magstripe.
     * @return The magstripe track 2 data.
     */
    public String getTrack2Data();

    /**
     * Set the track2 data. 
     * @param track2Data The track2 data.
     * @throws PropertyValidationException
     */
    public void setTrack2Data(String track2Data) throws PropertyValidationException;


    /**
     * Retrieve the track 3 data read from the magstripe.
     * @return The magstripe track 3 data.
     */
    public String getTrack3Data();

    /**
     * Set the track3 data. 
     * @param track3Data The track3 data.
     * @throws PropertyValidationException
     */
    public void setTrack3Data(String track3Data) throws PropertyValidationException;


    /**
     * Retrieve the track 4 data read from the magstripe.
     * @return The magstripe track 4 data.
     */
    public String getTrack4Data();

    /**
     * Set the track4 data. 
     * @param track4Data The track4 data.
     * @throws PropertyValidationException
     */
    public void setTrack4Data(String track4Data) throws PropertyValidationException;


    /**
     * Any reported errors.
     * @return The list of errors attached to this event.
     */
    public List<Error> getErrors();
    
    
    /**
     * Attach the specified error to this event. Multiple errors can be added to the 
     * same event
     * @param e The error to attach.
     */
    public void addError(Error e);    
}
