/*
 * Lists the barcode symbologies that printer barcode calls and barcode page elements use, plus an
 * UNKNOWN value.
 */
package com.lorvemex.coreUI.peripherals.printer;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "BarcodeType")
@XmlEnum
public enum BarcodeType {

    UNKNOWN,
    EAN_8,
    EAN_13,
    EAN_128,
    UPC_A,
    ITF_2of5,
    CODE_39,
    QR_CODE
}
