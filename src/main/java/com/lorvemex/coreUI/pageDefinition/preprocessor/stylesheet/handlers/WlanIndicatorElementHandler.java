/*
 * Styles a network status indicator by first applying ordinary panel styling and then collecting
 * one background image per connection state. For each state a separate style is resolved for the
 * element under a named pseudo class, covering wired, signal levels of 75, 50, 25 and 0 percent,
 * and disconnected. When that style's background image is present and non-empty, it becomes the
 * state's image URL. States without a matching rule keep whatever image the element already had.
 */
package com.lorvemex.coreUI.pageDefinition.preprocessor.stylesheet.handlers;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.pageDefinition.IPageDefinition;
import com.lorvemex.coreUI.pageDefinition.IPanelElement;
import com.lorvemex.coreUI.pageDefinition.IWlanIndicatorElement;
import com.lorvemex.coreUI.pageDefinition.preprocessor.IPageDefinitionPreProcessorContext;
import com.lorvemex.coreUI.web.css.IStyleBuilder;
import com.lorvemex.coreUI.web.css.IStyleSheet;
import com.lorvemex.coreUI.web.css.StyleBuilder;

public class WlanIndicatorElementHandler extends PanelElementHandler<IWlanIndicatorElement> {

  /**
   * No constructor is declared, so the implicit public one exists alongside this shared instance.
   */
  public static final WlanIndicatorElementHandler INSTANCE = new WlanIndicatorElementHandler();

  /**
   * Each of these is the pseudo class key handed to resolveElementStyle to look up one state
   * image.
   */
  private static final String CLASS_WIRED_NETWORK = "Wired";
  private static final String CLASS_WLAN_75_PERCENT = "Percent75";
  private static final String CLASS_WLAN_50_PERCENT = "Percent50";
  private static final String CLASS_WLAN_25_PERCENT = "Percent25";
  private static final String CLASS_WLAN_0_PERCENT = "Percent0";
  private static final String CLASS_WLAN_DISCONNECTED = "Disconnected";

  @Override
  protected void applyStyle(
          IWlanIndicatorElement element,
          boolean isExternalElement,
          IPageDefinition pageDefinition,
          IPageDefinitionPreProcessorContext context,
          IStyleSheet stylesheet,
          IStyleBuilder style)
          throws PropertyValidationException {

    // Normal panel styling is applied before the state images.
    super.applyStyle(element, isExternalElement, pageDefinition, context, stylesheet, style);

    String value = null;

    // The style parameter is reassigned here, so from this point the element's base style is no
    // longer used; every later lookup reads only the state-specific result.
    style = resolveElementStyle(element, stylesheet, isExternalElement, CLASS_WIRED_NETWORK, context);
    if (style != null) {
      value = style.get(StyleBuilder.BACKGROUND.IMAGE);
      if (StringUtils.notEmpty(value)) {
        element.setWiredImageURL(value);
      }
    }

    // The same resolve, null check and non-empty test repeats for each state; a null style skips
    // that state entirely.
    style =
            resolveElementStyle(element, stylesheet, isExternalElement, CLASS_WLAN_75_PERCENT, context);
    if (style != null) {
      value = style.get(StyleBuilder.BACKGROUND.IMAGE);
      if (StringUtils.notEmpty(value)) {
        element.setPercent75ImageURL(value);
      }
    }

    style =
            resolveElementStyle(element, stylesheet, isExternalElement, CLASS_WLAN_50_PERCENT, context);
    if (style != null) {
      value = style.get(StyleBuilder.BACKGROUND.IMAGE);
      if (StringUtils.notEmpty(value)) {
        element.setPercent50ImageURL(value);
      }
    }

    style =
            resolveElementStyle(element, stylesheet, isExternalElement, CLASS_WLAN_25_PERCENT, context);
    if (style != null) {
      value = style.get(StyleBuilder.BACKGROUND.IMAGE);
      if (StringUtils.notEmpty(value)) {
        element.setPercent25ImageURL(value);
      }
    }

    style =
            resolveElementStyle(element, stylesheet, isExternalElement, CLASS_WLAN_0_PERCENT, context);
    if (style != null) {
      value = style.get(StyleBuilder.BACKGROUND.IMAGE);
      if (StringUtils.notEmpty(value)) {
        element.setPercent0ImageURL(value);
      }
    }

    style =
            resolveElementStyle(element, stylesheet, isExternalElement, CLASS_WLAN_DISCONNECTED, context);
    if (style != null) {
      value = style.get(StyleBuilder.BACKGROUND.IMAGE);
      if (StringUtils.notEmpty(value)) {
        element.setDisconnectedImageURL(value);
      }
    }

  }

}
