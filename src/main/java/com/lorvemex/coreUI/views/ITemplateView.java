package com.lorvemex.coreUI.views;

import com.lorvemex.coreUI.pageDefinition.IPageDefinition;

/**
 * Template views allow a final page layout to be set to the view. For example, the layout could
 * contain all the controls related to the main navigation menu. This allows coreUI to manage
 * the placing of the page definitions in the correct location on the screen. The template view controls this
 * for each view, such as should the main menu controls be relocated to match panel layout on the smart phone
 * or in the use of a kiosk in portrait mode.
 */
public interface ITemplateView extends IView {

    /**
     * @param layout the layout to set on a ui template view type.
     * @throws ViewException problem setting layout 
     */
    public void setLayout(IPageDefinition layout) throws ViewException;
}
