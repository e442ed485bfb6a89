/*
 * Styles panel elements on top of the general page element styling. It sets border style, width
 * and colours; font family, size and style; whether images adjust to size; and horizontal and
 * vertical alignment. Padding comes last, through the inherited padding method. The list box
 * handler extends this class and relies on all of this running before its own selection colours.
 */
package com.lorvemex.coreUI.pageDefinition.preprocessor.stylesheet.handlers;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.pageDefinition.IPageDefinition;
import com.lorvemex.coreUI.pageDefinition.IPanelElement;
import com.lorvemex.coreUI.pageDefinition.Style;
import com.lorvemex.coreUI.pageDefinition.preprocessor.IPageDefinitionPreProcessorContext;
import com.lorvemex.coreUI.print.Alignment;
import com.lorvemex.coreUI.web.css.IStyleBuilder;
import com.lorvemex.coreUI.web.css.IStyleSheet;
import com.lorvemex.coreUI.web.css.StyleBuilder;

import java.util.HashSet;
import java.util.Set;

public class PanelElementHandler<E extends IPanelElement<?>> extends PageElementHandler<E> {

    public static final PanelElementHandler<IPanelElement<?>> INSTANCE = new PanelElementHandler<>();

    protected PanelElementHandler() {}

    @Override
    protected void applyStyle(E element, boolean isExternalElement, IPageDefinition pageDefinition, IPageDefinitionPreProcessorContext context, IStyleSheet stylesheet, IStyleBuilder style) throws PropertyValidationException {


        // Page-element properties such as colour, background, opacity and visibility are applied
        // first.
        super.applyStyle(element, isExternalElement, pageDefinition, context, stylesheet, style);

        String value = style.get(StyleBuilder.BORDER.STYLE);
        // Border settings are checked only against null, so an empty value is still passed on.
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

        value = style.get(StyleBuilder.BORDER.INVERT_COLOR);
        if (value != null) {
            element.setSelectedBorderColour(value);
        }

        value = style.get(StyleBuilder.FONT.FAMILY);
        if (StringUtils.notEmpty(value)) {
            element.setFontName(value);
        }

        value = style.get(StyleBuilder.FONT.SIZE);
        if (StringUtils.notEmpty(value)) {
            element.setFontSize(value);
        }

        value = style.get(StyleBuilder.FONT.STYLE);
        if (StringUtils.notEmpty(value)) {
            Set<Style> fontStyle = new HashSet<>();
            // Parsed the same way as in the page definition handler: comma-separated names,
            // trimmed and upper-cased, with unrecognised ones dropped.
            String[] parts = value.split(",");
            for (String part : parts) {
                part = part.trim().toUpperCase();
                try {
                    fontStyle.add(Style.valueOf(part));
                } catch (Exception e) {
                    // ignore
                }
            }
            element.setFontStyle(fontStyle);
        }

        value = style.get(StyleBuilder.BACKGROUND.SIZE);
        if (StringUtils.notEmpty(value)) {
            // Any non-empty value other than "adjust" turns adjusting off instead of leaving it
            // unchanged.
            if (value.equals("adjust")) {
                element.setAdjustImagesToSize(true);
            } else {
                element.setAdjustImagesToSize(false);
            }
        }

        value = style.get(StyleBuilder.TEXT_ALIGN);
        if (StringUtils.notEmpty(value)) {
            // Only "left", "center" and "right" are recognised, matched case-sensitively, and
            // "center" maps to CENTRE; any other value leaves the alignment unchanged.
            if (value.equals("left")) {
                element.setHorizontalAlignment(Alignment.LEFT);
            } else if (value.equals("center")) {
                element.setHorizontalAlignment(Alignment.CENTRE);
            } else if (value.equals("right")) {
                element.setHorizontalAlignment(Alignment.RIGHT);
            }
        }
        value = style.get(StyleBuilder.VERTICAL_ALIGN);
        if (StringUtils.notEmpty(value)) {
            // Vertical "middle" also maps to CENTRE; unrecognised values are ignored, as they are
            // for text alignment.
            if (value.equals("top")) {
                element.setVerticalAlignment(Alignment.TOP);
            } else if (value.equals("middle")) {
                element.setVerticalAlignment(Alignment.CENTRE);
            } else if (value.equals("bottom")) {
                element.setVerticalAlignment(Alignment.BOTTOM);
            }
        }


        // Padding is read from the same style last and only affects elements that are also border
        // elements.
        applyElementPaddingStyle(element,isExternalElement,pageDefinition,context,stylesheet,style);
    }
}
