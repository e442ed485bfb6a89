/*
 * Device event for a smart card read, with settable technology type, card serial number and
 * transaction data; its setters declare no checked exceptions.
 */
package com.lorvemex.coreUI.peripherals;

public interface ISmartCardDataEvent extends IDeviceEvent
{
   public void setSmartCardTechnology(SmartCardTechnology newSmartCardTechnology);

   public SmartCardTechnology getSmartCardTechnology();

   public void setCardSerialNumber(String newCardSerialNumber);

   public String getCardSerialNumber();
   
   public void setTransactionData(String newTransactionData);

   public String getTransactionData();
}
