/*
 * Declares a page element that shows a URL and holds event name strings for a completed and a
 * failed navigation. It also holds boolean switches for offline availability, native device
 * support, tabs, a new-tab button, showing the URL, showing navigation and receiving scanner
 * events.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.entities.PropertyValidationException;

public interface IBrowserElement extends IPageElement
  {
  /**
   * The URL and the two event setters are the only ones here that may throw
   * PropertyValidationException; the boolean setters declare none.
   */
  public void setUrl(String field) throws PropertyValidationException;
  public String getUrl();
  
  public void setNavigateCompleteEvent(String navigateCompleteEvent) throws PropertyValidationException;
  public String getNavigateCompleteEvent();
  
  public void setNavigateFailedEvent(String navigateFailedEvent) throws PropertyValidationException;
  public String getNavigateFailedEvent();
  
  public void setMakeAvailableOffline(boolean makeAvailableOffline);
  public boolean getMakeAvailableOffline();

  public void setEnableNativeDeviceSupport(boolean nativeDeviceSupport);
  public boolean getEnableNativeDeviceSupport();
  
  public boolean getAllowTabs();
  public void setAllowTabs(boolean allowTabs);
  
  public boolean getShowNewTabButton();
  public void setShowNewTabButton(boolean showNewTabButton);
  
  public boolean getShowUrl();
  public void setShowUrl(boolean showUrl);

  /**
   * Returns a boxed Boolean while its setter takes a primitive, so unboxing a null result throws
   * NullPointerException.
   */
  public Boolean getShowNavigation();
  public void setShowNavigation(boolean showNavigation);
  
  public void setReceiveScannerEvents(boolean receiveScannerEvents);
  public boolean getReceiveScannerEvents();
  }
