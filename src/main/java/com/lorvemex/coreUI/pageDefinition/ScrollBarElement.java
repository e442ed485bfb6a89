/*
 * Holds the display settings of a scroll bar as plain strings, bound by JAXB to XML attributes in
 * the core namespace: images for the track, the thumb and the two step buttons, track and thumb
 * colours, position and orientation. The track and thumb colours each have two accessor pairs, a
 * deprecated Color spelling and a Colour spelling, and both pairs read and write the same field,
 * so a value set through either is read back through both. No setter checks or converts its input,
 * and every getter returns null for a value never set.
 */
package com.lorvemex.coreUI.pageDefinition;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/** Scroll bar element.
*/
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "ScrollBarElement",
        namespace = "http://www.lorvemex.com/core",
        propOrder = {
        		"trackImageURL",
        		"thumbImageURL",
        		"trackColor",
        		"thumbColor",
        		"trackColour",
        		"thumbColour",
        		"increaseButtonImageURL",
        		"decreaseButtonImageURL",
        		"position",
        		"orientation"
        }
    )
@XmlRootElement(name = ScrollBarElement.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class ScrollBarElement extends PageElement implements IScrollBarElement {

	private static final long serialVersionUID = 1L;
	public final static String ENTITY_NAME = "scrollBar";
	public final static QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core"); //$NON-NLS-1$

    // Bound to an XML attribute with the same name as the field, so renaming a field changes the
    // attribute it reads and writes.
    @XmlAttribute
	private String trackImageURL = null;
	
    @XmlAttribute
	private String thumbImageURL = null;
    
    // Backing store for both the trackColour accessors and the deprecated trackColor ones.
    @XmlAttribute
	private String trackColour = null;
	
    @XmlAttribute
	private String thumbColour = null;
	
    @XmlAttribute
	private String increaseButtonImageURL = null;
	
    @XmlAttribute
	private String decreaseButtonImageURL = null;

    @XmlAttribute
    private String position = null;

    @XmlAttribute
    private String orientation = null;

	@Override
	public void setTrackImageURL(String trackImageURL) {
		this.trackImageURL = trackImageURL;
	}

	public String getTrackImageURL() {
		return trackImageURL;
	}

	@Override
	public void setThumbImageURL(String thumbImageURL) {
		this.thumbImageURL = thumbImageURL;
	}

	public String getThumbImageURL() {
		return thumbImageURL;
	}

	// The annotation binds the trackColor XML attribute to this accessor pair, so a document
	// written with that spelling still fills trackColour.
	@Override
	@Deprecated
	@XmlAttribute(name = "trackColor")
	public void setTrackColor(String trackColor) {
	    this.trackColour = trackColor;
	}

	@Deprecated
	public String getTrackColor() {
	    return trackColour;
	}

	// Same arrangement as setTrackColor, filling thumbColour from the thumbColor attribute.
	@Override
	@Deprecated
	@XmlAttribute(name = "thumbColor")
	public void setThumbColor(String thumbColor) {
	    this.thumbColour = thumbColor;
	}

	@Deprecated
	public String getThumbColor() {
	    return thumbColour;
	}

	public void setTrackColour(String trackColour) {
		this.trackColour = trackColour;
	}

	public String getTrackColour() {
		return trackColour;
	}

	public void setThumbColour(String thumbColour) {
		this.thumbColour = thumbColour;
	}

	public String getThumbColour() {
		return thumbColour;
	}

	@Override
	public void setIncreaseButtonImageURL(String increaseButtonImageURL) {
		this.increaseButtonImageURL = increaseButtonImageURL;
	}

	public String getIncreaseButtonImageURL() {
		return increaseButtonImageURL;
	}

	@Override
	public void setDecreaseButtonImageURL(String decreaseButtonImageURL) {
		this.decreaseButtonImageURL = decreaseButtonImageURL;
	}

	public String getDecreaseButtonImageURL() {
		return decreaseButtonImageURL;
	}

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    @Override
	public String getOrientation() {
		return orientation;
	}
	
	public void setOrientation(String orientation) {
		this.orientation = orientation;
	}

	// Returns the shared constant, the scrollBar name in the core namespace.
	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}	
}
