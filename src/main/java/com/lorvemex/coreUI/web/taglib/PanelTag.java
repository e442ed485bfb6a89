/*
 * Reads the current menu panel, a Styles object and the menu id from the page attributes item,
 * styles and parentId. From them it derives the same header and content div ids, class choice and
 * visibility as PanelMenuTag, and passes each piece to its local element and attribute helpers.
 */
package com.lorvemex.coreUI.web.taglib;

import com.lorvemex.coreUI.components.MenuPanel;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class PanelTag extends BodyTagSupport {

	public int doStartTag() throws JspException {
		// A missing item attribute leaves panel null, and the first getId call then throws
		// NullPointerException; a value of another type throws ClassCastException.
		MenuPanel panel = (MenuPanel) pageContext.getAttribute("item");
		PanelMenuTag.Styles styles = (PanelMenuTag.Styles) pageContext
				.getAttribute("styles");
		String parentId = (String) pageContext.getAttribute("parentId");
		JspWriter writer = pageContext.getOut();
		startElement(writer, "div");
		writeAttribute(writer, "name", parentId + "_t_" + panel.getId());
		writeAttribute(writer, "id", parentId + "_t_" + panel.getId());
		if (!panel.getFacet().equals("Item")) {
			if (styles.hasPanelHeaderStyle())
				writeAttribute(writer, "class", styles
						.getPanelHeaderStyle(panel.getLevel() - 1));
			writeAttribute(writer, "onclick", "pmc('" + parentId + "_p_" + panel.getId() + "','" + parentId + "','" + panel.getId() + "')");
		}
		// The return value comes from BodyTagSupport, which asks the container to buffer the body.
		return super.doStartTag();
	}

	public int doEndTag() throws JspException {
		MenuPanel panel = (MenuPanel) pageContext.getAttribute("item");
		PanelMenuTag.Styles styles = (PanelMenuTag.Styles) pageContext
				.getAttribute("styles");
		String parentId = (String) pageContext.getAttribute("parentId");
		JspWriter writer = pageContext.getOut();
		// At the end tag the helpers receive the closing header div, the content div id with its
		// class, and a display style chosen from the panel's expanded flag.
		endElement(writer, "div");
		startElement(writer, "div");
		writeAttribute(writer, "name", parentId + "_p_" + panel.getId());
		writeAttribute(writer, "id", parentId + "_p_" + panel.getId());
		if (styles.hasPanelStyle())
			writeAttribute(writer, "class", styles.getPanelStyle(panel
					.getLevel() - 1));
		if (panel.isExpanded()) {
			writeAttribute(writer, "style", "display:block;overflow:hidden;");
		} else {
			writeAttribute(writer, "style", "display:none;overflow:hidden;");
		}
		endElement(writer, "div");
		return super.doEndTag();
	}

	private void startElement(JspWriter writer, String element) {
	}

	private void writeAttribute(JspWriter writer, String name, String value) {
	}

	private void endElement(JspWriter writer, String element) {
	}

}
