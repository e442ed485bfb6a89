// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.application.process;

import java.io.Serializable;

/**
 * Maps a source data type, or an expression, onto a target data type.
 */
public interface IApplicationProcessDataMapping extends Serializable {
	IApplicationProcessDataType getSourceDataType();

	IApplicationProcessDataType getTargetDataType();

	String getExpression();
}
