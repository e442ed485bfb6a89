/*
 * Copies background image URLs from state-specific style classes onto a battery indicator element.
 * After the inherited panel styling runs, it resolves five sub-classes in turn (AC power, then 75,
 * 50, 25 and 0 percent) through resolveElementStyle. For each one it copies a non-empty
 * BACKGROUND.IMAGE value into the matching setter. A class that resolves to no style, or to an
 * empty image, leaves that URL on the element as it was.
 */
package com.lorvemex.coreUI.pageDefinition.preprocessor.stylesheet.handlers;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.pageDefinition.IBatteryIndicatorElement;
import com.lorvemex.coreUI.pageDefinition.IPageDefinition;
import com.lorvemex.coreUI.pageDefinition.preprocessor.IPageDefinitionPreProcessorContext;
import com.lorvemex.coreUI.web.css.IStyleBuilder;
import com.lorvemex.coreUI.web.css.IStyleSheet;
import com.lorvemex.coreUI.web.css.StyleBuilder;

public class BatteryIndicatorElementHandler extends PanelElementHandler<IBatteryIndicatorElement> {
	/**
	 * One shared instance; the handler keeps no per-call state, because every value is passed in
	 * as a parameter.
	 */
	public static final BatteryIndicatorElementHandler INSTANCE = new BatteryIndicatorElementHandler();

	/**
	 * Sub-class names passed to resolveElementStyle. Each one selects the style for one power
	 * state of the element.
	 */
	private static final String CLASS_AC_POWER = "AC";
	private static final String CLASS_BATTERY_75_PERCENT = "Percent75";
	private static final String CLASS_BATTERY_50_PERCENT = "Percent50";
	private static final String CLASS_BATTERY_25_PERCENT = "Percent25";
	private static final String CLASS_BATTERY_0_PERCENT = "Percent0";

	@Override
	protected void applyStyle(IBatteryIndicatorElement element, boolean isExternalElement, IPageDefinition pageDefinition, IPageDefinitionPreProcessorContext context, IStyleSheet stylesheet, IStyleBuilder style) throws PropertyValidationException {
		// Applies the base panel styling first, so the image URLs below are set on top of it.
		super.applyStyle(element, isExternalElement, pageDefinition, context, stylesheet, style);
		String value = null;

 		// The style parameter is reused for each sub-class lookup, so after this line it no longer
 		// holds the element's own style.
 		style = resolveElementStyle(element, stylesheet, isExternalElement, CLASS_AC_POWER, context);
		if (style != null){
			value = style.get(StyleBuilder.BACKGROUND.IMAGE);
			if (StringUtils.notEmpty(value)){
				element.setAcPowerImageURL(value);
			}
		}
		
 		style = resolveElementStyle(element, stylesheet, isExternalElement, CLASS_BATTERY_75_PERCENT, context);
		if (style != null){
			value = style.get(StyleBuilder.BACKGROUND.IMAGE);
			if (StringUtils.notEmpty(value)){
				element.setPercent75ImageURL(value);
			}
		}

 		style = resolveElementStyle(element, stylesheet, isExternalElement, CLASS_BATTERY_50_PERCENT, context);
		if (style != null){
			value = style.get(StyleBuilder.BACKGROUND.IMAGE);
			if (StringUtils.notEmpty(value)){
				element.setPercent50ImageURL(value);
			}
		}

 		style = resolveElementStyle(element, stylesheet, isExternalElement, CLASS_BATTERY_25_PERCENT, context);
		if (style != null){
			value = style.get(StyleBuilder.BACKGROUND.IMAGE);
			if (StringUtils.notEmpty(value)){
				element.setPercent25ImageURL(value);
			}
		}

 		style = resolveElementStyle(element, stylesheet, isExternalElement, CLASS_BATTERY_0_PERCENT, context);
		if (style != null){
			value = style.get(StyleBuilder.BACKGROUND.IMAGE);
			if (StringUtils.notEmpty(value)){
				element.setPercent0ImageURL(value);
			}
		}


	}

}
