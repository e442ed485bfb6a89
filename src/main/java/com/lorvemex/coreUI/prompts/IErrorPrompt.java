package com.lorvemex.coreUI.prompts;

import com.lorvemex.coreUI.processes.ErrorTypes;

/**
 * A message prompt that also records what kind of error it reports and the text that goes with
 * that error.
 */
public interface IErrorPrompt
    extends IMessagePrompt
{
  /****
   *
   * @Function  : setErrorType
   *
   * @Definition: Set the type ofError that has occurred.
   *
   * @Param     : errorType
   */
  void setErrorType(ErrorTypes errorType);

  /****
   *
   * @Function  : getErrorType
   *
   * @Definition: Get the type ofError that has occurred.
   *
   * @Return    : ErrorTypes errorType
   */
  ErrorTypes getErrorType();

  /****
   *
   * @Function  : setErrorText
   *
   * @Definition: Set the text associated with the error that has occurred.
   *
   * @Param     : errorText
   */
  void setErrorText(String errorText);

  /****
   *
   * @Function  : getErrorText
   *
   * @Definition: Get the text associated with the error that has occurred.
   *
   * @Return    : String errorText
   */
  String getErrorText();
}
