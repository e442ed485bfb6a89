/*
 * Presents a rendered-elements store as a Map from each key to the component that its
 * RenderedElement wraps. Lookups, size, clearing and removal pass through to the store, while put,
 * putAll and containsValue throw UnsupportedOperationException.
 */
package com.lorvemex.coreUI.pageDefinition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class RenderedComponentsAdapter<C> implements Map<String,C>
{

	private IRenderedElements<RenderedElement<C>> renderedElements;

	public RenderedComponentsAdapter(IRenderedElements<RenderedElement<C>> renderedElements)
	{
		this.renderedElements = renderedElements;
	}

	@Override
	public void clear()
	{
		renderedElements.clear();
	}

	@Override
	public boolean containsKey(Object key)
	{
		// The raw cast lets any Object key be passed to the store.
		return ((IRenderedElements) renderedElements).containsKey(key);
	}

	@Override
	public boolean containsValue(Object value)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public Set<Entry<String, C>> entrySet()
	{
		// Builds a snapshot HashMap, so changes to the returned set or its entries do not reach
		// the store.
		HashMap<String,C> temp = new HashMap<String,C>();
		for(String key : this.renderedElements.keySet())
		{
			temp.put(key, get(key));
		}
		return temp.entrySet();
	}

	@Override
	public C get(Object key)
	{
		RenderedElement<C> renderedComponent = (RenderedElement<C>) ((IRenderedElements) renderedElements).get(key);
		// Returns null both for a missing key and for an entry whose component is null.
		if (renderedComponent != null){
			return renderedComponent.component;
		}
		return null;
	}

	@Override
	public boolean isEmpty()
	{
		return renderedElements.isEmpty();
	}

	@Override
	public Set<String> keySet()
	{
		// Returns the store's own key set, not a copy.
		return renderedElements.keySet();
	}

	@Override
	public C put(String key, C value)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public void putAll(Map<? extends String, ? extends C> t)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public C remove(Object key)
	{
		// The component is read before removal, because afterwards get would return null.
		C component = get(key);
		((IRenderedElements) renderedElements).remove(key);
		return component;
	}

	@Override
	public int size()
	{
		return renderedElements.size();
	}

	@Override
	public Collection<C> values()
	{
		// A copy in the store's iteration order; being a list, it keeps every component even when
		// the same one appears more than once.
		ArrayList<C> temp = new ArrayList<C>();
		for(RenderedElement<C> renderedComponent : renderedElements.values())
		{
			temp.add(renderedComponent.component);
		}
		return temp;
	}

}
