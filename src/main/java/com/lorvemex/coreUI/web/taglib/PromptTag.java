/*
 * Finds the latest prompt for a window in the web view cached on the request and builds a
 * management bean for it. Both are exposed as request attributes for the tag body and removed
 * again at the end tag. ProcessViewTag caches the view under the key read here, so this tag only
 * finds a prompt when that tag has run earlier in the same request.
 */
package com.lorvemex.coreUI.web.taglib;

import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.views.ViewException;
import com.lorvemex.coreUI.web.IWebPrompt;
import com.lorvemex.coreUI.web.IWebView;
import com.lorvemex.coreUI.web.JSP.JSPViewUtils;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class PromptTag extends TagSupport {
	private static Logger log = Logger.getLogger(PromptTag.class.getName());

	private String var = "";
	private String beanVar = "";
	private String beanType = "";
	private IWebPrompt prompt = null;

	public int doStartTag() throws JspException {
		ServletRequest request = pageContext.getRequest();
		prompt = getPrompt();
		// With no view or no prompt, the body is skipped.
		if (prompt != null) {
			Object bean = JSPViewUtils.createManagementBean(prompt,
					(HttpServletRequest) request);
			pageContext.getRequest().setAttribute(var, prompt);
			pageContext.getRequest().setAttribute(beanVar, bean);
			// The prompt is also stored under a fixed key, so code that does not know the var name
			// can still reach the current prompt.
			pageContext.getRequest().setAttribute(
					"com.lorvemex.coreUI.web.Prompt", prompt);
			return TagSupport.EVAL_BODY_INCLUDE;
		} else
			return TagSupport.SKIP_BODY;
	}

	public int doEndTag() throws JspException {
		pageContext.getRequest().removeAttribute(var);
		pageContext.getRequest().removeAttribute(beanVar);
		pageContext.getRequest().removeAttribute(
				"com.lorvemex.coreUI.web.Prompt");
		return super.doEndTag();
	}

	public String getVar() {
		return var;
	}

	public void setVar(String var) {
		this.var = var;
	}

	private IWebPrompt getPrompt() {
		ServletRequest request = pageContext.getRequest();
		String windowId = (String) request.getAttribute("windowId");
		// The request attribute wins; the parameter is used only when the attribute is absent or
		// empty.
		if (StringUtils.isEmpty(windowId))
			windowId = request.getParameter("windowId");
		IWebView view = (IWebView) request
				.getAttribute("lorvemex.coreUI.web.WebView");
		IWebPrompt prompt = null;
		try {
			if (view != null)
				prompt = (IWebPrompt) view
						.getLatestPromptForWindow(windowId);
			return prompt;
		} catch (ViewException e) {
			// A ViewException is logged and treated the same as having no prompt.
			log.log(1000, "Failed to get prompt for window : "
					+ getId());
		}
		return null;
	}

	public String getBeanVar() {
		return beanVar;
	}

	public void setBeanVar(String beanVar) {
		this.beanVar = beanVar;
	}

	public String getBeanType() {
		return beanType;
	}

	public void setBeanType(String beanType) {
		this.beanType = beanType;
	}

}
