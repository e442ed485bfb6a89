/*
 * Presents several error prompts as one. Reads come from the main prompt, and writes go out in
 * turn to each prompt in getPrompts(). Every cast assumes that the prompt involved implements
 * IErrorPrompt.
 */
package com.lorvemex.coreUI.views;

import com.lorvemex.coreUI.processes.ErrorTypes;
import com.lorvemex.coreUI.prompts.IErrorPrompt;
import com.lorvemex.coreUI.prompts.IPrompt;

/**
 * Error prompt that reads from the main prompt and passes updates on to
 * every registered prompt.
 */
public class MultipleErrorPromptAdaptor extends MultipleMessagePromptAdaptor implements IErrorPrompt
{
  private static final long serialVersionUID = 1;
  
  protected MultipleErrorPromptAdaptor(MultipleViewAdaptor viewAdaptor)
  {
    super(viewAdaptor);
  }

  public String getErrorText()
  {
    // getMainPrompt() must return an IErrorPrompt, or this cast throws ClassCastException.
    return ((IErrorPrompt)getMainPrompt()).getErrorText();
  }
  
  public ErrorTypes getErrorType()
  {
    return ((IErrorPrompt)getMainPrompt()).getErrorType();    
  }

  public void setErrorText(String errorText)
  {
    // If a non-error prompt is reached, the cast fails after the earlier prompts have already been
    // updated.
    for (IPrompt p : getPrompts())
    {
      ((IErrorPrompt)p).setErrorText(errorText);
    }
  }
  
  public void setErrorType(ErrorTypes errorType)
  {
    for (IPrompt p : getPrompts())
    {
      ((IErrorPrompt)p).setErrorType(errorType);
    }
  }
}
