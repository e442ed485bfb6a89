// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.application.process;

import java.io.Serializable;

/**
 * Declares a named item of process data and the Java type its value has.
 */
public interface IApplicationProcessDataType extends Serializable {
	String getName();

	String getJavaInterfaceName();

	/**
	 * The last part of the dotted name, starting in lower case: the name by which scripts and
	 * expressions see the item.
	 */
	String getShortVariableName();

	boolean isRequired();
}
