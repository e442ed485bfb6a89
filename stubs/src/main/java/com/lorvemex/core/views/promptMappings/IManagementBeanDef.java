// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.views.promptMappings;

/**
 * A bean a prompt mapping creates for its page, named and given by class name.
 */
public interface IManagementBeanDef {
	String getBeanName();

	String getBeanClassname();

	void setBeanClassname(String beanClassname);
}
