/*
 * Holds the attributes shared by every element of a page definition and maps them to and from XML
 * by JAXB field access. Most settings are nullable wrappers, so unset values are left out of the
 * XML. Getters substitute defaults: empty string, true, false or -1, or for visibility and
 * transparency, protected hooks that subclasses may override. The parent link and the effective
 * template constraints are transient: afterUnmarshal restores the parent, clone clears it, and the
 * effective view is rebuilt around whichever instance owns it. Free-form key/value properties pass
 * through a nested adapter that turns the map into a list of property elements.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.entities.ITimestampedEntity;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.validators.Required;
import com.lorvemex.core.validators.ValidateString;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;
import javax.xml.bind.annotation.adapters.XmlAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

/**
 * Base element class defining the core attributes that all elements in a
 * page
 * definition must have.
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PageElement", namespace = "http://www.lorvemex.com/core", propOrder = { "id", "style", "colour", "enabled", "enabledExpression", "visible", "forceHidden", "visibilityExpression", "lastUpdated", "constraint", "templateConstraints", "backgroundColour", "skipPageValidation", "backgroundImageURL", "transparentBackground", "classname", "updateTriggers", "serverSideTriggerUpdate",
    "styleClass", "allowFocus", "focusOrder", "focusOrderExpression", "tooltip", "tooltipMessageBase", "tooltipMessageId", "rendered", "properties" })
@XmlRootElement(name = PageElement.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")

public class PageElement implements IPageElement, ITimestampedEntity {

    private static final long serialVersionUID = 1L;
    public final static String ENTITY_NAME = "pageElement";
    // Returned by getEntityQName and used by getElementType, which reports its local part.
    public final static QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
    // Upper bound that the ValidateString annotation on setId declares; the body of setId does not
    // check it.
    public final static int MAX_ID_LENGTH = 30;

    @XmlAttribute
    private String id = null;

    @XmlAttribute
    private String style = null;

    @XmlAttribute
    private String colour = null;

    @XmlAttribute (name = "enabled")
    private Boolean enabled = null;
    
    // The expression form uses the attribute name 'enable', distinct from the boolean 'enabled',
    // so both can appear on one element.
    @XmlAttribute (name = "enable")
    private String enabledExpression = null;

    @XmlAttribute (name = "visible")
    private Boolean visible = null;

    @XmlAttribute (name = "forceHidden")
    private Boolean forceHidden = null;

    // Read from the 'visibility' attribute and kept apart from the boolean visible flag.
    @XmlAttribute (name = "visibility")
    private String visibilityExpression = null;
    
    // Has no annotation, but field access still binds it as an element, in the position propOrder
    // gives it.
    private Date lastUpdated = null;

    /**
     * The constraint for this element
     */
    @XmlElements({
        // The element name picks which concrete constraint class JAXB builds, and only one
        // constraint is held at a time.
        @XmlElement(name = "overlayConstraint", type = OverlayConstraint.class),
        @XmlElement(name = "boundsConstraint", type = BoundsConstraint.class),
        @XmlElement(name = "flowConstraint", type = FlowConstraint.class)
    })
    private IPageElementConstraint constraint = null;   

    @XmlElement(name = "templateConstraints", type = ElementTemplateConstraints.class)    
    private IElementTemplateConstraints templateConstraints = null;    

    
    // Built around this instance at construction and rebuilt by clone, so a copy never reuses the
    // original's view.
    @XmlTransient
    private IElementTemplateConstraints effectiveTemplateConstraints = new EffectiveElementTemplateConstraints(this);
    
    // Excluded from XML so the element does not point back at its container; afterUnmarshal sets
    // it when reading.
    @XmlTransient
    private IPageElementParent<?> parent = null;

    @XmlAttribute
    private String backgroundColour = null;

    @XmlAttribute
    private Boolean skipPageValidation = null;

    @XmlAttribute
    private String backgroundImageURL = null;

    @XmlAttribute
    private Boolean transparentBackground = null;

    @XmlAttribute
    private String classname = null;

    // Written as an updateTriggers wrapper with one element child per id; stays null until
    // addUpdateTrigger or setUpdateTriggers.
    @XmlElementWrapper(name="updateTriggers")
    @XmlElement (name="element", type = String.class)    
    private Set<String> updateTriggers = null;

    // Holds only true or null, because setServerSideTriggerUpdate maps false to null.
    @XmlAttribute
    private Boolean serverSideTriggerUpdate = null;
    
    @XmlAttribute
    private String styleClass = null;
    
    // Holds null for the default of true and false otherwise; see setAllowFocus.
    @XmlAttribute
    private Boolean allowFocus = null;
    
    // Null means unset, which getFocusOrder reports as -1.
    @XmlAttribute
    private Integer focusOrder = null;
    
    @XmlAttribute
    private String focusOrderExpression = null;
    
    @XmlAttribute
    private String tooltip = null;
    
    @XmlAttribute
    private String tooltipMessageBase = null;
    
    @XmlAttribute
    private String tooltipMessageId = null;
    
    @XmlAttribute
    private Boolean rendered = null;

    @XmlAttribute
    private String renderedExpression = null;
    
    // Converted by PropertyAdapter; null stands for no properties.
    @XmlJavaTypeAdapter(PropertyAdapter.class)
    private Map<String, String> properties = null;
   
    // Used only by clone, to log a refused Object.clone.
    private static Logger logger = Logger.getLogger(PageElement.class.getName());

    public PageElement() {
        // default constructor
    }


    // Reads the local part of getEntityQName, so a subclass that overrides that method gets its
    // own type name here as well.
    @Override
    public String getElementType() {
        return getEntityQName().getLocalPart();
    }
    
    @Required
    @ValidateString(maxLength = MAX_ID_LENGTH, minLength = 0)
    public void setId(String id) throws PropertyValidationException {
        this.id = id;
    }

    // Never returns null, so an unset id reads as an empty string, while toString shows the raw
    // field.
    @Override
    public String getId() {
        return id != null ? id : "";
    }

    @Override
    public void setStyle(String style) throws PropertyValidationException {
        this.style = style;
    }

    @Override
    public String getStyle() {
        return style != null ? style : "";
    }

    public void addStyle(String style) throws PropertyValidationException {
        // A semicolon is added only when a style is already present: 'a' plus 'b' gives 'a;b',
        // while null or empty plus 'b' gives 'b'.
        if (this.style != null && this.style.length() != 0) {
            setStyle(this.style + ';' + style);
        } else {
            setStyle(style);
        }
    }

    public void addStyle(Style style) throws PropertyValidationException {
        // Appends the enum constant's declared name.
        addStyle(style.name());
    }

    @Override
    public void setColour(String colour) throws PropertyValidationException {
        this.colour = colour;
    }

    @Override
    public String getColour() {
        return colour != null ? colour : "";
    }

    @Override
    public boolean isVisible() {
        // An unset flag falls back to getDefaultVisible, which is true here but can be overridden.
        return visible != null ? visible : getDefaultVisible();
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setForceHidden(Boolean forceHidden) {
        this.forceHidden = forceHidden;
    }

    // Returned as stored, so null means the flag was never set.
    public Boolean getForceHidden() {
        return forceHidden;
    }

    public boolean isEnabled() {
        // True unless set false explicitly; enabledExpression is not consulted here.
        return enabled != null ? enabled : true;
    }

    public void setEnabled(boolean enabled) throws PropertyValidationException {
        this.enabled = enabled;
    }


    public void setEnabledExpression(String enabledExpression) throws PropertyValidationException {
       this.enabledExpression=enabledExpression;
    }


    public String getEnabledExpression() {
        return enabledExpression;
    }


    @Override
    public void setVisibilityExpression(String visibilityExpression) throws PropertyValidationException {
        this.visibilityExpression=visibilityExpression;
    }


    @Override
    public String getVisibilityExpression() {
        return visibilityExpression;
    }


    public IPageElementConstraint getConstraint() {
        return constraint;
    }


    public void setConstraint(IPageElementConstraint constraint) {
        this.constraint = constraint;
    }

    @Override
    public IPageElementParent<?> getParent() {
        return parent;
    }

    @Override
    public void setParent(IPageElementParent<?> newParent) {
        parent = newParent;
    }

    public void setClassname(String className) { 
        this.classname = className;
    }

    public String getClassname() {
        return classname;
    }

    /**
     * Sets the rendered property. Element will not be processed by the client
     * if set to false.
     * 
     */
    public void setRendered(boolean rendered) {
        this.rendered = rendered;
    }

    public boolean isRendered() {
        // True unless set false explicitly; renderedExpression is not consulted here.
        return rendered != null ? rendered : true;
    }
    
    public void setRenderedExpression(String expression) {
        this.renderedExpression = expression;
        
    }
    
    public String getRenderedExpression() {
        return this.renderedExpression;
    }
    
    @Override
    public Set<String> getUpdateTriggers() {
        return this.updateTriggers;
    }

    public void setUpdateTriggers(Set<String> updateTriggers) {
        this.updateTriggers = updateTriggers;
    }
    
    public void addUpdateTrigger(String triggerElementId) {
        if (this.updateTriggers == null) {
            // Created on first use as a LinkedHashSet, so triggers keep insertion order and a
            // repeated id is stored once.
            this.updateTriggers = new LinkedHashSet<String>();
        }

        this.updateTriggers.add(triggerElementId);
    }
    
    public void removeUpdateTrigger(String triggerElementId) {
        // An emptied set is kept rather than reset to null, which is why hasUpdateTriggers checks
        // for emptiness as well as null.
        if (this.updateTriggers != null) {
            this.updateTriggers.remove(triggerElementId);
        }
    }

    public boolean hasUpdateTriggers() {
        return this.updateTriggers != null && !this.updateTriggers.isEmpty();
    }

    public void setServerSideTriggerUpdate(boolean serverTriggerUpdate) {
        // False is stored as null so the attribute is omitted from the XML; the getter maps null
        // back to false.
        if (serverTriggerUpdate) {
            this.serverSideTriggerUpdate = true;
        } else {
            //equivalent to false
            this.serverSideTriggerUpdate = null;
        }
    }

    public boolean getServerSideTriggerUpdate() {
        return serverSideTriggerUpdate != null ? serverSideTriggerUpdate : false;
    }
    
    public void setLastUpdated(Date set) {
        lastUpdated = set;
    }
    
    public Date getLastUpdated() {
        return lastUpdated;
    }

    @Override
    public IElementTemplateConstraints getTemplateConstraints() {
        return templateConstraints;
    }

    public void setTemplateConstraints(IElementTemplateConstraints constraints) {
        templateConstraints = constraints;
    }
    
    // Returns the transient view built around this element, not the stored templateConstraints.
    public IElementTemplateConstraints getEffectiveTemplateConstraints() {
        return effectiveTemplateConstraints;
    }


    @Override
    public String getBackgroundColour() {
        return backgroundColour;
    }

    @Override
    public void setBackgroundColour(String colour) {
        backgroundColour = colour;
    }

    @Override
    public String getBackgroundImageURL() {
        return backgroundImageURL != null ? backgroundImageURL : "";
    }
    
    @Override
    public void setBackgroundImageURL(String imageURL) throws PropertyValidationException {
        backgroundImageURL = imageURL;
    }

    @Override
    public boolean getTransparentBackground() {
        // When unset, falls back to getDefaultTransparentBackground, which a subclass may
        // override.
        return transparentBackground != null ? transparentBackground : getDefaultTransparentBackground();
    }

    @Override
    public void setTransparentBackground(boolean transparent) throws PropertyValidationException {
        transparentBackground = transparent;
    }

    public void setSkipPageValidation(boolean skipPageValidation) {
        this.skipPageValidation = skipPageValidation;
    }

    @Override
    public boolean getSkipPageValidation() {
        // Unset reads as false.
        return skipPageValidation != null ? skipPageValidation : false;
    }
    
    /**
     * Creates a clone of this object
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Shallow copy through Object.clone, after which the parts that must not be shared are
        // replaced; constraint and templateConstraints objects stay shared with the original.
        PageElement element;

        try {
            element = (PageElement) super.clone();
        } catch (CloneNotSupportedException cnse) {
            // The fallback is a blank PageElement that carries none of this element's values, even
            // when this is a subclass.
            logger.log(800, "Clone not supported on element:" + this, cnse);

            element = new PageElement();
        }
        // We explicitly do not clone the parent
        element.parent = null;
        // Needed because the copied field still points at a view wrapping the original element.
        element.effectiveTemplateConstraints = new EffectiveElementTemplateConstraints(element);
        if (element.updateTriggers != null) {
            // New collections keep later trigger or property changes on the copy from reaching the
            // original.
            element.updateTriggers = new LinkedHashSet<String>(element.updateTriggers);
        }
        if (element.properties != null) {
            element.properties = new LinkedHashMap<String, String>(element.properties);
        }

        return element;
    }


    public IPageElementPath getPath() {
        // Builds a new path object on every call.
        return new PageElementPath(this);
    }

    @Override
    public String getStyleClass() {
        return styleClass;
    }
    @Override
    public void setStyleClass(String styleClass) throws PropertyValidationException {
        this.styleClass = styleClass;
    }

    public void setAllowFocus(boolean allowFocus) {
        // Inverted storage: true is kept as null, the default, and false as false, so only a
        // disabled focus appears in the XML.
        this.allowFocus = allowFocus ? null : false;
    }

    public boolean getAllowFocus() {
        return allowFocus == null ? true : allowFocus;
    }

    /**
     * Sets the focus order
     * 
     * @param focusOrder order to set; less than 0 clears the focus order
     */
    public void setFocusOrder(int focusOrder) {
        // Example: 3 stores 3; -1 or -5 stores null, which getFocusOrder reads back as -1; 0 is
        // kept as a valid order.
        this.focusOrder = (focusOrder > -1 ? focusOrder : null);
    }

    public int getFocusOrder() {
        return focusOrder != null ? focusOrder : -1;
    }

    public void setFocusOrderExpression(String focusOrderExpression) {
        this.focusOrderExpression = focusOrderExpression;
    }

    public String getFocusOrderExpression() {
        return focusOrderExpression;
    }
    
    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }
    
    public String getTooltip() {
        return tooltip;
    }
    
    public void setTooltipMessageBase(String tooltipMessageBase) {
        this.tooltipMessageBase = tooltipMessageBase;
    }

    public String getTooltipMessageBase() {
        return tooltipMessageBase;
    }
    
    public void setTooltipMessageId(String tooltipMessageId) {
        this.tooltipMessageId = tooltipMessageId;
    }

    public String getTooltipMessageId() {
        return tooltipMessageId;
    }
    
    public void clearProperties() {
        // Drops the map rather than emptying it, returning to the unset state that getProperty and
        // getPropertyNames treat as no properties.
        if (properties != null) {
            properties = null;
        }
    }
    
    public String getProperty(String key) {
        if (properties == null) {
            return null;
        }

        return properties.get(key);
    }

    public String[] getPropertyNames() {
        if (properties == null) {
            // Returns an empty array rather than null when nothing is set; otherwise it returns a
            // new array in insertion order.
            return new String[0];
        }

        return properties.keySet().toArray(new String[0]);
    }

    public void setProperties(Map<String, String> map) {   
        // Replaces every existing entry with the given map's entries, reusing the current map. A
        // null argument makes putAll throw after the old entries are cleared, and an empty
        // argument leaves an empty, non-null map.
        if (properties == null) {
            properties = new LinkedHashMap<String, String>();
        } else {
            properties.clear();
        }

        properties.putAll(map);
    }
    
    public void setProperty(String key, String value) {
        // A null value removes the key and drops the map once it is empty. Example: setting 'a' to
        // '1' and then to null leaves properties null again.
        if (value == null) {
            if (properties != null) {
                properties.remove(key);

                if (properties.size() == 0) {
                    properties = null;
                }
            }
        } else {
            if (properties == null) {
                properties = new LinkedHashMap<String, String>();
            }

            properties.put(key, value);
        }
    }    
   
    @Override
    public String toString() {
        // Appends directly to Object's class-name-and-hash text with no separator, followed by the
        // raw id, which prints as 'null' when unset.
        String str = super.toString();
        str = str + "id=" + this.id;
        return str;
    }

    @Override
    public QName getEntityQName() {
       return ENTITY_QNAME; 
    }

    /**
     * Recreate the parent link after unmarshalling
     * 
     */
    public void afterUnmarshal(Unmarshaller u, Object parent) {
        // JAXB calls this method by name after filling the element and passes the enclosing
        // object. A null or non-parent enclosing object leaves the link unchanged.
        if (parent instanceof IPageElementParent<?>) {
            this.parent = (IPageElementParent<?>) parent;
        }
    }
    
    // Hook for subclasses, used by getTransparentBackground when no value was set.
    protected boolean getDefaultTransparentBackground () {
        return false;
    }
    
    // Hook for subclasses, used by isVisible when no value was set.
    protected boolean getDefaultVisible () {
        return true;
    }
    
    // One map entry, written as a property element with the key as an attribute and the value as
    // element text.
    @XmlType(name="Property", namespace = "http://www.lorvemex.com/core")
    @XmlRootElement(name="property", namespace = "http://www.lorvemex.com/core")
    protected static class Property {   
        @XmlAttribute
        private String key;
        
        @XmlValue
        private String value;
        
        /**
         * No-argument constructor that JAXB uses to create instances when reading.
         */
        private Property() {
            // do nothing
        }
        
        private Property(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
    
    @XmlType(name="PropertyList", namespace = "http://www.lorvemex.com/core")
    @XmlRootElement(name="propertyList", namespace = "http://www.lorvemex.com/core")
    protected static class PropertyList {
        /**
         * Each entry is written as a repeated property element.
         */
        @XmlElement(name="property")
        private List<Property> list;
    }
    
    private static class PropertyAdapter extends XmlAdapter<PropertyList, Map<String, String>> {
        @Override
        public PropertyList marshal(Map<String, String> map) throws Exception {
            // A null or empty map marshals to null, so no properties element is written.
            if (map == null || map.size() == 0) {
                return null;
            }

            PropertyList list = new PropertyList();
            list.list = new ArrayList<Property>();

            for (Map.Entry<String, String> entry : map.entrySet()) {
                list.list.add(new Property(entry.getKey(), entry.getValue()));
            }

            return list;
        }
        
        @Override
        public Map<String, String> unmarshal(PropertyList list) throws Exception {
            // An absent or empty list unmarshals to null, matching the unset state. Entries keep
            // XML order, and a repeated key keeps its last value.
            if (list == null || list.list == null || list.list.size() == 0) {
                return null;
            }
            
            Map<String, String> map = new LinkedHashMap<String, String>();
            
            for (Property property : list.list) {
                map.put(property.key, property.value);
            }
            
            return map;
        }
    }
}
