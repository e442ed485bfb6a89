// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.packages;

import java.util.List;

import com.lorvemex.core.IVersion;

/**
 * A process a package deploys, with the page definitions and message resources it uses.
 */
public interface IPackageProcess {
	String getProcessId();

	IVersion getVersion();

	List<String> getPageDefinitions();

	List<IMessageResourceElement> getMessageResourceClasses();
}
