package com.lorvemex.core.communications.addressing;

import com.lorvemex.core.utilities.StringUtils;

/**
 * Specifies a custom device address with optional parameters. The meaning and format of a custom
 * address are defined by the Java class specified with it.
 */
public class CustomDeviceAddress extends DeviceAddress {

  private final String javaClassName, parameters;

  /**
   * Initializes a new CustomDeviceAddress instance with the specified Java class name and
   * parameters.
   *
   * @param javaClassName A field initializer for the full Java class name defining the meaning of
   *                      the address.
   * @param parameters    A field initializer for the parameter string.
   */
  public CustomDeviceAddress(String javaClassName, String parameters) {
    // Null or empty values become "", so null and empty inputs build equal addresses.
    this.javaClassName = StringUtils.isEmpty(javaClassName) ? "" : javaClassName;
    this.parameters = StringUtils.isEmpty(parameters) ? "" : parameters;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj instanceof CustomDeviceAddress) {
      CustomDeviceAddress op2 = (CustomDeviceAddress) obj;
      return this.javaClassName.equals(op2.javaClassName) && this.parameters.equals(op2.parameters);
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // Summing field hashes still agrees with equals, since equal objects have equal fields.
    return this.javaClassName.hashCode() + this.parameters.hashCode();
  }

  @Override
  public String toString() {
    return "custom://" + this.javaClassName + "/" + this.parameters;
  }

  /**
   * @return The full Java class name defining the meaning of the address.
   */
  public String getJavaClassName() {
    return this.javaClassName;
  }

  /**
   * @return The parameter string.
   */
  public String getParameters() {
    return this.parameters;
  }

  /**
   * Tries to parse the specified string instance as a CustomDeviceAddress instance.
   *
   * @param s An input string that specifies a custom device address which follows one of these
   *          formats: custom:PACKAGE.Class/PARAMETERS custom://PACKAGE.Class/PARAMETERS
   * @return A new instance of CustomDeviceAddress if s represents a well-formed custom device
   * address or null if s couldn't be parsed or doesn't represent a custom device address.
   */
  public static CustomDeviceAddress tryParse(String s) {
    if (StringUtils.isEmpty(s)) {
      return null;
    }

    String sLower = s.toLowerCase();

    String javaClassNameAndparameters;
    // The "//" form is checked first so the shorter prefix cannot leave "//" in the class name; 9
    // and 7 are the prefix lengths.
    if (sLower.startsWith("custom://")) {
      javaClassNameAndparameters = s.substring(9);
    } else if (sLower.startsWith("custom:")) {
      javaClassNameAndparameters = s.substring(7);
    } else {
      return null;
    }

    // Everything after the first slash belongs to the parameters
    int i = javaClassNameAndparameters.indexOf('/');
    String javaClassName, parameters;

    // With no slash, the whole remainder is the class name and the parameters are "". For example,
    // "custom:a.B/x/y" gives class "a.B" and parameters "x/y".
    javaClassName = i == -1 ? javaClassNameAndparameters : javaClassNameAndparameters.substring(0,
        i);

    parameters = i == -1 ? "" : javaClassNameAndparameters.substring(i + 1);

    return new CustomDeviceAddress(javaClassName, parameters);
  }
}
