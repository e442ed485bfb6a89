package com.lorvemex.coreUI.peripherals.icc;

import com.lorvemex.core.entities.PropertyValidationException;

import java.io.Serializable;

/**
 * ICC command data common to all Hosts.
 */
public interface IICCInputData extends Serializable
{
    /**
     * Sets the transaction number (tag 9F41).
     */
    void setTransactionNumber(int aTransactionNumber) throws PropertyValidationException;

    /**
     * Gets the transaction number (tag 9F41).
     */
    int getTransactionNumber();

    /**
     * Sets the transaction category code (tag 9F53).
     */
    void setTransactionCategoryCode(String aTransactionCategoryCode) throws PropertyValidationException;

    /**
     * Gets the transaction category code (tag 9F53).
     */
    String getTransactionCategoryCode();

    /**
     * Sets the merchant category code (tag 9F15).
     */
    void setMerchantCategoryCode(String aMerchantCategoryCode) throws PropertyValidationException;

    /**
     * Gets the merchant category code (tag 9F15).
     */
    String getMerchantCategoryCode();

    /**
     * Sets the merchant name (tag 9F4E).
     */
    void setMerchantName(String aMerchantName) throws PropertyValidationException;

    /**
     * Gets the merchant name (tag 9F4E).
     */
    String getMerchantName();

    /**
     * Sets the EMV acquirer identifier (tag 9F01).
     */
    void setEMVAcquirerIdentifier(String anEMVAcquirerIdentifier) throws PropertyValidationException;

    /**
     * Gets the EMV acquirer identifier (tag 9F01).
     */
    String getEMVAcquirerIdentifier();

    /**
     * Sets terminal floor limit.
     */
    void setFloorLimit(long aFloorLimit) throws PropertyValidationException;

    /**
     * Gets the terminal floor limit.
     */
    long getFloorLimit();

    /**
     * Sets ICC fall-back floor limit.
     */
    void setFallbackFloorLimit(long aFallbackFloorLimit) throws PropertyValidationException;

    /**
     * Gets the ICC fall-back floor limit.
     */
    long getFallbackFloorLimit();

    /**
     * Sets Terminal Random Transaction Selection Threshold value.
     */
    void setRandomThresholdValue(long aRandomThresholdValue) throws PropertyValidationException;

    /**
     * Gets the Terminal Random Transaction Selection Threshold value.
     */
    long getRandomThresholdValue();

    /**
     * Sets Terminal Random Transaction Selection: Target percentage to be used for random selection.
     */
    void setRandomTargetPercentage(int aRandomTargetPercentage) throws PropertyValidationException;

    /**
     * Gets the Terminal Random Transaction Selection: Target percentage to be used for random selection.
     */
    int getRandomTargetPercentage();

    /**
     * Sets Terminal Random Transaction Selection: Maximum target percentage to be used for random selection.
     */
    void setRandomMaxTargetPercentage(long aRandomMaxTargetPercentage) throws PropertyValidationException;

    /**
     * Gets the Terminal Random Transaction Selection: Maximum target percentage to be used for random selection.
     */
    long getRandomMaxTargetPercentage();

    /**
     * Sets issuer authentication data.
     */
    void setIssuerAuthenticationData(String anIssuerAuthenticationData) throws PropertyValidationException;

    /**
     * Gets issuer authentication data.
     */
    String getIssuerAuthenticationData();

    /**
     * Sets issuer scripts.
     */
    void setIssuerScripts(String anIssuerScripts) throws PropertyValidationException;

    /**
     * Gets issuer scripts.
     */
    String getIssuerScripts();

    /**
     * Sets that a manual authorisation code has been requested.
     */
    void setManualAuthRequired(boolean aManualAuthRequired) throws PropertyValidationException;

    /**
     * Gets that a manual authorisation code has been requested.
     */
    boolean getManualAuthRequired();

    /**
     * Sets whether authorisation is required.
     */
    void setAuthorisationRequired(boolean anAuthorisationRequired) throws PropertyValidationException;

    /**
     * Gets whether authorisation is required.
     */
    boolean getAuthorisationRequired();

    /**
     * Sets the default Transaction Certificate Data Object List (TDOL).
     */
    void setDefaultTDOL(String aDefaultTDOL) throws PropertyValidationException;

    /**
     * Gets the default Transaction Certificate Data Object List (TDOL).
     */
    String getDefaultTDOL();

    /**
     * Sets the default Dynamic Data Authentication Data Object List (DDOL).
     */
    void setDefaultDDOL(String aDefaultDDOL) throws PropertyValidationException;

    /**
     * Gets the default Dynamic Data Authentication Data Object List (DDOL).
     */
    String getDefaultDDOL();
}
