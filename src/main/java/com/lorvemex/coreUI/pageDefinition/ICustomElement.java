/*
 * Declares an element of a named custom type that is also a list of page elements. It maps view
 * strings to handler class names, keeps arbitrary named property values of any type, and declares
 * its own variables as process data types.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.application.process.IApplicationProcessDataExpressionSource;
import com.lorvemex.core.application.process.IApplicationProcessDataType;

import java.util.Map;

public interface ICustomElement extends IPageElement, IPageElementList, IApplicationProcessDataExpressionSource
  {
  public String getCustomType();
  public void setCustomType(String field);
  
  /**
   * setHandlerClassname stores a class name per view string, getHandledViewIds returns the views
   * held, and clearHandlerClassnames empties the mapping.
   */
  public String getHandlerClassname(String field);
  public void clearHandlerClassnames();
  public void setHandlerClassname(String view, String field);
  public void setHandlerClassnames(Map<String, String> field);
  
  public String[] getHandledViewIds();
  
  public Object getPropertyValue(String property, Object defaultValue);
  public void setPropertyValue(String property, Object value);
  public Object removePropertyValue(String property);
  public void clearPropertyValues();
  /**
   * The setter is named setPropertValues, and callers must use that exact name.
   */
  public void setPropertValues(Map<String, Object> field);
  
  public IApplicationProcessDataType[] getVariableDeclarations();
  public void setVariableDeclarations(IApplicationProcessDataType[] field);
  }
