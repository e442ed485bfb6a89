/*
 * Device event that is also an exception event, adding an operation name and an error code, both
 * strings, whose setters may reject values.
 */
package com.lorvemex.coreUI.peripherals;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.events.IExceptionEvent;

public interface IDeviceExceptionEvent extends IDeviceEvent, IExceptionEvent
{
   /**
    * String names of the operation and error code properties.
    */
   public final static String PROPERTY_OPERATION = "operation";
   public final static String PROPERTY_ERROR_CODE = "errorCode";

   public String getOperation();

   public void setOperation(String value) throws PropertyValidationException;

   public String getErrorCode();

   public void setErrorCode(String value) throws PropertyValidationException;
}
