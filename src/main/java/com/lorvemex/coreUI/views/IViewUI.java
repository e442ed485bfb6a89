package com.lorvemex.coreUI.views;

/**
 * <p>Interface defining the methods a UI must implement.</p>
 */
public interface IViewUI
{

  /**
   * <p>Called once per UI initialisation.</p>
   * 
   * <p>If the UI that this page definition will be drawn on needs to do anything initially, this is an opportunity to do it.</p>
   * 
   * @throws ViewException 
   */
  public void initialiseUi() throws ViewException;
	
	/**
	 * Links this UI to the view that owns it. getView returns whatever was set here.
	 */
	public void setView(IView view);
	
	public IView getView();
	
	/**
	 * Clears what the UI shows. Unlike destroy, the UI can still be used afterwards.
	 */
	public void clear();
	
	public void hideUi();
	
	public void showUi();
	
	public boolean isVisible();
	
	public void setFocus();
	
	/**
	 * Final teardown of the UI. No other method should be called after this.
	 */
	public void destroy();
}
