package com.lorvemex.coreUI.pageDefinition;

/**
 * Interface for an element which is rendered using a template
 * 
 *
 */
public interface ITemplatedElement {

	/**
	 * Names of the ITemplatedElement methods, kept as strings for lookups made by name. Renaming
	 * either method requires changing the matching constant.
	 */
	public static final String PROXIED_ELEMENT_METHOD = "getProxyElement";

	public static final String PROXIED_TEMPLATE_METHOD = "getProxyTemplate";

	/**
	 * Gets the element proxied by this element
	 * 
	 * @return the element proxied by this element
	 */
	IPageElement getProxyElement();

	/**
	 * Gets the current templated used for rendering this element
	 * 
	 * @return the current template
	 */
	IPageElement getProxyTemplate();

}
