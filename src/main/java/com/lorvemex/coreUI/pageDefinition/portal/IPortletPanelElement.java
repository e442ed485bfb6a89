package com.lorvemex.coreUI.pageDefinition.portal;

import com.lorvemex.coreUI.pageDefinition.IPageElement;

/**
 * A panel that will contain a portlet when rendered on a portal page
 *
 */
public interface IPortletPanelElement extends IPageElement
{

	/**
	 * Get the portlet id
	 *
	 * @return the portlet id
	 */
	public String getPortletId();

	/**
	 * Set the portlet Id
	 *
	 * @param portletId a portlet Id
	 */
	public void setPortletId(String portletId);

}
