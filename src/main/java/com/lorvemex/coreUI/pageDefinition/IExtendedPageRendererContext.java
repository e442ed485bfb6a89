package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.coreUI.prompts.IPromptView;
import com.lorvemex.coreUI.views.IViewUI;

/**
 * <p>
 * Extended interface used internally for defining the contextual data required
 * for dialog box rendering.
 * </p>
 *
 */
public interface IExtendedPageRendererContext extends IPageRendererContext
{
  /**
   * Provide the page definition corresponding to the layout defining the various
   * elements and panels to be included in this page, null if the layout is a
   * dialog
   *
   * @param pageDefinition          - Page definition
   */
  public void setPageDefinition(IPageDefinition pageDefinition);

  /**
   * Get the optional page definition corresponding to the layout defining the
   * various available elements and panels to be included in this page, null
   * if this is to be a dialog
   *
   * @return Page definition
   */
  public IPageDefinition getPageDefinition();

  /**
   * Get the URL that resolves either the page definition or dialog layout.
   *
   * @return URL to the page or dialog definition
   */
  public String getPageDefinitionUrl();

  /**
   * Indicate whether or not this can be used as a template
   *
   * @param isTemplate - true to indicate this is a template
   */
  public void setIsTemplate(boolean isTemplate);

  /**
   * Get a flag identifying whether or not this is a template
   *
   * @return true for a template, false for an instance based on a template
   */
  public boolean getIsTemplate();

  /**
   * Provide the view assigned to this data object
   *
   * @param view              - View associated with this dialog box or page
   */
  public void setView(IPromptView view);

  /**
   * Get the view assigned to this data object
   *
   * @return View associated with this dialog box or page
   */
  public IPromptView getView();

  /**
   * Provide the UI associated with the view assigned to this data object
   *
   * @param viewUI          - UI associated with this dialog box or page view
   */
  public void setViewUI(IViewUI viewUI);

  /**
   * Get the UI associated with the view assigned to this data object
   *
   * @return View UI
   */
  public IViewUI getViewUI();

  /**
   * Provide the page definition corresponding to the layout that governed this
   * page, null for a dialog box.
   *
   * @param layoutPage        - Page definition for layout that defines the page
   */
  public void setLayout(IPageDefinition layoutPage);

  /**
   * Provide the page definition corresponding to the layout that governed this
   * page, null for a dialog box.
   *
   * @return Page definition for layout that defines the page
   */
  public IPageDefinition getLayout();

  /**
   * Provide the base message resource for this page or dialog
   *
   * @param messageResource   - Optional Base name for the message resource
   */
  public void setDefaultMessageResource(String messageResource);

  /**
   * Provide the base message resource for this page or dialog
   *
   * @return                  - Optional Base name for the message resource
   */
  public String getDefaultMessageResource();

  /**
   * Flag to indicate whether or not to enable property pages
   */
  public void setPageEditable(boolean editWithoutPagePermission);

  /**
   * Get the edit state for this page or dialog
   *
   * @return true when editing page has been permitted
   */
  public boolean getPageEditable();

  /**
   * Set the enabled state for this page or dialog
   */
  public void setPageEnabled(boolean enabled);

  /**
   * Get the enabled state for this page or dialog
   *
   * @return true when page is enabled
   */
  public boolean getPageEnabled();

  /**
   * Store an arbitrary path that identifies valid child paths in cases where an
   * item may be nested in a hierarchy of page elements. This will typically be
   * used with collections when intermediate states must be preserved for
   * selected components (i.e. redrawn)
   *
   * @param pathId
   * @deprecated
   */
  @Deprecated
  public void setPathId(String pathId);

  /**
   * Store an arbitrary path that identifies valid child paths in cases where an
   * item may be nested in a hierarchy of page elements. This will typically be
   * used with collections when intermediate states must be preserved for
   * selected components (i.e. redrawn)
   *
   * @param localPathId
   * @param absolutePathId
   */
  public void setPathId(String localPathId, String absolutePathId);

  /**
   * Append an arbitrary a path name to the end of the current path.
   *
   * @param pathId
   */
  public void addToPathId(String pathId);

  /**
   * Append an arbitrary a path name to the end of the current path.
   *
   * @param pathId
   * @param namingContainer
   */
  public void addToPathId(String pathId, boolean namingContainer);

  /**
   * Remove the last item of the path.
   */
  public void removeFromPathId();

  /**
   * Remove the last item of the path.
   */
  public void removeFromPathId(boolean isNamingContainer);

  /**
   * Get the current relative path associated with the context, null if no
   * relative path has been set.
   *
   * @return current relative path
   */
  public String getCurrentPathId();

  /**
   * Get the current absolute path associated with the context, null if no
   * absolute path has been set.
   *
   * @return current absolute path
   */
  public String getAbsolutePathId();

  /**
   * Gives access to the function libraries registered for this context, used when evaluating
   * expressions.
   */
  IFunctionLibraryManager getFunctionLibraryManager();
}
