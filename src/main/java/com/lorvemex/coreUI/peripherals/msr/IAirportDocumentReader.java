/*
 * Marker interface that adds no members to IMSR, so this reader can be typed apart from other
 * stripe readers.
 */
package com.lorvemex.coreUI.peripherals.msr;

public interface IAirportDocumentReader extends IMSR
{
}
