/*
 * Proxy form of the MICR reader, joining its document calls with the hardware proxy contract and
 * naming the proxy and a string tag for each of the three calls.
 */
package com.lorvemex.coreUI.peripherals.micr;

import com.lorvemex.coreUI.peripherals.IHardwareDeviceProxy;

public interface IMICRReaderProxy extends IMICRReader, IHardwareDeviceProxy
{
    static final String MICR_READER_PROXY_NAME = "MICRReaderProxy";
    
    static final String TAG_BEGIN_INSERT_DOCUMENT = "beginInsertDocument";
    static final String TAG_END_INSERT_DOCUMENT = "endInsertDocument";
    static final String TAG_BEGIN_DOCUMENT_REMOVAL = "beginDocumentRemoval";
}
