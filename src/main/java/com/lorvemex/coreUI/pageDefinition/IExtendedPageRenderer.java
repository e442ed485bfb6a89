package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.events.IEvent;
import com.lorvemex.coreUI.events.IEventProcessor;

import java.util.Set;

/**
 * <p>
 * Extended interface definition for objects that can be used to render the
 * complete or partial UI of a compound form made up of dialog boxes.
 * </p>
 *
 * <p>
 * Using this interface it should be practical to create and manage a page
 * resource (which will contain one or more dialog boxes) so that a single
 * screen can be optimally rendered on devices with different screen resolutions
 * ranging from standard computer size units to handheld devices.
 * </p>
 *
 * <p>
 * <b>Notes for Page Rendering</b><br />
 * <br />
 * There are no extensions to the standard IRendererPage interface for actually
 * rendering the UI part of the required page resource - that is covered by the
 * standard JComponent base class.<br />
 * <br />
 * The interface itself provides part of the following support:
 * <ul>
 * <li>Setting up the UI - above and beyond that available via JComponent.</li>
 * <li>Page and Dialog Box Dependency Tracking</li>
 * </ul>
 * </p>
 *
 * <p>
 * <b>Caution</b><br />
 * Differences in the mapping of a dialog box position onto the target screen
 * may occur if the viewport does not contain scroll bars when the position is
 * set compared to the position when scroll bars are present. This is
 * particularly noticeable if the container is sized from "from" factors and the
 * width of the scroll bar is part of the total viewing area. This will occur as
 * a result of setting scroll bar visibility after the external container has
 * been positioned to render the main screen area. If this can occur then it is
 * up to the developer to avoid using expressions like "Width ==
 * Screen.WIN_PAGEWIDTH/2" in favour of using "Width ==
 * Screen.WIN_PAGEWIDTH*0.5".
 * </p>
 *
 * <p>
 * Additionally the positioning of the viewport when it does not contain scroll
 * bars can depend on other fields - for example there may be a description
 * field used to show detailed information about the field that currently
 * has focus. A layout designed for the viewport with scroll bars may need major
 * adjustments if the description field is used for all fields - on entry to the
 * layout it is possible that the top of the page could be positioned to show
 * lines up to line 23 out of 48. However as the description changes to match
 * the field with the focus the scrolling mechanism will alter the range of
 * displayed lines to (say) 20 thru 45 so above might offer sufficient space to
 * accommodate components meant to be rendered at 0%, but once scrollbars are
 * added these could easily go out of scope.
 * </p>
 *
 * <p>
 * <b>Notes on Dependency Tracking</b><br />
 * <br />
 * This part of the class is utilised to ensure that when a change in data occurs
 * only those elements and dialog boxes affected by the change are redrawn. This
 * functionality is available for objects that implement either IPageRenderer or
 * IPropertyDialogBox, and is absolutely essential to stop the redrawing of a
 * dialog full of big images for each keystroke.</br />
 * <br />
 * Once updates take place the isDirty() method will return true whenever the
 * attached target requires an update. The update itself is performed using the
 * update() method.
 * </p>
 */
public interface IExtendedPageRenderer<C extends IExtendedPageRendererContext> extends IPageRenderer<C>, IEventProcessor
{
  /**
   * Component name for the main content panel, and the separator used when joining path segments.
   */
  public static final String MAIN_CONTENT_PANEL = "MainContentPanel";

  public static final String PATH_SEP = ".";

  // All entity directives
  public static final String PAGE = "lorvemex.Page";

  /**
   * Event scope names; the empty string stands for no scope.
   */
  public static final String EVENT_SCOPE_NONE = "";

  public static final String EVENT_SCOPE_KEY = "key";

  public static final String EVENT_SCOPE_VIEW = "view";

  public static final String EVENT_SCOPE_PAGE = "page";

  /**
   * Prefix for view events; "view." joined with EVENT_DATA_ADDED and ".itemsFormatter" gives
   * "view.DataAdded.itemsFormatter".
   */
  public static final String VIEW_EVENT_PREFIX = "view.";

  // Identifier used for PromptView entity data
  public static final String VIEW_DATA_NAME = "view";

  // Identifier used for Page entity data
  public static final String PAGE_DATA_NAME = "page";

  public static final String PROMPT = "lorvemex.Prompt";

  /**
   * Same text as PAGE_DATA_NAME; both OLD_PAGE and VIEW match the data names above.
   */
  public static final String OLD_PAGE = "page";

  public static final String VIEW = "view";

  public static final String CURRENT_FOCUS = "lorvemex.CurrentFocus";

  public static final String NULL_DESTINATION = "lorvemex.Null";

  /**
   * Update types passed to updatePage. REDRAW is 0 and the others look like bit flags:
   * PAGE_AND_CONTROLS_UPDATE is 48, which is PAGE_UPDATE 32 combined with UPDATE_CONTROLS 16.
   */
  public static final int REDRAW = 0;

  public static final int UPDATE_POSITIONS = 1;

  public static final int UPDATE_VISIBILITY = 2;

  public static final int UPDATE_CONTROLS = 16;

  public static final int PAGE_UPDATE = 32;

  public static final int PAGE_AND_CONTROLS_UPDATE = 48;

  /**
   * The value 4096 sits well above the other flags so it can be OR-ed with any of them without
   * overlap.
   */
  public static final int PREVENT_CHILD_UPDATES = 4096;

  public static final String EVENT_DATA_CHANGED = "DataChanged";

  public static final String EVENT_LAYOUT_UPDATE = "LayoutUpdate";

  public static final String ANY_KEY_PRESSED = "key.AnyPressed";

  // The internal "page" events
  public static final String EVENT_PAGE_LEAVE = "Leave";

  public static final String EVENT_PAGE_DRAW = "Draw";

  public static final String EVENT_PAGE_UPDATE = "Update";

  public static final String EVENT_DATA_ADDED = "DataAdded";

  public static final String EVENT_DATA_REMOVED = "DataRemoved";

  /**
   * Raised as a DataAdded view event for the itemsFormatter data, not as a separate event type.
   */
  public static final String EVENT_FORMATTER_CHANGED = VIEW_EVENT_PREFIX + EVENT_DATA_ADDED + ".itemsFormatter";

  /**
   * Built the same way for the userLocale data, giving "view.DataAdded.userLocale".
   */
  public static final String EVENT_USERLOCALE_CHANGED = VIEW_EVENT_PREFIX + EVENT_DATA_ADDED + ".userLocale";

  /**
   * Action names such as update, keyPress and tab navigation, used alongside the event names
   * above.
   */
  public static final String UPDATE_ACTION = "update";

  public static final String KEY_PRESS_ACTION = "keyPress";

  public static final String SHIFT_KEY_PRESS_ACTION = "shiftKeyPress";

  public static final String TAB_NEXT_ACTION = "tabNext";

  public static final String TAB_PREVIOUS_ACTION = "tabPrevious";

  /**
   * Set the data values to display in the main part of the page UI
   *
   * @param pageData
   */
  public void setPageData(IApplicationProcessData pageData);

  /**
   * Allow the contents of this page to written back out to the supplied
   * collection.
   *
   * @param data - Collection to receive the new data structures
   * @param startDataTypes - Collecton identifying the namespaces to search
   * @param reset - Set to true if the identified items should be reset
   */
  public void getPageData(IApplicationProcessData data, IApplicationProcessDataType[] startDataTypes, boolean reset);

  /**
   * Allow UI events raised by elements of this page to be passed up to a listener where required
   *
   * @param event
   * @return true if the event listener consumed the event
   */
  public boolean processRaisedViewEvent(IEvent event);

  /**
   * Perform an update of the given page dialog box and the elements corresponding to the element tree of the primary target.
   *
   * @param updateType
   * @param target
   * @throws RendererException
   */
  public void updatePage(int updateType, IPageDefinition target, Set<UpdateElement> updateElements) throws RendererException;

  /**
   * Attempt to retrieve a named entity resource from the container provided via either the local (page based) or global (wider) entity
   * container(s).
   *
   * @param entityKey
   * @return
   */
  public IEntity getEntityResource(IEntityKey entityKey) throws RendererException;
}
