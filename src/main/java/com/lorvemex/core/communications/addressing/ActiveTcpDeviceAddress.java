package com.lorvemex.core.communications.addressing;

import com.lorvemex.core.utilities.StringUtils;

/**
 * Defines an 'active' (client) TCP device address
 */
public class ActiveTcpDeviceAddress extends TcpDeviceAddress {

  private final String hostName;

  /**
   * Initializes a new {@link ActiveTcpDeviceAddress} with the specified port number
   *
   * @param portNumber       A field initializer for the TCP port number to connect to.
   * @param connectTimeoutMs A field initializer for the optional connection timeout (ms).
   * @param hostName         A field initializer for the IP address or host name of the TCP device
   */
  public ActiveTcpDeviceAddress(int portNumber, Integer connectTimeoutMs, String hostName) {
    super(portNumber, connectTimeoutMs);
    // Null or empty host names become "", so equals and hashCode can use hostName without null
    // checks.
    this.hostName = StringUtils.isEmpty(hostName) ? "" : hostName;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj instanceof ActiveTcpDeviceAddress) {
      ActiveTcpDeviceAddress op2 = (ActiveTcpDeviceAddress) obj;
      // Timeouts are equal only when both are null or both hold the same value; a null timeout
      // never equals a set one.
      return this.getPortNumber() == op2.getPortNumber() &&
          (this.getConnectTimeoutMs() == null && op2.getConnectTimeoutMs() == null ||
              this.getConnectTimeoutMs() != null && op2.getConnectTimeoutMs() != null &&
                  this.getConnectTimeoutMs().intValue() == op2.getConnectTimeoutMs().intValue()) &&
          this.hostName.equals(op2.hostName);
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // The timeout is left out of the hash, which still agrees with equals because equal objects
    // share port and host.
    return this.getPortNumber() + 0x10000 * this.hostName.hashCode();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("tcp:");
    sb.append(this.hostName);
    sb.append(':');
    sb.append(this.getPortNumber());

    // Output is "tcp:HOST:PORT[,connectTimeout:N]", e.g. "tcp:till1:9100,connectTimeout:5000",
    // which tryParse reads back.
    if (this.getConnectTimeoutMs() != null) {
      sb.append(',');
      sb.append("connectTimeout:");
      sb.append(this.getConnectTimeoutMs().intValue());
    }

    return sb.toString();
  }

  /**
   * @return The IP address or host name of the device that uses this device address.
   */
  public String getHostName() {
    return this.hostName;
  }

  /**
   * Tries to parse the specified string instance as an ActiveTcpDeviceAddress instance.
   *
   * @param s An input string that specifies an active TCP device address which follows one of these
   *          formats: tcp:DEVICE:PORT tcp://DEVICE:PORT tcp:DEVICE:PORT,PARAMETERS
   *          tcp://DEVICE:PORT,PARAMETERS
   * @return A new instance of ActiveTcpDeviceAddress if s represents a well-formed active TCP
   * device address or null if s couldn't be parsed or doesn't represent an active TCP device
   * address. Defined parameters: connectTimeout - The optional connection timeout, in
   * milliseconds.
   */
  public static ActiveTcpDeviceAddress tryParse(String s) {
    if (StringUtils.isEmpty(s)) {
      return null;
    }

    // The scheme is matched case-insensitively, but host and parameter values keep their original
    // case.
    if (!s.toLowerCase().startsWith("tcp:")) {
      return null;
    }

    String hostName, portNumberString, parameters = s.substring(4);
    if (parameters.startsWith("//")) {
      parameters = parameters.substring(2);
    }

    // Parse the DEVICE part
    int i = parameters.indexOf(':');
    // The host ends at the first colon, so a host containing ':' cannot be expressed.
    if (i == -1) {
      return null;
    }

    hostName = parameters.substring(0, i);
    parameters = parameters.substring(i + 1);

    // Parse the PORT part
    i = parameters.indexOf(',');
    portNumberString = i == -1 ? parameters : parameters.substring(0, i);
    parameters = i == -1 ? "" : parameters.substring(i + 1);

    try {
      int portNumber = Integer.parseInt(portNumberString);

      // Parse the PARAMETERS part
      Integer connectTimeoutMs = null;
      // Any parameter other than connectTimeout makes the whole parse fail with null; a repeated
      // connectTimeout keeps its last value.
      if (parameters.length() > 0) {
        for (String parameter : parameters.split(",")) {
          String parameterName, parameterValue;
          i = parameter.indexOf(':');
          parameterName = i == -1 ? parameter : parameter.substring(0, i);
          parameterValue = i == -1 ? "" : parameter.substring(i + 1);
          if (parameterName.equalsIgnoreCase("connectTimeout")) {
            // A missing or non-numeric value throws NumberFormatException, caught below as a
            // failed parse.
            connectTimeoutMs = Integer.valueOf(parameterValue);
          } else {
            return null;
          }
        }
      }

      return new ActiveTcpDeviceAddress(portNumber, connectTimeoutMs, hostName);
    } catch (NumberFormatException ex) {
      return null;
    }
  }
}
