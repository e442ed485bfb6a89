package com.lorvemex.coreUI.prompts;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;

/**
 * A UI event that carries data entered at a prompt.
 */
public interface IUIDataEvent
    extends IUIEvent
{
  /**
   * The data held by this event, which setData fills in after interpreting it.
   */
  IApplicationProcessData getData();

  /**
   * Interpret the supplied value for the supplied dataType, based on the current language of the database
   * and store it as interpreted data within the event
   * ( with the string value also stored in it's string form )
   *
   * Currently only Integer, Date, Double and s String are supported.
   *
   * @param dataType the data type to be interpreted.
   * @param value    the value of the data type to be parsed and intepreted
   *
   * @throws ApplicationProcessException
   *
   */
  void setData(IApplicationProcessDataType dataType, Object value)
      throws ApplicationProcessException;
}
