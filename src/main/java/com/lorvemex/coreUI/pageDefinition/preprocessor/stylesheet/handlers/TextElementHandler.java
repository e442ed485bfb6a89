/*
 * Transfers text-related style properties from a resolved style onto a text element, after the
 * inherited element styling. Border settings, font family, size and style, horizontal and vertical
 * alignment, text transform and line height are read in turn and converted into the element's own
 * types. Padding is applied last through the shared padding helper. Absent properties leave the
 * element untouched, and the font properties also skip the keyword "current", which keeps the
 * existing value.
 */
package com.lorvemex.coreUI.pageDefinition.preprocessor.stylesheet.handlers;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.pageDefinition.IPageDefinition;
import com.lorvemex.coreUI.pageDefinition.ITextElement;
import com.lorvemex.coreUI.pageDefinition.Style;
import com.lorvemex.coreUI.pageDefinition.TextTransform;
import com.lorvemex.coreUI.pageDefinition.preprocessor.IPageDefinitionPreProcessorContext;
import com.lorvemex.coreUI.print.Alignment;
import com.lorvemex.coreUI.web.css.IStyleBuilder;
import com.lorvemex.coreUI.web.css.IStyleSheet;
import com.lorvemex.coreUI.web.css.StyleBuilder;

import java.util.HashSet;
import java.util.Set;

public class TextElementHandler<E extends ITextElement> extends PageElementHandler<E> {

  public static final TextElementHandler<ITextElement> INSTANCE = new TextElementHandler<ITextElement>();

  protected TextElementHandler() {
  }

  @Override
  protected void applyStyle(
          E element,
          boolean isExternalElement,
          IPageDefinition pageDefinition,
          IPageDefinitionPreProcessorContext context,
          IStyleSheet stylesheet,
          IStyleBuilder style) throws PropertyValidationException {

    super.applyStyle(element,
            isExternalElement, pageDefinition, context, stylesheet, style);

    String value = null;

    // Border properties are tested only for null, so an empty string still reaches
    // translateBorderStyle, parseSize or the colour setters.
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

    value = style.get(StyleBuilder.BORDER.INVERT_COLOR);
    if (value != null) {
      element.setSelectedBorderColour(value);
    }

    value = style.get(StyleBuilder.FONT.FAMILY);
    // The value "current" is treated as no change, so a style can name it to keep the font already
    // set.
    if (StringUtils.notEmpty(value) && !"current".equals(value)) {
      element.setFontName(value);
    }
    value = style.get(StyleBuilder.FONT.SIZE);
    if (StringUtils.notEmpty(value) && !"current".equals(value)) {
      element.setFontSize(value);
    }
    value = style.get(StyleBuilder.FONT.STYLE);
    if (StringUtils.notEmpty(value) && !"current".equals(value)) {
      Set<Style> fontStyle = new HashSet<Style>();
      // Styles are given as a comma-separated list, e.g. "bold, italic" becomes {BOLD, ITALIC}.
      // Unknown parts are silently dropped, and the resulting set may be empty.
      String[] parts = value.split(",");
      for (String part : parts) {
        // Trimming and upper-casing let " bold" or "Italic" match the Style constants; valueOf
        // throws for any other name, and the empty catch discards that part.
        part = part.trim().toUpperCase();
        try {
          fontStyle.add(Style.valueOf(part));
        }
        catch (Exception ex) {
        }
      }
      // The set replaces the element's font style even when every part was dropped, so "foo"
      // yields an empty set rather than no change.
      element.setFontStyle(fontStyle);
    }

    value = style.get(StyleBuilder.TEXT_ALIGN);
    if (StringUtils.notEmpty(value)) {
      if (value.equals("left")) {
        element.setHorizontalAlignment(Alignment.LEFT);
      }
      else if (value.equals("center")) {
        element.setHorizontalAlignment(Alignment.CENTRE);
      }
      else if (value.equals("right")) {
        element.setHorizontalAlignment(Alignment.RIGHT);
      }
    }

    value = style.get(StyleBuilder.VERTICAL_ALIGN);
    if (StringUtils.notEmpty(value)) {
      if (value.equals("top")) {
        element.setVerticalAlignment(Alignment.TOP);
      }
      else if (value.equals("middle")) {
        element.setVerticalAlignment(Alignment.CENTRE);
      }
      else if (value.equals("bottom")) {
        element.setVerticalAlignment(Alignment.BOTTOM);
      }
    }

    value = style.get(StyleBuilder.TEXT_TRANSFORM);
    if (StringUtils.notEmpty(value)) {
      try {
        // Upper-casing turns "uppercase" into UPPERCASE. A recognised constant other than the
        // three accepted ones is ignored, while a name that is not a constant throws and clears
        // the transform to null.
        TextTransform textTransform = TextTransform.valueOf(value
                .toUpperCase());
        if (textTransform == TextTransform.UPPERCASE ||
                textTransform == TextTransform.LOWERCASE ||
                textTransform == TextTransform.NONE) {
          element.setTextTransform(textTransform);
        }
      }
      catch (Exception ex) {
        element.setTextTransform(null);
      }
    }

    value = style.get(StyleBuilder.LINE_HEIGHT);
    if (StringUtils.notEmpty(value)) {
      try {
        // parseInt accepts only plain integer text: "18" sets 18, but "18px" or "1.5" throws and
        // the line height stays unchanged.
        element.setLineHeight(Integer.parseInt(value));
      }
      catch (Exception ex) {
      }
    }
    
    applyElementPaddingStyle(element, isExternalElement, pageDefinition, context, stylesheet, style);
  }
}
