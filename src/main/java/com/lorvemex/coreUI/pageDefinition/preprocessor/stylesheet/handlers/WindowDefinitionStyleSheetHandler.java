/*
 * Extends page-definition styling for windows by copying the four border properties from the
 * resolved style onto the window definition after the inherited handling runs. The border code
 * mirrors the text element handler: style and width are converted through translateBorderStyle and
 * parseSize, while the two colours are stored as given.
 */
package com.lorvemex.coreUI.pageDefinition.preprocessor.stylesheet.handlers;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.pageDefinition.IPageDefinition;
import com.lorvemex.coreUI.pageDefinition.IWindowDefinition;
import com.lorvemex.coreUI.pageDefinition.preprocessor.IPageDefinitionPreProcessorContext;
import com.lorvemex.coreUI.web.css.IStyleBuilder;
import com.lorvemex.coreUI.web.css.IStyleSheet;
import com.lorvemex.coreUI.web.css.StyleBuilder;

public class WindowDefinitionStyleSheetHandler extends PageDefinitionStyleSheetHandler<IWindowDefinition> {

  /**
   * Single shared instance; the private constructor prevents any other.
   */
  public static final WindowDefinitionStyleSheetHandler INSTANCE = new WindowDefinitionStyleSheetHandler();

  private WindowDefinitionStyleSheetHandler() {
  }

  @Override
  protected void applyStyle(
          IWindowDefinition element,
          boolean isExternalElement,
          IPageDefinition pageDefinition,
          IPageDefinitionPreProcessorContext context,
          IStyleSheet stylesheet,
          IStyleBuilder style)
          throws PropertyValidationException {

    super.applyStyle(element, isExternalElement, pageDefinition, context, stylesheet, style);

    // Only null is treated as absent here, so an empty border value is still passed on to the
    // element.
    String value = style.get(StyleBuilder.BORDER.STYLE);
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
  }
}
