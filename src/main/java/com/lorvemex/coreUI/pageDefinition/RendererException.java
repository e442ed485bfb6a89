package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.coreUI.views.ViewException;

/**
 * Raised when a page or one of its elements cannot be rendered, for example when an element
 * expression cannot be evaluated.
 */
public class RendererException extends ViewException
{
  private static final long serialVersionUID = 1L;

  /**
   * code and message pass unchanged to ViewException.
   */
  public RendererException(String code, String message)
  {
    super(code, message);
  }

  /**
   * Keeps the cause for the stack trace.
   */
  public RendererException(Throwable cause, String code, String message)
  {
    super(cause, code, message);
  }
}
