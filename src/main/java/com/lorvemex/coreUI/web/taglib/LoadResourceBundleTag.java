/*
 * Looks up a resource bundle by base name and locale, wraps it as a map and stores it as a request
 * attribute named by var, so later page code can read messages from it. The tag body is always
 * included when the lookup succeeds.
 */
package com.lorvemex.coreUI.web.taglib;

import com.lorvemex.core.localisation.IResourceBundle;
import com.lorvemex.core.localisation.ResourceBundleManager;
import com.lorvemex.core.localisation.ResourceBundleMap;

import java.util.Locale;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class LoadResourceBundleTag extends TagSupport {

	private static final long serialVersionUID = 1L;

	private String basename;

	private String basenameExpr;

	private String var;

	private Locale locale = null;

	public void setBasename(String newBasename) {
		this.basenameExpr = newBasename;
	}

	public void setVar(String newVar) {
		this.var = newVar;
	}

	public Locale getLocale() {
		return locale;
	}

	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	public int doStartTag() throws JspException {
		basename = basenameExpr;
		// Both attributes are required; a missing one fails the page with a JspException before
		// any lookup happens.
		if (null == basename || null == var) {
			throw new JspException("null basename or var");
		}

		Map toStore = null;

		IResourceBundle bundle = ResourceBundleManager.getBundle(basename, locale);
		if (null == bundle) {
			throw new JspException("null ResourceBundle for " + basename);
		} else {
			ResourceBundleMap map = new ResourceBundleMap(bundle);
			// Request scope rather than page scope, so pages included in the same request can read
			// the map too.
			pageContext.getRequest().setAttribute(var, map);
		}
		return TagSupport.EVAL_BODY_INCLUDE;
	}

	public void release() {
		basename = null;
		var = null;
		locale = null;
	}
}
