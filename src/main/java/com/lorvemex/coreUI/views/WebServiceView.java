package com.lorvemex.coreUI.views;

/**
 * The view of a process run for a web service call: it has no UI and no event executor, so the
 * process runs on the calling thread.
 */
public class WebServiceView extends BackgroundProcessView
{
  private static final long serialVersionUID = 1L;

  /**
   * Constructor.
   *
   * @throws ViewException
   */
  public WebServiceView()
          throws ViewException
  {
    // Both superclass arguments are null, matching a view with no UI and no event executor.
    super(null, null);
  }
}
