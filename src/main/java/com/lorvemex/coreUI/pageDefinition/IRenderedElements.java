/*
 * A map from String keys to rendered elements, with extra lookups by page element, by path prefix
 * or match, and the renderer.
 */
package com.lorvemex.coreUI.pageDefinition;

import java.util.Map;

public interface IRenderedElements<V extends RenderedElement<?>> extends Map<String, V> {

	V get(Object key);

	IPageRenderer<?> getRenderer();

	V getRenderedElement(IPageElement pageElement);

	V getStartsWithRenderedElement(String path);

	V getMatchingRenderedElement(String path);

	@Deprecated
	V getRenderedElement(String id);

}
