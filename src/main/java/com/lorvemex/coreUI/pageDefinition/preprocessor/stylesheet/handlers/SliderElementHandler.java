/*
 * Applies slider look properties from a resolved style to a slider element. The inherited element
 * styling runs first. Then the thumb image, thumb colour, track colour and track highlight colour
 * are each copied only when the style gives a non-empty value, so earlier settings stay in place
 * otherwise.
 */
package com.lorvemex.coreUI.pageDefinition.preprocessor.stylesheet.handlers;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.pageDefinition.IPageDefinition;
import com.lorvemex.coreUI.pageDefinition.ISliderElement;
import com.lorvemex.coreUI.pageDefinition.preprocessor.IPageDefinitionPreProcessorContext;
import com.lorvemex.coreUI.web.css.IStyleBuilder;
import com.lorvemex.coreUI.web.css.IStyleSheet;
import com.lorvemex.coreUI.web.css.StyleBuilder;

public class SliderElementHandler<E extends ISliderElement> extends PageElementHandler<E> {

  /**
   * Shared instance for plain slider elements; subclasses reuse the protected constructor with a
   * narrower element type.
   */
  public static final SliderElementHandler<ISliderElement> INSTANCE = new SliderElementHandler<ISliderElement>();

  protected SliderElementHandler() {
  }

  @Override
  protected void applyStyle(
          E element,
          boolean isExternalElement,
          IPageDefinition pageDefinition,
          IPageDefinitionPreProcessorContext context,
          IStyleSheet stylesheet,
          IStyleBuilder style)
          throws PropertyValidationException {

    super.applyStyle(element, isExternalElement, pageDefinition,
            context, stylesheet, style);

    // StringUtils.notEmpty guards each property: an absent or empty entry does not clear a value
    // the element already holds.
    String value = style.get(StyleBuilder.THUMB_IMAGE);
    if (StringUtils.notEmpty(value)) {
      element.setThumbImageURL(value);
    }

    value = style.get(StyleBuilder.THUMB_COLOUR);
    if (StringUtils.notEmpty(value)) {
      element.setThumbColour(value);
    }

    value = style.get(StyleBuilder.TRACK_COLOUR);
    if (StringUtils.notEmpty(value)) {
      element.setTrackColour(value);
    }

    value = style.get(StyleBuilder.TRACK_HIGHLIGHT_COLOUR);
    if (StringUtils.notEmpty(value)) {
      element.setTrackHighlightColour(value);
    }

  }
}
