package com.lorvemex.core.communications.addressing;

import com.lorvemex.core.utilities.StringUtils;

/**
 * Base class for Bluetooth device addresses
 */
public abstract class BluetoothDeviceAddress extends DeviceAddress {

  /**
   * Tries to parse the specified string instance as a BluetoothDeviceAddress instance.
   *
   * @param s An input string that specifies a Bluetooth device address
   * @return A new instance of a BluetoothDeviceAddress descendant type if s represents a
   * well-formed Bluetooth device address or null if s couldn't be parsed or doesn't represent a
   * Bluetooth device address.
   */
  public static BluetoothDeviceAddress tryParse(String s) {
    if (StringUtils.isEmpty(s)) {
      return null;
    }

    BluetoothDeviceAddress result;
    // Order matters: the any-device form is tried first so a bare "bluetooth:" is not claimed by a
    // more general parser. The first non-null result wins.
    result = AnyBluetoothDeviceAddress.tryParse(s);
    result = result != null ? result : NameBluetoothDeviceAddress.tryParse(s);
    result = result != null ? result : AddressBluetoothDeviceAddress.tryParse(s);
    result = result != null ? result : SppBluetoothDeviceAddress.tryParse(s);

    return result;
  }
}
