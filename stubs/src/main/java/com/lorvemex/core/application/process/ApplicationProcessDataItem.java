// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.application.process;

/**
 * One value of process data with the data type it is held under.
 */
public class ApplicationProcessDataItem<T> implements IApplicationProcessDataItem<T> {
	private static final long serialVersionUID = 1L;

	private final IApplicationProcessDataType dataType;
	private final T data;

	public ApplicationProcessDataItem(IApplicationProcessDataType dataType, T data) {
		this.dataType = dataType;
		this.data = data;
	}

	public IApplicationProcessDataType getDataType() {
		return dataType;
	}

	public T getData() {
		return data;
	}

	@Override
	public String toString() {
		return String.valueOf(data);
	}
}
