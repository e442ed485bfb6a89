/*
 * Styles text input elements. After the inherited text styling, it copies hint and caret colours
 * and border settings from the element's own style, then reads two more styles resolved for the
 * element under the names "selection" and "selected". Combo boxes receive the selection colours
 * through their selected background and foreground setters, and other inputs through the selection
 * and selected-text setters. Scanner fields get extra scan-button settings. The class is generic
 * so that subclasses such as the date handler can narrow the element type.
 */
package com.lorvemex.coreUI.pageDefinition.preprocessor.stylesheet.handlers;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.pageDefinition.IComboBoxElement;
import com.lorvemex.coreUI.pageDefinition.IInputTextElement;
import com.lorvemex.coreUI.pageDefinition.IInputTextScannerSupport;
import com.lorvemex.coreUI.pageDefinition.IPageDefinition;
import com.lorvemex.coreUI.pageDefinition.preprocessor.IPageDefinitionPreProcessorContext;
import com.lorvemex.coreUI.web.css.IStyleBuilder;
import com.lorvemex.coreUI.web.css.IStyleSheet;
import com.lorvemex.coreUI.web.css.StyleBuilder;

public class InputTextElementHandler<E extends IInputTextElement> extends TextElementHandler<E> {

    public static final InputTextElementHandler<IInputTextElement> INSTANCE = new InputTextElementHandler<>();

    protected InputTextElementHandler() {}

    @Override
    protected void applyStyle(E element, boolean isExternalElement, IPageDefinition pageDefinition, IPageDefinitionPreProcessorContext context, IStyleSheet stylesheet, IStyleBuilder style) throws PropertyValidationException {
        // Parent styling runs first, and the settings below are applied on top of it.
        super.applyStyle(element, isExternalElement, pageDefinition, context, stylesheet, style);

        String value = style.get(StyleBuilder.HINT_TEXT_COLOR);
        if (StringUtils.notEmpty(value)) {
            element.setHintTextColour(value);
        }

        value = style.get(StyleBuilder.CARET_COLOR);
        if (StringUtils.notEmpty(value)) {
            element.setCaretColour(value);
        }

        // Border values are tested only against null, unlike the colours above, so an empty string
        // still reaches the setter.
        value = style.get(StyleBuilder.BORDER.STYLE);
        if (value != null) {
            element.setBorderStyle(translateBorderStyle(value));
        }

        value = style.get(StyleBuilder.BORDER.WIDTH);
        if (value != null) {
            element.setBorderSize(parseSize(value, 0));
        }

        value = style.get(StyleBuilder.BORDER.COLOR);
        if (value != null) {
            element.setBorderColour(value);
        }

        // This inverted border colour is only a first value: a border colour in the "selected"
        // style, applied further down, replaces it.
        value = style.get(StyleBuilder.BORDER.INVERT_COLOR);
        if (value != null) {
            element.setSelectedBorderColour(value);
        }

        // A null result means no "selection" style applies, and both selection colours keep their
        // current values.
        IStyleBuilder selectedStyle = resolveElementStyle(element, stylesheet, isExternalElement, "selection", context);
        if (selectedStyle != null) {
            value = selectedStyle.get(StyleBuilder.BACKGROUND.COLOR);
            if (StringUtils.notEmpty(value)) {
                if (element instanceof IComboBoxElement)
                    ((IComboBoxElement) element).setSelectedBackgroundColour(value);
                else
                    element.setSelectionColour(value);
            }
            value = selectedStyle.get(StyleBuilder.COLOR);
            if (StringUtils.notEmpty(value)) {
                if (element instanceof IComboBoxElement)
                    ((IComboBoxElement) element).setSelectedForegroundColour(value);
                else
                    element.setSelectedTextColour(value);
            }
        }

        IStyleBuilder selectedStyleInput = resolveElementStyle(element, stylesheet, isExternalElement, "selected", context);
        if (selectedStyleInput != null) {
            value = selectedStyleInput.get(StyleBuilder.BORDER.COLOR);
            if (StringUtils.notEmpty(value)) {
                element.setSelectedBorderColour(value);
            }
        }
        // Scanner styling depends on the element type string; other input types skip it even when
        // they have scanner support.
        if ("scannerTextField".equals(element.getType())) {
            applyScannerSyles(element, pageDefinition, context, stylesheet, style);
        }

    }

    /**
     * Reads the scan-button image, pressed image and background colour from the same style as the
     * other properties. Nothing happens when the element has no scanner support, and each setting
     * is applied only when it is non-null.
     */
    private void applyScannerSyles(E element, IPageDefinition pageDefinition, IPageDefinitionPreProcessorContext context, IStyleSheet stylesheet, IStyleBuilder style) {
        IInputTextScannerSupport scannerSupport = element.getScannerSupport();
        if (scannerSupport != null) {
            String value = style.get(StyleBuilder.SCAN_BUTTON_IMAGE_URL);
            if (value != null) {
                scannerSupport.setScanButtonImageUrl(value);
            }
            value = style.get(StyleBuilder.SCAN_BUTTON_PRESSED_IMAGE_URL);
            if (value != null) {
                scannerSupport.setScanButtonPressedImageUrl(value);
            }
            value = style.get(StyleBuilder.SCAN_BUTTON_BACKGROUND_COLOR);
            if (value != null) {
                scannerSupport.setScanButtonBackgroundColor(value);
            }
        }
    }
}
