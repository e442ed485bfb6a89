package com.lorvemex.coreUI.web.taglib;

import java.lang.reflect.Array;

/**
 * Array helpers for the tags and actions.
 */
public class ArrayUtils
{
	/**
	 * Joins arrays end to end, in order.
	 * 
	 * @param arrays The arrays to join, all of one component type (null ones are skipped)
	 * @return A new array of the component type of the first array that is not null, holding
	 *         the elements of every array
	 */
	public static Object concat(Object... arrays)
	{
		Class<?> componentType = null;
		int length = 0;
		for (Object array : arrays)
		{
			if (array != null)
			{
				if (componentType == null)
				{
					// The first non-null array fixes the type, so a later array of an incompatible
					// type makes System.arraycopy throw ArrayStoreException.
					componentType = array.getClass().getComponentType();
				}
				length += Array.getLength(array);
			}
		}
		// With no arrays, or only nulls, an empty Object[] is returned.
		Object result = Array.newInstance(componentType == null ? Object.class : componentType, length);
		int position = 0;
		for (Object array : arrays)
		{
			if (array != null)
			{
				int arrayLength = Array.getLength(array);
				System.arraycopy(array, 0, result, position, arrayLength);
				position += arrayLength;
			}
		}
		return result;
	}
}
