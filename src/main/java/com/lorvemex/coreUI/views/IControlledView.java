package com.lorvemex.coreUI.views;

/**
 * An UI view controlled by a view controller.
 */
public interface IControlledView extends IView
{

  /**
   * Adds a listener to be informed of events on the controlled view from the controller
   * 
   * @param iControlledViewListener
   *          A new listener
   */
  public void addControlledViewListener(IControlledViewListener iControlledViewListener);

  /**
   * Adds a new UI controller to control this view.
   * 
   * @param viewController
   *          The controller to be added.
   * @throws ViewException
   *           The controller could not be added.
   */
  public void setViewController(IViewController viewController)
      throws ViewException;

  /**
   * Removes a UI controller which was previously controlling the view.
   * 
   * @param viewController
   *          The controller to be removed.
   * @throws ViewException
   *           The controller could not be removed.
   */
  public void removeViewController(IViewController viewController)
      throws ViewException;

  /**
   * Returns the current top UI controller attached to the view.
   * 
   * @return The view's current top UI controller, or null if no controller are attached.
   * @throws ViewException
   *           There was an error retrieving the current view controller.
   */
  public IViewController getViewController()
      throws ViewException;

  /**
   * Checks a UI controller which was previously controlling the view still attached to the view.
   * 
   * @throws ViewException
   *           The controller is not attached to the view.
   */
  public void checkController()
      throws ViewException;

  /**
   * Removes a listener
   * 
   * @param iControlledViewListener
   *          The listener to be removed
   */
  public void removeControlledViewListener(IControlledViewListener iControlledViewListener);

}
