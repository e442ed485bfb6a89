/*
 * Extends the basic view UI with a stored page layout, a call to draw it, and handling of raised
 * view events.
 */
package com.lorvemex.coreUI.views;

import com.lorvemex.core.events.IEvent;
import com.lorvemex.coreUI.pageDefinition.IPageDefinition;

public interface ITemplateViewUI extends IViewUI
{
	public void setViewLayout(IPageDefinition viewLayout) throws ViewException;

  public IPageDefinition getViewLayout();
    
  public void drawViewLayout() throws ViewException;
  
  public boolean processRaisedViewEvent(IEvent event);
}
