/*
 * Holds the XML-bound settings of a window page: size and position, window type, which window
 * actions are allowed, border look, owner blocking, a focus expression and element padding. JAXB
 * reads and writes the boxed fields directly as attributes of a core-namespace window element, and
 * the getters turn an unset (null) field into a default, such as 0 for size and position, true for
 * close and move, and false for help and pause. Border colours are kept both as a string for XML
 * and as a lazily parsed Color, and each colour setter resets or rewrites the other form.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.ColourUtils;

import java.awt.Color;

import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WindowDefinition", namespace = "http://www.lorvemex.com/core", propOrder = { "width", "height", "x", "y",  "windowType", "allowClose", "allowMinimise", "hasBorders", "allowMove", "allowResize", "classname", "allowPause", "allowHelp", "borderStyle", "borderColour", "borderSize", "selectedBorderColour", "blockOwner", "focusExpression", "elementPadding" } )
@XmlRootElement(name = WindowDefinition.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class WindowDefinition extends PageDefinition implements IWindowDefinition
{
	private static final long serialVersionUID = 1L;
    public final static String ENTITY_NAME = "window";
    // Qualified name returned by getEntityQName, using the same core prefix that the package binds
    // to this namespace.
    public final static QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

    // Boxed so that null means unset; JAXB writes no attribute for a null field, and the getter
    // supplies 0.
    @XmlAttribute private Integer width = null;
    @XmlAttribute private Integer height = null;
    @XmlAttribute private Integer x = null;
    @XmlAttribute private Integer y = null;    
    // Written to XML as the attribute windowtype, not windowType.
    @XmlAttribute(name = "windowtype") private String windowType = null;
    @XmlAttribute private Boolean allowClose = null;
    @XmlAttribute private Boolean allowMinimise = null;
    // Three-state rather than boolean; an unset value reads as TriStateBoolean.TRUE.
    @XmlAttribute private TriStateBoolean hasBorders = null;
    @XmlAttribute private Boolean allowMove = null;
    @XmlAttribute private Boolean allowResize = null;
    @XmlAttribute private String classname = null;
    @XmlAttribute private Boolean allowPause = null;
    @XmlAttribute private Boolean allowHelp = null;
    
    //Border settings
    @XmlAttribute private String borderStyle = null;
    @XmlAttribute private String borderColour = null;
    // Parsed Color cache for borderColour; transient keeps it out of Java serialisation and, under
    // FIELD access, out of the XML.
    private transient Color javaBorderColor = null;
    @XmlAttribute private Integer borderSize = null;
    @XmlAttribute private String selectedBorderColour = null;
    // Parsed Color cache for selectedBorderColour, excluded from XML and serialisation in the same
    // way.
    private transient Color javaSelectedBorderColour = null;
    // Has no default in its getter, unlike hasBorders.
    @XmlAttribute private TriStateBoolean blockOwner = null;
    @XmlAttribute private String focusExpression = null;
    // Declared as the interface but bound as ElementPadding, so JAXB has a concrete class to build
    // when reading; it is written as a child element, not an attribute.
    @XmlElement(type=ElementPadding.class) private IElementPadding elementPadding = null;

	public void setWidth( int width ) throws PropertyValidationException
	{
		this.width = width;
	}

	public int getWidth()
	{
		// An unset width reads as 0, so callers cannot tell an absent attribute from an explicit
		// 0.
		return ( this.width != null ) ? this.width : 0;
	}

	public void setHeight( int height ) throws PropertyValidationException
	{
		this.height = height;
	}

	public int getHeight()
	{
		return ( this.height != null ) ? this.height : 0;		
	}

	public void setX( int xCoordinate ) throws PropertyValidationException
	{
		this.x = xCoordinate;
	}

	public int getX()
	{
		return ( this.x != null ) ? this.x : 0;
	}

	public void setY( int yCoordinate ) throws PropertyValidationException
	{
		this.y = yCoordinate;
	}

	public int getY()
	{
		return ( this.y != null ) ? this.y : 0;
	}

	public void setWindowType( String windowType ) throws PropertyValidationException
	{
		this.windowType = windowType;
	}

	public String getWindowType()
	{
		return this.windowType;
	}

	public void setAllowClose( boolean allowClose ) throws PropertyValidationException
	{
		this.allowClose = allowClose;
	}

	public boolean getAllowClose()
	{
		// Close is allowed unless the attribute says otherwise.
		return ( this.allowClose != null ) ? this.allowClose : true;
	}

	public void setAllowMinimise( boolean allowMinimise ) throws PropertyValidationException
	{
		this.allowMinimise = allowMinimise;
	}

	public boolean getAllowMinimise()
	{
		return ( this.allowMinimise != null ) ? this.allowMinimise : true;
	}

	public void setHasBorders( TriStateBoolean hasBorders ) throws PropertyValidationException
	{
		this.hasBorders = hasBorders;
	}

	public TriStateBoolean getHasBorders()
	{
		return ( this.hasBorders != null ) ? this.hasBorders : TriStateBoolean.TRUE ;
	}

	public void setAllowMove( boolean allowMove ) throws PropertyValidationException
	{
		// Stores true as null because true is already the getter's default, so only false reaches
		// the XML: setAllowMove(true) leaves no allowMove attribute, while setAllowMove(false)
		// writes allowMove="false".
		this.allowMove = ( allowMove ) ? null : allowMove;
	}

	public boolean getAllowMove()
	{
		return ( this.allowMove != null ) ? this.allowMove : true;
	}

	public void setAllowResize( boolean allowResize ) throws PropertyValidationException
	{
		// Same scheme as allowMove: true is the default and is stored as null.
		this.allowResize = ( allowResize ) ? null :allowResize;
	}

	public boolean getAllowResize()
	{
		return ( this.allowResize != null ) ? this.allowResize : true;
	}

	public void setClassname( String classname )
	{
		this.classname = classname;
	}

	public String getClassname()
	{
		return this.classname;
	}

	public boolean getAllowHelp()
	{
		return ( this.allowHelp != null ) ? this.allowHelp : false;
	}

	public void setAllowHelp( boolean allowHelp ) throws PropertyValidationException
	{
		// The reverse of allowMove: false is the default here, so false is stored as null and only
		// true is written.
		this.allowHelp = ( allowHelp ) ? allowHelp : null;
	}

	public boolean getAllowPause()
	{
		return ( this.allowPause != null ) ? this.allowPause : false;
	}

	public void setAllowPause( boolean allowPause ) throws PropertyValidationException
	{
		// Like allowHelp, only true is stored; false becomes null.
		this.allowPause = ( allowPause ) ? allowPause : null;
	}

	@Override
	public void setBorderStyle( String borderStyle ) throws PropertyValidationException
	{
		this.borderStyle = borderStyle;
	}

	public String getBorderStyle()
	{
		// Returns an empty string rather than null when no style is set.
		return ( this.borderStyle != null ) ? this.borderStyle : "";
	}

	@Override
	public void setBorderColour( String colour ) throws PropertyValidationException
	{
		this.borderColour = colour;
		// Drops the cached Color so the next getJavaBorderColour parses the new string instead of
		// returning the old colour.
		this.javaBorderColor = null;
	}

	public String getBorderColour()
	{
		return ( this.borderColour != null ) ? this.borderColour : "";
	}

	public void setJavaBorderColour( Color colour )
	{
		this.javaBorderColor = colour;
		// Keeps the string form in step so that this colour is what gets written to XML.
		this.borderColour = ColourUtils.colourToString( colour );
	}

	public Color getJavaBorderColour()
	{
		// Parses on first read and caches the result; returns null when no colour string is set.
		if( this.javaBorderColor == null && this.borderColour != null )
			this.javaBorderColor = ColourUtils.createColor( this.borderColour );
		return this.javaBorderColor;	
	}

	@Override
	public void setBorderSize( int borderSize )
	{
		this.borderSize = borderSize;
	}

	public int getBorderSize()
	{
		// An unset border size reads as 1, not 0.
		return ( this.borderSize != null ) ? this.borderSize : 1;
	}

	@Override
	public void setSelectedBorderColour( String selectedBorderColour ) throws PropertyValidationException
	{
		this.selectedBorderColour = selectedBorderColour;
		// Invalidates the cache for the same reason as setBorderColour.
		this.javaSelectedBorderColour = null;
	}

	public String getSelectedBorderColour()
	{
		return ( this.selectedBorderColour != null ) ? this.selectedBorderColour : "" ;
	}

	public void setJavaSelectedBorderColour( Color javaSelectedBorderColour ) throws PropertyValidationException
	{
		this.javaSelectedBorderColour = javaSelectedBorderColour;
		// Rewrites the string form so that marshalling picks up the new colour.
		this.selectedBorderColour = ColourUtils.colourToString( javaSelectedBorderColour );
	}

	public Color getJavaSelectedBorderColour()
	{
		// Lazy parse and cache, as in getJavaBorderColour.
		if( this.javaSelectedBorderColour == null && this.selectedBorderColour != null )
			this.javaSelectedBorderColour = ColourUtils.createColor( this.selectedBorderColour );
		return this.javaSelectedBorderColour;
	}

	public void setBlockOwner( TriStateBoolean blockOwner ) throws PropertyValidationException
	{
		this.blockOwner = blockOwner;
	}

	public TriStateBoolean getBlockOwner()
	{
		// Returns null when the attribute was absent.
		return this.blockOwner;	
	}

	public void setFocusExpression( String focusExpression ) throws PropertyValidationException {
		this.focusExpression = focusExpression;
	}
	
	/**
	 * Get the focus expression that is used to evaluate which element on the form is to be awarded the focus.
	 */
	public String getFocusExpression() {
		return this.focusExpression;
	}

	/**
	 * Set the element padding.
	 */
	public void setElementPadding(IElementPadding elementPadding) {
		this.elementPadding = elementPadding;
	}

	/**
	 * Get the element padding.
	 */
	public IElementPadding getElementPadding() {
		return this.elementPadding;
	}
	
	@Override
	public QName getEntityQName()
	{
		return WindowDefinition.ENTITY_QNAME;
	}

    public boolean beforeMarshal(Marshaller marshaller) 
    {
        // Drops padding that reports isEmpty so that no empty padding element is written; the
        // object is removed from this definition itself, not just left out of the output.
        if (this.elementPadding != null && this.elementPadding.isEmpty()) 
        {
            this.elementPadding = null;
        }       
        return false;
    }
}
