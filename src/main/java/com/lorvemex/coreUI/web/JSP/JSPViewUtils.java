package com.lorvemex.coreUI.web.JSP;

import com.lorvemex.core.data.ManagedDataMap;
import com.lorvemex.core.utilities.ClassFactory;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.views.promptMappings.IManagementBeanDef;
import com.lorvemex.coreUI.views.promptMappings.IWebBeanPromptMapping;
import com.lorvemex.coreUI.web.IWebPrompt;
import com.lorvemex.coreUI.web.WebUtils;
import com.lorvemex.coreUI.web.beans.IPromptManagedBean;

import javax.servlet.http.HttpServletRequest;

/**
 * Utility functions for JSP views
 */
public class JSPViewUtils {

	/**
	 * Web prompt request attribute
	 */
	public static final String WEB_PROMPT_REQUEST_ATTRIBUTE = "com.lorvemex.coreUI.web.Prompt";

	/**
	  * Logger
	  */
	private static final Logger log = Logger.getLogger(JSPViewUtils.class.getName());

	/**
	 * Creates a new management bean for the given prompt
	 * @param _prompt
	 * @return Management bean for the given prompt
	 */
		public static Object createManagementBean (IWebPrompt _prompt, HttpServletRequest request) {
			Object bean = null;
			if (_prompt != null) {
				try {
					IWebBeanPromptMapping promptMapping =
						(IWebBeanPromptMapping)_prompt.getPromptMapping();
					if (promptMapping != null) {
						// Looks up the definition stored under the null key; a missing one is
						// logged below and no bean is returned.
						IManagementBeanDef beanDef = promptMapping.getManagementBeans().get(null);
					    if (beanDef == null) {
					        throw new NullPointerException ("Couldn't find management bean definition");
					    }
	                    bean = createManagementBean(_prompt, beanDef.getBeanClassname(), request);
					}
				} catch (Exception e) {
					// The failure handler itself assumes the prompt has a state and a process.
					String processId = _prompt.getState().getProcess().getProcessID();
					String url = _prompt.getUrl();
					log.log(1000, "Failed to create management bean for process id '" +
							processId + "' url '" + url + "'", e);
				}
			}

			// Store as request attribute
			if (bean != null) {
	            // Only a created bean is stored, so an earlier attribute survives a failure.
	            request.setAttribute(WEB_PROMPT_REQUEST_ATTRIBUTE, bean);
			}

	        return bean;
		}

	    /**
	     * Creates a new management bean for the given prompt and class name
	     * @param _prompt
	     * @return Management bean for the given prompt and bean class name
	     */
	    public static Object createManagementBean (IWebPrompt _prompt,
	                String beanClassname, HttpServletRequest request) {
	        Object bean = null;

	        try {
	            bean = ClassFactory.createInstance(beanClassname);
	        } catch (Exception e) {
	            log.log(1000, "Failed to create management bean: " + beanClassname, e);
	        }

	        if (bean != null) {
        	    // Only IPromptManagedBean instances receive the prompt; other beans are returned
        	    // unbound.
        	    if (bean instanceof IPromptManagedBean) {
	                ((IPromptManagedBean)bean).setPrompt(_prompt);
	            }
	        }

	        return bean;
	    }


    public static String getBrowserAgent(HttpServletRequest request) {
        String userAgent = request.getHeader("User-Agent");
        return WebUtils.getUserAgent(userAgent);
    }

	/**
	 * Returns the actual resource URL based on context path.  For URLs with a leading /
	 * this will return the URL from the context root instead of the servlet mapping.
	 * @param request
	 * @param path
	 * @return Path for given resource url
	 */
	public static String getResourceURL (HttpServletRequest request, String path) {
	    // Leading /?
	    if (path.length() > 0 &&
	            path.charAt(0) == '/') {
	        // For example, context "/app" and "/img/a.png" give "/app/img/a.png"; relative paths
	        // are left unchanged.
	        return request.getContextPath() + path;
	    } else {
	        return path;
	    }
	}

    /**
     * Returns the global data map for the session
     * @param request   Servlet request
     * @return  Session specific data map
     */
    public static ManagedDataMap getSessionDataMap (HttpServletRequest request) {
        // getSession() creates a session when none exists, so this map is always bound to a
        // session.
        if (request == null || request.getSession () == null) {
            return null;
        }
        ManagedDataMap dataMap = (ManagedDataMap)request.getSession().getAttribute(
                "lorvemex.core.SessionDataMap");
        // Created lazily on first use and shared by every request in the session.
        if (dataMap == null) {
            dataMap = new ManagedDataMap ();
            request.getSession().setAttribute("lorvemex.core.SessionDataMap", dataMap);
        }

        return dataMap;
    }

}
