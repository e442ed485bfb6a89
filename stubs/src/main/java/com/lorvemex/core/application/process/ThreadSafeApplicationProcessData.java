// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.application.process;

import java.util.Iterator;
import java.util.Map;

/**
 * Process data shared between threads (a view's data, read by background processes): every read
 * and write is made under the object's lock.
 */
public class ThreadSafeApplicationProcessData extends ApplicationProcessData {
	private static final long serialVersionUID = 1L;

	public ThreadSafeApplicationProcessData() {
		super();
	}

	@Override
	public synchronized Iterator<IApplicationProcessDataType> iterator() {
		return super.iterator();
	}

	@Override
	public synchronized void setData(IApplicationProcessDataType type, Object data) throws ApplicationProcessException {
		super.setData(type, data);
	}

	@Override
	public synchronized Object getData(IApplicationProcessDataType type) throws NoApplicationDataElementException {
		return super.getData(type);
	}

	@Override
	public synchronized Object getData(String type) throws NoApplicationDataElementException {
		return super.getData(type);
	}

	@Override
	public synchronized Object get(Object key) {
		return super.get(key);
	}

	@Override
	public synchronized Object put(String type, Object data) {
		return super.put(type, data);
	}

	@Override
	public synchronized Object remove(Object key) {
		return super.remove(key);
	}

	@Override
	public synchronized boolean containsKey(Object key) {
		return super.containsKey(key);
	}

	@Override
	public synchronized IApplicationProcessDataItem<Object> getDataItem(String type) {
		return super.getDataItem(type);
	}

	@Override
	public synchronized void addAll(IApplicationProcessData data) throws ApplicationProcessException {
		super.addAll(data);
	}

	@Override
	public synchronized void add(IApplicationProcessData data, IApplicationProcessDataType[] types, IApplicationProcessDataMappings mappings)
			throws ApplicationProcessException {
		super.add(data, types, mappings);
	}

	@Override
	public synchronized void add(IApplicationProcessDataType[] dataTypes, IApplicationProcessData inputData, IApplicationProcessDataType[] inputTypes,
			IApplicationProcessDataMappings mappings) throws ApplicationProcessException {
		super.add(dataTypes, inputData, inputTypes, mappings);
	}

	@Override
	public synchronized void copyData(Map<String, Object> destination) throws ApplicationProcessException {
		super.copyData(destination);
	}

	@Override
	public synchronized String toString() {
		return super.toString();
	}
}
