package com.lorvemex.coreUI.peripherals;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;

import javax.xml.namespace.QName;

/**
 * The Smart Card Data Event, containing the details from the smart card.
 */
public class SmartCardDataEvent extends DeviceEvent implements ISmartCardDataEvent {

    /** Entity Name for the Smart Card Data Event (smartCardDataEvent). */
    public static final String ENTITY_NAME = "smartCardDataEvent";
    /** The QName of the entity for XML Serialization. */
    public static final QName ENTITY_QNAME = new QName("http://www.retail.example/core", ENTITY_NAME, "core");
    /** The IApplicationProcess entity data type. */
    public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreUI.SmartCardDataEvent";

    /**
     * Binds the data type name to the ISmartCardDataEvent interface name.
     */
    public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(
            ENTITY_DATA_TYPE_NAME, ISmartCardDataEvent.class.getName());

    
    /** Event type of the Smart Card Data Event. */
    public static final String SMART_CARD_DATA_EVENT_TYPE = "SmartCardDataEventType";
    /** Event name for the smart card data event from a device. */
    public static final String SMART_CARD_DATA_EVENT = "SmartCardData";

    /** Serial Version for Serialization. */
    private static final long serialVersionUID = 1L;

    // Details from the smart card.
    private SmartCardTechnology smartCardTechnology = null;
    /**
     * Serial number and transaction data stay null until set.
     */
    private String cardSerialNumber = null;
    private String transactionData = null;

    /**
     * Constructor.
     */
    public SmartCardDataEvent() {
        // Every instance gets the fixed smart card data event type and name.
        super(SMART_CARD_DATA_EVENT_TYPE, SMART_CARD_DATA_EVENT);
    }

    /**
     * Get the Entity QName for XML Serialization.
     * @return The Entity QName.
     */
    public QName getEntityQName() {
        return ENTITY_QNAME;
    }

    

    /**
     * The Smart Card Technology used.
     * @param smartCardTechnology Smart Card Technology used by the card.
     */
    public void setSmartCardTechnology(SmartCardTechnology smartCardTechnology) {
        this.smartCardTechnology = smartCardTechnology;
    }

    /**
     * The Smart Card Technology used.
     * @return smartCardTechnology Smart Card Technology used by the card.
     */
    public SmartCardTechnology getSmartCardTechnology() {
        return smartCardTechnology;
    }

    /**
     * Set the card serial number.
     * @param cardSerialNumber Serial number of the smart card.
     */
    public void setCardSerialNumber(String cardSerialNumber) {
        this.cardSerialNumber = cardSerialNumber;
    }

    /**
     * Get the card serial number.
     * @return Serial number of the smart card.
     */
    public String getCardSerialNumber() {
        return cardSerialNumber;
    }

    /**
     * Set the transaction data.
     * @param transactionData Serialized transaction data returned from the card.
     */
    public void setTransactionData(String transactionData) {
        this.transactionData = transactionData;
    }

    /**
     * Get the transaction data.
     * @return Serialized transaction data returned from the card.
     */
    public String getTransactionData() {
        return transactionData;
    }

}
