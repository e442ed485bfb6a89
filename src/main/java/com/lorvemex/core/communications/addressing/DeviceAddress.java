/*
 * Root of the address types. Each concrete address must define its own equality, hashing and
 * string form. tryParse asks each family's parser in a fixed order (HTTP, TCP, Bluetooth, file,
 * serial, custom) and keeps the first non-null result, so a string that two parsers could accept
 * goes to the earlier one. parse wraps tryParse and turns a null into a ParseException.
 */
package com.lorvemex.core.communications.addressing;

import com.lorvemex.core.communications.IDataLinkDeviceAddress;
import com.lorvemex.core.utilities.StringUtils;

import java.text.ParseException;

/**
 * Abstract base device address
 */
public abstract class DeviceAddress implements IDataLinkDeviceAddress {

///////////////////////////////////////////////////////////////////////
//  Queries:
///////////////////////////////////////////////////////////////////////

    /*
    An address can be specified in a number of formats:
        - file:[//]path
        - https?://hostname[/path]
        - COMn|/dev/device[:baudRate[,dataBits[,parity[,stopBits[,flowControl]]]]]
        - tcp:portNumber
        - tcp://hostname:portNumber
        - bluetoothname://friendlyName
        - btspp://address
    */

    public abstract boolean equals(Object obj);
    /**
     * Redeclared abstract so each concrete subtype must supply its own hashCode instead of
     * Object's identity hash.
     */
    public abstract int hashCode();
    public abstract String toString();

///////////////////////////////////////////////////////////////////////
//  Internals:
///////////////////////////////////////////////////////////////////////

    public static DeviceAddress parse(String addressString) throws ParseException {
        DeviceAddress result = tryParse(addressString);
        if (result != null)
            return result;
        // The whole input string becomes the message and the error offset is 0, since no failure
        // position is tracked.
        throw new ParseException(addressString, 0);
    }

    public static DeviceAddress tryParse(String addressString) {
        DeviceAddress result;
        if (StringUtils.isEmpty(addressString))
            return null;
        result = HttpDeviceAddress.tryParse(addressString);
        result = (result != null ? result : TcpDeviceAddress.tryParse(addressString));
        result = (result != null ? result : BluetoothDeviceAddress.tryParse(addressString));
        result = (result != null ? result : FileDeviceAddress.tryParse(addressString));
        result = (result != null ? result : SerialDeviceAddress.tryParse(addressString));
        result = (result != null ? result : CustomDeviceAddress.tryParse(addressString));
        return result;
    }

}
