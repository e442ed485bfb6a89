/*
 * Defines a container page element that holds a list of child elements of type E and also takes
 * font and border settings from the interfaces it extends. Around the children it adds display and
 * behaviour properties: a scroll-bar policy and scroll-bar design object for each axis, alignment,
 * auto-scroll mode and expression, click event, variable declarations, swipe settings and a panel
 * type string.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.print.Alignment;

public interface IPanelElement<E extends IPageElement> extends IPageElement, IPageElementList<E>, IFontElement,
		IBorderElement {

	public static final String PANEL_TYPE_CIRCULAR_PANEL = "CIRCULAR_PANEL";

	/**
	 * Lists the panel type strings declared here, which is only the circular one.
	 */
	public static final String[] PANEL_TYPES = { PANEL_TYPE_CIRCULAR_PANEL };

	enum AutoScroll {
		None, EndOfLine, EndOfPage, Both, LastPosition
	};

	enum ScrollBars {
		None, Allways, WhenNeeded
	};

	/**
	 * This is the scroll-bar display policy; the IScrollBarElement design object for the same axis
	 * is a separate property, set with setVerticalScrollBar.
	 */
	void setVerticalScrollBars(ScrollBars verticalScrollBars);

	ScrollBars getVerticalScrollBars();

	void setHorizontalScrollBars(ScrollBars horizontalScrollBars);

	ScrollBars getHorizontalScrollBars();

	Alignment getHorizontalAlignment();

	void setHorizontalAlignment(Alignment horizontalAlignment);

	Alignment getVerticalAlignment();

	void setVerticalAlignment(Alignment verticalAlignment);

	void setHideIntersecting(boolean hideIntersecting);

	boolean getHideIntersecting();

	void setNamingContainer(boolean namingContainer);

	boolean getNamingContainer();

	String getClickEvent();

	void setClickEvent(String clickEvent) throws PropertyValidationException;

	IApplicationProcessDataType[] getVariableDeclarations();

	void setVariableDeclarations(IApplicationProcessDataType[] variableDeclarations);

	boolean getAdjustImagesToSize();

	void setAdjustImagesToSize(boolean adjustImagesToSize);

	void setAutoScroll(AutoScroll autoScroll);

	AutoScroll getAutoScroll();

	void setAutoScrollExpression(String autoScrollExpression);

	String getAutoScrollExpression();

	void setVerticalScrollBar(IScrollBarElement verticalScrollBar);

	IScrollBarElement getVerticalScrollBar();

	void setHorizontalScrollBar(IScrollBarElement horizontalScrollBar);

	IScrollBarElement getHorizontalScrollBar();

	boolean isSwipeEnabled();

	void setSwipeEnabled(boolean enabled);

	ISwipingElementEvents getSwipeEvents();

	void setSwipeEvents(ISwipingElementEvents swipes);

	/**
	 * A plain String; nothing in this signature limits it to PANEL_TYPES.
	 */
	String getPanelType();

	void setPanelType(String panelType);

}
