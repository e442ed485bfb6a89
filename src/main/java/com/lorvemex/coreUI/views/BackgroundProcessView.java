/*
 * Runs one process, with no user interface, on whichever thread calls run. The constructor sets up
 * a service process runner and a web process manager. run builds the process context, starts the
 * process and clears the context in every case. processEnding records the outcome and the ended
 * flag when the starting process finishes. Each event executor method forwards to the executor
 * given at construction. When that executor is null, it does nothing or returns false. Callers
 * read getEnded, getOutcome and getException once run has returned.
 */
package com.lorvemex.coreUI.views;

import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.events.IEventExecutor;
import com.lorvemex.core.utilities.CookieManager;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.processes.IUIProcess;
import com.lorvemex.coreUI.processes.IUIProcessRunner;
import com.lorvemex.coreUI.processes.UIProcessContext;
import com.lorvemex.coreUI.services.ServiceProcessRunner;
import com.lorvemex.coreUI.web.WebProcessManager;

/**
 * This class allows the running of a process in a background thread without
 * a visible view.
 *
 * All event calls are passed through to the IEventExecutor supplied in the
 * constructor.
 *
 * The outcome of the starting process is available via getOutcome() once
 * it has ended, and any exception thrown while running it via getException().
 */
public class BackgroundProcessView extends ProcessView implements Runnable, IEventExecutor
{
  private static final long serialVersionUID = 1L;
  private String startingProcessId;
  private IEventExecutor eventExecutor = null;
  /**
   * Set by processEnding when the starting process ends, or by run from the value startProcess
   * returns if nothing was recorded first.
   */
  private IApplicationProcessOutcome outcome = null;
  /**
   * Holds an Exception thrown while making the context or starting the process; stays null when
   * run succeeds.
   */
  private Throwable exception = null;
  /**
   * Becomes true only in processEnding, for the process whose ID equals startingProcessId; stays
   * false if run fails before that point.
   */
  private boolean ended = false;
  private static Logger logger = Logger.getLogger(BackgroundProcessView.class.getName());

  /**
   * Constructor.
   *
   * The process context is created on the thread calling the run method.
   *
   * @param processId
   * @param eventExecutor
   * @throws ViewException
   */
  public BackgroundProcessView(String processId,
                               IEventExecutor eventExecutor)
          throws ViewException
  {
    super();

    // The runner is built around this view and must be set here, because run fetches it again
    // through getProcessRunner.
    IUIProcessRunner processRunner = new ServiceProcessRunner(this);
    setProcessRunner(processRunner);
    this.startingProcessId = processId;
    setProcessManager(new WebProcessManager());

    this.eventExecutor = eventExecutor;
  }

  public void run()
  {
    try
    {
      // The context is made inside run rather than in the constructor, so it belongs to the thread
      // that executes the process. clearContext in the finally block removes it even when starting
      // fails.
      UIProcessContext.makeContext(getProcessRunner(),
                                   getPrivilegeManager());

      IApplicationProcessOutcome outcome = getProcessRunner().startProcess(startingProcessId);
      // Keep an outcome already recorded by processEnding
      if (this.outcome == null)
          this.outcome = outcome;

    }
    catch (Exception e)
    {
      // Only Exception is caught. An Error passes out of run after the finally block and leaves
      // this field null.
      exception = e;
      logger.log(1000,
                 "Could not execute process: " + startingProcessId,
                  e);
    }
    finally
    {
      UIProcessContext.clearContext();
    }
  }

  public void execute(Runnable event)
  {
    if (eventExecutor != null)
      eventExecutor.execute(event);
  }

  public void execute(Runnable event, int waitTimeMs)
  {
    if (eventExecutor != null)
      eventExecutor.execute(event, waitTimeMs);
  }

  public void executeAfterDraw(Runnable event)
  {
    if (eventExecutor != null)
      eventExecutor.executeAfterDraw(event);
  }

  public void executeAndWait(Runnable event)
  {
    if (eventExecutor != null)
      eventExecutor.executeAndWait(event);
  }

  /**
   * With no executor, both thread-safety checks report false, as do processEvents and
   * isRegisteredForEvents.
   */
  public boolean isCurrentThreadSafe()
  {
    if (eventExecutor != null)
      return eventExecutor.isCurrentThreadSafe();
    return false;
  }

  public boolean isDestinationThreadSafe(long destinationThreadId)
  {
    if (eventExecutor != null)
      return eventExecutor.isDestinationThreadSafe(destinationThreadId);
    return false;
  }

  public boolean processEvents()
  {
    if (eventExecutor != null)
      return eventExecutor.processEvents();
    return false;
  }

  public void addForEvents(Thread thread)
  {
    if (eventExecutor != null)
      eventExecutor.addForEvents(thread);
  }

  public void removeForEvents(long threadId)
  {
    if (eventExecutor != null)
      eventExecutor.removeForEvents(threadId);
  }

  public boolean isRegisteredForEvents(long threadId)
  {
    if (eventExecutor != null)
      return eventExecutor.isRegisteredForEvents(threadId);
    return false;
  }

  /**
   * A background view is never shown. The display state is fixed at NORMAL, the setters below
   * change nothing, and the UI, layout and theme getters return null.
   */
  public boolean getVisible()
  {
    return false;
  }

  public IView.DisplayState getDisplayState()
  {
    return IView.DisplayState.NORMAL;
  }

  public void setDisplayState(IView.DisplayState displayState)
  {
    //Nothing to do
  }

  protected void initialiseView()
             throws ViewException
  {
    //Nothing to do
  }

  public void setVisible(boolean visible)
  {
    //Nothing to do
  }

  public IViewUI getViewUI()
  {
    return null;
  }

  public String getLayoutUrl()
  {
    return null;
  }

  public void setLayoutUrl(String layoutUrl,
                           int layoutMode)
  {
    //Nothing to do
  }

  public String getParentTheme()
  {
    return null;
  }

  public void setParentTheme(String parentTheme)
         throws ViewException
  {
    // There is no parent theme.
  }

  public String getTheme()
  {
    return null;
  }

  public void setTheme(String theme)
         throws ViewException
  {
    //Nothing to do
  }

  public void setViewUI(IViewUI viewUi)
  {
    //Nothing to do
  }

  public void displayCriticalError(Throwable t)
  {
    //Nothing to do
  }

  /**
   * Cookie reads and writes go straight to CookieManager, since there is no view UI to route them
   * through.
   */
  public String getCookieValue(String name)
  {
    return CookieManager.getCookie(name);
  }

  public boolean setCookieValue(String name,
                                String value)
  {
    return CookieManager.setCookie(name, value);
  }

  public boolean setCookieValue(String name,
                                String value,
                                int expiry)
  {
    return CookieManager.setCookie(name, value, expiry);
  }

  public boolean getEnded()
  {
    return ended;
  }

  public IApplicationProcessOutcome getOutcome()
  {
    return outcome;
  }

  public Throwable getException()
  {
    return exception;
  }

  protected void processEnding(IApplicationProcessOutcome outcome,
                               IUIProcess process)
  {
    super.processEnding(outcome,
                        process);

    // super.processEnding runs first for every process. Only the process whose ID matches
    // startingProcessId stores its outcome and sets ended, so other processes ending through this
    // view leave both unchanged.
    if (process.getProcessID().equals(startingProcessId))
    {
      this.outcome = outcome;
      ended = true;
    }
  }
}
