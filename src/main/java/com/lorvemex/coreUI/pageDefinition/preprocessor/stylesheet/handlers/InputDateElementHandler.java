/*
 * Extends input-text styling for date inputs with two extra image properties, the combo image and
 * the calendar image, which are copied from the resolved style after the inherited text and input
 * properties are set.
 */
package com.lorvemex.coreUI.pageDefinition.preprocessor.stylesheet.handlers;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.pageDefinition.IInputDateElement;
import com.lorvemex.coreUI.pageDefinition.IPageDefinition;
import com.lorvemex.coreUI.pageDefinition.preprocessor.IPageDefinitionPreProcessorContext;
import com.lorvemex.coreUI.web.css.IStyleBuilder;
import com.lorvemex.coreUI.web.css.IStyleSheet;
import com.lorvemex.coreUI.web.css.StyleBuilder;

public class InputDateElementHandler extends InputTextElementHandler<IInputDateElement> {

    /**
     * Shared instance; the protected constructor still allows subclasses.
     */
    public static final InputDateElementHandler INSTANCE = new InputDateElementHandler();

    protected InputDateElementHandler() {}

    @Override
    protected void applyStyle(IInputDateElement element, boolean isExternalElement, IPageDefinition pageDefinition, IPageDefinitionPreProcessorContext context, IStyleSheet stylesheet, IStyleBuilder style) throws PropertyValidationException {
        // Inherited styling runs first, so every input-text property is in place before the
        // date-specific images are added.
        super.applyStyle(element, isExternalElement, pageDefinition, context, stylesheet, style);

        String value = style.get(StyleBuilder.COMBO_IMAGE);
        // An absent or empty value leaves the element's current image URL unchanged.
        if (StringUtils.notEmpty(value)) {
            element.setComboImageURL(value);
        }

        value = style.get(StyleBuilder.CALENDAR_IMAGE);
        if (StringUtils.notEmpty(value)) {
            element.setCalendarImageURL(value);
        }

    }

}
