package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.ITimestampedEntity;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.ColourUtils;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.core.validators.Required;
import com.lorvemex.core.validators.ValidateString;
import com.lorvemex.coreUI.print.Alignment;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Represents a page definition: a list of page elements together with the
 * page level settings such as title, style, font, colours and events.
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType( name = "PageDefinition", namespace = "http://www.lorvemex.com/core", propOrder = {
  "pageDefinitionUrl",
  "style",
  "title",
  "titleMessageId",
  "subTitle",
  "subTitleMessageId",
  "lastUpdated",
  "timeout",
  "messageBase",
  "templateURL",
  "backgroundColour",
  "backgroundImageURL",
  "transparentBackground",
  "editable",
  "editableExpression",
  "enabled",
  "enabledExpression",
  "pageDataTypes",
  "pageEvents",
  "pageValidationEvents",
  "preferredConstraintType",
  "alignment",
  "variables",
  "previewStyleSheets",
  "styleClass",
  "functionLibraries",
  "managementBeanName",
  "managementBeanClassname",
  "fontName",
  "fontSize",
  "fontStyle",
  "colour",
  "updateMode",
  "forceCaps",
  "isTemplate"
})
@XmlRootElement(name = "pageDefinition", namespace = "http://www.lorvemex.com/core")

public class PageDefinition 
  extends PageElementList<IPageElement>
  implements IPageDefinition, ITimestampedEntity, Cloneable
{
  
  // Transient to JAXB, so the id never appears in the XML.
  @XmlTransient
  private String id = null;
  
  
  
  private static final long serialVersionUID = 1L;
  public static final String ENTITY_NAME = "pageDefinition";
  public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
  public static final int MAX_PAGE_DEFINITION_URL_LENGTH = 80;
  public static final int MAX_TITLE_LENGTH = 80;
  public static final int MAX_MESSAGE_ID_LENGTH  = 30;
  public static final int MAX_MESSAGE_BASE_LENGTH = 80;
  
  @XmlAttribute( name = "url" )
  private String pageDefinitionUrl = "";
  
  

	
  @XmlAttribute( name = "style" )
  private String style = null;
  
  
  
  @XmlAttribute( name = "title" )
  private String title = null;
  
  
  
  @XmlAttribute( name = "titleId" )
  private String titleMessageId = null;
  
  
  
  
  @XmlElement( name = "subTitle" )
  private String subTitle = null;
  
  
  
  
  @XmlAttribute( name = "subTitleId" )
  private String subTitleMessageId = null;
  
  
  // Has no JAXB annotation, so under FIELD access it is written as an element named after the
  // field.
  private Date lastUpdated = null;
  
  @XmlAttribute( name = "timeout" )
  private Integer timeout = null;
  
  @XmlAttribute( name = "messageBase" )
  private String messageBase = null;
  
  
  
  
  
  @XmlElement( name = "templateURL")
  private String templateURL = null;
  
  
  
  
  @XmlElement( name = "backgroundColour" )
  private String backgroundColour = null;
  
  
  
  
  // Transient and not serialised; it is derived from backgroundColour on demand.
  private transient Color javaBackgroundColor = null;
  
  
  
  @XmlAttribute( name = "backgroundImageURL" )
  private String backgroundImageURL = null; 
  
  
  
  @XmlAttribute( name = "transparentBackground" )
  private Boolean transparentBackground = null;
  
  
  
  @XmlAttribute( name = "editable" )
  private Boolean editable = null;
  
  
  
  @XmlAttribute( name = "edit" )
  private String editableExpression = null;
  
  
  
  @XmlAttribute( name = "enabled" )
  private Boolean enabled = null;
  
  
  
  @XmlAttribute( name = "enable" )
  private String enabledExpression = null;
  
  
  
  @XmlElementWrapper( name="dataTypes" )
  @XmlElement( name = "pageDataType", type = ApplicationProcessDataType.class )
  private IApplicationProcessDataType[] pageDataTypes = null;
  
  
  
  @XmlElementWrapper( name = "events" )
  @XmlElement( name = "event", type = PageEvent.class )
  private List<IPageEvent> pageEvents = null;
  
  
  
  @XmlElementWrapper( name = "validationEvents" )
  @XmlElement( name = "event", type = String.class )
  private Set<String>   pageValidationEvents = null;
  
  
  

  @XmlElement( name = "preferredConstraintType" )
  private ConstraintType preferredConstraintType = null;
  
  
  
  @XmlAttribute( name = "align" )
  private Alignment alignment = null;
  
  
  
  
  @XmlElementWrapper( name = "variables" )
  @XmlElement( name = "variable", type = ApplicationProcessDataType.class )
  private IApplicationProcessDataType[] variables = null;
  
  @XmlElementWrapper( name = "previewStyleSheets" )
  @XmlElement( name = "path" )  
  private String[] previewStyleSheets = null;
  
  @XmlAttribute( name = "styleClass" )
  private String styleClass = null;
  
  @XmlElementWrapper( name = "functionLibraries" )
  @XmlElement( name = "functionLibrary", type = FunctionLibrary.class )
  private IFunctionLibrary[] functionLibraries = null;
  
  @XmlAttribute( name = "managementBeanName" )
  private String managementBeanName = null;
  
  @XmlAttribute( name = "managementBeanClassname" )
  private String managementBeanClassname = null;
  
  
  
  @XmlAttribute( name = "fontName" )
  private String fontName = null;
  
  
  
  @XmlAttribute( name = "fontSize" )
  private String fontSize = null;
  
  
  
  @XmlAttribute( name = "fontStyle" )
  private Set<Style> fontStyle = null;
  
  
  
  @XmlAttribute( name = "colour" )
  private String colour = null;
  
  
  
  @XmlAttribute( name = "updateMode" )
  private UpdateMode updateMode = null;
  
  
  // Fonts are not serialisable, hence transient
  private transient Font font = null;
  // Held apart from font so temporary settings do not alter the stored font attributes.
  private transient Font cachedFont = null;
  
  @XmlAttribute( name = "forceCaps" )
  private Boolean forceCaps = null;
  
  // Null means template; see getIsTemplate.
  private Boolean isTemplate = null;
  
  public PageDefinition()
  {
  }
  
  /**
   * Sets the page definition URL.
   * @param pageDefinitionUrl The required parameter which makes up the primary key for the page definition.
   * @throws PropertyValidationException Thrown if the pageDefinitionUrl parameter fails validation.
   */
  
  @Required
  @ValidateString( minLength = 1, maxLength = MAX_PAGE_DEFINITION_URL_LENGTH )
  public void setPageDefinitionUrl( String pageDefinitionUrl ) throws PropertyValidationException
  {
    this.pageDefinitionUrl = pageDefinitionUrl;
  }
  
  
  /**
   * Returns the pageDefinitionUrl
   * @return The pageDefinitionUrl
   */
  
  @Override
  public String getPageDefinitionUrl()
  {
    return pageDefinitionUrl;
  }

  
  /**
   * @param style The style attribute of the page
   * 
   * example
   * style="header:true; menuID=100;"
  */
  public void setStyle( String style ) throws PropertyValidationException
  {
    this.style = style;
  }
  

  
  /**
   * Gets style 
   * @return The style attribute, or an empty string if it is not set.
   * 
   */

  public String getStyle()
  {
    // Empty rather than null, so callers can parse the style without a null check; getStyleValue
    // reads the raw field instead.
    return ( style != null ) ? style : "";
  }
    
  /**
    * Returns the value for the first occurrence of styleName in the style attribute. The expected
    * format for the style attribute is styleName=value
    * @param styleName The name of the style.
    * @return The value of the style if found and it matches the expected form, null otherwise.
  */
  public String getStyleValue( String styleName )
  {
    // does style contain styleName?
    if( this.style != null )
    {
      // This is a plain substring search, so a styleName that also ends a longer name matches the
      // longer one; for styleName "ID" in "menuID=100", index lands on "ID" and the method returns
      // "100".
      int index = this.style.indexOf( styleName );
      if( index > -1 )
      {
        // check next char is =
        int assignmentCharIndex = index + styleName.length();
        // The length check needs at least one character after the '=', so "menuID=" with nothing
        // after it returns null rather than an empty string.
        if( ( style.length() > assignmentCharIndex + 1 ) && ( style.charAt(assignmentCharIndex) == '=' ) )
        {
          // return the value after the =, up to the next ; or the end of the string
          int endIndex = style.indexOf( ';', assignmentCharIndex + 1 );
          return style.substring( assignmentCharIndex + 1, ( endIndex > -1 ) ? endIndex : style.length() );
        }
      }
    }

    return null;
  }
  
  
  /**
   * Sets the title
   * @param title The new title.
   * @throws PropertyValidationException Thrown if the title fails validation.
   */
  
  @ValidateString( minLength = 0, maxLength = MAX_TITLE_LENGTH )
  public void setTitle( String title ) throws PropertyValidationException
  {
    this.title = title;
  }
  
  
  /**
   * Returns the Title.
   * @return The Title.
   */
  
  public String getTitle()
  {
    // Empty rather than null when unset; getTitleMessageId, by contrast, can return null.
    return ( title != null)? title : "";
  }
  
  
  /**
   * Sets the title message id
   * @param titleMessageId The new titleMessageId.
   * @throws PropertyValidationException Thrown if the titleMessageID fails validation.
   */
  
  @ValidateString( minLength = 0, maxLength = MAX_MESSAGE_ID_LENGTH )
  public void setTitleMessageId( String titleMessageId ) throws PropertyValidationException
  {
    this.titleMessageId = titleMessageId;
  }
  
  
  /**
   * Returns the titleMessageId.
   * @return The title message id.
   */
  
  public String getTitleMessageId()
  {
    return titleMessageId;
  }
  
  
  /**
   * Sets the sub-title
   * @param subTitle The new sub-title.
   * @throws PropertyValidationException Thrown if the title fails validation.
   */
  
  public void setSubTitle( String subTitle ) throws PropertyValidationException
  {
    this.subTitle = subTitle;
  }
  
  
  /**
   * Returns the sub-title.
   * @return The sub-title.
   */
  
  public String getSubTitle()
  {
    // Empty rather than null when unset.
    return ( subTitle != null)? subTitle : "";
  }
  
  
  /**
   * Sets the sub-title message id
   * @param messageId The new subTitleMessageId.
   * @throws PropertyValidationException Thrown if the subTitleMessageID fails validation.
   */
  
  @ValidateString( minLength = 0, maxLength = MAX_MESSAGE_ID_LENGTH )
  public void setSubTitleMessageId( String messageId ) throws PropertyValidationException
  {
    this.subTitleMessageId = messageId;
  }
  
  
  /**
   * Returns the subTitleMessageId.
   * @return The sub-title message id.
   */
  
  public String getSubTitleMessageId()
  {
    return subTitleMessageId;
  }
  
  
  /**
   * Sets timeout
   * @param timeout The new timeout.
   * @throws PropertyValidationException Thrown if the timeout fails validation.
   */
  
  public void setTimeout( int timeout ) throws PropertyValidationException
  {
    this.timeout = timeout;
  }
  
  
  /**
   * Returns the timeout.
   * @return The timeout.
   */
  
  public int getTimeout()
  {
    // An unset timeout reads as 0, which cannot be told apart from an explicit 0.
    return (this.timeout != null)?this.timeout.intValue():0;
  }
  
  
  /** 
   * Sets the standard message resource basename for this Page
   * @param defaultBasename String basename of a resource file
   */
  
  public void setDefaultMessageResource( String defaultBasename ) throws PropertyValidationException
  {
    // Stored in messageBase, which is serialised as the messageBase attribute.
    this.messageBase = defaultBasename;
  }
  
  
  /** 
   * Returns the standard message resource basename for this Page
   * @return String The default basename.
   */
  
  public String getDefaultMessageResource()
  {
    return messageBase;
  }
  
  
  
  /**
   * does the page have Editable Fields
   * @return a boolean indicating if this page can be edited.
   */
  
  public boolean isEditable()
  {
    // An unset flag reads as true, so pages are editable unless editable="false" is given.
    return ( editable != null) ? editable.booleanValue() : true;
      
  }
  
  
  /**
   * Sets the editablility of this page.
   * @param editable If true, the page and all of the child IPageElements are editable,
   * otherwise not.
   * @throws PropertyValidationException Thrown if the parameter fails validation.
   */
  
  public void setEditable( boolean editable ) throws PropertyValidationException
  {
	  this.editable = Boolean.valueOf(editable);
  }
  
 
  /**
  * Sets an optional expression that determines whether the page should be editable.
   * @param editableExpression The new editableExpression.
   * @throws PropertyValidationException Thrown if the editableExpression fails validation.
   */
  
    public void setEditableExpression( String editableExpression ) throws PropertyValidationException
    {
      this.editableExpression = editableExpression;
    }
    
    
    /**
     * Returns the editableExpression.
     * @return  The editableExpression.
    */
    
    public String getEditableExpression()
    {
      return editableExpression;
    }
	
    
  /**
   * Is the page enabled
   * @return a boolean indicating if this page is enabled.
   */
  
  public boolean isEnabled()
  {
    // An unset flag reads as true, so pages are enabled unless enabled="false" is given.
    return ( enabled != null) ? enabled.booleanValue() : true;
      
  }
  
  
  /**
   * Sets the enabled property of this page.
   * @param enabled If true, the page and all of the child IPageElements are enabled,
   * otherwise not.
   * @throws PropertyValidationException Thrown if the parameter fails validation.
   */
  
  public void setEnabled( boolean enabled ) throws PropertyValidationException
  {
	  this.enabled = Boolean.valueOf(enabled);
  }
  
  
   /**
   * Sets an optional expression that determines whether the page should be enabled.
   * @param enabledExpression The new enableExpression.
   * @throws PropertyValidationException Thrown if the enableExpression fails validation.
   */
  
    public void setEnabledExpression( String enabledExpression ) throws PropertyValidationException
    {
      this.enabledExpression = enabledExpression;
    }
    
    
    /**
     * Returns the enableExpression.
     * @return  The enableExpression
    */
    
    public String getEnabledExpression()
    {
      return enabledExpression;
    }
	
  public IApplicationProcessDataType[] getPageDataTypes()
  {
    return pageDataTypes;
  }

  public void setPageDataTypes( IApplicationProcessDataType[] dataTypes )
  {
    this.pageDataTypes = dataTypes;
  }
  
  /**
   * Returns the page events.
   * @return The page events.
   */
  
  @Override
  public List<IPageEvent> getPageEvents()
  {
    return pageEvents;
  }
  
  
  /**
   * Set the page events.
   * @param pageEvents The new page events
   */
  
  public void setPageEvents( List<IPageEvent> pageEvents )
  {
    this.pageEvents = pageEvents;
  }
  
  
  /**
   * Adds a page event to the list.
   * @param pageEvent The new page event added to the list.
   */
  
  public void addPageEvent( IPageEvent pageEvent )
  {
    // Create the list if need be.
    if (pageEvents == null)
    {
      // The list is created only on first add; before that getPageEvents returns null.
      pageEvents = new ArrayList<IPageEvent>();
    }
    pageEvents.add( pageEvent );
  }
  
  
  /**
   * Removes an IPageEvent from the list.
   * @param pageEvent The page event to be removed.
   */
  
  public void removePageEvent( IPageEvent pageEvent )
  {
    // As the list should be lazy instantiated, need to check it.
    if (pageEvents != null)
    {
      // Removal uses equals on the event, not its name, unlike isPageEvent.
      pageEvents.remove( pageEvent );
    }
  }

  
  /**
   * Determines if the specified event is a page level event.
   * @param eventName The name of the event.
   * @return True if the page has an event with the same name, otherwise false.
   */
  
  public boolean isPageEvent( String eventName )
  {
    if (pageEvents != null)
    {
      for (IPageEvent event : pageEvents)
      {
        // Events are matched by name through StringUtils.compareStrings, so an event without a
        // name is also tested this way.
        if (StringUtils.compareStrings(event.getEventName(), eventName))
        {
          return true;
        }
      }
    }
    
    return false;
  }
  
  
  /**
   * Returns the page validation events.
   * @return The page validation events.
   */
  
  public Set<String> getPageValidationEvents()
  {
    return pageValidationEvents;
  }
  
  
  /**
   * Set the page validation events.
   * @param pageValidationEvents The new page validation events
   */

  public void setPageValidationEvents( Set<String> pageValidationEvents )
  {
    this.pageValidationEvents = pageValidationEvents;
  }
  
  
  /**
   * Adds a page validation event to the set.
   * @param pageValidationEvent The new page event added to the set.
   */
  
  public void addPageValidationEvent( String pageValidationEvent )
  {
    // Create the set if need be.
    if (pageValidationEvents == null)
    {
      // LinkedHashSet keeps validation events in the order they were added and drops duplicates.
      pageValidationEvents = new LinkedHashSet<String>();
    }
    pageValidationEvents.add( pageValidationEvent );
  }
  
  
  /**
   * Removes an event from the pageValidationEvent set.
   * @param pageValidationEvent The page event to be removed.
   */
  
  public void removePageValidationEvent( String pageValidationEvent )
  {
    // As the set should be lazy instantiated, need to check it.
    if (pageValidationEvents != null)
    {
      pageValidationEvents.remove( pageValidationEvent );
    }
  }

  
  /**
   * Determines if the page has any validation events
   * @return True if at least one validation event is registered, otherwise false.
   */
  
  public boolean hasPageValidationEvents()
  {
    return (pageValidationEvents != null && !pageValidationEvents.isEmpty());
  }
  
  
  /**
   * Determines if the specified event is a page validation event.
   * @param eventName The name of the event.
   * @return True if the specified event has been registered at page level.
   */
  
  public boolean isPageValidationEvent( String eventName )
  {
    // A null set is treated as empty, so this is false until an event has been added or set.
    return (pageValidationEvents != null && pageValidationEvents.contains( eventName ));
  }
  
  
  /**
   * Returns the function libraries.
   * @return The function libraries.
   */
   
  @Override
  public IFunctionLibrary[] getFunctionLibraries()
  {
    return functionLibraries;
  }
  
  
  /**
   * Set the function libraries.
   * @param functionLibraries The function library definitions.
   */

  public void setFunctionLibraries( IFunctionLibrary[] functionLibraries )
  {
    this.functionLibraries = functionLibraries;
  }

  
  
  
  
  
  public String getFontName()
  {
    return fontName;
  }
  
  
  /**
   * Sets the font name for the page.
   * @param fontName The font name for the page. 
   * @throws PropertyValidationException Thrown if the fontName parameter fails validation.
   */
  
  @Override
  public void setFontName( String fontName ) throws PropertyValidationException
  {
    // Clearing font forces getFont to rebuild with the new name.
    this.fontName = fontName;
    this.font = null;
  }
  
  
  /**
   * Returns the font size.
   * @return The font size.
   */
  
  public String getFontSize()
  {
    return fontSize;
  }
  
  
  /**
   * Sets the font size.
   * @param fontSize The new font size (point size).
   * @throws PropertyValidationException Thrown if the fontSize parameter fails validation.
   */
  
  @Override
  public void setFontSize( String fontSize ) throws PropertyValidationException
  {
    // Clearing font forces getFont to rebuild with the new size.
    this.fontSize = fontSize;
    this.font = null;
  }
  
  
  /**
   * Returns the font style.
   * @return The font style.
   */
  
  public Set<Style> getFontStyle()
  {
    return fontStyle;
  }
  
  
  /**
   * Sets the font style.
   * @param style The new font style.
   * @throws PropertyValidationException Thrown if the style parameter fails validation.
   */
  
  @Override
  public void setFontStyle( Set<Style> style ) throws PropertyValidationException
  {
    // The set is held by reference, so later changes to it by the caller affect the next font
    // build.
    this.fontStyle = style;
    this.font = null;
  }
  
  
  /**
   * Returns a java.awt.Font constructed from fontName, fontStyle and fontSize.
   * @return A java.awt.Font for this page, or null if the font information has not been set.
   */
  
  public Font getFont()
  {
    // The font is built once and cached here; setFontName, setFontSize and setFontStyle reset it
    // to null so the next call rebuilds it.
    if (font != null)
    {
      return font;
    }
    // With no font name set, nothing is built and null is returned, even when size or style are
    // set.
    if (StringUtils.notEmpty( fontName ))
    {
      // Only BOLD and ITALIC map to AWT bits; any other Style in the set is ignored and 0 means
      // Font.PLAIN.
      int style = 0;
      if (fontStyle != null)
      {
        if (fontStyle.contains(Style.BOLD))
        {
          style |= Font.BOLD;
        }
        if (fontStyle.contains(Style.ITALIC))
        {
          style |= Font.ITALIC;
        }
      }
    
      // The size falls back to 10 points when fontSize is null or not a whole number, so "12"
      // gives 12 but "12pt" and "10.5" both give 10.
      int size = 10;
      if (fontSize != null)
      {
        try
        {
          size = Integer.parseInt(fontSize);
        }
        catch (NumberFormatException e)
        {
          // keep the default size
        }
      }

      font = new Font( fontName, style, size );
    }
    
    return font;
  }
  
  
  /**
   * Sets a java.awt.Font on the page definition.
   * @param font A java.awt.Font.
   */
  
  public void setFont( Font font )
  {
    // A null font throws NullPointerException at the next line, after this field has been set.
    this.font = font;
    // The name, size and style strings are rebuilt from the font so that getFont and the
    // serialised attributes agree with it.
    this.fontName = font.getFamily();
    this.fontSize = Integer.toString(font.getSize());
    // The style set is always replaced with a fresh EnumSet, so a Set previously passed to
    // setFontStyle is left untouched; a PLAIN font leaves it empty.
    this.fontStyle = EnumSet.noneOf( Style.class);
    if ((font.getStyle() & Font.BOLD) != 0)
    {
      this.fontStyle.add( Style.BOLD );
    }
    if ((font.getStyle() & Font.ITALIC) != 0)
    {
      this.fontStyle.add( Style.ITALIC );
    }
  }
  
  
  /**
   * Sets a java.awt.Font on the page definition. Used for storing temporary font settings *without* updating
   * the font, fontStyle or fontSize members.
   * @param font A java.awt.Font.
   */
  
  public void setCachedFont( Font font )
  {
    // Unlike setFont this touches only cachedFont, so getFont and the font attributes are
    // unaffected.
    this.cachedFont = font;
  }
  
  
  /**
   * Returns a java.awt.Font temporarily held, that is to say, not set up as a permanent font.
   * @return  the Font cache for this page.
   */
  
  public Font getCachedFont()
  {
    return cachedFont;
  }
  
  
  /**
  * Sets the text colour.
  * @param colour The colour, as a string.
  * @throws PropertyValidationException Thrown if the colour text fails validation.
  */
  
  public void setColour( String colour ) throws PropertyValidationException
  {
    this.colour = colour;
  }
  
  
  /**
   * Returns the current text colour.
   * @return The current text colour, or an empty string if it has not been set.
   */
  
  public String getColour()
  {
    // Empty rather than null when unset, unlike getBackgroundColour, which can return null.
    return (this.colour != null)?this.colour : "";
  }

  
  /**
   * Should text be forced to upper case?
   * @return The forceCaps setting. 
   */

  public boolean getForceCaps()
  {
    // An unset flag reads as false.
    return (this.forceCaps != null)?this.forceCaps.booleanValue() : false;
  }

  /** 
   * Sets the forceCaps
   * @param forceCaps The new forceCaps setting
   */
  public void setForceCaps( boolean forceCaps )
  {
    this.forceCaps = Boolean.valueOf(forceCaps);
  }

  /**
   * Sets whether the PageDefinition deployed represents an actual "Page"
   *  or if it is a Page "Template"
   * @param isTemplate
   */
  public void setIsTemplate( boolean isTemplate )
  {
    // Passing true stores null and passing false stores false, so a template is the unset state
    // and the flag is serialised only for a real page.
    this.isTemplate = isTemplate ? null : Boolean.valueOf(isTemplate);
  }

  /**
   * Returns whether the PageDefinition deployed represents an actual "Page"
   *  or if it is a Page "Template".
   * @return true if the PageDefinition deployed represents a template.  
   */
  public boolean getIsTemplate()
  {
    // A null flag reads as true, so a definition whose XML omits isTemplate, and a new instance,
    // both count as templates.
    return isTemplate == null ? true : isTemplate.booleanValue();
  }

  
  /**
   * Sets the last updated date and time.
   * @param set The new date and time for lastUpdated 
   */
  public void setLastUpdated( Date set )
  {
    this.lastUpdated = set;
  }
  
  
  /**
   * Returns the last updated date and time.
   * @return The date and time that the record was last updated.
   */
  public Date getLastUpdated()
  {
    return lastUpdated;
  }

  
  /**
   * Returns the key of this page definition.
   * @return The key object from the entity attributes.
   */

  @Override
  public IPageDefinitionKey getKey()
  {
    // A new key object is built on each call from the current URL, so it does not follow later
    // changes to the URL.
    return new PageDefinitionKey(pageDefinitionUrl);
  }

        
  @Override
  public void setKeyProperties( IPageDefinitionKey key )
  {
    // Only the URL is copied from the key; validation annotations on setPageDefinitionUrl are
    // bypassed here.
    this.pageDefinitionUrl = key.getPageDefinitionUrl();
  }
  
  
  public String getId()
  {
    return id;
  }
  
  
  public void setId( String id )
  {
    this.id = id;
  }
  
  
  /**
   * Sets the template URL property.
   * @param templateURL The template URL property.
   * @throws PropertyValidationException Thrown if the parameter fails validation.
   */
  
  public void setTemplateURL( String templateURL ) throws PropertyValidationException
  {
    this.templateURL = templateURL;
  }
  
  
  /**
   * Gets the current templateURL
   * @return The templateURL, or null if it is not set.
   */
  
  public String getTemplateURL()
  {
    return templateURL;
  }
  
  
  /**
  * Sets the background colour
  * @param colour The colour, as a string.
  * @throws PropertyValidationException Thrown if the colour text fails validation.
  */
  
  @Override
  public void setBackgroundColour( String colour ) throws PropertyValidationException
  {
    this.backgroundColour = colour;
    // The cached Color is cleared so getJavaBackgroundColour parses the new string on its next
    // call.
    this.javaBackgroundColor  = null;
  }
  
  
  /**
   * Returns the current background colour.
   * @return The current background colour, or null if it is not set.
   */
  
  public String getBackgroundColour()
  {
    return backgroundColour;
  }

  /**
   * Returns the background Image URL
   * 
   * @return String
   */
  public String getBackgroundImageURL()
  {
    return backgroundImageURL;
  }
  
  
  /**
  * Sets the background colour
  * @param colour The colour, as a java.awt.Color.
  */
  
  public void setJavaBackgroundColour( Color colour )
  {
    this.javaBackgroundColor = colour;
    // Both fields are written so the string form, which is the one serialised, stays in step with
    // the Color.
    this.backgroundColour = ColourUtils.colourToString(colour);
  }
  
  
  /**
   * Returns the current background colour.
   * @return The current background colour, or null if it is not set.
   */
  
  public Color getJavaBackgroundColour()
  {
    // The Color is parsed from the string lazily and kept until the string changes; while
    // backgroundColour is null this returns null.
    if (javaBackgroundColor == null && backgroundColour != null)
    {
      this.javaBackgroundColor = ColourUtils.createColor(this.backgroundColour);
    }
    return javaBackgroundColor;
  }
  
  
  /**
   * Sets the url of the background image
   * @param imageURL Url for the background image
   */
  @Override
  public void setBackgroundImageURL(String imageURL) throws PropertyValidationException
  {
    this.backgroundImageURL = imageURL;
  }
  
  
  /**
   * Gets whether the background can be transparent.
   * @return transparentBackground flag
   */
  public boolean getTransparentBackground()
  {
          // An unset flag reads as false.
          return (this.transparentBackground != null)? this.transparentBackground.booleanValue() : false;
  }
  
  /**
   * Sets whether the background can be transparent.
   * @param transparent Used to indicate if the PageDefinition can have a transparent 
   * background
   */
  public void setTransparentBackground(boolean transparent) throws PropertyValidationException
  {
     this.transparentBackground = Boolean.valueOf(transparent);
  }

  /**
   * Returns the qualified entity name.
   * @return The entity QName.
   */
  @Override
  public QName getEntityQName()
  {
    return ENTITY_QNAME;
  }

  /**
   * @return the preferredConstraintType
   */
  public ConstraintType getPreferredConstraintType() 
  {
      return preferredConstraintType;
  }

  /** Sets the preferredConstraintType
   * @param preferredConstraintType The preferred constraint type to set
   */
  public void setPreferredConstraintType( ConstraintType preferredConstraintType ) 
  {
      this.preferredConstraintType = preferredConstraintType;
  }

  /**
   * @return the alignment
   */
  public Alignment getAlignment() 
  {
      return alignment;
  }

  /**
   * Set the alignment
   * @param alignment the alignment to set
   */
  public void setAlignment( Alignment alignment ) 
  {
      this.alignment = alignment;
  }

  /**
   * @return the variableDeclarations
   */
  public IApplicationProcessDataType[] getVariableDeclarations() 
  {
    return variables;
  }

  /**
   * @param variables the variable declarations
   */
  public void setVariableDeclarations( IApplicationProcessDataType[] variables ) 
  {
      this.variables = variables;
  }
  
  /**
   * Gets the preview style sheets
   * @return The paths of the style sheets used for previewing the page
   */
  public String[] getPreviewStyleSheets()
  {
    return previewStyleSheets;
  }

  /**
   * Sets the preview style sheets
   * @param sheets The new list of preview style sheets
   */
  public void setPreviewStyleSheets( String[] sheets )
  {
    this.previewStyleSheets = sheets;
  }

  /**
   * Gets the style class, as specified on the body tag
   * @return The style class
   */
  public String getStyleClass()
  {
    return styleClass;
  }

  /**
   * Sets the style class, which is applied to the body tag
   * @param styleClass The style class to apply to the body tag
   */
  public void setStyleClass( String styleClass ) throws PropertyValidationException
  {
    this.styleClass = styleClass;
  }
  
  /** Sets the name of the PageManagementBean
   * @param managementBeanName The new management bean name
   */
  public void setManagementBeanName( String managementBeanName )
  {
    this.managementBeanName = managementBeanName;
  }
  
  /**
   * Get the name of the management bean 
   * @return The management bean name
   */
  @Override
  public String getManagementBeanName()
  {
    return managementBeanName;
  }
  
  /** Sets the classname of the PageManagementBean
   * @param managementBeanClassname The new management bean classname
   */
  public void setManagementBeanClassname( String managementBeanClassname )
  {
    this.managementBeanClassname = managementBeanClassname;
  }
  
  /**
   * Get the classname of the management bean 
   * @return The management bean classname
   */
  @Override
  public String getManagementBeanClassname()
  {
    return managementBeanClassname;
  }
  
    /**
   * Gets the update mode.
   * @return The update mode.
   */
  public UpdateMode getUpdateMode()
  {
    // An unset mode reads as UPDATE_ELEMENTS but stays null in the XML.
    return updateMode != null ? updateMode : UpdateMode.UPDATE_ELEMENTS;
  }
  
    
    
  /**
   * Sets the update mode.
   * @param mode The update mode.
   */
  public void setUpdateMode( UpdateMode mode )
  {
    updateMode = mode;
  }

  

  @Override
  public Object clone()
      throws CloneNotSupportedException 
  {
    // The shallow copy from super.clone shares the event list, arrays, sets and both caches with
    // the original, so changing one of them in either copy shows in both.
    return ( PageDefinition ) super.clone();
  }

  
  @Override
  public String toString()
  {
    // Uses getPageDefinitionUrl, so an unset URL shows as empty brackets.
    return getClass().getName() + "[" + getPageDefinitionUrl() + "]";
  }
}
