/*
 * Removes elements from a List, another Collection or a Map given as input. It picks one of three
 * modes by which optional input is present: Index, Key or RemoveCollection, checked in that order
 * so the first one found wins. The input container is changed in place and put back in the output
 * under the same Collection name, with the single removed item under OBJECT_DATA. A missing
 * Collection, no mode input, or a container of the wrong kind raises a UIProcessException, so
 * Success is the only outcome returned.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.CoreDataTypes;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

@Inputs (
{
	@Input (name = "lorvemex.coreUI.Collection", type = Object.class, required = true), // object could be map or collection
	@Input (name = "lorvemex.coreUI.Key", type = Object.class), // key is the map key or the object to remove
	@Input (name = "lorvemex.coreUI.Index", type = Integer.class), // index is index of object to remove
	@Input (name = "lorvemex.coreUI.RemoveCollection", type = Collection.class) // removeCollection is the collection of objects to remove
})
@Outputs (
{
	@Output(name = "lorvemex.coreUI.Collection", type = Collection.class),
	@Output(name = "Object", type=Object.class)
})
@Outcomes ({
	"Success"
})
public class RemoveFromCollectionAction implements IUIAction
{
	private static final long serialVersionUID = 1L;
	private static Logger logger = Logger.getLogger(RemoveFromCollectionAction.class.getName());

	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException
	{
		Object collection = null;

		if (inputData.containsNotNullData ("lorvemex.coreUI.Collection"))
		{
			collection = inputData.getData ("lorvemex.coreUI.Collection");
		}
		else
		{
			throw new UIProcessException ("MissingData", "The variable 'lorvemex.coreUI.Collection' is required as an input");
		}

		Integer index = null;

		if (inputData.containsNotNullData ("lorvemex.coreUI.Index"))
		{
			// The cast throws ClassCastException if the value is not an Integer; other number
			// types are not converted.
			index = (Integer)inputData.getData ("lorvemex.coreUI.Index");
		}

		Collection<?> removeCollection = null;

		if (inputData.containsNotNullData("lorvemex.coreUI.RemoveCollection"))
		{
			removeCollection = (Collection<?>)inputData.getData("lorvemex.coreUI.RemoveCollection");
		}

		Object key = null;

		if (inputData.containsNotNullData("lorvemex.coreUI.Key"))
		{
			key = inputData.getData ("lorvemex.coreUI.Key");
		}

		Object removedItem = null;

		// Index wins over Key, and Key over RemoveCollection; for example, with Index 2 and Key
		// "x" both given, only the element at position 2 is removed.
		if (index != null)
		{
			if (collection instanceof List)
			{
				// intValue() makes this call List.remove(int), which removes by position; an
				// out-of-range index throws IndexOutOfBoundsException from the list.
				removedItem = ((List<?>)collection).remove (index.intValue ());
			}
			else
			{
				// collection cannot be null here, since a missing value was rejected above.
				throw new UIProcessException ("InvalidData", "Index was specified, but the collection was not a list: " + collection.getClass ().getName ());
			}
		}
		else if(key != null)
		{
			if (collection instanceof Collection)
			{
				// Collection.remove returns a boolean, so removedItem becomes Boolean.TRUE or
				// FALSE here rather than the element; only the first equal element is removed.
				removedItem = ((Collection<?>)collection).remove (key);
			}
			else if (collection instanceof Map)
			{
				// Map.remove returns the previous value for the key, or null when the key is
				// absent or mapped to null.
				removedItem = ((Map<?,?>)collection).remove(key);
			}
			else
			{
				throw new UIProcessException ("InvalidData", "Collection was not an instance of Collection or Map: " + collection.getClass().getName());
			}
		}
		else if (removeCollection != null)
		{
			List<Object> removedItems = new ArrayList<Object>();

			if (collection instanceof Collection)
			{
				Collection<?> c = (Collection<?>)collection;

				for (Object item : removeCollection)
				{
					// Each call removes at most one equal element, so listing an item twice in
					// RemoveCollection removes two occurrences from a list.
					if (c.remove (item))
					{
						removedItems.add (item);
					}
				}
			}
			else if ( collection instanceof Map)
			{
				Map<?,?> map = (Map<?,?>)collection;

				for (Object item : removeCollection)
				{
					// Each item is treated as a key; a key mapped to null is removed but not
					// recorded, because remove returns null for it as well.
					if (map.remove (item) != null)
					{
						// TODO: clarify if this needs to be a key or object
						// might be better to have an option to remove from a collection that is a collection of keys for a map
						removedItems.add(item);
					}
				}
			}
			else
			{
				throw new UIProcessException ("InvalidData", "Collection was not an instance of Collection or Map: " + collection.getClass().getName());
			}
		}
		else
		{
			throw new UIProcessException("MissingData", "One of 'lorvemex.coreUI.Index', 'lorvemex.coreUI.Key' or 'lorvemex.coreUI.RemoveCollection' must be specified");
		}

		// Only the Index and Key modes assign removedItem, so after a RemoveCollection run
		// OBJECT_DATA is set to null.
		outputData.setData(CoreDataTypes.OBJECT_DATA, removedItem);
		// The same container that was modified is written back, so anything else holding it sees
		// the change too.
		outputData.put("lorvemex.coreUI.Collection", collection);

		return CoreUIOutcomes.SUCCESS_OUTCOME;
	}
}
