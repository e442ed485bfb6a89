package com.lorvemex.coreUI.web.css;

import com.lorvemex.core.entities.ITimestampedEntity;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.jaxb.SimpleMapAdapter;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.validators.Key;
import com.lorvemex.core.validators.Required;
import com.lorvemex.core.validators.ValidateString;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StyleSheet",
		 namespace = "http://www.vendor.example/core",
		 propOrder = {"styleSheetPath",
		 			  "styleSheetBasePath",
		 			  "name",
		 			  "selectorMap",
		 			  "childStyles",
		 			  "atRules",
		 			  "paths",
		 			  "lastUpdated"})
@XmlRootElement(namespace = "http://www.vendor.example/core", name = StyleSheet.ENTITY_NAME)
public class StyleSheet
	implements IStyleSheet,
			   ITimestampedEntity
{
	/** Logger for this class */
	private static final Logger logger = Logger.getLogger(StyleSheet.class);

	/** Serial version UID */
	private static final long serialVersionUID = 1L;

	/** Model entity name */
	public static final String ENTITY_NAME = "styleSheet";

	/**
	 * Global QName for this entity
	 */
	public static final QName ENTITY_QNAME = new QName("http://www.vendor.example/core",
													   ENTITY_NAME,
													   "core");

	/** Max length of the stylesheet path */
	public static final int MAX_STYLESHEET_PATH_LENGTH = 180;

	/** The stylesheet path */
	private String styleSheetPath = null;

	/** The stylesheet www path */
	private String styleSheetBasePath = null;

	/** The name */
	private String name = null;

	/** Selector to style builder map */
	@XmlJavaTypeAdapter(value = SimpleMapAdapter.class)
	private Map<String, IStyleBuilder> selectorMap = null;

	/** Child stylesheets, if any */
	@XmlElementWrapper(name = "childStyles")
	@XmlElement(name = "childStyle", type = StyleSheet.class)
	private List<IStyleSheet> childStyles = null;

	/** CSS at-rules, if any */
	@XmlElementWrapper(name = "atRules")
	@XmlElement(name = "atRule", type = String.class)
	private List<String> atRules = new ArrayList<String>();

	/** The paths where a particular styleSheet is found*/
	@XmlElementWrapper(name="paths")
	@XmlElement(name="path")
	private Set<String> paths = null;

	/** ID impl. */
	@XmlTransient
	private String id = null;

	/** The date of the last update */
	private Date lastUpdated = null;

	/**
	 * Constructor.
	 */
	public StyleSheet()
	{
	}

	/**
	 * Base constructor to enable setting of stylesheet path
	 *
	 * @param styleSheetPath
	 */
	public StyleSheet(String styleSheetPath)
	{
		this.styleSheetPath = styleSheetPath;
	}

	/**
	 * Set the path to the style sheet.
	 *
	 * @param styleSheetPath The styleSheetPath to set.
	 * @throws PropertyValidationException
	 */
	@Required
	@Key
	@ValidateString(maxLength = MAX_STYLESHEET_PATH_LENGTH)
	public void setStyleSheetPath(String styleSheetPath) throws PropertyValidationException
	{
		this.styleSheetPath = styleSheetPath;
	}

	/**
	 * Return the path to the style sheet
	 *
	 * @return The styleSheetPath.
	 */
	public String getStyleSheetPath()
	{
		return styleSheetPath == null ? "" : styleSheetPath;
	}

	/**
	 * Set the web path to the style sheet.
	 *
	 * @param styleSheetBasePath
	 * @throws PropertyValidationException
	 */
	public void setStyleSheetBasePath(String styleSheetBasePath)
		throws PropertyValidationException {
		this.styleSheetBasePath = styleSheetBasePath;
	}

	/**
	 * @see com.lorvemex.coreUI.web.css.IStyleSheet#getStyleSheetBasePath()
	 */
	@Override
	public String getStyleSheetBasePath() {
		return styleSheetBasePath;
	}

	/**
	 * Set the name.
	 *
	 * @param name
	 * @throws PropertyValidationException
	 */
	public void setName(String name) throws PropertyValidationException
	{
		this.name = name;
	}

	/**
	 * Return the name.
	 *
	 * @return The styleSheetName.
	 */
	public String getName()
	{
		return name == null ? "" : name;
	}

	/**
	 * Set the selector map.
	 *
	 * @param selectorMap
	 */
	public void setSelectorMap(Map<String, IStyleBuilder> selectorMap)
	{
		this.selectorMap = selectorMap;
	}

	/**
	 * @see com.lorvemex.coreUI.web.css.IStyleSheet#getSelectorMap()
	 */
	@Override
	public Map<String, IStyleBuilder> getSelectorMap()
	{
		return selectorMap;
	}

	/**
	 * @see com.lorvemex.coreUI.web.css.IStyleSheet#setChildStyles(java.util.List)
	 */
	@Override
	public void setChildStyles(List<IStyleSheet> childStyles)
	{
		this.childStyles = childStyles;
	}

	/**
	 * @return the atRules
	 */
	public List<String> getAtRules()
	{
		return atRules;
	}

	/**
	 * @param atRules the atRule to set
	 */
	public void setAtRules(List<String> atRules)
	{
		this.atRules = atRules;
	}

	/**
	 * @see com.lorvemex.coreUI.web.css.IStyleSheet#getChildStyles()
	 */
	@Override
	public List<IStyleSheet> getChildStyles()
	{
		return childStyles;
	}

	/**
	 * Add a rule.
	 *
	 * @param selector
	 * @param style
	 */
	@Override
    public void addRule(String selector, String style)
	{
		if (selectorMap == null) {
			selectorMap = new HashMap<String, IStyleBuilder>();
		}

		// Build the new style
		StyleBuilder styleBuilder = new StyleBuilder();
		// Each semicolon-separated part must hold a colon; a part without one, including the empty
		// text after a trailing semicolon, is logged and skipped. Only the first colon splits, so
		// "background: url(a:b)" keeps "url(a:b)" as the value.
		String[] styleParts = style.split(";");
		for (String part : styleParts) {
			int colonIndex = part.indexOf(':');
			if (colonIndex == -1) {
				logger.log(800,
						   "Invalid style: " + part + " (selector: " + selector + ", full style: " + style  + ")");
			} else {
				String key = part.substring(0, colonIndex).trim();
				String value = part.substring(colonIndex + 1).trim();

				styleBuilder.set(key, value);
			}
		}

		// Add it to the selector map
		String[] selectorParts = selector.split(",");
		for (String part : selectorParts) {
			// Add to the main map
			part = part.trim();
			// Selectors are stored lower-cased, and getStyle lower-cases its argument the same
			// way, so lookups ignore case.
			part = part.toLowerCase();
			IStyleBuilder currentStyle = selectorMap.get(part);
			// A selector seen before merges the new properties into its existing builder; a new
			// one gets its own copy, so selectors in one comma list never share a builder.
			if (currentStyle != null) {
				currentStyle.importStyles(styleBuilder);
			} else {
				StyleBuilder newBuilder = new StyleBuilder();
				newBuilder.importStyles(styleBuilder);
				selectorMap.put(part, newBuilder);
			}
		}
	}


	/**
	 * Return the style for the specified selector.
	 *
	 * @param selector
	 * @return
	 */
	@Override
    public IStyleBuilder getStyle(String selector)
	{
		// Check primary map first
		if (selectorMap != null) {
			// The lower-cased selector is also the one passed to child sheets. This sheet wins
			// over its children, and earlier children win over later ones.
			selector = selector.toLowerCase();
			IStyleBuilder builder = selectorMap.get(selector);
			if (builder != null) {
				return builder;
			}
		}

		// Check the child styles
		if (childStyles != null) {
			for (IStyleSheet childStyle : childStyles) {
	            IStyleBuilder builder = childStyle.getStyle(selector);
	            if (builder != null) {
	            	return builder;
	            }
            }
		}

		// Return nothing.
		return null;
	}

	/**
	 * Add a new URL path to the stylesheet.
	 *
	 * @param newPath
	 */
	public void addPath(String newPath)
	{
		if (null == paths) {
			paths = new HashSet<String>();
		}
		if (null != newPath) {
			paths.add(newPath);
		}
	}

	/**
	 * Add multiple paths in one go.
	 *
	 * @param newPaths
	 */
	@Override
	public void addPaths(Collection<String> newPaths)
	{
		if (null == paths) {
			paths = new HashSet<String>();
		}
		// Throws NullPointerException when newPaths is null, unlike addPath, which ignores a null
		// path.
		paths.addAll(newPaths);
	}

	/**
	 * Set the paths from which this style sheet was loaded.
	 *
	 * @param paths
	 */
	public void setPaths(Set<String> paths) {
		this.paths = paths;
	}

	/**
	 * Return the paths from which this style sheet was loaded (if known).
	 *
	 * @return null if path information does not exist, otherwise the paths for the resource.
	 */
	@Override
	public Set<String> getPaths()
	{
		return paths;
	}

	/**
	 * Load the specifed file as a style sheet
	 *
	 * @deprecated Use {@link #loadStyleSheet(Reader, String)} instead.
	 */
	@Deprecated
	public void loadStyleSheet(Reader in) throws IOException
	{
		loadStyleSheet(in, null);
	}

	/**
	 * Load the specifed file as a style sheet
	 *
	 * @param in
	 * @throws IOException
	 */
	public void loadStyleSheet(Reader in, String path)
		throws IOException
	{
		// Sanity clear the selector map
		if (selectorMap != null) {
			// Only the selector map is cleared; at-rules and paths from an earlier load are kept
			// and added to.
			selectorMap.clear();
		}

		// Store the path (if supplied)
		addPath(path);

		// Setup buffer and vars
		char[] buf = new char[2048];
		int r = 0;
		boolean inLineComment = false;
		boolean inBlockComment = false;
		boolean inStyle = false;

		// Flag to notify at-rules
		boolean isAtRules   = false;
		boolean inQuotes    = false;
		boolean inLineBlock = false;

		// Working variables for at-rules
		StringBuilder atRule = new StringBuilder();
		ArrayList<Character> atRuleBlockParentheses = new ArrayList<Character>();

		// Working variables for selectors/styles
		char last = '\0';
		StringBuilder selectorBuffer = new StringBuilder();
		StringBuilder styleBuffer = new StringBuilder();

		// Work through the file and find the selectors and styles
		// and the possible at-rules block
		while ((r = in.read(buf)) != -1) {
			for (int i = 0; i < r; i++) {
				if (!inLineComment && !inBlockComment) {
					// A quote opens a quoted run, and the next quote of either kind closes it. The
					// quote marks themselves are dropped, and the quoted text goes to the buffer of
					// the at-rule, style or selector it is in.
					if ((buf[i] ==  '\'' || buf[i] == '\"') && !inLineBlock) {
						//startLineBlock
						inLineBlock = true;
						continue;
					} else if ((buf[i] ==  '\'' || buf[i] == '\"') && inLineBlock) {
						//endLineBlock
						inLineBlock = false;
						continue;
					} else if (inLineBlock) {
						//Copy whatever was inside the line block
						(isAtRules ? atRule : inStyle ? styleBuffer : selectorBuffer).append(buf[i]);
					} else if ((buf[i] ==  '\'' || buf[i] == '\"')) {
						inQuotes = !inQuotes;
					} else if (inQuotes) {
						styleBuffer.append(buf[i]);
					} else if (buf[i] == '/' && last == '/'
							   && !inParentheses(isAtRules ? atRule : inStyle ? styleBuffer : selectorBuffer)) {
						// Inline comment detected.
						if (inStyle) {
							// Inside a style block
							if (styleBuffer.length() > 0) {
								styleBuffer.deleteCharAt(styleBuffer.length() - 1);
							}
						} else {
							// Inside a selector block
							if (selectorBuffer.length() > 0) {
								selectorBuffer.deleteCharAt(selectorBuffer.length() - 1);
							}
						}
						inLineComment = true;
						// Block comment detected.
					} else if (buf[i] == '*' && last == '/') {
						if (isAtRules) {
							// Inside an at-rule
							if (atRule.length() > 0) {
								atRule.deleteCharAt(atRule.length() - 1);
							}
						} else if (inStyle) {
							// Inside a style block
							if (styleBuffer.length() > 0) {
								styleBuffer.deleteCharAt(styleBuffer.length() - 1);
							}
						} else {
							// Inside a selector block
							if (selectorBuffer.length() > 0) {
								selectorBuffer.deleteCharAt(selectorBuffer.length() - 1);
							}
						}
						inBlockComment = true;
					} else if (isAtRules) {
						atRule.append(buf[i]);
						if (buf[i] == '{') {
							// Start of block
							atRuleBlockParentheses.add('{');
						} else if (buf[i] == '}' && !atRuleBlockParentheses.isEmpty()) {
							// Pop until parentheses become empty
							atRuleBlockParentheses.remove(0);
							if (atRuleBlockParentheses.isEmpty()) {
								//Flag end of at-rules
								isAtRules = false;
								atRules.add(atRule.toString());
								atRule.setLength(0);
								// The closing brace is already stored in the at-rule, so the
								// iteration skips the brace handling below.
								continue;
							}
						} else if (atRuleBlockParentheses.isEmpty() && buf[i] == ';') {
							// Single statement
							isAtRules = false;
							atRules.add(atRule.toString());
							atRule.setLength(0);
							continue;
						}
					} else if (buf[i] == '@') {
						// At-rules statement
						if (inStyle) {
							// Inside a style block
							if (styleBuffer.length() > 0) {
								styleBuffer.deleteCharAt(styleBuffer.length() - 1);
							}
						} else {
							// Inside a selector block
							if (selectorBuffer.length() > 0) {
								selectorBuffer.deleteCharAt(selectorBuffer.length() - 1);
							}
						}
						isAtRules = true;
						atRule.append(buf[i]);
					} else if (inStyle && buf[i] == '}') {
						inStyle = false;

						// A rule with an empty body is dropped, and the selector is reset whether
						// or not a rule was added.
						if (styleBuffer.toString().trim().length() != 0) {
							addRule(selectorBuffer.toString().trim(), styleBuffer.toString().trim());
						}

						selectorBuffer.setLength(0);
						styleBuffer.setLength(0);
					} else if (inStyle) {
						// Runs of whitespace fold into one space, so "a   b" is stored as "a b".
						if (Character.isWhitespace(buf[i])) {
							if (styleBuffer.length() == 0 ||
								!Character.isWhitespace(styleBuffer.charAt(styleBuffer.length() - 1))) {
								styleBuffer.append(' ');
							}
						} else {
							styleBuffer.append(buf[i]);
						}
					} else if (buf[i] == '{') {
						inStyle = true;
					} else if (Character.isWhitespace(buf[i])) {
						if (selectorBuffer.length() == 0 ||
							!Character.isWhitespace(selectorBuffer.charAt(selectorBuffer.length() - 1))) {
							selectorBuffer.append(' ');
						}
					} else {
						selectorBuffer.append(buf[i]);
					}
				}

				if (inLineComment && buf[i] == '\n') {
					inLineComment = false;
				}
				if (inBlockComment && buf[i] == '/' && last == '*') {
					inBlockComment = false;
				}
				last = buf[i];
			}
		}
	}

	/**
	 * Return the raw file content for this style sheet, used for registration of stylesheets.
	 *
	 * @return
	 */
	@Override
    public String getRawFile()
	{
		StringBuilder sb = new StringBuilder();

		// Add all the style rules
		if (this.selectorMap != null) {
			for (Map.Entry<String, IStyleBuilder> entry : this.selectorMap.entrySet()) {
				sb.append(entry.getKey());
				sb.append(" {");

				// Selectors appear in HashMap order, so the output order is not the input order.
				// At-rules always follow all ordinary rules.
				for (Map.Entry<String, String> property : entry.getValue().getPropertyMap().entrySet()) {
					sb.append("  ");
					sb.append(property.getKey());
					sb.append(": ");
					sb.append(property.getValue());
					sb.append(";");
				}

				sb.append("}");
			}
		}

		// Add all the at-rules
		for (String cssAtRules : atRules) {
			sb.append(cssAtRules);
		}

		return sb.toString();
	}

	/**
	 * Add child style sheets.
	 *
	 * @param styleSheet
	 */
	public void addStyleSheet(StyleSheet styleSheet)
	{
		if (childStyles == null) {
			childStyles = new ArrayList<IStyleSheet>();
		}
		childStyles.add(styleSheet);
	}

	/**
	 * Return whether the text holds an opening parenthesis that is not yet closed.
	 *
	 * @param text
	 * @return
	 */
	private static boolean inParentheses(StringBuilder text)
	{
		return text.lastIndexOf("(") > text.lastIndexOf(")");
	}

	/**
	 * Return the hashCode for this.
	 *
	 * @return
	 */
	@Override
	public int hashCode()
	{
		// The hash depends on the stylesheet path only, as equals does.
		return getStyleSheetPath().hashCode();
	}

	/**
	 * Return whether this equals the other object.
	 *
	 * @param other
	 * @return
	 */
	@Override
	public boolean equals(Object other)
	{
		if (null == other) {
			return false;
		} else {
			// The cast fails for an IStyleSheet that is not a StyleSheet. A null path counts as ""
			// on both sides.
			return (other instanceof IStyleSheet) &&
				   (this.getStyleSheetPath().equals(((StyleSheet) other).getStyleSheetPath()));
		}
	}

	/**
	 * This will manually set the <code>lastUpdated</code> property.
	 *
	 * @param set
	 */
	public void setLastUpdated(Date set)
	{
		this.lastUpdated = set;
	}

	/**
	 * Get the corresponding <code>lastUpdated</code> property for when loading.
	 *
	 * @return
	 */
	public Date getLastUpdated()
	{
		return this.lastUpdated;
	}

	/**
	 * Clone operator.
	 *
	 * @return
	 */
	@Override
	public StyleSheet clone()
	{
		StyleSheet clone = null;
		try {
			// Child sheets and style builders are copied one level down, and atRules and paths
			// get their own copies. The casts fail for non-StyleSheet children or
			// non-StyleBuilder values.
			clone = (StyleSheet)super.clone();
			if (atRules != null) {
				clone.atRules = new ArrayList<String>(atRules);
			}
			if (paths != null) {
				clone.paths = new HashSet<String>(paths);
			}
			if (childStyles != null) {
				clone.childStyles = new ArrayList<IStyleSheet>();
				for (IStyleSheet stylesheet : childStyles) {
					clone.childStyles.add(((StyleSheet)stylesheet).clone());
				}
			}

			if (selectorMap != null) {
				clone.selectorMap = new HashMap<String, IStyleBuilder>();
				for (Map.Entry<String, IStyleBuilder> entry : selectorMap.entrySet()) {
					clone.selectorMap.put(entry.getKey(), ((StyleBuilder)entry.getValue()).clone());
				}
			}
			return clone;
		} catch (CloneNotSupportedException e) {
			logger.log(1000, "Clone is not supported", e);
		}
		// Returns this instance, not a copy, if cloning is refused.
		return this;
	}

	/**
	 * @see com.lorvemex.core.entities.IEntity#getEntityQName()
	 */
	@Override
	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}

	/**
	 * @see com.lorvemex.core.entities.IEntity#getKey()
	 */
	@Override
	public IStyleSheetKey getKey()
	{
		return new StyleSheetKey(styleSheetPath);
	}

	/**
	 * @see com.lorvemex.core.entities.IEntity#setKeyProperties(com.lorvemex.core.entities.IEntityKey)
	 */
	@Override
	public void setKeyProperties(IStyleSheetKey key)
	{
			styleSheetPath = key.getStyleSheetPath();
	}

	/**
	 * Getter for implementation.
	 * @see com.lorvemex.core.entities.IEntity#getId()
	 */
	public String getId()
	{
		return id;
	}

	/**
	 * Setter for implementation.
	 *
	 * @see com.lorvemex.core.entities.IEntity#setId(java.lang.String)
	 */
	public void setId(String id)
	{
		this.id = id;
	}
}
