package com.lorvemex.coreUI.basket;

/**
 * An object implementing this interface is one that can give line numbers. For example it may be a receipt item
 * or a transaction line.
 * 
 *
 */
public interface IItemWithLineNumber
{
    /**
     * The line number.
     * @return The line number.
     */
    int getLineNumber();
}
