package com.lorvemex.coreUI.pageDefinition;

import java.util.Map;

/**
 * <p>
 * Interface used to decorate a page element with a set of properties which can be used for any purpose not covered by other type specific members.
 */
public interface IExtendedElementProperties
{
  /**
   * Get the value of the named property, null if none exists
   * @param key - property name
   * @return property value
   */
  public String getProperty(String key);

  /**
   * Set the value of the named property
   * @param key - property name
   * @param value - property value
   */
  public void setProperty(String key, String value);

  /**
   * Clear all extended properties
   */
  public void clearProperties();

  /**
   * Set the extended element properties
   * @param properties
   */
  public void setProperties(Map<String, String> properties);

  /**
   * Get the name of all recorded property names.
   * @return Array containing element names
   */
  public String[] getPropertyNames();
}
