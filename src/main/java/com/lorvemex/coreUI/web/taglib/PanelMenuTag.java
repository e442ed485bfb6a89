/*
 * Renders a menu model as nested div elements by running its own body once per panel, in
 * depth-first order. doStartTag first applies expand and collapse state from a cookie named after
 * the tag id, then opens the first top-level panel. Each doAfterBody closes that panel's header,
 * opens its content block and picks the next panel from a stack of child iterators, so each
 * panel's descendants are written inside its content div. The current panel is exposed as a page
 * attribute under var for the body to render, and the model must be set before the tag starts.
 */
package com.lorvemex.coreUI.web.taglib;

import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.components.IPanelMenuModel;
import com.lorvemex.coreUI.components.MenuPanel;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.TagSupport;

public class PanelMenuTag extends BodyTagSupport {
	private static final String ENCODING = "UTF-8";
	private static final String ATTRIB_DELIM = ";";
	private static final String ATTRIB_KEYVAL = "=";
	/**
	 * Cookie states: x marks a node to expand, c marks one to collapse, and any other value is
	 * ignored.
	 */
	private static final String NODE_STATE_EXPANDED = "x";
	private static final String NODE_STATE_CLOSED = "c";
	private static final long serialVersionUID = 1L;
	/**
	 * Holds one iterator per open level, and the top one yields the current panel's siblings; the
	 * tag ends when popping leaves the stack empty.
	 */
	Stack<Iterator<?>> panelStack = new Stack<Iterator<?>>();
	String var = "";
	Iterator iter = null;
	MenuPanel panel = null;
	Styles styles = null;
	String parentId = null;
	IPanelMenuModel model = null;

	// jsp embedded params
	String panelStyles = null;
	String panelHeaderStyles = null;

	public PanelMenuTag() {
	}

	public String getPanelStyles() {
		return panelStyles;
	}

	public void setPanelStyles(String panelStyles) {
		this.panelStyles = panelStyles;
	}

	public String getPanelHeaderStyles() {
		return panelHeaderStyles;
	}

	public void setPanelHeaderStyles(String panelHeaderStyles) {
		this.panelHeaderStyles = panelHeaderStyles;
	}

	public int doStartTag() throws JspException {
		// Built once and kept across reuse of the tag until release clears it.
		if (styles == null)
			styles = new Styles(panelHeaderStyles, panelStyles);

		// Runs before the root menu is read, so the restored expand flags affect this render.
		restoreStateFromCookies((HttpServletRequest) pageContext.getRequest());

		try {
			JspWriter writer = pageContext.getOut();
			panel = model.getRootMenu();
			parentId = getId();
			Iterator childIter = panel.getChildren().iterator();
			if (childIter.hasNext()) {
				iter = childIter;
				panelStack.push(iter);

				// This is the first top-level panel; its header div is opened here and closed in
				// doAfterBody after the body has run for it.
				panel = (MenuPanel) iter.next();
				pageContext.setAttribute(var, panel);

				doPanelStart(panel, parentId, styles);
				return TagSupport.EVAL_BODY_INCLUDE;
			} else {
				// empty panel/item, skip body
				return TagSupport.SKIP_BODY;
			}
		} catch (IOException e) {
			e.printStackTrace();
			return TagSupport.SKIP_BODY;
		}
	}

	public int doEndTag() throws JspException {
		return super.doEndTag();
	}

	public int doAfterBody() {
		try {
			JspWriter writer = pageContext.getOut();

			doPanelEnd(panel, parentId, styles);

			// Traversal example with root children A and B, where A has child A1. After A's body,
			// A has children, so A1's iterator is pushed and A1 starts. After A1's body, A1 has no
			// children and A's iterator is empty, so A1's content div is closed and the stack is
			// popped. The loop then retries with the root iterator, which closes A's content div
			// and starts B.
			Iterator childIter = panel.getChildren().iterator();
			// iterator well never be null (see doStartTag)
			while (iter != null) {
				if (childIter.hasNext()) {
					iter = childIter;
					panelStack.push(iter);

					panel = (MenuPanel) iter.next();
					pageContext.setAttribute(var, panel);

					doPanelStart(panel, parentId, styles);
					return TagSupport.EVAL_BODY_AGAIN;
				} else if (iter.hasNext()) {
					endElement(writer, "div");
					panel = (MenuPanel) iter.next();
					pageContext.setAttribute(var, panel);

					doPanelStart(panel, parentId, styles);
					return TagSupport.EVAL_BODY_AGAIN;
				} else {
					endElement(writer, "div");
					// This step leaves a level; once the stack is empty every panel has been
					// written and the loop ends.
					panelStack.pop();
					if (panelStack.isEmpty())
						return TagSupport.SKIP_BODY;
					else {
						iter = panelStack.peek();
					}
				}
			}
			return TagSupport.SKIP_BODY;
		} catch (IOException e) {
			e.printStackTrace();
			return TagSupport.SKIP_BODY;
		}
	}

	private void doPanelStart(MenuPanel panel, String parentId, Styles styles)
			throws IOException {
		JspWriter writer = pageContext.getOut();
		startElement(writer, "div");
		// Header div ids take the form parentId_t_panelId, and the matching content div uses _p_.
		// The onclick call passes the content id, the menu id and the panel id.
		writeAttribute(writer, "name", parentId + "_t_" + panel.getId());
		writeAttribute(writer, "id", parentId + "_t_" + panel.getId());
		// Panels whose facet is Item get no class and no click handler.
		if (!panel.getFacet().equals("Item")) {
			if (styles.hasPanelHeaderStyle())
				writeAttribute(writer, "class", styles
						.getPanelHeaderStyle(panel.getLevel() - 1));
			writeAttribute(writer, "onclick", "pmc('" + parentId + "_p_" + panel.getId() + "','" + parentId + "','" + panel.getId() + "')");
		}
		writer.append('>');
	}

	private void doPanelEnd(MenuPanel panel, String parentId, Styles styles)
			throws IOException {
		JspWriter writer = pageContext.getOut();
		endElement(writer, "div");
		startElement(writer, "div");
		writeAttribute(writer, "name", parentId + "_p_" + panel.getId());
		writeAttribute(writer, "id", parentId + "_p_" + panel.getId());
		if (styles.hasPanelStyle())
			writeAttribute(writer, "class", styles.getPanelStyle(panel
					.getLevel() - 1));
		// Initial visibility follows the model's expanded flag, which the cookie may have just
		// changed.
		if (panel.isExpanded()) {
			writeAttribute(writer, "style", "display:block;overflow:hidden;");
		} else {
			writeAttribute(writer, "style", "display:none;overflow:hidden;");
		}
		writer.append('>');
	}

	protected class Styles {
		private String[] panelHeaderStyles;
		private String[] panelStyles;

		Styles(String panelHeaderStyles, String panelStyles) {
			// A null attribute yields one empty style, so hasPanelHeaderStyle is then true and an
			// empty class attribute is written.
			this.panelHeaderStyles = panelHeaderStyles == null ? new String[] { "" }
					: StringUtils.trim(StringUtils.splitString(
							panelHeaderStyles, ','));
			this.panelStyles = panelStyles == null ? new String[] { "" }
					: StringUtils.trim(StringUtils.splitString(panelStyles, ','));
		}

		/**
		 * The index is the panel level minus one, wrapped by the list length: with styles "a, b",
		 * levels 1, 2 and 3 get a, b and a.
		 */
		public String getPanelHeaderStyle(int idx) {
			if (!hasPanelHeaderStyle())
				return null;
			return panelHeaderStyles[idx % panelHeaderStyles.length];
		}

		public String getPanelStyle(int idx) {
			if (!hasPanelStyle())
				return null;
			return panelStyles[idx % panelStyles.length];
		}

		public boolean hasPanelStyle() {
			return panelStyles.length > 0;
		}

		public boolean hasPanelHeaderStyle() {
			return panelHeaderStyles.length > 0;
		}
	}

	private void startElement(JspWriter writer, String element)
			throws IOException {
		writer.append('<');
		writer.append(element);
	}

	private void writeAttribute(JspWriter writer, String name, String value)
			throws IOException {
		writer.append(' ');
		writer.append(name);
		writer.append('=');
		writer.append('\"');
		writer.append(value);
		writer.append('\"');
	}

	private void endElement(JspWriter writer, String element)
			throws IOException {
		writer.append('<');
		writer.append('/');
		writer.append(element);
		writer.append('>');
	}

	public String getVar() {
		return var;
	}

	public void setVar(String var) {
		this.var = var;
	}

	public IPanelMenuModel getModel() {
		return model;
	}

	public void setModel(IPanelMenuModel model) {
		this.model = model;
	}

	@Override
	public void release() {
		super.release();
		// Cleared so the next use rebuilds styles from its attributes; the model must be set again
		// before that use.
		this.styles = null;
		this.model = null;
	}

	private void restoreStateFromCookies(HttpServletRequest request) {
		String nodeId = null;
		Cookie[] cookieMap = request.getCookies();
		Cookie treeCookie = null;

		// no cookies sent with this request
		if (cookieMap == null)
			return;

		// find cookie that matches panel menu ID
		for (Cookie cookie : cookieMap) {
			if (cookie.getName().equals(getId())) {
				treeCookie = cookie;
				break;
			}
		}
		if (treeCookie == null || treeCookie.getValue() == null)
			return;

		String nodeState = null;
		// Example: the cookie value n1=x;n2=c expands n1 and collapses n2.
		Map<String, Object> attrMap = getCookieAttr(treeCookie);
		Iterator<String> i = attrMap.keySet().iterator();

		while (i.hasNext()) {
			nodeId = i.next();
			nodeState = (String) attrMap.get(nodeId);

			if (NODE_STATE_EXPANDED.equals(nodeState)) {
				// The toggle runs only when the node's current flag differs from the state the
				// cookie asks for.
				if (!model.isMenuExpanded(nodeId)) {
					model.toggleExpanded(nodeId);
				}
			} else if (NODE_STATE_CLOSED.equals(nodeState)) {
				// Only set to false if already true
				if (model.isMenuExpanded(nodeId)) {
					model.toggleExpanded(nodeId);
				}
			}
		}
	}
	
	private Map<String, Object> getCookieAttr(Cookie cookie) {
		Map<String, Object> attribMap = new HashMap<String, Object>();
		try {
			// The value is URL-decoded as UTF-8 and split on ';' into pairs. Each pair splits at
			// its first '=', pairs without '=' are dropped, and a repeated key keeps its last
			// value.
			String cookieValue = URLDecoder.decode(cookie.getValue(), ENCODING);
			String[] attribArray = cookieValue.split(ATTRIB_DELIM);

			for (int j = 0; j < attribArray.length; j++) {
				int index = attribArray[j].indexOf(ATTRIB_KEYVAL);
				if (index < 0)
					continue;

				String name = attribArray[j].substring(0, index);
				String value = attribArray[j].substring(index+1);
				attribMap.put(name, value);
			}
			return attribMap;
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("Error parsing tree cookies", e);
		}
	}
}
