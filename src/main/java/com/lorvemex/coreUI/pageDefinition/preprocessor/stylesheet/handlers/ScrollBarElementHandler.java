/*
 * Copies scroll bar settings from a resolved style onto a scroll bar element during stylesheet
 * preprocessing. Track and thumb images and colours and the two button images are read from the
 * element's own style, and each is written only when non-empty, so a missing property leaves the
 * element's current value. A second style, resolved for the element with an orientation pseudo
 * class, is then used for the button images alone. Because it is applied after the base values,
 * its non-empty entries replace them.
 */
package com.lorvemex.coreUI.pageDefinition.preprocessor.stylesheet.handlers;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.pageDefinition.IPageDefinition;
import com.lorvemex.coreUI.pageDefinition.IScrollBarElement;
import com.lorvemex.coreUI.pageDefinition.preprocessor.IPageDefinitionPreProcessorContext;
import com.lorvemex.coreUI.web.css.IStyleBuilder;
import com.lorvemex.coreUI.web.css.IStyleSheet;
import com.lorvemex.coreUI.web.css.StyleBuilder;

public class ScrollBarElementHandler<E extends IScrollBarElement> extends PageElementHandler<E> {

  /**
   * Shared handler typed for the base interface; the protected constructor lets subclasses narrow
   * the element type.
   */
  public static final ScrollBarElementHandler<IScrollBarElement> INSTANCE = new ScrollBarElementHandler<IScrollBarElement>();

  protected ScrollBarElementHandler() {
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

    String value = style.get(StyleBuilder.TRACK_IMAGE);
    if (StringUtils.notEmpty(value)) {
      element.setTrackImageURL(value);
    }
    value = style.get(StyleBuilder.THUMB_IMAGE);
    if (StringUtils.notEmpty(value)) {
      element.setThumbImageURL(value);
    }
    value = style.get(StyleBuilder.TRACK_COLOUR);
    if (StringUtils.notEmpty(value)) {
      element.setTrackColor(value);
    }
    value = style.get(StyleBuilder.THUMB_COLOUR);
    if (StringUtils.notEmpty(value)) {
      element.setThumbColor(value);
    }
    value = style.get(StyleBuilder.INCREASE_BUTTON_IMAGE);
    if (StringUtils.notEmpty(value)) {
      element.setIncreaseButtonImageURL(value);
    }
    value = style.get(StyleBuilder.DECREASE_BUTTON_IMAGE);
    if (StringUtils.notEmpty(value)) {
      element.setDecreaseButtonImageURL(value);
    }

    // Button images may be overridden per orientation via a pseudo class
    String pseudoClass = "VERTICAL".equals(element.getOrientation()) ? "vertical" : "horizontal";
    // pseudoClass is "vertical" only for an orientation equal to "VERTICAL"; any other value, null
    // included, selects "horizontal".
    IStyleBuilder orientationSpecificStyle =
            resolveElementStyle(element, stylesheet, isExternalElement, pseudoClass, context);

    // A null result means no orientation-specific rule applies, so the button images taken from
    // the base style stay.
    if (orientationSpecificStyle != null) {
      value = orientationSpecificStyle.get(StyleBuilder.INCREASE_BUTTON_IMAGE);
      if (StringUtils.notEmpty(value)) {
        element.setIncreaseButtonImageURL(value);
      }
      value = orientationSpecificStyle.get(StyleBuilder.DECREASE_BUTTON_IMAGE);
      if (StringUtils.notEmpty(value)) {
        element.setDecreaseButtonImageURL(value);
      }
    }

  }

}
