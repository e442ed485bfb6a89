package com.lorvemex.coreUI.peripherals.printer;

/**
 * Marker interface for the file printer type.
 */
public interface IFilePrinterType extends IPrinter
{
}
