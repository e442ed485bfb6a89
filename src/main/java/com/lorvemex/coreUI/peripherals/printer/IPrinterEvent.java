package com.lorvemex.coreUI.peripherals.printer;

import com.lorvemex.coreUI.peripherals.IDeviceEvent;

//Import LorvemexJVM -DefinePackage- "com.lorvemex.coreUI.peripherals.printer"
/**
 * Interface defines a common superclass for all printer device events.
 * 
 * This is a common superclass for all printer device events so that the instance can be used for
 * event handling using the Java rules for class hierarchies.
 */
public interface IPrinterEvent extends IDeviceEvent
{

}
