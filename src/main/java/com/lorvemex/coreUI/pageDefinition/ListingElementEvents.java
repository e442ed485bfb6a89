package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.entities.PropertyValidationException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * A list of events that are appropriate to a list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ListingElementEvents", namespace = "http://www.lorvemex.com/core", propOrder = {
    "selectionEvent",
    "highlightedEvent",
    "lazyLoadEvent"
})
@XmlRootElement(name = "listingElementEvents", namespace = "http://www.lorvemex.com/core")
public class ListingElementEvents implements IListingElementEvents
{
	/** Default serial id. */
    private static final long serialVersionUID = 1L;
    public static final String ENTITY_NAME = "listingElementEvents";
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

    /** The event to raise when an list item is selected. */
    private String selectionEvent = null;
        
	/** The event to raise when a list item is highlighted. */
    private String highlightedEvent = null;
    
    /** The event to raise when a List is lazy loaded. */
	private String lazyLoadEvent = null;

    /**
     * @param selectionEvent The event to raise when an option has been selected.
     * @throws PropertyValidationException If a bad event is specified.
     */
	@Override
    public void setSelectionEvent(final String selectionEvent) throws PropertyValidationException
    {
    	// The value is stored unchecked; nothing in this setter ever throws the declared
    	// exception.
    	this.selectionEvent=selectionEvent;
    }

	/**
	 * @return The selection event.
	 */
    @Override
	public String getSelectionEvent()
	{
		// Null is read as an empty string, so callers can test for a missing event without a null
		// check.
		return selectionEvent==null?"":selectionEvent;
	}

    /**
     * @param  highlightedEvent The event to raise when an option is highlighted.
     * @throws PropertyValidationException If a bad event is specified.
     */
    @Override
	public void setHighlightedEvent(final String highlightedEvent) throws PropertyValidationException
    {
    	this.highlightedEvent=highlightedEvent;
    }
    
	/**
	 * @return The highlighted event..
	 */
    @Override
	public String getHighlightedEvent()
	{
		// Same rule as the selection event: an unset highlighted event comes back as an empty
		// string.
		return highlightedEvent==null?"":highlightedEvent;
	}

    /**
	 * @return The List lazy loaded event.
	 */
    @Override
	public String getLazyLoadEvent()
	{
		// Unlike the other two events, this one returns null when unset, so callers must check for
		// null themselves.
		return this.lazyLoadEvent;
	}

    /**
     * @param lazyLoadEvent the new event to raise when a List is lazy loaded.
     * @throws PropertyValidationException If a bad event is specified.
     */
    @Override
    public void setLazyLoadEvent(final String lazyLoadEvent) throws PropertyValidationException
    {
    	// Stored as given. A null value stays null here and is not turned into an empty string.
    	this.lazyLoadEvent=lazyLoadEvent;
    }

    @Override
	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}
    

}
