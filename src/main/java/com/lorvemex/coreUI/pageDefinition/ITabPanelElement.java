/*
 * A panel shown as one tab. Its label is set directly or through a message id and message base,
 * whose setters can throw PropertyValidationException. makeCurrentTab selects the tab and
 * isCurrentTab reports whether it is selected.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.entities.PropertyValidationException;

/**
 * ITabPanelElement interface represents a tab panel element design object
 * 
 *
 */
public interface ITabPanelElement<E extends IPageElement> extends IPanelElement<E> {

	String getTabLabel();
	
	void setTabLabel(final String tabLabel);

	void setMessageId(final String messageId) throws PropertyValidationException;
	
	String getMessageId();

	void setMessageBase(final String messageBase) throws PropertyValidationException;
	
	String getMessageBase();
	
	boolean isCurrentTab();
	
	void makeCurrentTab();
}
