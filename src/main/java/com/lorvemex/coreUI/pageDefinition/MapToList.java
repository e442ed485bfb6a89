package com.lorvemex.coreUI.pageDefinition;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.Map;

/**
 * This acts as a list of list objects upon a map, automatically converting 
 * the map entries into the apppropriate list entries.
 */
public abstract class MapToList<K, V, E> extends AbstractList<E> 
{
	/** The next iterator used, obtained from the map when needed. */
	private Iterator<Map.Entry<K, V>> iter = null;
	
	/** The index of the next entry the iterator will return. */
	private int nextIndex = 0;

	/** The map the iterator was obtained from. */
	private Map<K, V> iterMap = null;

	/** The map size when the iterator was obtained. */
	private int iterSize = 0;

	/**
	 * Get the single index value.
	 * {@inheritDoc}
	 */
	@Override
	public E get(int index) 
	{
		if(getMap() == null)
		{
			// With no map there are no entries, which matches size() reporting 0.
			throw new IndexOutOfBoundsException();
		}
		
		// The iterator is kept between calls, so reading in order, get(0), get(1) and so on, costs
		// one step each. Any other index restarts from the first entry. For example, get(5) after
		// get(1) walks past five entries again.
		if((iter == null) || (this.nextIndex != index) || (iterMap != getMap()) || (iterSize != getMap().size()))
		{
			iter = getMap().entrySet().iterator();
			iterMap = getMap();
			iterSize = iterMap.size();
			nextIndex = 0;
		}
		
		while(nextIndex < index)
		{
			iter.next();
			nextIndex++;
		}
		
		// Counting the entry about to be returned means a following get(index + 1) carries on from
		// here without a restart.
		nextIndex++;
		
		Map.Entry<K, V> nextEntry = iter.next();
		
		return createListEntry(nextEntry);
	}

	/** 
	 * Size is obtained from the map size. 
	 * {@inheritDoc}
	 */
	@Override
	public int size() 
	{
		if(getMap() == null)
		{
			return 0;
		}
		
		return getMap().size();
	}

	/** 
	 * Adding is implemented by subclasses. 
	 * {@inheritDoc}
	 */
	@Override
	public abstract boolean add(E element);

	/**
	 * Provides the source map that this is presenting.
	 * 
	 * @return The map.
	 */
	protected abstract Map<K, V> getMap();

	/**
	 * Creates the list entry that this is presenting.
	 * 
	 * @param mapEntry The source map entry.
	 */
	protected abstract E createListEntry(java.util.Map.Entry<K, V> mapEntry);
}
