/*
 * Proxy contract for that reader type, combining it with the hardware device proxy contract and
 * fixing the proxy's name.
 */
package com.lorvemex.coreUI.peripherals.msr;

import com.lorvemex.coreUI.peripherals.IHardwareDeviceProxy;

public interface IAirportDocumentReaderProxy extends IAirportDocumentReader, IHardwareDeviceProxy
{
    static final String AIRPORT_DOC_READER_PROXY_NAME = "AirportDocReaderProxy";
}
