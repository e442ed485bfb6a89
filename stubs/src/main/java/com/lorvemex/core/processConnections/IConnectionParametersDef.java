// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.processConnections;

import java.io.Serializable;
import java.util.List;

import com.lorvemex.core.application.process.IParameterDef;

/**
 * The parameters a connection provider sets on its endpoint.
 */
public interface IConnectionParametersDef extends Serializable {
	List<IParameterDef> getParameters();
}
