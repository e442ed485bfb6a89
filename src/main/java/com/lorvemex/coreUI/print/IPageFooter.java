/*
 * Footer container whose clone method is narrowed to return IPageFooter.
 */
package com.lorvemex.coreUI.print;

public interface IPageFooter extends IContainer {

    public IPageFooter clone(boolean deep) throws CloneNotSupportedException;
}
