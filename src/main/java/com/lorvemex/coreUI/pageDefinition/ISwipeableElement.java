package com.lorvemex.coreUI.pageDefinition;

/**
 * ISwipeableElement interface acts as a marker interface that can be applied
 * to elements.
 *
 */
public interface ISwipeableElement {

}
