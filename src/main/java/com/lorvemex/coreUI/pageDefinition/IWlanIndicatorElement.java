package com.lorvemex.coreUI.pageDefinition;

/**
 * IWlanIndicatorElement interface represents a wlan indicator element design object
 * used for providing a representation of Wifi strength within an lorvemex web pages mobile design.
 * 
 * 
 *
 */
public interface IWlanIndicatorElement extends IPanelElement<IPageElement> {

	/**
	 * One image for each connection state. The signal strength is shown in steps of 75, 50, 25 and
	 * 0 percent, with separate images for wired and disconnected.
	 */
	public String getWiredImageURL();
	
	public void setWiredImageURL(String imageURL);
	
	public String getPercent75ImageURL();
	
	public void setPercent75ImageURL(String imageURL);
	
	public String getPercent50ImageURL();
	
	public void setPercent50ImageURL(String imageURL);
	
	public String getPercent25ImageURL();
	
	public void setPercent25ImageURL(String imageURL);
	
	public String getPercent0ImageURL();
	
	public void setPercent0ImageURL(String imageURL);
	
	public String getDisconnectedImageURL();
	
	public void setDisconnectedImageURL(String imageURL);
}
