package com.lorvemex.coreUI.pageDefinition.portal;

import com.lorvemex.coreUI.pageDefinition.IPageDefinition;

/**
 * Definition for a portal page.
 * This definition adds no extra functionality over and above the Page Definition
 *
 */
public interface IPortalPageDefinition extends IPageDefinition
{

}
