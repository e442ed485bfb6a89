package com.lorvemex.coreUI.print;

import com.lorvemex.core.entities.ICloneable;
import com.lorvemex.coreUI.pageDefinition.IPageElement;
import com.lorvemex.coreUI.pageDefinition.IPageElementList;

/**
 * Holds a collection of IColumn items
 */
public interface IContainer extends IPageElement, IPageElementList<IPageElement>, IColumnDefList, ICloneable {

    /**
     * Clone this Container
     *
     * @param deep Whether to perform a recursive deep clone
     * @return The cloned container
     * @throws CloneNotSupportedException
     */
    public IContainer clone(boolean deep) throws CloneNotSupportedException;
}
