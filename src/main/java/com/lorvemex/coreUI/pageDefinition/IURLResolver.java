package com.lorvemex.coreUI.pageDefinition;

/**
 * Turns the URL a page definition gives (of an image, say) into the URL the view uses for it.
 */
public interface IURLResolver
{
}
