/*
 * Device event reporting whether a device is open and online, plus an integer error code; only
 * setErrorCode declares PropertyValidationException.
 */
package com.lorvemex.coreUI.peripherals;

import com.lorvemex.core.entities.PropertyValidationException;

public interface IDeviceStatusEvent extends IDeviceEvent
{
   /**
    * Property name strings for the three status fields; the error code here is an int, not a
    * string.
    */
   public final static String PROPERTY_OPEN = "open";
   public final static String PROPERTY_ONLINE = "online";
   public final static String PROPERTY_ERRORCODE = "errorCode";

   public boolean getOpen();

   public void setOpen(boolean value);
   
   public boolean getOnline();
   
   public void setOnline(boolean value);

   public int getErrorCode();

   public void setErrorCode(int value) throws PropertyValidationException;
}
