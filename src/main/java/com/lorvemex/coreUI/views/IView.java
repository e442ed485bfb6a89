package com.lorvemex.coreUI.views;

import com.lorvemex.core.events.IEvent;
import com.lorvemex.core.signOn.IPrivilegeManager;
import com.lorvemex.coreUI.events.IEventProcessor;

import java.util.Locale;

/**
 * Interface definiting processing functionality of a UI view.
 */
public interface IView extends IEventProcessor
{
  /**
   * View display states.
   */
  public enum DisplayState
  {
    /**
     * Whether a view honours these states depends on the client; setDisplayState may have no
     * visible effect. Java assigns ordinals in declaration order, so reordering or inserting
     * constants changes ordinal() values for any code that stores or compares them.
     */
    MINIMISED,
    MAXIMISED,
    NORMAL;
  }


  /**
   * <p>Defines a style of user interface (UI) involving UI components such as buttons, labels, in-line prompts etc.</p>
   * 
   * <p>A new UI instance replaces
   * the existing UI, and the process's focus remains with the new UI.</p>
   */
  public static final int NEW_REPLACE_CURRENT = 0x00000000;


  /**
   * <p>Defines a style of UI involving UI components such as buttons, labels, in-line prompts etc.</p>
   * 
   * <p>This only applies when a process creates a new UI using the {@link IView#NEW_REPLACE_CURRENT} flag (i.e. stacking style). A
   * new UI instance replaces the existing UI whilst the existing UI continues running in the background (stacked UIs),
   * and the process's focus remains with the new UI.</p>
   * <p>
   * A replaced UI may still receive certain methods depending on the support level of the client. For example with HTML
   * 5 some methods such as notification of a groupboxing may still be needed depending if updates are required to the replaced UI.
   */
  public static final int KEEP_CURRENT_UI = 0x00000001;


  /**
   * <p>Defines a style of user interface (UI) involving UI components such as buttons, labels, in-line prompts etc.</p>
   * 
   * <p>This only applies when a process uses the {@link IView#NEW_REPLACE_CURRENT} flag (i.e. stacking style). When the <code>USE_EXISTING_UI</code>
   * flag is used, no new UI is created, any current replaceable UI is used for the process instead. The process's focus remains within the UI.</p>
   */
  public static final int USE_EXISTING_UI = 0x00000002;


  /**
   * <p>Defines a style of user interface (UI) involving UI components such as buttons, labels, in-line prompts etc.</p>
   * 
   * <p>Indicates that a new UI should be created, but the old UI should not be destroyed. Only applies for sub-processes running in a new UI.
   * This should be combined with {@link #KEEP_CURRENT_UI} to avoid the old UI being deleted on the client side.</p>
   * 
   * <p>Can be combined with {@link #KEEP_CURRENT_UI} to stack. {@link #ALLOW_NEW_UI_CONTAINER} can be used to allow a new container.</p>
   */
  public static final int KEEP_NEW_UI = 0x00000004;


  /**
   * <p>Indicates that prompt layout should be changed dynamically on the anticipation that the prompt visibilty may have changed.</p>
   * 
   * <p>This replaces the dynamicLayout attribute of a PromptContainerDef where it was previously specified. If the older dynamicLayout attribute is
   * incompatible with the flag this takes precedence over the container def.</p>
   */
  public static final int RELAYOUT_AND_UPDATE_VISIBILITY = 0x00000008;


  /**
   * <p>Indicates that if any prompt layout should be changed dynamically on the anticipation that the prompts' visibility may have changed.</p>
   * 
   * <P>This is intended for when flickering may occur when setting prompt control visibility to false at the end of the layout (if a prompt control enhancer changed
   * the visibility of the control).</P>
   */
  public static final int RELAYOUT_CONTROLS = 0x00000010;


  /**
   * <p>Indicates that if a new container is required for the new UI should be allowed to use new containers but avoid even if needed in case of the base page definition is not very static.</p>
   * 
   * <P>For example if a progress view is run in an existing container this flag will allow it to create new container.</P>
   */
  public static final int ALLOW_NEW_UI_CONTAINER = 0x00000020;

  /**
   * <p>Indicates that the layout of the new ui has been changed and the old layout should not be reused.</P>
   */
  public static final int LAYOUT_CHANGED = 0x00000040;

  /**
   * <p>Defines a software client that has a GUI thick desktop client.</p>
   */
  public static final String VIEW_TYPE_SWING = "Swing";
  
  /**
   * <p>Defines a software client that has a GUI thin client.</p>
   */
  public static final String VIEW_TYPE_SWING_THIN = "SwingThin";

  /**
   * <p>Defines a software client that has a GUI client for iOS.</p>
   */
  public static final String VIEW_TYPE_IOS = "IOS";

  /**
   * <p>Defines a software client that has a GUI thin client for iOS.</p>
   */
  public static final String VIEW_TYPE_IOS_THIN = "IOSThin";

  /**
   * <p>Defines a software client that has an Android GUI client.</p>
   */
  public static final String VIEW_TYPE_ANDROID = "Android";

  /**
   * <p>Defines a software client that has an Android GUI thin client.</p>
   */
  public static final String VIEW_TYPE_ANDROID_THIN = "AndroidThin";

  /**
   * <p>Defines a browser based client.</p>
   */
  public static final String VIEW_TYPE_BROWSER = "Browser";


  /**
   * <p>One time initialisation of a view, called when view is initially created on the server.</p>
   * 
   * @throws ViewException
   *           There was an error initialising.
   */
  public void initialise()
      throws ViewException;


  /**
   * <p>Returns the unique runtime instance identifier assigned to the view instance.</p>
   * 
   * <p>This is created based on the ViewId when initialising and may be different to the ViewId specified when using Application Levels</p>
   * 
   * @return The view's instance id unique to the application instance.
   */
  public String getInstanceId();

  /**
   * <p>Returns the id for the view which can correspond to an application level if using application levels.</p>
   * 
   * @return The view's viewId specified when set
   */
  public String getViewId();

  /**
   * <p>Sets the view id for the view which can be used as an application level if using application levels or a higher level companion id when sharing resources between a pair.</p>
   * 
   * @param viewId The view's viewId which is returned when get called
   */
  public void setViewId(String viewId);


  /**
   * <p>Returns the runtime context for the view.</p>
   * 
   * @return The view's runtime context. This allows handling of multiple views at the server side.
   */
  public String getRuntimeContext();


  /**
   * <p>Set the view runtime context for the view</p>
   * 
   * @param runtimeContext The runtime context to set for the view.
   */
  public void setRuntimeContext(String runtimeContext);


  /**
   * <p>Returns the view manager for the view.</p>
   * 
   * <p>The view manager is set when a view is initialised, and is usually used for linking to a communications library.</p>
   * 
   * @return the view manager for the UI view.
   */
  public IViewManager getViewManager();


  /**
   * <p>Sets the view manager to be used by the view.</p>
   * 
   * @param viewManager the view manager to implement for the view.
   */
  public void setViewManager(IViewManager viewManager);


  /**
   * <p>Returns the view's meta data.</p>
   * 
   * @return the view's meta data.
   */
  public IViewMetaData getViewMetaData();


  /**
   * Returns the visible state or the view.
   * 
   * @return True if view visible, otherwise false.
   */
  public boolean getVisible();


  /**
   * Allows setting of whether the view is visible or not.
   * 
   * @param visible Set to true to make the view visible.
   */
  public void setVisible(boolean visible);


  /**
   * <p>Adds an event listener to be informed of events.</p>
   * 
   * @param listener The listener to be added to the view, to be informed of view events.
   */
  public void addViewListener(IViewListener listener);


  /**
   * <p>Removes an event listener to be informed of events.</p>
   * 
   * @param listener The listener to be removed from the view, to be informed of view events.
   */
  public void removeViewListener(IViewListener listener);


  /**
   * <p>CLose the view, removing all processes running on the view.</p>
   * 
   * @return true if the view was closed otherwise return false if not intelligent enough to close the view completely.
   */
  public boolean closeView();


  /**
   * <p>Used to check if the view has been closed.</p>
   * 
   * @return true if the view has been closed.
   */
  public boolean isViewClosed();


  /**
   * <p>Sets the user's locale.</p>
   * 
   * <p>The locale is used to select languages.</p>
   * 
   * @param locale The user's locale.
   */
  public void setUserLocale(Locale locale);


  /**
   * <p>Returns the user's locale.</p>
   * 
   * <p>The locale is used to decide which language will be used by the view.</p>
   * 
   * @return The user's locale.
   */
  public Locale getUserLocale();


  /**
   * <p>Sets the user's currency code to use.</p>
   * 
   * <p>The code is used to display the correct currency such as for highlighting the correct currency symbol in prompts, that correspondents to the user's currency.</p>
   * 
   * @param currencyCode The user's currency code.
   */
  public void setCurrencyCode(String currencyCode);


  /**
   * <p>Returns the user's currency code.</p>
   * 
   * <p>The currency code is used to decide which currency symbol is used.</p>
   * 
   * @return The user's currency code.
   */
  public String getCurrencyCode();


  /**
   * <p>Returns the UI associated with the view.</p>
   * 
   * @return The UI asoociated with the view.
   */
  public IViewUI getViewUI();


  /**
   * <p>Returns the UI layout URL to use or null if none.</p>
   * 
   * @return The UI layout URL to use or null if none.
   * 
   */
  public String getLayoutUrl();


  /**
   * <p>Sets the UI layout url to use and replaces the current layout if found from existing UI.</p>
   * <p>
   * For ThinVanilla layout is sometimes used to determine even whether the size of the window has changed
   * or not.
   * </P>
   * 
   * @param layoutUrl The UI layout url to use or null if none.
   * @param flags A flag to indicate different modes.
   * 
   */
  public void setLayoutUrl(String layoutUrl, int flags)
      throws ViewException;


  /**
   * <p>Returns the parent theme for the view.</p>
   * 
   * @return The parent theme for the view (implementation specific).
   */
  public String getParentTheme();


  /**
   * <p>Sets the parent theme for the view.</p>
   * 
   * @param parentTheme The parent theme for the view (implementation specific).
   */
  public void setParentTheme(String parentTheme)
      throws ViewException;


  /**
   * <p>Returns the theme for the view.</p>
   * 
   * @return The theme for the view (implementation specific).
   */
  public String getTheme();


  /**
   * <p>Sets the theme for the view. Causes any current layout the view is displaying to be redrawn.</p>
   * 
   * @param theme The theme for the view (implementation specific).
   */
  public void setTheme(String theme)
      throws ViewException;


  /**
   * <p>Process the specified asynchronous event raised in another context to the view for the view.</p>
   * 
   * @param event the event to process
   * @throws ViewException many Exceptions may be thrown during processing
   */
  public void processAsyncEvent(IEvent event)
      throws ViewException;


  /**
   * <p>Process the specified asynchronous internal event raised in another context to the view for the view.</p>
   * 
   * @param event the event to process
   * @throws ViewException many Exceptions may be thrown during processing
   */
  public void processInternalAsyncEvent(IEvent event)
      throws ViewException;


  /**
   * <p>Set the privilege manager for the view.</p>
   * 
   * <p>The privilege manager for the view is used to determine the list of privileges for the user assigned to the view. Privileges are Java Enums.</p>
   * 
   * @param privilegeManager The privilege manager for the view.
   */
  public void setPrivilegeManager(IPrivilegeManager privilegeManager)
      throws ViewException;


  /**
   * <p>Get the privilege manager for the view.</p>
   * 
   * <p>The privileges are used to do business processing based on a user's pre-assigned privileges. Privileges are Java Enums.</p>
   * 
   * @return The privilege manager for the view.
   */
  public IPrivilegeManager getPrivilegeManager();


  /**
   * <p>Display a very critical error to the user, in a way that is very likely to be seen (usually a pop-up message), even if they aren't looking at the screen at the time.</p>
   * 
   * @param e an exception to display to the user (although toString() is typically called, so be careful what content it holds and supports)
   */
  public void displayCriticalError(Throwable e);


  /**
   * <p>Raises an event to any view listeners attached to the view.</p>
   * 
   * @param event The event to be raised to attached listeners.
   */
  public void raiseViewListenerEvent(IEvent event);


  /**
   * <p>Set a view into a minimised display state, whether this has any effect is client implementation dependent.</p>
   * 
   * @param displayState A value of enum class DisplayState.
   */
  public void setDisplayState(DisplayState displayState);


  /**
   * <p>Returns the current window display state.</p>
   * 
   * <p>The state is needed to present the view correctly on opening.</p>
   * 
   * @return The view display state.
   */
  public DisplayState getDisplayState();


  /**
   * <p>Sets the client view type.</p>
   * 
   * @param viewType a string classification of the view type.
   */
  public void setViewType(String viewType);


  /**
   * <p>Gets the string representation of the view type e.g Java Swing etc.</p>
   * <p>
   * e.g Used for sessions tokens to record where a GUI is running.
   * </p>
   * 
   * @return property viewType the view type.
   */
  public String getViewType();


}
