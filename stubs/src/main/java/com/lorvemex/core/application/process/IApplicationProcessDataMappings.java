// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.application.process;

import java.io.Serializable;

/**
 * A set of data mappings, looked up by source type or by target type name.
 */
public interface IApplicationProcessDataMappings extends Serializable {
	/**
	 * The mappings whose source is the data type, or null when there are none.
	 */
	IApplicationProcessDataMapping[] getSourceTypeMappings(IApplicationProcessDataType sourceType);

	/**
	 * The mapping whose target has the name, or null.
	 */
	IApplicationProcessDataMapping getTargetTypeMapping(String targetTypeName);

	void setDataMappings(IApplicationProcessDataMapping[] mappings);
}
