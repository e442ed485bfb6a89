/*
 * Identifies a Bluetooth device by its friendly name, parsed from "bluetoothname:" strings and
 * compared without regard to case.
 */
package com.lorvemex.core.communications.addressing;

import com.lorvemex.core.utilities.StringUtils;

public class NameBluetoothDeviceAddress extends BluetoothDeviceAddress {
    private final String deviceName;

    public NameBluetoothDeviceAddress(String deviceName) {
        this.deviceName = (deviceName == null ? "" : deviceName);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof NameBluetoothDeviceAddress) {
            NameBluetoothDeviceAddress other = (NameBluetoothDeviceAddress)obj;
            return this.deviceName.equalsIgnoreCase(other.deviceName);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashing the upper-cased name lets names that equalsIgnoreCase treats as equal, such as
        // "Probe" and "PROBE", hash alike.
        return deviceName.toUpperCase().hashCode();
    }

    @Override
    public String toString() {
        // Written in the "//" form, which tryParse reads back to the same name.
        return "bluetoothName://" + deviceName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public static NameBluetoothDeviceAddress tryParse(String addressString) {
        if (StringUtils.isEmpty(addressString))
            return null;

        String sLower = addressString.toLowerCase();
        if (sLower.startsWith("bluetoothname://"))
            return new NameBluetoothDeviceAddress(addressString.substring(16));
        else if (sLower.startsWith("bluetoothname:"))
            return new NameBluetoothDeviceAddress(addressString.substring(14));
        return null;
    }

}
