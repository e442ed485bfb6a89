// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.config;

/**
 * A deployment handler a package runs: its name, the class of the instruction, its scope (GLOBAL:
 * over every package; LOCAL: over its own package) and its properties.
 */
public interface IDeploymentHandlerConfig {
	String getName();

	void setName(String name);

	String getHandlerClassName();

	void setHandlerClassName(String handlerClassName);

	IDeploymentConfig.DeploymentScope getScope();

	String getProperty(String name);

	void setProperty(String name, String value);
}
