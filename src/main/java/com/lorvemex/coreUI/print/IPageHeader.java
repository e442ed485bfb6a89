/*
 * Header container whose clone method is narrowed to return IPageHeader.
 */
package com.lorvemex.coreUI.print;

public interface IPageHeader extends IContainer {

    public IPageHeader clone(boolean deep) throws CloneNotSupportedException;
}
