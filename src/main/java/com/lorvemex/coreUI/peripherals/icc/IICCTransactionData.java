package com.lorvemex.coreUI.peripherals.icc;

import com.lorvemex.core.entities.IEntity;

import javax.xml.bind.annotation.XmlType;

/**
 * SCA/ICC Transaction data common to all Hosts
 */
public interface IICCTransactionData extends IEntity
{
    /**
     * Gets the IICCResults implementation.
     */
    IICCResults getResults();

    /**
     * Sets the IICCResults implementation.
     */
    void setResults(final IICCResults aResults);

    /**
     * Gets the IICCInputData implementation.
     */
    IICCInputData getInput();

    /**
     * Sets the IICCInputData implementation.
     */
    void setInput(final IICCInputData aInput);

    /**
     * Gets the IICCCommonData implementation.
     */
    IICCCommonData getCommon();

    /**
     * Sets the IICCCommonData implementation.
     */
    void setCommon(final IICCCommonData aCommon);

    /**
     * Valid values for the Outcome property.
     */
    @XmlType(name = "Outcome", namespace = "http://www.lorvemex.com/retail")
    public static enum Outcome
    {
        /**
         * The transaction has not yet been completed.
         */
        NOT_COMPLETE,

        /**
         * The EFT transaction has been approved.
         */
        AUTHORISED,

        /**
         * The EFT transaction has been authorised online by the reader.
         */
        AUTHORISED_ONLINE_BY_READER,

        /**
         * The EFT transaction has been declined.
         */
        DECLINED,

        /**
         * The authorisation failed due to some error.
         */
        ERROR,

        /**
         * An error occurred, but fallback is allowed.
         */
        ERROR_FALLBACK_ALLOWED,

        /**
         * The transaction was cancelled.
         */
        CANCELLED,

        /**
         * The customer cancelled the transaction at the EFT device.
         */
        CANCELLED_BY_CUSTOMER
    }
}
