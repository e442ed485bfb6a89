package com.lorvemex.coreUI.states;

import com.lorvemex.coreUI.processes.ErrorTypes;

/**
 * A message state that reports an error and decides whether that error is logged.
 */
public interface IUIErrorState
    extends IMessageState
{
  /****
   *
   * @Function  : setErrorType
   *
   * @Definition: Set the type of error that has occurred.
   *
   */
  void setErrorType(ErrorTypes errorType);

  /****
   *
   * @Function  : getErrorType
   *
   * @Definition: Get the type of error that has occurred.
   *
   */
  ErrorTypes getErrorType();

  /****
   *
   * @Function  : setErrorText
   *
   * @Definition: Set the text associated with the error that has occurred.
   *
   */
  void setErrorText(String errorText);

  /****
   *
   * @Function  : getErrorText
   *
   * @Definition: Get the text associated with the error that has occurred.
   *
   */
  String getErrorText();

  /**
   * Whether the error should be written to the log.
   */
  boolean getLogError();

  /**
   * Sets whether the error is logged.
   */
  void setLogError( boolean logError );
  
}
