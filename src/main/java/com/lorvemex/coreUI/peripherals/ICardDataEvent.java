/*
 * Device event describing card data from a peripheral: the PAN as a token with its length, IIN and
 * trailing digits, accepted range and length limits, entry flags for keyed, swiped, chip and
 * contactless reads, card dates and codes, point-to-point encrypted fields with their key serial
 * number and vectors, reader details and an error value. Only the token and the chip and
 * contactless flags have setters, and the token and chip setters can reject a value with
 * PropertyValidationException.
 */
package com.lorvemex.coreUI.peripherals;

import com.lorvemex.core.entities.PropertyValidationException;

public interface ICardDataEvent extends IDeviceEvent
{
   public void setPANToken(String value) throws PropertyValidationException;
   
   public String getPANToken();
   
   public int getPANLength();
   
   public String getPANIIN();
   
   public String getPANTrailingDigits();
   
   public String getRangeStart();
   
   public String getRangeEnd();
   
   public int getPANLengthMin();
   
   public int getPANLengthMax();
   
   public boolean getKeyed();
   
   public boolean getSwiped();
   
   public boolean getICC();
   
   public void setICC(boolean value) throws PropertyValidationException;
   
   public boolean getContactless();
   
   /**
    * Unlike setICC, this setter declares no checked exception.
    */
   public void setContactless(boolean contactless);
   
   public String getStartDate();
   
   public String getExpiryDate();
   
   public String getIssueNumber();
   
   public String getServiceCode();
   
   public String getCardNumber();
   
   public String getCardTrack2();
   
   public String getP2PEncryptedPan();
   
   public String getP2PEncryptedCSC();
   
   public String getP2PEncryptedPanSequence();
   
   public String getP2PEncryptedTrack2();
   
   public String getP2PEKeySerialNumber();
   
   public String getP2PEInitializationVector();
   
   public String getP2PEPanInitializationVector();
   
   public String getReaderType();
   
   public String getReaderSerialNumber();
   
   /**
    * Reasons a card read can end without usable data, returned by getError.
    */
   public static enum CardError
   {
      INVALID_CARD_NUMBER,
      INVALID_IIN,
      INVALID_CHECK_DIGIT,
      INVALID_CARD,
      CANCELLED,
      PROCESSING_ERROR;
   }
   
   public CardError getError();

   public String getCardSecurityCode();

   public boolean getKeyedAtPED();
}
