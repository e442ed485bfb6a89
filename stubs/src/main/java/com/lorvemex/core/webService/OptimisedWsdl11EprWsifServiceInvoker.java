// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.webService;

import java.util.concurrent.ConcurrentHashMap;

import javax.xml.transform.Templates;

/**
 * Calls SOAP services as its parent does, but compiles each message stylesheet once (for all the
 * invokers of the virtual machine).
 */
public class OptimisedWsdl11EprWsifServiceInvoker extends Wsdl11EprWsifServiceInvoker {
	private static final ConcurrentHashMap<String, Templates> TEMPLATES = new ConcurrentHashMap<String, Templates>();

	protected Templates getTemplates(String stylesheet, ClassLoader classLoader) throws WebServiceInvocationException {
		Templates templates = TEMPLATES.get(stylesheet);
		if (templates == null) {
			templates = super.getTemplates(stylesheet, classLoader);
			TEMPLATES.put(stylesheet, templates);
		}
		return templates;
	}
}
