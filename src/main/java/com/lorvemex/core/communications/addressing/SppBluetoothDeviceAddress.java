/*
 * Identifies a Bluetooth device by its serial-port-profile URL, parsed from "btspp:" strings and
 * compared without regard to case.
 */
package com.lorvemex.core.communications.addressing;

import com.lorvemex.core.utilities.StringUtils;

public class SppBluetoothDeviceAddress extends BluetoothDeviceAddress {
    private final String sppUrl;

    public SppBluetoothDeviceAddress(String sppUrl) {
        this.sppUrl = (sppUrl == null ? "" : sppUrl);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SppBluetoothDeviceAddress) {
            SppBluetoothDeviceAddress other = (SppBluetoothDeviceAddress)obj;
            return this.sppUrl.equalsIgnoreCase(other.sppUrl);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Upper-casing before hashing lets URLs that equalsIgnoreCase treats as equal hash alike.
        return sppUrl.toUpperCase().hashCode();
    }

    @Override
    public String toString() {
        return "btspp://" + sppUrl;
    }

    public String getSppUrl() {
        return sppUrl;
    }

    public static SppBluetoothDeviceAddress tryParse(String addressString) {
        if (StringUtils.isEmpty(addressString))
            return null;

        String sLower = addressString.toLowerCase();
        if (sLower.startsWith("btspp://"))
            return new SppBluetoothDeviceAddress(addressString.substring(8));
        else if (sLower.startsWith("btspp:"))
            return new SppBluetoothDeviceAddress(addressString.substring(6));
        return null;
    }

}
