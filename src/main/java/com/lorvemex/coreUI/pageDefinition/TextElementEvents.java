/*
 * Holds the names of three events of a text element, enter, key press and click, and writes them
 * as XML attributes under textElementEvents, on top of the input element events it extends. Each
 * setter stores the name as given, and null clears it. Each getter turns an unset event into an
 * empty string, so callers can test with isEmpty instead of checking for null.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.entities.PropertyValidationException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="TextElementEvents", namespace = "http://www.lorvemex.com/core", 
         propOrder = {"enterEvent", "keyPressEvent", "clickEvent"})
@XmlRootElement(name="textElementEvents", namespace = "http://www.lorvemex.com/core")
public class TextElementEvents extends InputElementEvents implements ITextElementEvents
{
    private static final long serialVersionUID = 1L;

    public static final String ENTITY_NAME = "textElementEvents";
    public static final QName ENTITY_QNAME = new QName( "http://www.lorvemex.com/core", ENTITY_NAME, "core" );
  
    // Each event is an optional attribute; a null field is left out of the XML.
    @XmlAttribute
    private String enterEvent = null;
    @XmlAttribute
    private String keyPressEvent = null;
    @XmlAttribute
    private String clickEvent = null;
    
    public void setEnterEvent( final String enterEvent ) throws PropertyValidationException
    {
        this.enterEvent = enterEvent;
    }

    public String getEnterEvent()
    {
        // A cleared or never-set event reads back as an empty string.
        return this.enterEvent == null ? "" : this.enterEvent;
    }

    public void setKeyPressEvent( final String keyPressEvent ) throws PropertyValidationException
    {
        this.keyPressEvent = keyPressEvent;
    }

    public String getKeyPressEvent()
    {
        return this.keyPressEvent == null ? "" : this.keyPressEvent;
    }

     public String getClickEvent()
    {
        // Reads the click event the same way: null becomes an empty string.
        return this.clickEvent == null ? "" : this.clickEvent;
    }

     public void setClickEvent( final String clickEvent )
    {
        this.clickEvent = clickEvent;
    }

	@Override
	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}
}
