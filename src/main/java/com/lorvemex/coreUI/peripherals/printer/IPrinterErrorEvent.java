package com.lorvemex.coreUI.peripherals.printer;

//Import LorvemexJVM -DefinePackage- "com.lorvemex.coreUI.peripherals.printer"
/**
 * This interface defines events signalling a change in the printer status to an error state.
 */
public interface IPrinterErrorEvent extends IPrinterStatusEvent
{
}
