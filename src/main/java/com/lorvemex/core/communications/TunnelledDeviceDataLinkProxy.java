package com.lorvemex.core.communications;

import com.lorvemex.core.utilities.StringUtils;

/**
 * A {@link TunnelledDataLinkProxy} that also carries the model, name and address of its target
 * device.
 */
public class TunnelledDeviceDataLinkProxy extends TunnelledDataLinkProxy {

  private String deviceModel = null;
  private String deviceName = null;
  private String deviceAddress = null;

  /**
   * Initializes a new {@link TunnelledDeviceDataLinkProxy} with no device model, name or address.
   */
  public TunnelledDeviceDataLinkProxy() {
  }

  public TunnelledDeviceDataLinkProxy(String deviceModel, String deviceName, String deviceAddress) {
    // Arguments are stored as given here, so an empty string stays empty; only the setters turn
    // empty into null.
    this();
    this.deviceModel = deviceModel;
    this.deviceName = deviceName;
    this.deviceAddress = deviceAddress;
  }

  /**
   * The Java class name of the device model of the device to which the tunnelled device data link
   * is to be connected
   */
  public String getDeviceModel() {
    return deviceModel;
  }

  public void setDeviceModel(String deviceModel) {
    // Empty strings are stored as null so getters never return "".
    this.deviceModel = StringUtils.isEmpty(deviceModel) ? null : deviceModel;
  }

  /**
   * The device name of the tunnelled device data link's target device
   */
  public String getDeviceName() {
    return deviceName;
  }

  public void setDeviceName(String deviceName) {
    this.deviceName = StringUtils.isEmpty(deviceName) ? null : deviceName;
  }

  /**
   * The device address of the tunnelled device data link's target device
   */
  public String getDeviceAddress() {
    return deviceAddress;
  }

  public void setDeviceAddress(String deviceAddress) {
    this.deviceAddress = StringUtils.isEmpty(deviceAddress) ? null : deviceAddress;
  }
}
