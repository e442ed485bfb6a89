package com.lorvemex.coreUI.pageDefinition;

/**
 * <p>
 * Utility layout element that does not get rendered but can be used as a parent
 * of objects for which rendering is always optional.
 * </p>
 */
public interface IHiddenElement extends IPageElement {
}
