/*
 * Holds a width and a height constraint for a page element, where each dimension is on its own
 * either auto, a fixed integer size, or a percentage stored as a fraction (1.0 = 100%). Two
 * nullable fields per dimension encode this: both null means auto, and the setters and
 * constructors keep at most one of them set. The typed getters report 0 for an unset mode. The
 * private XML get/set pairs convert the fields to and from attribute text such as "200", "50%" or
 * "auto".
 */
package com.lorvemex.coreUI.pageDefinition;

import java.text.MessageFormat;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Flow constraint information
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlowConstraint", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = FlowConstraint.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class FlowConstraint extends PageElementConstraint implements IFlowConstraint {
    private static final long serialVersionUID = 1L;

    public static final String ENTITY_NAME = "flowConstraint";

    /**
     * Qualified name returned by getEntityQName; it matches the root element name and namespace in
     * the XML annotations.
     */
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
    
    /**
     * Excluded from JAXB so the raw fields are not bound; the width attribute comes from
     * getXmlWidth instead. Null together with fixedWidth means auto width.
     */
    @XmlTransient
    private Float percWidth = null;
    
    @XmlTransient
    private Float percHeight = null;
    
    @XmlTransient
    private Integer fixedWidth = null;
    
    @XmlTransient
    private Integer fixedHeight = null;
    
   
    /**
     * Default cnstr 
     */
    public FlowConstraint() {
        
    }
    
    /**
     * Cnstr
     * 
     * @param constraint to clone
     */
    public FlowConstraint(IFlowConstraint constraint) {
        // Auto dimensions are left with both fields null. For a non-auto source, a nonzero
        // percentage is copied and otherwise the fixed value is copied. For example, a source with
        // fixed width 200 reports percentage 0.0 and yields fixedWidth 200, while a percentage of
        // exactly 0.0 comes across as fixed width 0. The constraint must not be null, or this
        // first call throws NullPointerException.
        if ( !constraint.isAutoWidth() ) {
            if ( constraint.getPercentageWidth() != 0.0f ) {
                this.percWidth = constraint.getPercentageWidth();
            }
            else {
                this.fixedWidth = constraint.getFixedWidth();
            }
        }
        
        // Height follows the same rule as width on its own, so one dimension may be auto while the
        // other is set.
        if ( !constraint.isAutoHeight() ) {
            if ( constraint.getPercentageHeight() != 0.0f ) {
                this.percHeight = constraint.getPercentageHeight();
            }
            else {
                this.fixedHeight = constraint.getFixedHeight();
            }
        }
    }
    
    /**
     * Cnstr 
     * 
     * @param width fixed width to set
     * @param height fixed height to set
     */
    public FlowConstraint(int width, int height) {
        // Both dimensions become fixed and the percentages stay null, so neither dimension is
        // auto.
        this.fixedWidth = width;
        this.fixedHeight = height;
    }
    
    /**
     * Cnstr 
     * 
     * @param width to set as percentage 1.0 = 100%
     * @param height to set as percentage 1.0 = 100%
     */
    public FlowConstraint(float width, float height) {
        // Values are stored as given with no range check: 0.5f means 50%, and values above 1.0 are
        // kept.
        this.percWidth = width;
        this.percHeight = height;
    }

    /**
     * Get fixed width (0 if not configured)
     */
    @Override
    public int getFixedWidth() {
        // Returns 0 both for auto and for a percentage width, so check isAutoWidth and
        // getPercentageWidth before relying on 0.
        return (this.fixedWidth != null) ? this.fixedWidth.intValue() : 0;
    }

    /**
     * Set fixed width
     */
    public void setFixedWidth(int width) {
        this.fixedWidth = width;
        // Clearing the percentage keeps only one width mode active; getXmlWidth would otherwise
        // still prefer the fixed value.
        this.percWidth = null;
    }
    
    /**
     * Get configured percent width as percent (1.0 = 100%) or 0.0 if not configured
     */
    @Override
    public float getPercentageWidth() {
        return (this.percWidth != null) ? this.percWidth.floatValue() : 0;
    }
    
    /**
     * Set percent width (1.0 = 100%)
     */
    public void setPercentageWidth(float width) {
        this.percWidth = width;
        this.fixedWidth = null;
    }
    
    /**
     * Checks whether auto width is set
     */
    @Override
    public boolean isAutoWidth() {
        // Auto is not stored as its own value; it is the state where neither width field is set.
        return this.percWidth == null && this.fixedWidth == null;
    }
    
    /**
     * Reset to auto width
     */
    public void setAutoWidth() {
        this.percWidth = null;
        this.fixedWidth = null;
    }
    
    /**
     * Get fixed height (0 if not configured)
     */
    @Override
    public int getFixedHeight() {
        return (this.fixedHeight != null) ? this.fixedHeight.intValue() : 0;
    }   
    
    /**
     * Set fixed height
     */
    public void setFixedHeight(int height) {
        this.fixedHeight = height;
        this.percHeight = null;
    }
    
    /**
     * Get configured percent height as percent (1.0 = 100%) or 0.0 if not configured
     */
    @Override
    public float getPercentageHeight() {
        return (this.percHeight != null) ? this.percHeight.floatValue() : 0;
    }
    
    /**
     * Set percent height (1.0 = 100%)
     */
    public void setPercentageHeight(float height) {
        this.percHeight = height;
        this.fixedHeight = null;
    }
    
    /**
     * Checks whether auto height is set
     */
    @Override
    public boolean isAutoHeight() {
        return this.percHeight == null && this.fixedHeight == null;
    }
    
    /**
     * Reset to auto height
     */
    public void setAutoHeight() {
        this.percHeight = null;
        this.fixedHeight = null;
    }
    
    /**
     * String representation
     */
    @Override
    public String toString() {
        // Auto dimensions print as "auto" and others as their attribute text, e.g. fixed width 200
        // and 50% height give "Flow: 200,50%".
        return MessageFormat.format("Flow: {0},{1}", (this.isAutoWidth() ? "auto" : this.getXmlWidth()), (this.isAutoHeight() ? "auto" : this.getXmlHeight()));
    }

    /**
     * @see IEntity#getEntityQName()
     */
    @Override
    public QName getEntityQName() {
        return ENTITY_QNAME;
    }

    /**
     * Bound as the width attribute; returning null for auto leaves the attribute out when
     * marshalling.
     */
    @XmlAttribute(name = "width")
    private String getXmlWidth() {
        if ( this.fixedWidth != null ) {
            return Integer.toString(this.fixedWidth.intValue());
        }
        else if ( this.percWidth != null ) {
            // The fraction is scaled to a percent and truncated by the int cast, e.g. 0.125
            // becomes 12.5 and then "12%", so fractional percents are lost.
            return Integer.toString((int) (this.percWidth.floatValue() * 100))+"%";
        }
        return null;
    }

    private void setXmlWidth(String width) {
        // Trimming and lowercasing let input such as " Auto " match the auto case below.
        if ( width != null )
            width = width.trim().toLowerCase();
        
        if ( width == null || width.equals("auto") ) {
            this.fixedWidth = null;
            this.percWidth = null;
        }
        else if ( width.endsWith("%") ) {
            // Only whole-number percentages parse: "50%" gives 50 and then 0.5f. "12.5%" or other
            // non-integer text throws NumberFormatException before either field is assigned.
            int val = Integer.parseInt(width.substring(0, width.length()-1));
            this.percWidth = ((float) val) / 100;
            this.fixedWidth = null;
        }
        else {
            // Any other text is taken as a fixed integer; a non-numeric value such as "wide"
            // throws NumberFormatException and leaves the fields unchanged.
            this.fixedWidth = Integer.parseInt(width);
            this.percWidth = null;
        }
    }

    /**
     * Height mirrors width: null for auto, otherwise the fixed value or a truncated whole percent.
     */
    @XmlAttribute(name = "height")
    private String getXmlHeight() {
        if ( this.fixedHeight != null ) {
            return Integer.toString(this.fixedHeight.intValue());
        }
        else if ( this.percHeight != null ) {
            return Integer.toString((int) (this.percHeight.floatValue() * 100))+"%";
        }
        return null;
    }

    private void setXmlHeight(String height) {
        if ( height != null )
            height = height.trim().toLowerCase();
        
        if ( height == null || height.equals("auto") ) {
            this.fixedHeight = null;
            this.percHeight = null;
        }
        else if ( height.endsWith("%") ) {
            // Same whole-number rule as width: "25%" becomes 0.25f, and other text throws before
            // any field changes.
            int val = Integer.parseInt(height.substring(0, height.length()-1));
            this.percHeight = ((float) val) / 100;
            this.fixedHeight = null;
        }
        else {
            this.fixedHeight = Integer.parseInt(height);
            this.percHeight = null;
        }
    }
}
