/*
 * Binds a panel definition to and from XML through JAXB field access, covering layout, border,
 * scroll bar, font, event and swipe settings for a container of child page elements. Each setting
 * is a nullable field, so an attribute absent from the XML stays null and is not written back,
 * while the getters substitute defaults such as border size 1, ScrollBars.None or an empty string.
 * Border colours and the font have a string form that is marshalled and a transient java.awt form
 * built lazily from it. String setters clear the cached object, and object setters rewrite the
 * strings.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.ColourUtils;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.print.Alignment;

import java.awt.Color;
import java.awt.Font;
import java.util.EnumSet;
import java.util.Set;

import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Concrete implementation of {@link IPanelElement}.<br/>
 * <b>XML Sample:</b>
 * <pre>
 * &lt;core:panel id="column1" width="100pc" height="100pc" hAlign="center" vAlign="top" backgroundColour="#FFFFFF"/&gt;
 * &lt;core:panel id="column2" width="100pc" height="100pc" backgroundColour="#FFFFFF"/&gt;
 * &lt;core:panel id="column3" width="100pc" height="100pc" backgroundColour="#FFFFFF"/&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PanelElement",namespace = "http://www.lorvemex.com/core", propOrder =
{"borderStyle", "borderColour", "borderSize", "selectedBorderColour", "verticalScrollBars", "horizontalScrollBars",
"horizontalAlignment", "hideIntersecting", "namingContainer", "clickEvent", "pasteEvent", "fontName", "fontSize", "fontStyle", "oldAlignment", "variables","adjustImagesToSize","autoScroll","elementPadding","verticalScrollBar","horizontalScrollBar", "swipeEvents", "panelType"})
@XmlRootElement(name = "panel", namespace = "http://www.lorvemex.com/core")
public class PanelElement<E extends IPageElement> extends ElementListPageElement<E> implements IPanelElement<E>
{
	private static final long serialVersionUID = 1L;

	public final static String ENTITY_NAME = "panel";
	// Qualified name with the "core" prefix that getEntityQName reports; PopupElement declares its
	// own and overrides that method, so a popup reports "popup" rather than "panel".
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME,
			"core");

	/** A reference to the style to use. */
	@XmlAttribute
	private String borderStyle = null;

	// String form of the border colour, which is what gets written to XML; getJavaBorderColour
	// parses it on demand.
	@XmlAttribute
	private String borderColour = null;
	// Transient, so neither JAXB nor Java serialization stores it; null means "not parsed yet" and
	// getJavaBorderColour rebuilds it from borderColour.
	private transient Color javaBorderColor = null;

	// Null when absent from the XML, in which case getBorderSize reports 1.
	@XmlAttribute
	private Integer borderSize = null;

	@XmlAttribute
	private String selectedBorderColour = null;
	// Parsed cache of selectedBorderColour, cleared by setSelectedBorderColour and refilled by
	// getJavaSelectedBorderColour.
	private transient Color javaSelectedBorderColour = null;

	// Null when absent, so the attribute is not marshalled; getVerticalScrollBars reports
	// ScrollBars.None in that case.
	@XmlAttribute
	private ScrollBars verticalScrollBars = null;

	@XmlAttribute
	private ScrollBars horizontalScrollBars = null;

	/**
	 * The horizontal alignment of this element.
	 */
	@XmlAttribute(name = "hAlign")
	private Alignment horizontalAlignment = null;

	/**
	 * The vertical alignment of this element.
	 */
	@XmlAttribute(name = "vAlign")
	private Alignment verticalAlignment = null;
	
	// A Boolean wrapper rather than a boolean, so "not set" can be told apart from false;
	// getHideIntersecting maps null to false.
	@XmlAttribute
	private Boolean hideIntersecting = null;

	// Unset means true, because getNamingContainer defaults to true, unlike the other flags here,
	// which default to false.
	@XmlAttribute
	private Boolean namingContainer = null;

	// Event expression text, marshalled as a child element rather than an attribute; null means no
	// handler.
	@XmlElement
	private String clickEvent = null;
	
	@XmlElement
	private String pasteEvent = null;
	
	/**
	 * The list of variable declarations used for events
	 */
	@XmlElementWrapper(name = "variables")
	@XmlElement(name = "variable", type = ApplicationProcessDataType.class)
	private  IApplicationProcessDataType[] variables = null;

	/** Font */
	@XmlAttribute
	private String fontName = null;
	// Kept as text so whatever value the XML holds survives a round trip; getFont falls back to
	// size 10 when it is not a plain integer.
	@XmlAttribute
	private String fontSize = null;
	// getFont reads only BOLD and ITALIC from this set.
	@XmlAttribute(name = "fontStyle")
	private Set<Style> fontStyle = null;
	private transient Font font = null;    // The actual Font instance to use.
	// Independent of font: none of the font setters clear it, so it holds whatever setCachedFont
	// last supplied.
	private transient Font cachedFont = null;

	@XmlAttribute
	private Boolean adjustImagesToSize = null;
	
	@XmlAttribute
	private AutoScroll autoScroll = null;
	
	/** The auto scroll expression **/
	@XmlAttribute
	private String autoScrollExpression = null;

	// Set to null by beforeMarshal when isEmpty reports nothing set, so no empty padding element
	// is written.
	@XmlElement(type=ElementPadding.class)
	private IElementPadding elementPadding = null;
	
	@XmlElement(type = ScrollBarElement.class)
	private IScrollBarElement verticalScrollBar = null;
	
	@XmlElement(type = ScrollBarElement.class)
	private IScrollBarElement horizontalScrollBar = null;
	
	// Null when absent; isSwipeEnabled maps that to false.
	@XmlAttribute
	private Boolean swipeEnabled = null;
	
	/** Events applied to a swipe of this element. */ 
    @XmlElement(name="swipingElementEvents",type = SwipingElementEvents.class)
    private ISwipingElementEvents swipeEvents = null;
    
    // Free-form type text; getPanelType returns "" when it is unset.
    @XmlAttribute
    private String panelType = null;

	public PanelElement()
	{
	}

	// Passes managesOwnList up to ElementListPageElement; the public constructor relies on that
	// class's default instead.
	protected PanelElement(boolean managesOwnList)
	{
		super(managesOwnList);
	}

	@Override
	public void setBorderStyle(String style) throws PropertyValidationException
	{
		this.borderStyle = style;
	}
	public String getBorderStyle()
	{
		// Returns "" when no style was set, while the field itself stays null so nothing is
		// marshalled.
		return (this.borderStyle != null ? this.borderStyle : "");
	}
	@Override
	public void setBorderColour(String colour) throws PropertyValidationException
	{
		this.borderColour = colour;
		// Clearing the cached Color forces getJavaBorderColour to parse the new string; without
		// this step the old Color would keep being returned.
		this.javaBorderColor = null;
	}
	public String getBorderColour()
	{
		return (this.borderColour != null ? this.borderColour : "");
	}
	public void setJavaBorderColour(Color colour)
	{
		// Both forms are set together so the string written to XML matches the Color in use.
		javaBorderColor = colour;
		borderColour = ColourUtils.colourToString(javaBorderColor);
	}
	public Color getJavaBorderColour()
	{
		// Parses only when no Color is cached and a string exists; with no colour set at all this
		// returns null, whereas getBorderColour returns "".
		if (this.javaBorderColor == null && this.borderColour != null)
			this.javaBorderColor = ColourUtils.createColor(this.borderColour);
		return this.javaBorderColor;
	}
	@Override
	public void setBorderSize(int size)
	{
		this.borderSize = size;
	}
	public int getBorderSize()
	{
		// Example: with the attribute absent this gives 1, while borderSize="0" gives 0, since
		// only null is replaced.
		return (this.borderSize != null ? this.borderSize : 1);
	}
	@Override
	public void setSelectedBorderColour(String colour) throws PropertyValidationException
	{
		this.selectedBorderColour = colour;
		// Same invalidation as setBorderColour, applied to the selected-state colour.
		this.javaSelectedBorderColour = null;
	}
	public String getSelectedBorderColour()
	{
		return (this.selectedBorderColour != null ? this.selectedBorderColour : "");
	}
	public void setJavaSelectedBorderColour(Color colour) throws PropertyValidationException
	{
		this.javaSelectedBorderColour = colour;
		// Keeps the marshalled string in step with the Color just set.
		this.selectedBorderColour = ColourUtils.colourToString(this.javaSelectedBorderColour);
	}
	public Color getJavaSelectedBorderColour()
	{
		if (this.javaSelectedBorderColour == null && this.selectedBorderColour != null)
			this.javaSelectedBorderColour = ColourUtils.createColor(this.selectedBorderColour);
		return this.javaSelectedBorderColour;
	}
	public void setVerticalScrollBars(ScrollBars verticalScrollBars)
	{
		this.verticalScrollBars = verticalScrollBars;
	}
	public ScrollBars getVerticalScrollBars()
	{
		return (this.verticalScrollBars != null ? this.verticalScrollBars : ScrollBars.None);
	}
	public void setHorizontalScrollBars(ScrollBars horizontalScrollBars)
	{
		this.horizontalScrollBars = horizontalScrollBars;
	}
	public ScrollBars getHorizontalScrollBars()
	{
		return (this.horizontalScrollBars != null ? this.horizontalScrollBars : ScrollBars.None);
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		// Delegates the copy to the superclass; the cast checks at run time that the copy is an
		// IPanelElement.
		return (IPanelElement<E>) super.clone();
	}

	/**
	 * Horizontal alignment.
	 *
	 * @return alignment
	 */
	public Alignment getHorizontalAlignment()
	{
		return this.horizontalAlignment;
	}

	/**
	 * Horizontal alignment.
	 *
	 * @param horizAlignment alignment
	 */
	@Override
	public void setHorizontalAlignment(Alignment horizAlignment)
	{
		this.horizontalAlignment = horizAlignment;
	}

	/**
	 * Get vertical alignment.
	 *
	 * @return alignment
	 */
	public Alignment getVerticalAlignment()
	{
		return this.verticalAlignment;
	}

	/**
	 * Set vertical alignment.
	 *
	 * @param vertAlignment alignment
	 */
	@Override
	public void setVerticalAlignment(Alignment vertAlignment)
	{
		this.verticalAlignment = vertAlignment;
	}
	
	public boolean getHideIntersecting()
	{
		return (this.hideIntersecting != null ? this.hideIntersecting.booleanValue() : false);
	}
	
	public void setHideIntersecting(boolean hideIntersecting)
	{
		this.hideIntersecting = hideIntersecting;
	}

	/**
	 * When true, this panel acts as the naming container for its child elements.
	 */
	public void setNamingContainer(boolean namingContainer)
	{
		// Boxed, so a value set here is marshalled even when it equals the default of true.
		this.namingContainer = Boolean.valueOf(namingContainer);
	}

	@Override
	public boolean getNamingContainer()
	{
		// Example: with no namingContainer attribute this returns true, and
		// namingContainer="false" returns false.
		return (this.namingContainer != null ? this.namingContainer.booleanValue() : true);
	}

	/**
	 * Set an expression to execute when the user clicks on this element.
	 *
	 * @param click
	 */
	public void setClickEvent(String click) throws PropertyValidationException
	{
		// The expression is stored as text and is not parsed or checked here.
		this.clickEvent = click;
	}

	/**
	 * Any expression to evaluate when this element is clicked.
	 *
	 * @return expression (null for none).
	 */
	public String getClickEvent()
	{
		return this.clickEvent;
	}

	/**
	 * The list of variables declared that may be used by events
	 * @param variables list of ApplicationDataType object
	 */
	public void setVariableDeclarations(IApplicationProcessDataType[] variables)
	{
		// Stores the array reference itself, so later changes to the caller's array show through;
		// JAXB writes each entry as a variable element inside a variables wrapper.
		this.variables = variables;
	}

	/**
	 * retrieve the list of variables used by the events
	 * @return list of ApplicationDataType objects
	 */
	public IApplicationProcessDataType[] getVariableDeclarations()
	{
		// Returns the stored array, or null when no variables element was present.
		return this.variables;
	}

	public void setPasteEvent(String pasteEvent)
	{
		this.pasteEvent = pasteEvent;
	}

	public String getPasteEvent() {
		return this.pasteEvent;
	}

	public String getFontName()
	{
		return this.fontName;
	}

	@Override
	public void setFontName(String name) throws PropertyValidationException
	{
		this.fontName = name;
		// Clearing font makes the next getFont call rebuild it from name, size and style.
		this.font = null;
	}

	public String getFontSize()
	{
		return this.fontSize;
	}

	@Override
	public void setFontSize(String size) throws PropertyValidationException
	{		
		this.fontSize = size;
		// Same invalidation as setFontName, so the new size takes effect on the next getFont.
		this.font = null;
	}

	public Set<Style> getFontStyle()
	{
		return this.fontStyle;
	}

	@Override
	public void setFontStyle(Set<Style> style) throws PropertyValidationException
	{
		this.fontStyle = style;
		// Same invalidation as setFontName, so the new style takes effect on the next getFont.
		this.font = null;
	}

	public Font getFont()
	{
		// A cached Font is returned as is, whether it came from setFont or from an earlier build.
		if (this.font != null)
			return this.font;
		// With no font name nothing is built and null is returned; since font stays null, each
		// later call repeats this check.
		if (StringUtils.notEmpty(this.fontName))
		{
				// Java style bits: Font.BOLD is 1 and Font.ITALIC is 2, so {BOLD, ITALIC} yields
				// 3, and a null or empty set yields plain (0).
				int javaStyle = 0;
				if (this.fontStyle != null)
				{
					if (this.fontStyle.contains(Style.BOLD))
						javaStyle |= Font.BOLD;
					if (this.fontStyle.contains(Style.ITALIC))
						javaStyle |= Font.ITALIC;
				}
				// Default point size, used when fontSize is null or cannot be parsed.
				int javaSize = 10;
				if (this.fontSize != null)
				{
					try
					{
						// Example: "12" gives 12, while "12pt" throws, is caught, and leaves the
						// size at 10.
						javaSize = Integer.parseInt(this.fontSize);
					}
					catch (NumberFormatException e)
					{
						// Ignore.
					}
				}
				// Example: fontName "Serif", style {BOLD} and size "14" give new Font("Serif", 1,
				// 14), cached until a font setter clears it.
				this.font = new Font(this.fontName, javaStyle, javaSize);
		}
		return this.font;
	}

	public void setFont(Font f)
	{
		// Caches f and rewrites name, size and style from it, so a later marshal writes f's
		// settings and getFont returns f itself.
		this.font = f;
		this.fontName = f.getFamily();
		this.fontSize = Integer.toString(f.getSize());
		// Replaces the style set with a fresh EnumSet and records only BOLD and ITALIC; a bold
		// italic Font, for example, gives {BOLD, ITALIC}.
		this.fontStyle = EnumSet.noneOf(Style.class);
		if ((f.getStyle() & Font.BOLD) != 0)
			this.fontStyle.add(Style.BOLD);
		if ((f.getStyle() & Font.ITALIC) != 0)
			this.fontStyle.add(Style.ITALIC);
	}

	public void setCachedFont(Font f)
	{
		// Caches a Font supplied by the component that renders this element.
		this.cachedFont = f;
	}

	public Font getCachedFont()
	{
		return this.cachedFont;
	}
	
	public boolean getAdjustImagesToSize()
	{
		// Absent means false.
		return (this.adjustImagesToSize == null ? false : this.adjustImagesToSize);
	}
	
	@Override
	public void setAdjustImagesToSize(boolean adjustImagesToSize)
	{
		this.adjustImagesToSize = Boolean.valueOf(adjustImagesToSize);
	}

	public void setAutoScroll(AutoScroll autoScroll)
	{
		this.autoScroll = autoScroll;
	}

	public AutoScroll getAutoScroll()
	{
		// Reports AutoScroll.None when unset.
		return (this.autoScroll != null ? this.autoScroll : AutoScroll.None);
	}

	public void setAutoScrollExpression(String autoScrollExpression)
	{
		this.autoScrollExpression = autoScrollExpression;
	}

	public String getAutoScrollExpression()
	{
		// Reports "" when unset.
		return (this.autoScrollExpression != null ? this.autoScrollExpression : "");
	}
	
	public void setElementPadding(IElementPadding elementPadding)
	{
		this.elementPadding = elementPadding;
	}
	
	public IElementPadding getElementPadding()
	{
		return this.elementPadding;
	}
	
	public void setVerticalScrollBar(IScrollBarElement element)
	{
		this.verticalScrollBar = element;
	}
	
	public IScrollBarElement getVerticalScrollBar()
	{
		return this.verticalScrollBar;
	}

	public void setHorizontalScrollBar(IScrollBarElement element)
	{
		this.horizontalScrollBar = element;
	}
	
	public IScrollBarElement getHorizontalScrollBar()
	{
		return this.horizontalScrollBar;
	}

	public boolean isSwipeEnabled()
	{
		// Absent means false.
		return this.swipeEnabled != null ? swipeEnabled : false	;
	}

	public void setSwipeEnabled(boolean swipeEnabled)
	{
		this.swipeEnabled = swipeEnabled;
	}
	
    public ISwipingElementEvents getSwipeEvents()
    {
        return this.swipeEvents;
    }

    public void setSwipeEvents(ISwipingElementEvents swipeEvents)
    {
        this.swipeEvents = swipeEvents;
    }

    public String getPanelType()
    {
        return (this.panelType != null ? this.panelType : "");
    }

    public void setPanelType(String panelType)
    {
        this.panelType = panelType;
    }

	@Override
	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}

	@Override
	public void afterUnmarshal(Unmarshaller u, Object parent)
	{
		super.afterUnmarshal(u, parent);
	}

    public boolean beforeMarshal(Marshaller marshaller)
	{
		// Called by JAXB before this object is written, so no empty padding element appears in the
		// XML; this discards the padding object from the panel itself, not only from the output.
		if (this.elementPadding != null && this.elementPadding.isEmpty())
			this.elementPadding = null;
		return false;
	}
	
	@XmlElement(name = "align")
	private void setOldAlignment(Alignment align)
	{
		this.horizontalAlignment = align;
	}

	@SuppressWarnings("unused")
	private Alignment getOldAlignment()
	{
		// This function should never be used as the field is only here to allow the
		// the JAXB to handle deserialising objects that used the old form. In the new
		// world the align attribute is no longer used, rather hAlign and vAlign.
		return null;
	}
}
