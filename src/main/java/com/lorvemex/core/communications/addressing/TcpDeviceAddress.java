/*
 * Base of the two TCP address forms, holding a port and an optional connect timeout; its tryParse
 * tries the host-less passive form before the active one.
 */
package com.lorvemex.core.communications.addressing;

import com.lorvemex.core.utilities.StringUtils;

public abstract class TcpDeviceAddress extends DeviceAddress {
    private final int portNumber;
    private final Integer connectTimeoutMs;

    public TcpDeviceAddress(int portNumber, Integer connectTimeoutMs) {
        // Ports are clamped to the range 0 through 65535, so 70000 becomes 65535 and -1 becomes 0;
        // a negative timeout is stored as null.
        this.portNumber = Math.max(0, Math.min(65535, portNumber));
        this.connectTimeoutMs = (connectTimeoutMs != null) && (connectTimeoutMs.intValue() >= 0) ? connectTimeoutMs : null;
    }

    public int getPortNumber() {
        return portNumber;
    }

    public Integer getConnectTimeoutMs() {
        return connectTimeoutMs;
    }

    public static TcpDeviceAddress tryParse(String addressString) {
        if (StringUtils.isEmpty(addressString))
            return null;
        TcpDeviceAddress result;    // One of the Passive/ActiveTcpDeviceAddress derived subtypes
        result = PassiveTcpDeviceAddress.tryParse(addressString);
        result = (result != null ? result : ActiveTcpDeviceAddress.tryParse(addressString));
        return result;
    }

}
