package com.lorvemex.core.communications.addressing;

import com.lorvemex.core.utilities.StringUtils;

/**
 * Specifies any Bluetooth device
 */
public class AnyBluetoothDeviceAddress extends BluetoothDeviceAddress {

  /**
   * Initializes a new AnyBluetoothDeviceAddress instance.
   */
  public AnyBluetoothDeviceAddress() {
  }

  @Override
  public boolean equals(Object obj) {
    // All instances are equal, so every instance must share one hash code, as the class hash
    // provides.
    return obj instanceof AnyBluetoothDeviceAddress;
  }

  @Override
  public int hashCode() {
    return AnyBluetoothDeviceAddress.class.hashCode();
  }

  @Override
  public String toString() {
    return "bluetooth:";
  }

  /**
   * Tries to parse the specified string instance as an AnyBluetoothDeviceAddress instance.
   *
   * @param s An input string that specifies an any Bluetooth device address which follows one of
   *          these formats: bluetooth: bluetooth://
   * @return A new instance of AnyBluetoothDeviceAddress if s represents a well-formed any Bluetooth
   * device address or null if s couldn't be parsed or doesn't represent an any Bluetooth device
   * address.
   */
  public static AnyBluetoothDeviceAddress tryParse(String s) {
    if (StringUtils.isEmpty(s)) {
      return null;
    }

    String sLower = s.toLowerCase();

    // Only the bare scheme matches; anything after it is for the other Bluetooth address types.
    if (sLower.equals("bluetooth:") || sLower.equals("bluetooth://")) {
      return new AnyBluetoothDeviceAddress();
    } else {
      return null;
    }
  }
}
