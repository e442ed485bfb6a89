/*
 * Device event carrying manually entered card fields keyed by name, plus an action string.
 */
package com.lorvemex.coreUI.peripherals;

import java.util.Map;

public interface ICardManualInputEvent extends IDeviceEvent
{
   public Map<String,String> getFieldValues();
   
   public String getAction();
}
