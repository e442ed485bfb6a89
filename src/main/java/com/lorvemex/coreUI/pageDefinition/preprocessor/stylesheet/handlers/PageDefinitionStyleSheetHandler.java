/*
 * Applies page-wide styling to a page definition itself: font family, size and style, plus
 * background colour and image, read from the resolved style. Unlike the element handlers, it
 * reports no style class and no element id. It also has no "none" or "current" handling, so any
 * non-empty background value is copied as given.
 */
package com.lorvemex.coreUI.pageDefinition.preprocessor.stylesheet.handlers;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.pageDefinition.IPageDefinition;
import com.lorvemex.coreUI.pageDefinition.Style;
import com.lorvemex.coreUI.pageDefinition.preprocessor.IPageDefinitionPreProcessorContext;
import com.lorvemex.coreUI.web.css.IStyleBuilder;
import com.lorvemex.coreUI.web.css.IStyleSheet;
import com.lorvemex.coreUI.web.css.StyleBuilder;

import java.util.HashSet;
import java.util.Set;

public class PageDefinitionStyleSheetHandler<E extends IPageDefinition> extends BaseStyleSheetElementHandler<E> {

    public static final PageDefinitionStyleSheetHandler<IPageDefinition> INSTANCE = new PageDefinitionStyleSheetHandler<>();

    protected PageDefinitionStyleSheetHandler() {}

    /**
     * Returns null because the page definition supplies no style class.
     */
    @Override
    protected String getStyleClass(E element) {
        return null;
    }


    @Override
    protected String getElementId(E element) {
        return null;
    }


    /**
     * Does not call super; every property this handler sets is set within this method.
     */
    @Override
    protected void applyStyle(E element, boolean isExternalElement, IPageDefinition pageDefinition, IPageDefinitionPreProcessorContext context, IStyleSheet stylesheet, IStyleBuilder style) throws PropertyValidationException {

        String value = style.get(StyleBuilder.FONT.FAMILY);
        if (StringUtils.notEmpty(value)) {
            element.setFontName(value);
        }

        value = style.get(StyleBuilder.FONT.SIZE);
        if (StringUtils.notEmpty(value)) {
            element.setFontSize(value);
        }

        // Font style is a comma-separated list matched after trimming and upper-casing: "bold,
        // italic" becomes BOLD and ITALIC. Any part that Style.valueOf rejects with an exception
        // is dropped, and the resulting set replaces the old one even when it ends up empty.
        value = style.get(StyleBuilder.FONT.STYLE);
        if (StringUtils.notEmpty(value)) {
            Set<Style> fontStyle = new HashSet<>();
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

        value = style.get(StyleBuilder.BACKGROUND.COLOR);
        if (StringUtils.notEmpty(value)) {
            element.setBackgroundColour(value);
        }

        value = style.get(StyleBuilder.BACKGROUND.IMAGE);
        if (StringUtils.notEmpty(value)) {
            element.setBackgroundImageURL(value);
        }
    }
}
