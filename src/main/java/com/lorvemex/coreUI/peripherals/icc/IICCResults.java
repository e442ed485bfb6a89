package com.lorvemex.coreUI.peripherals.icc;

import com.lorvemex.core.entities.IEncryptingEntity;
import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.PropertyValidationException;

import javax.xml.bind.annotation.XmlType;

/**
 * ICC return data common to all Hosts.
 */
public interface IICCResults extends IEntity, IEncryptingEntity
{
    /**
     * Kernel identifiers, held as zero-padded two-character strings. Compare them as text so that
     * the leading zero is kept: "02" and "2" are different strings. The values run from "02" to
     * "07" with no gaps, but nothing enforces that order, so do not loop over or calculate a range
     * of kernel IDs from these constants.
     */
    String KERNEL_ID_MASTERCARD = "02";
    String KERNEL_ID_VISA = "03";
    String KERNEL_ID_AMEX = "04";
    String KERNEL_ID_JCB = "05";
    String KERNEL_ID_DISCOVER = "06";
    String KERNEL_ID_UNIONPAY = "07";

    /**
     * Authorisation response code values, held as two-character strings in the same form as
     * getAuthResponseCode (tag 8A) returns. Compare with equals rather than ==, because the value
     * read back from a host or device is a new String and not this constant. A null response code
     * matches none of these values, so test the constant against the value, as in
     * ARC_APPROVED.equals(code), to avoid a NullPointerException.
     */
    String ARC_APPROVED = "00";
    String ARC_DECLINED = "05";
    String ARC_PARTIAL_APPROVAL = "10";
    /**
     * The three values starting here share a name prefix but have unrelated codes. Check each
     * constant by its own value, since the codes do not follow any numeric order or range that
     * could be tested.
     */
    String ARC_REQUEST_SCA = "65";
    String ARC_REQUEST_SCA_ONLINE_PIN = "70";
    /**
     * This code contains a letter, so response codes must be compared as strings and never parsed
     * as numbers. Parsing "1A" as decimal would throw, and converting other codes to int would
     * drop leading zeros, so "05" would no longer match the stored text. Keep every code in this
     * group at exactly two characters.
     */
    String ARC_REQUEST_SCA_RETAP = "1A";

    /**
     * Sets the application cryptogram (tag 9F26).
     */
    void setApplicationCryptogram(String anApplicationCryptogram) throws PropertyValidationException;

    /**
     * Gets the application cryptogram (tag 9F26).
     */
    String getApplicationCryptogram();

    /**
     * Sets the application effective date (tag 5F25).
     */
    void setApplicationEffectiveDate(String anApplicationEffectiveDate) throws PropertyValidationException;

    /**
     * Gets the application effective date (tag 5F25).
     */
    String getApplicationEffectiveDate();

    /**
     * Sets the application expiry date (tag 5F24).
     */
    void setApplicationExpiryDate(String anApplicationExpiryDate) throws PropertyValidationException;

    /**
     * Gets the application expiry date (tag 5F24).
     */
    String getApplicationExpiryDate();

    /**
     * Sets the application identifier (tag 84).
     */
    void setApplicationIdentifier(String anApplicationIdentifier) throws PropertyValidationException;

    /**
     * Gets the application identifier (tag 84).
     */
    String getApplicationIdentifier();

    /**
     * Sets the application currency identifier (tag 9F51).
     */
    void setApplicationCurrencyId(String anApplicationCurrencyId) throws PropertyValidationException;

    /**
     * Gets the application currency identifier (tag 9F51).
     */
    String getApplicationCurrencyId();

    /**
     * Sets the application label (tag 50).
     */
    void setApplicationLabel(String anApplicationLabel) throws PropertyValidationException;

    /**
     * Gets the application label (tag 50).
     */
    String getApplicationLabel();

    /**
     * Sets the application preferred name (tag 9F12).
     */
    void setApplicationPreferredName(String anApplicationPreferredName) throws PropertyValidationException;

    /**
     * Gets the application preferred name (tag 9F12).
     */
    String getApplicationPreferredName();

    /**
     * Sets the application interchange profile (tag 82).
     */
    void setApplicationInterchangeProfile(String anApplicationInterchangeProfile) throws PropertyValidationException;

    /**
     * Gets the application interchange profile (tag 82).
     */
    String getApplicationInterchangeProfile();

    /**
     * Sets the application transaction counter (tag 9F36).
     */
    void setApplicationTransactionCounter(String anApplicationTransactionCounter) throws PropertyValidationException;

    /**
     * Gets the application transaction counter (tag 9F36).
     */
    String getApplicationTransactionCounter();

    /**
     * Sets the application usage control (tag 9F07).
     */
    void setApplicationUsageControl(String anApplicationUsageControl) throws PropertyValidationException;

    /**
     * Gets the application usage control (tag 9F07).
     */
    String getApplicationUsageControl();

    /**
     * Sets the application version number (ICC) (tag 9F08).
     */
    void setApplicationVersionNumberCard(String anApplicationVersionNumberCard) throws PropertyValidationException;

    /**
     * Gets the application version number (ICC) (tag 9F08).
     */
    String getApplicationVersionNumberCard();

    /**
     * Sets the application version number (terminal) (tag 9F09).
     */
    void setApplicationVersionNumberTerminal(String anApplicationVersionNumberTerminal) throws PropertyValidationException;

    /**
     * Gets the application version number (terminal) (tag 9F09).
     */
    String getApplicationVersionNumberTerminal();

    /**
     * Sets the authorisation response code (tag 8A).
     */
    void setAuthResponseCode(String anAuthResponseCode) throws PropertyValidationException;

    /**
     * Gets the authorisation response code (tag 8A).
     */
    String getAuthResponseCode();

    /**
     * Sets the cardholder name, extracted from the card data (tag 5F20).
     */
    void setCardholderName(String aCardholderName) throws PropertyValidationException;

    /**
     * Gets the cardholder name, extracted from the card data (tag 5F20).
     */
    String getCardholderName();

    /**
     * Sets the cardholder verification method results (tag 9F34).
     */
    void setCardholderVerificationMethodResults(String aCardholderVerificationMethodResults) throws PropertyValidationException;

    /**
     * Gets the cardholder verification method results (tag 9F34).
     */
    String getCardholderVerificationMethodResults();

    /**
     * Sets the cryptogram information data (tag 9F27).
     */
    void setCryptogramInformationData(String aCryptogramInformationData) throws PropertyValidationException;

    /**
     * Gets the cryptogram information data (tag 9F27).
     */
    String getCryptogramInformationData();

    /**
     * Sets the issuer action code - default (tag 9F0D).
     */
    void setIACDefault(String aIACDefault) throws PropertyValidationException;

    /**
     * Gets the issuer action code - default (tag 9F0D).
     */
    String getIACDefault();

    /**
     * Sets the issuer action code - denial (tag 9F0E).
     */
    void setIACDenial(String aIACDenial) throws PropertyValidationException;

    /**
     * Gets the issuer action code - denial (tag 9F0E).
     */
    String getIACDenial();

    /**
     * Sets the issuer action code - online (tag 9F0F).
     */
    void setIACOnline(String aIACOnline) throws PropertyValidationException;

    /**
     * Gets the issuer action code - online (tag 9F0F).
     */
    String getIACOnline();

    /**
     * Sets the issuer application data (tag 9F10).
     */
    void setIssuerApplicationData(String anIssuerApplicationData) throws PropertyValidationException;

    /**
     * Gets the issuer application data (tag 9F10).
     */
    String getIssuerApplicationData();

    /**
     * Sets the issuer script results (tag DF31).
     */
    void setIssuerScriptResults(String anIssuerScriptResults) throws PropertyValidationException;

    /**
     * Gets the issuer script results (tag DF31).
     */
    String getIssuerScriptResults();

    /**
     * Sets the issuer country code (tag 9F57).
     */
    void setIssuerCountryCode(String anIssuerCountryCode) throws PropertyValidationException;

    /**
     * Gets the issuer country code (tag 9F57).
     */
    String getIssuerCountryCode();

    /**
     * Sets the issuer code table index (tag 9F11).
     */
    void setIssuerCodeTableIndex(String anIssuerCodeTableIndex) throws PropertyValidationException;

    /**
     * Gets the issuer code table index (tag 9F11).
     */
    String getIssuerCodeTableIndex();

    /**
     * Sets the PAN sequence number (tag 5F34).
     */
    void setPANSequenceNumber(String aPANSequenceNumber) throws PropertyValidationException;

    /**
     * Gets the PAN sequence number (tag 5F34).
     */
    String getPANSequenceNumber();

    /**
     * Sets a value indicating that the ICC requires an online PIN.
     */
    void setOnlinePINRequired(boolean anOnlinePINRequired) throws PropertyValidationException;

    /**
     * Gets a value indicating that the ICC requires an online PIN.
     */
    boolean getOnlinePINRequired();

    /**
     * Sets a value indicating that PIN entry was bypassed.
     */
    void setPINBypass(boolean aPINBypass) throws PropertyValidationException;

    /**
     * Gets a value indicating that PIN entry was bypassed.
     */
    boolean getPINBypass();

    /**
     * Sets a value indicating that a PIN has been verified.
     */
    void setPINVerified(boolean aPINVerified) throws PropertyValidationException;

    /**
     * Gets a value indicating that a PIN has been verified.
     */
    boolean getPINVerified();

    /**
     * Sets the POS entry mode (tag 9F39).
     */
    void setPOSEntryMode(String aPOSEntryMode) throws PropertyValidationException;

    /**
     * Gets the POS entry mode (tag 9F39).
     */
    String getPOSEntryMode();

    /**
     * Sets the terminal action code - default (tag DF20).
     */
    void setTACDefault(String aTACDefault) throws PropertyValidationException;

    /**
     * Gets the terminal action code - default (tag DF20).
     */
    String getTACDefault();

    /**
     * Sets the terminal action code - denial (tag DF21).
     */
    void setTACDenial(String aTACDenial) throws PropertyValidationException;

    /**
     * Gets the terminal action code - denial (tag DF21).
     */
    String getTACDenial();

    /**
     * Sets the terminal action code - online (tag DF22).
     */
    void setTACOnline(String aTACOnline) throws PropertyValidationException;

    /**
     * Gets the terminal action code - online (tag DF22).
     */
    String getTACOnline();

    /**
     * Sets the Terminal capabilities (tag 9F33).
     */
    void setEMVTerminalCapabilities(String anEMVTerminalCapabilities) throws PropertyValidationException;

    /**
     * Gets the terminal capabilities (tag 9F33).
     */
    String getEMVTerminalCapabilities();

    /**
     * Sets the additional Terminal capabilities (tag 9F40).
     */
    void setEMVAdditionalTerminalCapabilities(String anEMVAdditionalTerminalCapabilities) throws PropertyValidationException;

    /**
     * Gets the additional Terminal capabilities (tag 9F40).
     */
    String getEMVAdditionalTerminalCapabilities();

    /**
     * Sets the terminal country code (tag 9F1A).
     */
    void setTerminalCountryCode(String aTerminalCountryCode) throws PropertyValidationException;

    /**
     * Gets the terminal country code (tag 9F1A).
     */
    String getTerminalCountryCode();

    /**
     * Sets the EMV terminal type (tag 9F35). Valid values are ‘11’ or ‘12’ for attended, ‘14’ or ‘15’ for unattended
     * ‘21’ or ‘22’ for attended offline only, ‘24’ or ‘25’ for unattended offline only.
     */
    void setEMVTerminalType(String anEMVTerminalType) throws PropertyValidationException;

    /**
     * Gets the EMV terminal type (tag 9F35). Valid values are ‘11’ or ‘12’ for attended, ‘14’ or ‘15’ for unattended
     * ‘21’ or ‘22’ for attended offline only, ‘24’ or ‘25’ for unattended offline only.
     */
    String getEMVTerminalType();

    /**
     * Sets the terminal verification results (TVR) (tag 95).
     */
    void setTerminalVerificationResults(String aTerminalVerificationResults) throws PropertyValidationException;

    /**
     * Gets the terminal verification results (TVR) (tag 95).
     */
    String getTerminalVerificationResults();

    /**
     * Sets the transaction status information (tag 9B).
     */
    void setTransactionStatusInformation(String aTransactionStatusInformation) throws PropertyValidationException;

    /**
     * Gets the transaction status information (tag 9B).
     */
    String getTransactionStatusInformation();

    /**
     * Sets the EMV transaction type (tag 9C).
     */
    void setEMVTransactionType(String anEMVTransactionType) throws PropertyValidationException;

    /**
     * Gets the EMV transaction type (tag 9C).
     */
    String getEMVTransactionType();

    /**
     * Sets the unpredictable Number (tag 9F37).
     */
    void setUnpredictableNumber(String anUnpredictableNumber) throws PropertyValidationException;

    /**
     * Gets the unpredictable number (tag 9F37).
     */
    String getUnpredictableNumber();

    /**
     * Gets the outcome of the transaction.
     */
    IICCTransactionData.Outcome getOutcome();

    /**
     * Sets the outcome of the transaction.
     */
    void setOutcome(IICCTransactionData.Outcome anOutcome);

    /**
     * Gets the APACS30 ICC authorisation request data.
     */
    String getApacs30ICCAuthorisationRequestData();

    /**
     * Sets the contactless type (e.g. magstripe)
     */
    public void setContactlessType(String aContactlessType) throws PropertyValidationException;

    /**
     * Gets the contactless type (e.g. magstripe)
     */
    public String getContactlessType();

    /**
     * Sets the contactless mode (e.g. EMV)
     */
    public void setContactlessMode(ContactlessMode aContactlessMode) throws PropertyValidationException;

    /**
     * Gets the contactless mode (e.g. EMV)
     */
    public ContactlessMode getContactlessMode();

    /**
     * Sets whether consumer device cardholder verification (CDCVM) was performed
     */
    public void setCDCVM(boolean aCDCVM) throws PropertyValidationException;

    /**
     * Gets whether consumer device cardholder verification (CDCVM) was performed
     */
    public boolean getCDCVM();

    /**
     * Sets the contactless form factor (e.g. card)
     */
    public void setContactlessFormFactor(String aContactlessFormFactor) throws PropertyValidationException;

    /**
     * Gets the contactless form factor (e.g. card)
     */
    public String getContactlessFormFactor();

    /**
     * Gets the Data contained in tag 9F7C. Encoding depends on the device
     */
    public String getContactlessDiscretionaryData();

    /**
     * Sets the Data contained in tag 9F7C
     */
    public void setContactlessDiscretionaryData(String aContactlessDiscretionaryData) throws PropertyValidationException;

    /**
     * Gets the Terminal Transaction Qualifier that was sent to the device by the client
     */
    public String getContactlessTTQ();

    /**
     * Sets the Terminal Transaction Qualifier that was sent to the device by the client
     */
    public void setContactlessTTQ(String aContactlessTTQ) throws PropertyValidationException;

    /**
     * Whether the form factor is a card.
     */
    public boolean getIsFormFactorCard();

    /**
     * Valid values for the ContactlessMode property.
     */
    @XmlType(name = "ContactlessMode", namespace = "http://www.lorvemex.com/retail")
    public static enum ContactlessMode
    {
        /**
         * The member names here are used as the XML values when this type is bound under the
         * ContactlessMode XmlType. Renaming a member or adding one changes the values that are
         * read and written, so data already stored with the old name will no longer bind to it.
         */
        MSD,
        EMV
    }
}
