package com.lorvemex.coreUI.peripherals.icc;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Possible values for the reasons why an EFT transaction is being authorised with an acquirer.
 */
@XmlEnum
@XmlType(name = "AuthorisationReason", namespace = "http://www.lorvemex.com/retail")
@XmlRootElement(name = "authorisationReason", namespace = "http://www.lorvemex.com/retail")
public enum AuthorisationReason
{
    /**
     * The ICC requested authorisation (as opposed to the terminal stating that authorisation is required).
     */
    ICC_REQUESTED,

    /**
     * The transaction was randomly selected for online processing.
     */
    RANDOM,

    /**
     * The card was swiped on multiple occasions before a successful read was made.
     */
    MULTIPLE_USE,

    /**
     * Authorisation was required by the service code read from the card.
     */
    SERVICE_CODE,

    /**
     * The tender amount exceeded the chip floor limit.
     */
    FLOOR_LIMIT,

    /**
     * The card was prevalid (its valid from date was in the future).
     */
    PREVALID_CARD,

    /**
     * The card's expiration date had passed.
     */
    EXPIRED_CARD,

    /**
     * The card was inserted, but could not be read from so the card was swiped.
     */
    ICC_FALLBACK,

    /**
     * The card's expiry date was not supplied so an address verification service check has been performed.
     */
    AVS_CHECK,

    /**
     * The PAN was supplied but the card was not read using EMV or magnetic stripe.
     */
    KEYED,

    /**
     * The merchant has explicitly requested authorisation.
     */
    MERCHANT_REQUESTED,

    /**
     * The card is present in the Negative File
     */
    HOT_CARD,

    /**
     * Authorise and settle in one transaction
     */
    AUTH_AND_SETTLE,

    /**
     * Requested to obtain an online PIN
     */
    ONLINE_PIN
}
