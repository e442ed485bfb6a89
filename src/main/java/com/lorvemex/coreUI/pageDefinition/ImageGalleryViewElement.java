/*
 * Defines an image gallery view page element with two XML attributes: an optional selection event
 * name and a column count that defaults to three.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.entities.PropertyValidationException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Image gallery view.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ImageGalleryViewElement", namespace = "http://www.lorvemex.com/core", propOrder = { })
@XmlRootElement(name = ImageGalleryViewElement.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class ImageGalleryViewElement extends PageElement implements IImageGalleryViewElement {
    private static final long serialVersionUID = 1L;

    public static final String ENTITY_NAME = "imageGalleryView";

    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
    
    @XmlAttribute
    private String selectionEvent = null;
    
    // Package-private so code in this package can refer to the same default.
    static final int DEFAULT_COLUMN_COUNT = 3;
    
    @XmlAttribute
    private int columnCount = DEFAULT_COLUMN_COUNT;
    
    public ImageGalleryViewElement() {
    }
    
    public void setSelectionEvent(String event) throws PropertyValidationException {
        this.selectionEvent = event;
    }
    
    public String getSelectionEvent() {
        // Null is reported as an empty string, so callers need no null check; setting null has the
        // same effect as never setting it.
        return (this.selectionEvent == null) ? "" : this.selectionEvent;
    }

    /**
     * Get column count
     */
    public int getColumnCount() {
        return columnCount;
    }

    /**
     * Set column count
     */
    public void setColumnCount(int columnCount) {
        // No range check is made; zero or negative counts are stored as given.
        this.columnCount = columnCount;
    }

}
