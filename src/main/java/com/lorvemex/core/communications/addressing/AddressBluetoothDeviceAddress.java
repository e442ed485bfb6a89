package com.lorvemex.core.communications.addressing;

import com.lorvemex.core.utilities.StringUtils;

/**
 * Specifies a Bluetooth device by its address
 */
public class AddressBluetoothDeviceAddress extends BluetoothDeviceAddress {

  private final String deviceAddress;

  /**
   * Initializes a new AddressBluetoothDeviceAddress instance with the specified device address.
   *
   * @param deviceAddress A field initializer for the string that uniquely identifies the Bluetooth
   *                      device.
   */
  public AddressBluetoothDeviceAddress(String deviceAddress) {
    // Null becomes "", so equals and hashCode need no null checks.
    this.deviceAddress = deviceAddress == null ? "" : deviceAddress;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj instanceof AddressBluetoothDeviceAddress) {
      AddressBluetoothDeviceAddress op2 = (AddressBluetoothDeviceAddress) obj;
      // Addresses compare ignoring case.
      return this.deviceAddress.equalsIgnoreCase(op2.deviceAddress);
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // Hashing the upper-cased form keeps hashCode consistent with the case-insensitive equals.
    return this.deviceAddress.toUpperCase().hashCode();
  }

  @Override
  public String toString() {
    return "bluetoothAddress://" + this.deviceAddress;
  }

  /**
   * @return The string that uniquely identifies the Bluetooth device.
   */
  public String getDeviceAddress() {
    return this.deviceAddress;
  }

  /**
   * Tries to parse the specified string instance as an AddressBluetoothDeviceAddress instance.
   *
   * @param s An input string that specifies a Bluetooth device address which follows one of these
   *          formats: bluetoothAddress:XXXXXXXXXXXX bluetoothAddress://XXXXXXXXXXXX
   * @return A new instance of AddressBluetoothDeviceAddress if s represents a well-formed Bluetooth
   * device address or null if s couldn't be parsed or doesn't represent a Bluetooth device address.
   */
  public static AddressBluetoothDeviceAddress tryParse(String s) {
    if (StringUtils.isEmpty(s)) {
      return null;
    }

    String sLower = s.toLowerCase();

    // The "//" form must be tested first, since the shorter prefix would also match and leave "//"
    // in the address. 19 and 17 are the lengths of the two prefixes.
    if (sLower.startsWith("bluetoothaddress://")) {
      return new AddressBluetoothDeviceAddress(s.substring(19));
    } else if (sLower.startsWith("bluetoothaddress:")) {
      return new AddressBluetoothDeviceAddress(s.substring(17));
    } else {
      return null;
    }
  }
}
