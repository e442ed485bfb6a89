package com.lorvemex.coreUI.peripherals.icc;

import com.lorvemex.core.dates.IDateTimeWithTimeZone;
import com.lorvemex.core.entities.PropertyValidationException;

import java.io.Serializable;
import java.util.Date;
import java.util.EnumSet;

/**
 * Common data items returned by all EFTPOS devices as a result of a transaction.
 */
public interface IICCCommonData extends Serializable
{
    /**
     * Returns the raw PAN of the card that was read.
     */
    public String getPAN();

    /**
     * Sets the raw PAN of the card that was read.
     */
    public void setPAN(String aPAN) throws PropertyValidationException;

    /**
     * Returns the track 2 data of the card that was read.
     */
    public String getTrack2();

    /**
     * Sets the track 2 data of the card that was read.
     */
    public void setTrack2(String aTrack2) throws PropertyValidationException;

    /**
     * Returns the PAN token.
     */
    public String getPANToken();

    /**
     * Sets the PAN token.
     */
    public void setPANToken(String aPANToken) throws PropertyValidationException;

    /**
     * Returns TRUE if track 2 data is available; otherwise, returns FALSE.
     */
    public boolean getTrack2Available();

    /**
     * Sets TRUE if track 2 data is available; otherwise, should be set to FALSE.
     */
    public void setTrack2Available(boolean anIsTrack2AvailableFlag);

    /**
     * The date and time of the transaction from the EFTPOS device.
     *
     * It is recommended that "getTransactionDateWithTimeZone" and "setTransactionDateWithTimeZone"
     * methods are used instead of  "getTransactionDate" and "setTransactionDate".
     */
    public Date getTransactionDate();

    /**
     * @deprecated Use "setTransactionDateWithTimeZone" instead.
     *             Sets the date and time of the transaction from the EFTPOS
     *             device.
     */
    @Deprecated
    public void setTransactionDate(Date aTransactionDate) throws PropertyValidationException;

    /**
     * Returns the date and time of the transaction from the EFTPOS device. This
     * method should be used over "getTransactionDate"
     */
    public IDateTimeWithTimeZone getTransactionDateWithTimeZone();

    /**
     * Sets the date and time of the transaction, along with the EFTPOS device's
     * Time Zone. This method should be used over "setTransactionDate"
     */
    public void setTransactionDateWithTimeZone(IDateTimeWithTimeZone aDateTime) throws PropertyValidationException;

    /**
     * The ISO 4217 numeric code for transaction currency.
     */
    public String getTransactionCurrencyId();

    /**
     * Sets the ISO 4217 numeric code for transaction currency.
     */
    public void setTransactionCurrencyId(String aTransactionCurrencyId) throws PropertyValidationException;

    /**
     * The amount to be tendered, expressed in the subunit of the currency specified by
     * {@link #getTransactionCurrencyId() transactionCurrencyId}.
     * For example, if the transaction currency is set to USD and the tender amount is 2 dollars and 45 cents, then this
     * amount should be set to 245.
     */
    public long getTenderAmount();

    /**
     * Sets the amount to be tendered, expressed in the subunit of the currency specified by
     * {@link #getTransactionCurrencyId() transactionCurrencyId}.
     * For example, if the transaction currency is set to USD and the tender amount is 2 dollars and 45 cents, then this
     * amount should be set to 245.
     */
    public void setTenderAmount(long aTenderAmount) throws PropertyValidationException;

    /**
     * Gets the foreign amount of the transaction.
     */
    public long getForeignAmount();

    /**
     * Sets the foreign amount of the transaction.
     */
    public void setForeignAmount(long aForeignAmount) throws PropertyValidationException;

    /**
     * If set to TRUE, this transaction is a refund.
     */
    public boolean getIsRefund();

    /**
     * Sets if this transaction is a refund.
     */
    public void setIsRefund(boolean isRefund) throws PropertyValidationException;

    /**
     * Gets the amount of cashback available to the customer.
     */
    public long getCashbackAmount();

    /**
     * Sets the amount of cashback available to the customer.
     */
    public void setCashbackAmount(long aCashbackAmount) throws PropertyValidationException;

    /**
     * The balance of the card in the card's currency.
     * This amount is expressed in the subunit based on the card's currency, as specified by setCardBalanceCurrency().
     * For example, if the card currency is USD and the balance is 2 dollars and 45 cents, then this
     * amount should be set to 245.
     */
    public void setCardBalanceAmount(long aBalance);

    /**
     * Gets the balance of the card in the card's currency.
     */
    public long getCardBalanceAmount();

    /**
     * Set the ISO 4217 numeric code for the card's currency.
     */
    public void setCardBalanceCurrency(String aCurrencyCode);

    /**
     * Gets the ISO 4217 numeric code for the card's currency.
     */
    public String getCardBalanceCurrency();

    /**
     * Sets whether the card's balance is available.
     */
    public void setCardBalanceAvailable(boolean anAvailable) throws PropertyValidationException;

    /**
     * Gets whether the card's balance is available.
     */
    public boolean getCardBalanceAvailable();

    /**
     * Sets the identifier of the eft merchant account that the EFT-POS used.
     */
    public void setEftMerchantId(String aEftMerchantId) throws PropertyValidationException;

    /**
     * Gets the identifier of the eft merchant account that the EFT-POS used.
     */
    public String getEftMerchantId();

    /**
     * Sets the terminal ID of the eft merchant account that the EFT-POS used.
     */
    public void setEftTerminalId(String aEftTerminalId) throws PropertyValidationException;

    /**
     * Gets the terminal ID of the eft merchant account that the EFT-POS used.
     */
    public String getEftTerminalId();

    /**
     * Sets a collection of AuthorisationReason enums. Multiple values may be sent.
     */
    public void setAuthorisationReasons(EnumSet<AuthorisationReason> anAuthorisationReason) throws PropertyValidationException;

    /**
     * Gets a collection of AuthorisationReason enums. Multiple values may be sent.
     */
    public EnumSet<AuthorisationReason> getAuthorisationReasons();

    /**
     * TRUE if the authorisation was authorised by a host (including a host stand-in), otherwise FALSE.
     */
    public void setHostAuthorised(boolean anIsHostAuthorised) throws PropertyValidationException;

    /**
     * TRUE if the authorisation was authorised by a host (including a host stand-in), otherwise FALSE.
     */
    public boolean getHostAuthorised();

    /**
     * Sets a value indicating whether the authorisation was referred by the host.
     * TRUE if the authorisation was referred, otherwise FALSE.
     */
    public void setHostReferred(boolean anIsHostReferred) throws PropertyValidationException;

    /**
     * Gets whether the authorisation was referred by the host.
     * TRUE if the authorisation was referred, otherwise FALSE.
     */
    public boolean getHostReferred();

    /**
     * Sets whether the authorisation was referred by the card.
     * TRUE if the authorisation was referred, otherwise FALSE.
     */
    public void setCardReferred(boolean anIsCardReferred) throws PropertyValidationException;

    /**
     * Gets whether the authorisation was referred by the card.
     * TRUE if the authorisation was referred, otherwise FALSE.
     */
    public boolean getCardReferred();

    /**
     * TRUE if the authorisation was declined by a host, otherwise FALSE.
     */
    public void setHostDeclined(boolean anIsHostDeclined) throws PropertyValidationException;

    /**
     * TRUE if the authorisation was declined by a host, otherwise FALSE.
     */
    public boolean getHostDeclined();

    /**
     * Sets whether the authorisation was approved for a lesser amount.
     * TRUE if the authorisation was authorised for a lesser amount, otherwise FALSE.
     */
    public void setPartialApproval(boolean isPartialApproval) throws PropertyValidationException;

    /**
     * Gets whether the authorisation was approved for a lesser amount.
     * TRUE if the authorisation was authorised for a lesser amount, otherwise FALSE.
     */
    public boolean getPartialApproval();

    /**
     * The auth code provided by the host.
     */
    public void setAuthorisationCode(String anAuthorisationCode) throws PropertyValidationException;

    /**
     * Gets the auth code provided by the host.
     */
    public String getAuthorisationCode();

    /**
     * TRUE if the auth code was keyed in manually.
     */
    public void setAuthorisationCodeKeyed(boolean anIsAuthorisationCodeKeyed) throws PropertyValidationException;

    /**
     * Returns TRUE if the auth code was keyed in manually.
     */
    public boolean getAuthorisationCodeKeyed();

    /**
     * Sets whether the acquirer chose to stand in for the card issuer.
     */
    public void setAcquirerStandIn(boolean anIsAcquirerStandIn) throws PropertyValidationException;

    /**
     * Gets whether the acquirer chose to stand in for the card issuer.
     */
    public boolean getAcquirerStandIn();

    /**
     * The authorising host for the CoreUI host models.
     */
    public void setAuthorisingHost(AuthorisedByType aAuthorisationType) throws PropertyValidationException;

    /**
     * The authorising host for the CoreUI host models.
     */
    public AuthorisedByType getAuthorisingHost();

    /**
     * Set this for a contactless transaction when on device CVM was requested.
     */
    public void setContactlessForceCVM(boolean aContactlessForceCVM);

    /**
     * Used to determine if the contactless transaction requested on device CVM.
     */
    public boolean getContactlessForceCVM();

    /**
     * TRUE if signature is mismatched otherwise FALSE.
     */
    public void setSignatureMismatch(boolean aSignatureMismatch) throws PropertyValidationException;

    /**
     * Returns TRUE if signature is mismatched otherwise FALSE.
     */
    public boolean getSignatureMismatch();

    /**
     * Sets whether a signature is required.
     */
    public void setSignatureRequired(boolean aSignatureRequired) throws PropertyValidationException;

    /**
     * TRUE if signature required for tender during transaction otherwise FALSE
     */
    public boolean getSignatureRequired();

    /**
     * Gets the value of the Payment Account Reference (PAR).
     */
    public String getPaymentAccountReference();

    /**
     * Sets the value of the Payment Account Reference (PAR) as passed by the device.
     */
    public void setPaymentAccountReference(String aPaymentAccountReference);

    /**
     * The authorised by values for the CoreUI Host Models
     */
    public enum AuthorisedByType
    {
        /**
         * Return NONE if the sale is not authorised.
         */
        NONE,

        /**
         * The instruction to authorise was provided by the merchant.
         */
        MERCHANT,

        /**
         * The instruction to authorise was provided by the acquirer.
         */
        ACQUIRER,

        /**
         * The instruction to authorise was provided by the issuer.
         */
        ISSUER
    }
}
