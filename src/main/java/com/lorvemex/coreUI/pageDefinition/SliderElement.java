/*
 * Holds a slider's range, current value, tick spacing, thumb image and colours, all as text for
 * JAXB binding in the core namespace. Under field access, the fields without an attribute
 * annotation are written as child elements: the bounds, the value and the value change event. The
 * rest become attributes. The bounds default to 0 and 100, getValue and getTickSpacing report an
 * unset value as an empty string, and the other getters return null.
 */
package com.lorvemex.coreUI.pageDefinition;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SliderElement", namespace = "http://www.lorvemex.com/core", propOrder = {
	"minimumValue",
	"maximumValue",
	"value",
	"thumbImageURL",
	"valueChangeEvent",
	"tickSpacing",
	"thumbColour",
	"trackColour",
	"trackHighlightColour"
	}
)
@XmlRootElement(name = SliderElement.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class SliderElement extends PageElement implements ISliderElement{
	

	private static final long serialVersionUID = 1L;
	public final static String ENTITY_NAME = "slider";
	public final static QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
	
	// The bounds are never parsed or compared here, so a minimum above the maximum is stored as
	// given.
	private String minimumValue = "0";
	private String maximumValue = "100";
	private String value = null;
	
    @XmlAttribute
	private String thumbImageURL = null;
	private String valueChangeEvent = null;
	
    @XmlAttribute
	private String tickSpacing = null;

    @XmlAttribute
    private String thumbColour = null;
    
    @XmlAttribute
    private String trackColour = null;
    
    @XmlAttribute
    private String trackHighlightColour = null;
	
	
	public String getMinimumValue() {
		return minimumValue;
	}
	
	public void setMinimumValue(String minimumValue) {
		this.minimumValue = minimumValue;
	}
	
	public String getMaximumValue() {
		return maximumValue;
	}
	
	public void setMaximumValue(String maximumValue) {
		this.maximumValue = maximumValue;
	}
	
	public String getValue() {
		// An unset slider reads as "" rather than null, so callers can append or compare the
		// result without a null check.
		return value == null ? "" : value;
	}
	
	public void setValue(String value) {
		this.value = value;
	}
	
	public String getThumbImageURL() {
		return thumbImageURL;
	}
	
	@Override
	public void setThumbImageURL(String thumbImageURL) {
		this.thumbImageURL = thumbImageURL;
	}
	
	public String getValueChangeEvent() {
		return valueChangeEvent;
	}
	
	public void setValueChangeEvent(String valueChangeEvent) {
		this.valueChangeEvent = valueChangeEvent;
	}

	public String getTickSpacing() {
		// Same null-to-empty rule as getValue, while the colour getters still return null when
		// unset.
		return tickSpacing == null ? "" : tickSpacing;
	}

	public void setTickSpacing(String tickSpacing) {
		this.tickSpacing = tickSpacing;
	}

	public String getThumbColour() {
		return thumbColour;
	}

	@Override
	public void setThumbColour(String thumbColour) {
		this.thumbColour = thumbColour;
	}

	public String getTrackColour() {
		return trackColour;
	}

	@Override
	public void setTrackColour(String trackColour) {
		this.trackColour = trackColour;
	}
	
	public String getTrackHighlightColour() {
		return trackHighlightColour;
	}

	@Override
	public void setTrackHighlightColour(String trackHighlightColour) {
		this.trackHighlightColour = trackHighlightColour;
	}	
	
    @Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
