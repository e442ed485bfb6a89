/*
 * A TCP address that gives only a port and no host, written as "tcp:port" with an optional
 * ",connectTimeout:ms" setting. tryParse refuses any string with a host part, which lets
 * TcpDeviceAddress.tryParse try this form first and leave host-bearing strings to the active form.
 * Equality covers both the port and the timeout.
 */
package com.lorvemex.core.communications.addressing;

import com.lorvemex.core.utilities.StringUtils;

public class PassiveTcpDeviceAddress extends TcpDeviceAddress {

    public PassiveTcpDeviceAddress(int portNumber, Integer connectTimeoutMs) {
        super(portNumber, connectTimeoutMs);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PassiveTcpDeviceAddress) {
            PassiveTcpDeviceAddress other = (PassiveTcpDeviceAddress)obj;
            // Timeouts match when both are null or both hold the same value, so "tcp:80" and
            // "tcp:80,connectTimeout:500" are different addresses.
            return (getPortNumber() == other.getPortNumber()) &&
                    (((getConnectTimeoutMs() == null) && (other.getConnectTimeoutMs() == null)) || ((getConnectTimeoutMs() != null) && (other.getConnectTimeoutMs() != null) && (getConnectTimeoutMs().intValue() == other.getConnectTimeoutMs().intValue())));
         }
        return false;
    }

    @Override
    public int hashCode() {
        // Only the port is hashed; equal addresses always share a port, so this agrees with
        // equals.
        return getPortNumber();
    }

    @Override
    public String toString() {
        // e.g. tcp:12345
        StringBuilder sb = new StringBuilder();
        sb.append("tcp:");
        sb.append(getPortNumber());
        if (getConnectTimeoutMs() != null) {
            sb.append(',');
            sb.append("connectTimeout:");
            sb.append(getConnectTimeoutMs().intValue());
        }
        return sb.toString();
    }

    public static PassiveTcpDeviceAddress tryParse(String addressString) {
        if (StringUtils.isEmpty(addressString))
            return null;

        // e.g. tcp:12345
        if (!addressString.toLowerCase().startsWith("tcp:"))
            return null;

        String parameters = addressString.substring(4);
        if (parameters.startsWith("//"))
            parameters = parameters.substring(2);

        String portNumberString;
        int commaIndex = parameters.indexOf(',');
        portNumberString = (commaIndex == -1 ? parameters : parameters.substring(0, commaIndex));
        if (portNumberString.indexOf(':') != -1)
            return null;        // Don't allow hostnames for passive addresses
        parameters = (commaIndex == -1 ? "" : parameters.substring(commaIndex+1));
        try {
            int portNumber = Integer.parseInt(portNumberString);
            Integer connectTimeoutMs = null;
            if (parameters.length() > 0) {
                String[] parametersSplit = parameters.split(",");
                for (String parameter : parametersSplit) {
                    String parameterName;
                    String parameterValue;
                    // commaIndex is reused here for the colon that separates each setting's name
                    // from its value.
                    commaIndex = parameter.indexOf(':');
                    parameterName = (commaIndex == -1 ? parameter : parameter.substring(0, commaIndex));
                    parameterValue = (commaIndex == -1 ? "" : parameter.substring(commaIndex + 1));
                    if (parameterName.equalsIgnoreCase("connectTimeout"))
                        connectTimeoutMs = Integer.valueOf(parameterValue);
                    else        // Unknown parameter name
                        return null;
                }
            }
            return new PassiveTcpDeviceAddress(portNumber, connectTimeoutMs);
        } catch (NumberFormatException ex) {
            // A non-numeric port or timeout rejects the whole string instead of letting the
            // exception escape.
            return null;
        }
    }

}
