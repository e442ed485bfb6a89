// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.application.process;

import java.util.Iterator;
import java.util.Map;

/**
 * The data a process, state or action holds: values keyed by data type name. Iterating gives the
 * data types held.
 */
public interface IApplicationProcessData extends Iterable<IApplicationProcessDataType> {

	Iterator<IApplicationProcessDataType> iterator();

	void setData(IApplicationProcessDataType type, Object data) throws ApplicationProcessException;

	void setData(String type, Object data) throws ApplicationProcessException;

	/**
	 * The value held under the type's name, typed as the caller takes it.
	 */
	<T> T getData(IApplicationProcessDataType type) throws NoApplicationDataElementException;

	Object getData(String type) throws NoApplicationDataElementException;

	/**
	 * The value held under the data type name, or null.
	 */
	Object get(String type);

	Object get(IApplicationProcessDataType type);

	/**
	 * Sets the value held under the data type name and gives the value held before.
	 */
	Object put(String type, Object data);

	IApplicationProcessDataItem<Object> getDataItem(String type);

	/**
	 * The value whose data type has the given short variable name.
	 */
	Object getDataWithShortName(String shortName) throws NoApplicationDataElementException;

	Boolean getBooleanData(String type, Boolean defaultValue) throws ApplicationProcessException;

	Integer getIntegerData(String type, Integer defaultValue) throws ApplicationProcessException;

	String getStringData(String type, String defaultValue) throws ApplicationProcessException;

	void putBooleanData(String type, Boolean data) throws ApplicationProcessException;

	void putStringData(String type, String data) throws ApplicationProcessException;

	boolean containsData(IApplicationProcessDataType type);

	boolean containsData(String type);

	boolean containsNotNullData(IApplicationProcessDataType type);

	boolean containsNotNullData(String type);

	boolean containsAnyData();

	/**
	 * True when both hold the same data types with equal values.
	 */
	boolean contentsEqual(IApplicationProcessData other);

	/**
	 * Copies every value into the map, keyed by data type name.
	 */
	void copyData(Map<String, Object> destination) throws ApplicationProcessException;

	void addAll(IApplicationProcessData data) throws ApplicationProcessException;

	/**
	 * Adds the values of the given types that the source data holds.
	 */
	void add(IApplicationProcessData data, IApplicationProcessDataType[] types) throws ApplicationProcessException;

	void add(IApplicationProcessData data, IApplicationProcessDataMappings mappings) throws ApplicationProcessException;

	void add(IApplicationProcessData data, IApplicationProcessDataType[] types, IApplicationProcessDataMappings mappings)
			throws ApplicationProcessException;

	/**
	 * Adds, for each of the destination data types, the value the input data holds under the
	 * input types.
	 */
	void add(IApplicationProcessDataType[] dataTypes, IApplicationProcessData inputData, IApplicationProcessDataType[] inputTypes)
			throws ApplicationProcessException;

	void add(IApplicationProcessDataType[] dataTypes, IApplicationProcessData inputData, IApplicationProcessDataType[] inputTypes,
			IApplicationProcessDataMappings mappings) throws ApplicationProcessException;

	void removeData(IApplicationProcessDataType type) throws ApplicationProcessException;

	/**
	 * Removes the value held under the data type (or data type name) and gives it, or null.
	 */
	Object remove(Object type);

	/**
	 * Limits the data types the data accepts.
	 */
	void setAllowedDataTypes(IApplicationProcessDataType[] allowedTypes) throws ApplicationProcessException;

	void addDataListener(IApplicationProcessDataListener listener);

	void removeDataListener(IApplicationProcessDataListener listener);
}
