/*
 * Page element that holds child page elements under one alignment value.
 */
package com.lorvemex.coreUI.print;

import com.lorvemex.coreUI.pageDefinition.IPageElement;
import com.lorvemex.coreUI.pageDefinition.IPageElementList;

public interface IOverlayElement extends IPageElement, IPageElementList<IPageElement>  {

    public Alignment getAlign();

    public void setAlign(Alignment align);
}
