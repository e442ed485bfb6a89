package com.lorvemex.coreUI.basket;

/**
 * An object implementing this interface is one that can give the line number of some item which it is associated with.
 * For example, a TslModifier.
 * 
 *
 */
public interface IModifierWithLineNumber
{
    /**
     * The item associated with this modifier. Null means not found.
     * 
     * @return The line item associated with this modifier.
     */
    IItemWithLineNumber getModifierItem();
}
