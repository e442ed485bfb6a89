/*
 * Writes an HTML stylesheet link whose href is the src path, optionally suffixed with the browser
 * agent and a size, then resolved through JSPViewUtils.getResourceURL.
 */
package com.lorvemex.coreUI.web.taglib;

import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.web.JSP.JSPViewUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class StylesheetTag extends TagSupport {
	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(StylesheetTag.class);
	private String src = null;
	private boolean agentSpecific = false;
	private String size = null;
	
	public String getSrc() {
		return src;
	}
	public void setSrc(String src) {
		this.src = src;
	}
	
	public String getSize() {
		return size;
	}
	public void setSize(String size) {
		this.size = size;
	}
	
	public boolean isAgentSpecific() {
		return agentSpecific;
	}

	public void setAgentSpecific(boolean agentSpecific) {
		this.agentSpecific = agentSpecific;
	}

	public int doStartTag() throws JspException {
		JspWriter writer = pageContext.getOut();
		try {
			writer.append("<link"); 
			writer.append(" rel=\"stylesheet\""); 
			writer.append(" type=\"text/css\""); 
			String path = src;
			// Each suffix replaces everything from the last dot with _suffix.css. With src
			// css/main.css, agent ie and size large, the path becomes css/main_ie.css and then
			// css/main_ie_large.css.
			if (agentSpecific) {
				path = path.substring(0, path.lastIndexOf('.')) + "_" + JSPViewUtils.getBrowserAgent((HttpServletRequest) pageContext
					.getRequest()) + ".css";
			}
			if (StringUtils.notEmpty(size)) {
				path = path.substring(0, path.lastIndexOf('.')) + "_" + size
						+ ".css";
			}
			String stylesheetPath = JSPViewUtils.getResourceURL((HttpServletRequest) pageContext
					.getRequest(), path);
			writer.append(" href=\""); 
			writer.append(stylesheetPath);
			writer.append("\"");
			writer.append("/>");
		} catch (Exception e) {
			log.log(1000, "Failed to add stylesheet link for "
					+ src, e);
		}
		return super.doStartTag();
	}
}
