/*
 * Adds state data types to executable process meta data and names the property under which they
 * appear.
 */
package com.lorvemex.coreUI.processes;

import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IExecutableApplicationProcessMetaData;

public abstract interface IUIProcessMetaData
  extends IExecutableApplicationProcessMetaData
{
  /**
   * The constant's text matches the bean property behind getStateDataTypes and setStateDataTypes,
   * so a name-based property lookup reaches them.
   */
  public static final String STATE_DATA_TYPES_PROPERTY = "stateDataTypes";
  
  public abstract IApplicationProcessDataType[] getStateDataTypes();
  
  public abstract void setStateDataTypes(IApplicationProcessDataType[] stateDataTypes);
}
