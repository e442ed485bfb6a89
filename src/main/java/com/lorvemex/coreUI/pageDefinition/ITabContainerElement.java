/*
 * A page element whose children are tab panels. Tabs can be appended, inserted at an index,
 * removed or cleared, one can be marked as the initial tab, and a card-layout flag can be set.
 */
package com.lorvemex.coreUI.pageDefinition;

/**
 * ITabContainerElement interface represents a tab container element design object
 * 
 *
 */
public interface ITabContainerElement extends IPageElement, IPageElementParent<ITabPanelElement> {

	void addTab(final ITabPanelElement panel);
	
	void addTab(final int index, final ITabPanelElement panel);
	
	void removeTab(final ITabPanelElement panel);
	
	void clearTabs();
	
	ITabPanelElement getInitialTab();
	
	void setInitialTab(final ITabPanelElement tab);

	boolean isCardLayout();

	void setCardLayout(boolean cardLayout);

}
