// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.application.process;

import java.io.Serializable;

/**
 * A named, typed parameter with its value (or value expression).
 */
public interface IParameterDef extends Serializable {
	String getName();

	String getJavaInterfaceName();

	String getValue();

	boolean isRequired();
}
