/*
 * Describes one text element: its text, message lookup, font, borders, alignment, padding, scroll
 * bars, formatters and line height, read and written as XML under text. Several values are kept
 * twice, as a string that goes to XML and as a transient Java object built from it when first
 * asked for: the font from its name, size and style, and each border colour from its colour
 * string. Setters of the string form clear the object so the next getter rebuilds it, and setters
 * of the object form write the string back. Getters turn unset values into defaults such as an
 * empty string, false, 1 or 0. The unmarshal callback moves a value attribute into text, a
 * separate setter reads a lineHeight element, and the marshal callback drops empty padding.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.jaxb.WrappedArrayListAdapter;
import com.lorvemex.core.utilities.ColourUtils;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.core.validators.Required;
import com.lorvemex.core.validators.ValidateString;
import com.lorvemex.coreUI.print.Alignment;
import com.lorvemex.coreUI.print.template.formatters.IFormatter;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="TextElement", namespace = "http://www.lorvemex.com/core", propOrder = { "sensitive", "type", "messages", "value", "messageId", "messageBase", "formatters", "alignment",
                                                                                      "verticalAlignment", "text", "elementPadding","textTransform","verticalScrollBar", "horizontalScrollBar", "lineHeight",
                                                                                      "lineHeightExpression", "JAXBLineHeight" })
@XmlRootElement(name="text", namespace = "http://www.lorvemex.com/core")
public class TextElement extends PageElement implements	ITextElement
{
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "text";	
	public static final QName ENTITY_QNAME = new QName( "http://www.lorvemex.com/core", ENTITY_NAME, "core" );

	public static int DEFAULT_FONT_SIZE = 10;

	// Scroll bars are written as elements mapped to ScrollBarElement, and both stay null when not
	// set.
	@XmlElement( type = ScrollBarElement.class )
	private IScrollBarElement verticalScrollBar = null;
	@XmlElement( type = ScrollBarElement.class )
	private IScrollBarElement horizontalScrollBar = null;
	// When present, this attribute is moved into text by getValue or afterUnmarshal and then
	// cleared, so afterwards text is the only place the value is held.
	@XmlAttribute
	private String 				value = null;
	@XmlElement
	private String 				text = null;
	@XmlAttribute
	private String				messageId = null;
	@XmlAttribute
	private String				messageBase = null;
	@XmlElements(
	{	
		@XmlElement(name="uiMessage", type=Message.class)
	})
	private List<IMessage>		messages = null;

	@XmlAttribute
	private String				fontName = null;
	@XmlAttribute
	private String				fontSize = null;
	@XmlAttribute( name = "fontStyle" )
	private Set<Style> fontStyle = null;
	@XmlAttribute
	private String				borderStyle = null;
	@XmlAttribute
	private String 				borderColour = null;
	// Built from borderColour by getJavaBorderColour; being transient, it is left out of XML and
	// serialization and is rebuilt from the string when next asked for.
	private transient Color 	javaBorderColor = null;
	@XmlAttribute
	private Integer 			borderSize = null;
	@XmlAttribute
	private String				selectedBorderColour = null;
	private transient Color javaSelectedBorderColour = null;
	@XmlAttribute
	private String				type = null;
	@XmlJavaTypeAdapter(WrappedArrayListAdapter.class)
	private List<IFormatter>	formatters = null;
	// Alignment has no annotation, but field access together with its place in propOrder still
	// writes it as an element.
	private Alignment           alignment = null;
	private Alignment           verticalAlignment = null;
	@XmlAttribute
	private Boolean				sensitive = null;
	@XmlAttribute
	private Boolean				allowWrap = null;
	@XmlElement(type = ElementPadding.class)
	private IElementPadding elementPadding = null;
	// Cache for getFont; each font attribute setter clears it so the next getFont rebuilds it.
	private transient Font      font = null;
	// Kept apart from font: only setCachedFont changes it, and the font setters leave it alone.
	private transient Font      cachedFont = null;
	@XmlAttribute
	private TextTransform textTransform = null;

	@XmlAttribute
	private Integer lineHeight = null;

	@XmlAttribute
	private String lineHeightExpression = null;

	public TextElement( )
	{
	}

	public TextElement(final String value)
	{
		this.text = value;
	}

	@Override
	public String getValue()
	{
		// The first read moves a value attribute into text and clears it. Example: value "Total"
		// with no text returns "Total" and leaves value null, so later reads and setValue work
		// with text alone.
		if ( this.value != null )
		{
			this.text = this.value;
			this.value = null;
		}
		// Unset text reads as an empty string, so callers never get null.
		return this.text != null ? this.text : "";
	}

	@Override
	@Required()
	public void setValue(String value) throws PropertyValidationException
	{
		this.text = value;
		value = null;
	}

	public String getFontName(){ return fontName; }

    @Override
    public void setFontName( final String fontName ) throws PropertyValidationException
	{
		this.fontName = fontName;
		this.font = null;
	}

    public String getFontSize(){ return fontSize; }

    @Override
    public void setFontSize( final String fontSize ) throws PropertyValidationException
	{
		this.fontSize = fontSize;
		this.font = null;
	}

    public Set<Style> getFontStyle(){ return fontStyle; }

    @Override
    public void setFontStyle( final Set<Style> fontStyle ) throws PropertyValidationException
	{
		this.fontStyle = fontStyle;
		this.font = null;
	}

	@ValidateString(maxLength=200, minLength=0)
	public void setMessageId(final String messageId) throws PropertyValidationException
	{
		this.messageId = messageId;
	}

	@Override
	public String getMessageId(){ return this.messageId; }

	@ValidateString(maxLength=100, minLength=0)
	public void setMessageBase(final String messageBase) throws PropertyValidationException
	{
		this.messageBase = messageBase;
	}

	@Override
	public String getMessageBase(){ return this.messageBase; }

	@Override
	public List<IMessage> getMessages()
	{
		// When no list is stored, a new empty list is returned but not kept, so items added to it
		// are lost; use addMessage to add a message.
		return messages != null ? messages : new ArrayList<IMessage>();
	}

    public void addMessage( final IMessage message )
	{
		// The list is created on the first add, so an element without messages keeps the field
		// null and writes no uiMessage elements.
		if ( messages == null )
		{
			this.messages = new ArrayList<IMessage>();
		}
		this.messages.add(message);
	}

    @Override
    public void setMessages(final List<IMessage> messages) throws PropertyValidationException
	{
		this.messages = messages;
	}

	@Override
	public boolean hasMessages(){ return messages != null && messages.size() != 0; }

	public Font getFont()
	{
		// A cached font is returned as it is, including one given through setFont.
		if ( font != null )
		{
			return font;
		}
		// With no usable font name nothing is built, and the method returns null because the cache
		// was already found empty above.
		if ( StringUtils.notEmpty( fontName ) )
		{
            int style = 0;

            // Style flags combine by bitwise OR: BOLD with ITALIC gives Font.BOLD | Font.ITALIC,
            // that is 3, and a null or empty set gives plain, 0.
            if ( fontStyle != null )
            {
                if ( fontStyle.contains( Style.BOLD ) )
                {
                    style |= Font.BOLD;
                }
                if ( fontStyle.contains( Style.ITALIC ) )
                {
                    style |= Font.ITALIC;
                }
            }

            // Size falls back to 10 when fontSize is null or not a whole number: "12" gives 12,
            // while "12pt" or "11.5" throw NumberFormatException and give 10.
            int size = 10;
			if ( fontSize != null )
			{
    			try
    			{
    				size = Integer.parseInt( fontSize );
				}
    			catch ( final NumberFormatException nfe )
				{
					// Assume default size.
				}
			}

			// The new font is cached, so later calls skip parsing until a font setter clears it.
			font = new Font( fontName, style, size );
		}
		return font;
	}

	public void setFont( final Font font )
	{
		this.font = font;
		// The font must not be null, or getFamily throws NullPointerException. Name, size and
		// style are taken from it so they reach XML; a 14-point bold font gives fontSize "14" and
		// the style set {BOLD}.
		fontName = font.getFamily();
		fontSize = Integer.toString( font.getSize() );

		// A fresh set replaces any earlier style, so a plain font leaves an empty set.
		fontStyle = EnumSet.noneOf( Style.class );

		if ( ( font.getStyle() & Font.BOLD ) != 0 )
		{
			fontStyle.add( Style.BOLD );
		}
		if ( ( font.getStyle() & Font.ITALIC ) != 0 )
		{
			fontStyle.add( Style.ITALIC );
		}
	}

	public void setCachedFont(final Font font){ cachedFont = font; }
	public Font getCachedFont(){ return cachedFont; }

	@Override
	public List<IFormatter> getFormatters(){ return formatters; }

	public void addFormatter(final IFormatter formatter)
	{
		// The list is created on the first add; until then, or after setFormatters(null),
		// getFormatters returns null.
		if ( formatters == null )
		{
			formatters = new ArrayList<IFormatter>();
		}
		formatters.add(formatter);
	}

	@Override
	public void setFormatters(final List<IFormatter> formatters){this.formatters = formatters;}

    @Override
    public boolean hasFormatter(){ return formatters != null && formatters.size() > 0; }

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		// The messages are copied deeply and the formatter list is copied; the formatters, padding
		// and scroll bars stay shared with the source.
		final TextElement clonedElement = (TextElement)super.clone();
		if ( formatters != null )
		{
			clonedElement.formatters = new ArrayList<IFormatter>( formatters );
		}
		if ( messages != null )
		{
			clonedElement.messages = new ArrayList<IMessage>();
			for (final IMessage message : messages)
			{
				clonedElement.messages.add((IMessage)message.clone());
			}
		}
		return clonedElement;
	}

	public Alignment getHorizontalAlignment()
	{
		return alignment;
	}

	@Override
	public void setHorizontalAlignment( final Alignment alignment )
	{
		this.alignment = alignment;
	}

	public Alignment getVerticalAlignment()
	{
		return verticalAlignment;
	}

	@Override
	public void setVerticalAlignment( final Alignment alignment )
	{
		this.verticalAlignment = alignment;
	}

	@Override
	public void setBorderStyle( final String borderStyle ) throws PropertyValidationException
	{
		this.borderStyle = borderStyle;
	}

	// Unset border style and colour read as empty strings, not null.
	public String getBorderStyle(){ return borderStyle != null ? borderStyle : ""; }

	@Override
	public void setBorderColour( final String colour ) throws PropertyValidationException{ borderColour = colour; javaBorderColor = null; }

	public String getBorderColour(){ return borderColour != null ? borderColour : ""; }

	// The colour string is kept in step with the Color, so the value is written to XML.
	public void setJavaBorderColour(final Color colour){ javaBorderColor = colour; borderColour = ColourUtils.colourToString( colour ); }

	public Color getJavaBorderColour()
	{
		// Parsed only when no Color is cached and a string is set; with no string the result stays
		// null.
		if ( javaBorderColor == null && borderColour != null )
		{
			javaBorderColor = ColourUtils.createColor( borderColour );
		}
		return javaBorderColor;
	}

	@Override
	public void setBorderSize( final int borderSize ){ this.borderSize = borderSize; }

	// An unset border size reads as 1.
	public int getBorderSize(){ return borderSize != null ? this.borderSize : 1; }

	@Override
	public void setSelectedBorderColour( final String selectedBorderColour ) throws PropertyValidationException
	{
		this.selectedBorderColour = selectedBorderColour;
		// Same rule as the border colour: the cached Color is dropped so the new string is parsed
		// when next asked for.
		this.javaSelectedBorderColour = null;
	}

	public String getSelectedBorderColour(){ return this.selectedBorderColour != null ? this.selectedBorderColour : ""; }

	public void setJavaSelectedBorderColour( final Color javaSelectedBorderColour ) throws PropertyValidationException
	{
		this.javaSelectedBorderColour = javaSelectedBorderColour;
		this.selectedBorderColour = ColourUtils.colourToString( javaSelectedBorderColour );
	}

	public Color getJavaSelectedBorderColour()
	{
		if ( javaSelectedBorderColour == null && selectedBorderColour != null )
		{
			javaSelectedBorderColour = ColourUtils.createColor( selectedBorderColour );
		}
		return javaSelectedBorderColour;
	}

	public void setType( final String type ) throws PropertyValidationException{ this.type = type; }
	public String getType(){ return type; }

	public void setSensitive( final boolean sensitive ){ this.sensitive = sensitive; }
	@Override
	public boolean isSensitive(){ return sensitive != null ? sensitive.booleanValue() : false; }

	public void setAllowWrap( final boolean allowWrap ){ this.allowWrap = allowWrap; }
	
	public boolean getAllowWrap()
	{ 
		// An unset flag falls back to getAllowWrapDefault, which subclasses can override to change
		// the default without storing a value.
		return this.allowWrap != null ? this.allowWrap : getAllowWrapDefault();
	}
	
	public void setElementPadding( final IElementPadding elementPadding )
	{
		this.elementPadding = elementPadding;
	}
	
	public IElementPadding getElementPadding()
	{
		return this.elementPadding;
	}

	@Override
	public void setTextTransform(TextTransform textTransform)
	{
		this.textTransform = textTransform;
	}
	
	public TextTransform getTextTransform()
	{
		return this.textTransform;
	}
	
	
	/**
	 * Default value is false.
	 */
	protected boolean getAllowWrapDefault()
	{
		return false;
	}

	public void setVerticalScrollBar( final IScrollBarElement verticalScrollBar )
	{
		this.verticalScrollBar = verticalScrollBar;
	}

	public IScrollBarElement getVerticalScrollBar()
	{
		return verticalScrollBar;
	}

	public void setHorizontalScrollBar( final IScrollBarElement horizontalScrollBar )
	{
		this.horizontalScrollBar = horizontalScrollBar;
	}

	public IScrollBarElement getHorizontalScrollBar()
	{
		return horizontalScrollBar;
	}

	public int getLineHeight()
	{
		// An unset line height reads as 0.
		return this.lineHeight == null ? 0 : this.lineHeight;
	}

	@Override
	public void setLineHeight( final int lineHeight )
	{
		// Zero is stored as null, so zero and unset are the same: a null attribute is left out of
		// XML, and getLineHeight turns it back into 0.
		if ( lineHeight == 0 )
		{
			this.lineHeight = null;
		}
		else
		{
			this.lineHeight = lineHeight;
		}
	}

	public String getLineHeightExpression()
	{
		return lineHeightExpression;
	}

	public void setLineHeightExpression( final String lineHeightExpression )
	{
		this.lineHeightExpression = lineHeightExpression;
	}

	@Override
	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}

    @Override
    public void afterUnmarshal( Unmarshaller u, Object parent )
    {
        /* Check if we need to update the value setting to the text field */
        if( value != null )
        {
            // Same move as in getValue, done as soon as reading ends, so text already holds the
            // value before the superclass callback runs.
            text = value;
            value = null;
        }

        super.afterUnmarshal( u, parent );
    }

    // Lets a lineHeight child element be read into the same field as the attribute; its getter
    // gives null, so only the attribute form is written back.
    @XmlElement( name = "lineHeight" )
    private void setJAXBLineHeight( final Integer lineHeight )
    {
        this.lineHeight = lineHeight;
    }

    private Integer getJAXBLineHeight()
    {
        return null;
    }

	public boolean beforeMarshal(final Marshaller marshaller) {

		// Padding that reports itself empty is dropped so no empty padding element is written;
		// this changes the live object, so getElementPadding returns null afterwards.
		if (elementPadding != null && elementPadding.isEmpty()) {
			elementPadding = null;
		}

		return false;
	}
}
