package com.lorvemex.coreUI.pageDefinition;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Input date element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InputDateElement", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = InputDateElement.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class InputDateElement extends InputTextElement implements IInputDateElement {

    private static final long serialVersionUID = 1L;

    public static final String ENTITY_NAME = "inputDate";

    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

    /**
     * Whether the value box should be accompanied by a button to 
     * show a date picker popup.
     */
    @XmlAttribute
    private Boolean showPopup;
    
    /**
     * Image URL for combo button.
     */
    @XmlAttribute
    private String comboImageURL;
    
    /**
     * Image URL for calendar button.
     */
    @XmlAttribute
    private String calendarImageURL;
    
    /**
     * The URL of the date picker view (the view holding the DatePickerView).
     * This will be optional.
     */
    @XmlAttribute
    private String datePickerViewURL;

    /**
     * The esID of the DatePickerView element in the datePickerViewURL.
     * This will be optional.
     */
    @XmlAttribute
    private String datePickerElementId;
    
    /**
     * The type of input.
     */
    @XmlAttribute
    private String inputType = "selection";
    
    /**
     * A missing attribute reads as false.
     */
    public boolean getShowPopup() {
        return this.showPopup != null ? this.showPopup.booleanValue() : false;
    }

    public void setShowPopup(boolean showPopup) {
        // False is stored as null so that it is not written out; only true appears in the XML.
        this.showPopup = showPopup ? true : null;
    }
    
    public String getComboImageURL() {
        return comboImageURL;
    }

    @Override
    public void setComboImageURL(String comboImageURL) {
        this.comboImageURL = comboImageURL;
    }
    
    public String getCalendarImageURL() {
        return calendarImageURL;
    }

    @Override
    public void setCalendarImageURL(String calendarImageURL) {
        this.calendarImageURL = calendarImageURL;
    }
    
    public String getDatePickerViewURL() {
        return datePickerViewURL;
    }

    public void setDatePickerViewURL(String datePickerViewURL) {
        this.datePickerViewURL = datePickerViewURL;
    }
    
    public String getDatePickerElementId() {
        return datePickerElementId;
    }

    public void setDatePickerElementId(String datePickerElementId) {
        this.datePickerElementId = datePickerElementId;
    }

    public String getInputType() {
        return inputType;
    }
    
    public void setInputType(String type) {
        inputType = type;
    }
    
    /**
     * @see IEntity#getEntityQName()
     */
    @Override
    public QName getEntityQName() {
        return ENTITY_QNAME;
    }
    
    /**
     * @see Unmarshaller.Listener#afterUnmarshal(Object, Object)
     */
    @Override
    public void afterUnmarshal(Unmarshaller u, Object parent) {
        // Only delegates to the base class unmarshalling hook.
        super.afterUnmarshal(u, parent);
    }
}
