package com.lorvemex.coreUI.prompts;

import com.lorvemex.coreUI.format.IDataFormatter;
import com.lorvemex.coreUI.processes.IUIProcess;
import com.lorvemex.coreUI.states.IUIState;
import com.lorvemex.coreUI.views.IProcessView;
import com.lorvemex.coreUI.views.ITimer;
import com.lorvemex.coreUI.views.ViewException;
import com.lorvemex.coreUI.views.promptMappings.IPromptMapping;

import java.util.Set;

/**
 * A process view that opens, hides and destroys prompts, keeps track of active prompts and owns
 * the timer for an idle user.
 */
public interface IPromptView
    extends IProcessView
{
  /****
   *
   * @Function  : getPrompt
   *
   * @Definition: Get the prompt from the database using the URL and State. All parameters are required.
   *
   * @Return    : IPrompt
   * @Param     : url
   * @Param     : state
   */
  IPrompt getPrompt(String url, IUIState state)
      throws ViewException;

  /****
   *
   * @Function  : getPromptMapping
   *
   * @Definition: Get the prompt mapping from the database using the URL and process id. All parameters are required.
   *
   * @Return    : IPromptMapping
   * @Param     : url
   * @Param     : processID
   * @Param     : state
   * @Throws    : ViewException
   */
  IPromptMapping getPromptMapping(String url, String processID, IUIState state)
      throws ViewException;


  /****
   *
   * @Function  : getPrompt
   *
   * @Definition: Get the active prompt with the given prompt instance id. All parameters are required.
   *
   * @Return    : IPrompt
   * @Param     : promptId
   */
  IPrompt getPrompt(String promptId)
      throws ViewException;

  /****
   *
   * @Function  : destroyPrompt
   *
   * @Definition: Close and destroy the prompts of the supplied process and state.
   *
   */
  void destroyPrompt(String processId, String stateId)
      throws ViewException;

  /**
   * Processes that currently have prompts open in this view.
   */
  IUIProcess[] getProcessesWithPrompts();

  /**
   * Hides the prompts of this process and state without destroying them, so they can be shown again.
   */
  void hidePrompt(String processId, String stateId)
      throws ViewException;

  /****
   *
   * @Function  : promptShowing
   *
   * @Definition: Tell the view to start a timer if user actions will eventually timeout.
   *
   */
  void promptShowing(IPrompt prompt);

  /****
   *
   * @Function  : promptHiding
   *
   * @Definition: Tell the view that there are no longer any user actions. Stop the timer.
   *
   */
  void promptHiding(IPrompt prompt);

  /**
   * Tells the view that a prompt is moving into the background, status LEFT, while another prompt
   * opens.
   */
  void promptLeaving(IPrompt prompt);

  /****
   *
   * @Function  : promptDestroying
   *
   * @Definition: Notify listeners that this prompt is destroying itself.
   *
   */
  void promptDestroying(IPrompt prompt);

  /****
   *
   * @Function   : getDataFormatter
   *
   * @Definition : Provided by the View so default behaviour of dataType based formatting can be overridden.
   *
   * @Return     : IDataFormatter
   *
   */
  IDataFormatter getDataFormatter();

  /****
   *
   * @Function  : addPromptViewListener
   *
   * @Definition: Register a listener to be notified of the status of views
   *
   */
  void addPromptViewListener(IPromptViewListener promptViewListener);

  /****
   *
   * @Function  : removePromptViewListener
   *
   * @Definition: De-register a listener of prompt view events from this view
   *
   */
  void removePromptViewListener(IPromptViewListener promptViewListener);

  /****
   *
   * @Function  : getHaveActivePrompts
   *
   * @Definition: Does this process have any prompts open or is it currently opening a prompt on the current or given thread?
   *
   *              If no thread id is supplied but there are active prompts then true will be returned.
   *
   */
  boolean getHaveActivePrompts(long threadId);

  /**
   * Sets the bundle used for messages whose base is not given.
   */
  void setDefaultMessageResource(String bundleName);
  
  /**
   * The bundle used for messages whose base is not given.
   */
  String getDefaultMessageResource();

  /**
   * The timer that measures user idle time for this view.
   */
  ITimer getPromptTimer();

  /**
   * The renderer, which is an untyped marker, that draws prompts for this view.
   */
  IPromptRenderer getPromptRenderer();

  /**
   * Replaces the renderer used for prompts in this view.
   */
  void setPromptRenderer( IPromptRenderer promptUI );


   /**
    * 
    * @Function  : setSuppressUserTimeout - is idle-user hint suppressed?
    */
   void setSuppressUserTimeout(boolean suppressUserTimeout);
   
   /**
    * When true, no idle-user hint is raised for this view.
    */
   boolean getSuppressUserTimeout();
   
   
   /**
    * 
    * @Function : The time in seconds that the system should allow before assuming the user may be idle.
    *
    * @Param    :The time in seconds that the system should allow before assuming the user may be idle.
    */
   void setTimeout(int userTimeout);
      
   /**
    * The idle-user time, in seconds, that setTimeout stored.
    */
   int getTimeout();

   
   /***
    * 
    * @Function:
    * Destroy and null-out the user-timer associated with this View.
    */
   void stopTimeoutTimer();

   /***
    * Start up a the users-timer for this View.
    */
   void startTimeoutTimer();
   
   /**
    * Restarts the user timer for the view, for example after a user action.
    */
   void resetTimeoutTimer();

  /**
   * The urls of the prompts registered with this view.
   */
  Set<String> getViewPromptUrls();

  /**
   * Replaces the whole set of prompt urls registered with this view.
   */
  void setViewPromptUrls(Set<String> viewPromptUrls);
}
