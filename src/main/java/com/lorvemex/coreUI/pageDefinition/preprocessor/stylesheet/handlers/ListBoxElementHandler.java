/*
 * Styles list boxes as panels, reusing all panel styling, and then takes the selected-item
 * background and text colours from the style resolved for the element under the name "selected".
 */
package com.lorvemex.coreUI.pageDefinition.preprocessor.stylesheet.handlers;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.pageDefinition.IListBoxElement;
import com.lorvemex.coreUI.pageDefinition.IPageDefinition;
import com.lorvemex.coreUI.pageDefinition.preprocessor.IPageDefinitionPreProcessorContext;
import com.lorvemex.coreUI.web.css.IStyleBuilder;
import com.lorvemex.coreUI.web.css.IStyleSheet;
import com.lorvemex.coreUI.web.css.StyleBuilder;

public class ListBoxElementHandler extends PanelElementHandler<IListBoxElement> {

    public static final ListBoxElementHandler INSTANCE = new ListBoxElementHandler();

    protected ListBoxElementHandler() {}

    @Override
    protected void applyStyle(IListBoxElement element, boolean isExternalElement, IPageDefinition pageDefinition, IPageDefinitionPreProcessorContext context, IStyleSheet stylesheet, IStyleBuilder style) throws PropertyValidationException {
        // Panel styling, including borders, fonts, alignment and padding, is applied first.
        super.applyStyle(element, isExternalElement, pageDefinition, context, stylesheet, style);
        String value = null;

        // A null result means no "selected" style applies, so the selection colours keep their
        // current values.
        IStyleBuilder selectedStyle = resolveElementStyle(element, stylesheet, isExternalElement, "selected", context);
        if (selectedStyle != null) {
            value = selectedStyle.get(StyleBuilder.BACKGROUND.COLOR);
            // Each colour is set only when notEmpty accepts it, so a style that gives just a
            // background leaves the foreground as it was.
            if (StringUtils.notEmpty(value)) {
                element.setSelectedBackgroundColour(value);
            }
            value = selectedStyle.get(StyleBuilder.COLOR);
            if (StringUtils.notEmpty(value)) {
                element.setSelectedForegroundColour(value);
            }
        }
    }
}
