package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.application.process.IApplicationProcessDataExpression;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.jaxb.WrappedArrayListAdapter;
import com.lorvemex.core.validators.ValidateString;
import com.lorvemex.coreUI.print.Alignment;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

/**
 * propOrder must name every mapped field that is not an attribute; adding a child-element field
 * without listing it here makes JAXB reject the class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ButtonElement",
         propOrder = {
            "label",
            "labelText",
            "labelPrefix",
            "labelPostfix",
            "processData",
            "imageUrl",
            "pressedImageUrl",
            "hoverImageUrl",
            "disabledImageUrl",
            "disabledColour",
            "iconImageStyle",
            "buttonType",
            "confirmationMessage",
            "textElementEvents",
            "displayFunctionKeyLabels",
            "displayFunctionKeyLabelsExpression",
            "imageHorizontalAlignment",
            "imageVerticalAlignment",
            "imagePadding",
            "imageWidth",
            "imageHeight"},
            namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name="button", namespace = "http://www.lorvemex.com/core")
public class ButtonElement extends TextElement implements IButtonElement {
    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Entity name for this Button.
     */
    public static final String ENTITY_NAME = "button";

    @SuppressWarnings("WeakerAccess")
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

    // Constants for length constraints..

    public static final int MAX_LABEL_LENGTH = 100;
    // This limit is declared but not applied by any validator in this class.
    public static final int MAX_DATA_TYPE_LENGTH = 100;
    public static final int MAX_DATA_LENGTH = 100;
    public static final int MAX_IMAGE_URL_LENGTH = 100;

    // Attributes

    @XmlAttribute
    private String label = null;

    // The label can arrive either as the label attribute or as the labelText element; the
    // attribute value is folded into labelText, so labelText is the one real store.
    @XmlElement
    private String labelText = null;

    @XmlAttribute
    private String labelPrefix = null;

    @XmlAttribute
    private String labelPostfix = null;

    @XmlAttribute
    private String imageUrl = null;

    @XmlAttribute
    private String pressedImageUrl = null;

    @XmlAttribute
    private String hoverImageUrl = null;

    @XmlAttribute
    private String disabledImageUrl = null;

    @XmlAttribute
    private String disabledColour = null;

    @XmlAttribute
    private String iconImageStyle = null;

    // Carries the ordered list of data expressions; it stays null until the first one is added,
    // and readers treat null as empty.
    @XmlElement(name = "data")
    @XmlJavaTypeAdapter(WrappedArrayListAdapter.class)
    private List<IApplicationProcessDataExpression> processData = null;


    @XmlAttribute
    private String buttonType = null;

    @XmlAttribute
    private String confirmationMessage = null;

    // The type tells JAXB which concrete class to create for this interface-typed field.
    @XmlElement(name = "textElementEvents", type = TextElementEvents.class)
    private ITextElementEvents textElementEvents = null;

    // Null here means true, unlike the other Boolean flags, which default to false.
    @XmlAttribute
    private Boolean adjustImagesToSize = null;

    /**
     * Associated static text description.
     */
    @XmlAttribute
    private String description = null;

    /**
     * Key in resource bundle for this button's description.
     */
    @XmlAttribute
    private String descriptionMessageId = null;

    /**
     * Should the labels for the function keys be displayed on this button..
     */
    @XmlAttribute
    private Boolean displayFunctionKeyLabels = null;

    /**
     * Expression that should be used to provide the labels when displaying function
     * key labels on this button.
     */
    @XmlAttribute
    private String displayFunctionKeyLabelsExpression = null;

    //-- Properties pertaining to image display.. ---------------------------

    /**
     * Horizontal image alignment within the text element.
     */
    @XmlAttribute
    private Alignment imageHorizontalAlignment = null;

    /**
     * Vertical image alignment within the text element.
     */
    @XmlAttribute
    private Alignment imageVerticalAlignment = null;

    /**
     * Padding within the bounds of this element given to the
     * displayed image specified in the various image URL properties
     */
    @XmlElement(type = ElementPadding.class)
    private IElementPadding imagePadding = null;

    /**
     * Width for the button image.
     */
    @XmlAttribute
    private Integer imageWidth = null;

    /**
     * Height for the button image.
     */
    @XmlAttribute
    private Integer imageHeight = null;

    //-----------------------------------------------------------------------

    @Override
    public String getLabel() {
        // If the label attribute is set, move its value into labelText.
        if(label != null) {
            // Reading the label has a side effect: an attribute value still present wins over
            // labelText and is then cleared, so it is applied only once.
            labelText = label;
            label = null;
        }
        return labelText;
    }


    @ValidateString(minLength = 0,
                    maxLength = MAX_LABEL_LENGTH)
    public void setLabel(String label) throws PropertyValidationException {
        // Clearing the attribute stops a leftover attribute value from later overwriting this
        // label in getLabel or afterUnmarshal.
        this.labelText = label;
        this.label = null;
    }

    public void setLabelPrefix(String labelPrefix) {
        this.labelPrefix = labelPrefix;
    }

    public String getLabelPrefix() {
        return this.labelPrefix;
    }

    public void setLabelPostfix(String labelPostfix) {
        this.labelPostfix = labelPostfix;
    }

    public String getLabelPostfix() {
        return this.labelPostfix;
    }

    /**
     * Returns the main (first) data expression associated with the button.
     *
     * @return The main data expression. May be {@code null}.
     */
    public IApplicationProcessDataExpression getDataExpression() {
        // Only the first entry counts as the main expression; it is null when the list is null or
        // empty.
        if (this.processData != null && this.processData.size() > 0) {
            return (this.processData.get(0));
        } else {
            return (null);
        }
    }

    public IApplicationProcessDataExpression[] getDataExpressions() {
        if (processData == null) {
            // Returns an empty array instead of null, so callers can loop over the result without
            // a check.
            return (new IApplicationProcessDataExpression[0]);
        }

        return (this.processData.toArray(new IApplicationProcessDataExpression[0]));
    }

    public String getImageURL() {
        return this.imageUrl;
    }

    @Override
    @ValidateString(minLength = 0,
                    maxLength = MAX_IMAGE_URL_LENGTH)
    public void setImageURL(String imageUrl) throws PropertyValidationException {
        this.imageUrl = imageUrl;
    }

    public String getPressedImageURL() {
        return this.pressedImageUrl;
    }

    @Override
    @ValidateString(minLength = 0,
                    maxLength = MAX_IMAGE_URL_LENGTH)
    public void setPressedImageURL(String imageUrl) throws PropertyValidationException {
        this.pressedImageUrl = imageUrl;
    }

    public String getDisabledImageURL() {
        return this.disabledImageUrl;
    }

    @Override
    @ValidateString(minLength = 0,
                    maxLength = MAX_IMAGE_URL_LENGTH)
    public void setDisabledImageURL(String imageUrl) throws PropertyValidationException {
        this.disabledImageUrl = imageUrl;
    }

    public String getDisabledColour() {
        return this.disabledColour;
    }

    @Override
    public void setDisabledColour(String disabledColour) throws PropertyValidationException {
        this.disabledColour = disabledColour;
    }

    public String getHoverImageURL() {
        return this.hoverImageUrl;
    }

    @Override
    @ValidateString(minLength = 0,
                    maxLength = MAX_IMAGE_URL_LENGTH)
    public void setHoverImageURL(String imageUrl) throws PropertyValidationException {
        this.hoverImageUrl = imageUrl;
    }

    public String getIconImageStyle() {
        return this.iconImageStyle;
    }

    public void setIconImageStyle(String iconImageStyle) throws PropertyValidationException {
        this.iconImageStyle = iconImageStyle;
    }



    @Override
    public Object clone() throws CloneNotSupportedException {
        // The processData list is copied; other referenced objects are shared with the original.
        ButtonElement copy = (ButtonElement)super.clone();
        if (this.processData != null) {
            copy.processData = new ArrayList<IApplicationProcessDataExpression>(this.processData);
        }
        return (copy);
    }


    public void addDataExpression(IApplicationProcessDataExpression dataExpr) throws PropertyValidationException {
        if (processData == null) {
            processData = new ArrayList<IApplicationProcessDataExpression>();
        }

        processData.add(dataExpr);
    }


    public void removeDataExpression(int index) {
        if (processData != null) {
            // This throws IndexOutOfBoundsException when the index is out of range for an existing
            // list; when the list is null it does nothing.
            processData.remove(index);
        }
    }


    // Replaces the list contents in place; passing null or an empty array leaves the list empty,
    // not null, if it already existed.
    public void setDataExpressions(IApplicationProcessDataExpression[] dataExprs) throws PropertyValidationException {
        if (processData != null) {
            processData.clear();
        }

        if (dataExprs != null) {
            for(IApplicationProcessDataExpression dataExpr : dataExprs) {
                addDataExpression(dataExpr);
            }
        }
    }


    public String getButtonType() {
        // An unset button type reads as an empty string.
        return this.buttonType != null ? this.buttonType : "";
    }


    public void setButtonType(String buttonType) {
        this.buttonType = buttonType;
    }


    public String getConfirmationMessage() {
        return this.confirmationMessage;
    }


    public void setConfirmationMessage(String confirmationMessage) {
        this.confirmationMessage = confirmationMessage;
    }


    public void setTextElementEvents(ITextElementEvents textElementEvents) {
        this.textElementEvents = textElementEvents;
    }



    public ITextElementEvents getTextElementEvents() {
        return this.textElementEvents;
    }

    public boolean getAdjustImagesToSize() {
        // An unset value means images are adjusted to the button size.
        return this.adjustImagesToSize == null ? true : this.adjustImagesToSize;
    }

    @Override
    public void setAdjustImagesToSize(boolean adjustImagesToSize) {
        this.adjustImagesToSize = adjustImagesToSize;
    }

    public boolean getDisplayFunctionKeyLabels() {
        return this.displayFunctionKeyLabels == null ? false : this.displayFunctionKeyLabels;
    }

    public void setDisplayFunctionKeyLabels(boolean displayFunctionKeyLabels) {
        this.displayFunctionKeyLabels = displayFunctionKeyLabels;
    }

    public String getDisplayFunctionKeyLabelsExpression() {
        return this.displayFunctionKeyLabelsExpression;
    }

    public void setDisplayFunctionKeyLabelsExpression(String displayFunctionKeyLabelsExpression) {
        this.displayFunctionKeyLabelsExpression = displayFunctionKeyLabelsExpression;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the description message ID for this button, which
     * represents the key in the resource bundle pertaining to
     * this buttons description.
     *
     * @return The message ID. May be {@code null}.
     */
    public String getDescriptionMessageId() {
        return this.descriptionMessageId;
    }

    /**
     * Sets the description message ID.
     *
     * @param descriptionMessageId
     */
    public void setDescriptionMessageId(String descriptionMessageId) {
        this.descriptionMessageId = descriptionMessageId;
    }

    /**
     * Horizontal image alignment within the text element.
     */
    public Alignment getImageHorizontalAlignment() {
        return this.imageHorizontalAlignment;
    }

    /**
     * Horizontal image alignment within the text element.
     */
    @Override
    public void setImageHorizontalAlignment(Alignment imageHorizontalAlignment) {
        this.imageHorizontalAlignment = imageHorizontalAlignment;
    }

    /**
     * Vertical image alignment within the text element.
     */
    public Alignment getImageVerticalAlignment() {
        return this.imageVerticalAlignment;
    }

    /**
     * Vertical image alignment within the text element.
     */
    @Override
    public void setImageVerticalAlignment(Alignment imageVerticalAlignment) {
        this.imageVerticalAlignment = imageVerticalAlignment;
    }

    /**
     * Padding within the bounds of this element given to the
     * displayed image specified in the various image URL properties
     */
    @Override
    public IElementPadding getImagePadding() {
        return this.imagePadding;
    }

    /**
     * Sets the element padding for the image displayed in this
     * element.
     *
     * @param imagePadding
     */
    @Override
    public void setImagePadding(IElementPadding imagePadding) {
        this.imagePadding = imagePadding;
    }

    /**
     * Returns the preferred/fixed width for the button image.
     *
     * @return The width. May be {@code null}.
     */
    public Integer getImageWidth() {
        return this.imageWidth;
    }

    /**
     * Sets the preferred/fixed width for the button image.
     *
     * @param imageWidth
     */
    @Override
    public void setImageWidth(Integer imageWidth) {
        this.imageWidth = imageWidth;
    }

    /**
     * Returns the preferred/fixed height for the button image.
     *
     * @return The height. May be {@code null}.
     */
    public Integer getImageHeight() {
        return this.imageHeight;
    }

    /**
     * Sets the preferred/fixed height for the button image.
     *
     * @param imageHeight
     */
    @Override
    public void setImageHeight(Integer imageHeight) {
        this.imageHeight = imageHeight;
    }



    @Override
    public QName getEntityQName() {
        return ENTITY_QNAME;
    }

    // JAXB calls this after reading the XML, so a label given as an attribute is moved into
    // labelText before the superclass finishes its own processing.
    @Override
    public void afterUnmarshal(Unmarshaller unmarshaller, Object parent) {
        // If the label attribute is set, move its value into labelText.
        if(label != null) {
            labelText = label;
            label = null;
        }
        super.afterUnmarshal(unmarshaller, parent);
    }

    @Override
    protected boolean getAllowWrapDefault() {
        // Buttons wrap their text by default, unlike the inherited default.
        return true;
    }
}
