/*
 * Declares a panel element that stores five image URLs: one for AC power and one for each of the
 * 75, 50, 25 and 0 percent levels. Each URL has its own getter and setter, and none of the setters
 * declares a checked exception.
 */
package com.lorvemex.coreUI.pageDefinition;

public interface IBatteryIndicatorElement extends IPanelElement<IPageElement>
  {
  public String getAcPowerImageURL();
  public void setAcPowerImageURL(String acPowerImageURL);
  
  public String getPercent75ImageURL();
  public void setPercent75ImageURL(String percent75ImageURL);
  
  public String getPercent50ImageURL();
  public void setPercent50ImageURL(String percent50ImageURL);
  
  public String getPercent25ImageURL();
  public void setPercent25ImageURL(String percent25ImageURL);
  
  public String getPercent0ImageURL();
  public void setPercent0ImageURL(String percent0ImageURL);
  }
