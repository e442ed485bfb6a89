/*
 * Maps a button's resolved style onto its image settings. It takes background size, line height,
 * image URL, image alignment and image padding from the element's own style. It then reads hover,
 * active and disabled sub-class styles for alternate images and a disabled colour. Empty values
 * leave the matching property untouched, so styling layered earlier by TextElementHandler is not
 * overwritten.
 */
package com.lorvemex.coreUI.pageDefinition.preprocessor.stylesheet.handlers;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.pageDefinition.ElementPadding;
import com.lorvemex.coreUI.pageDefinition.IButtonElement;
import com.lorvemex.coreUI.pageDefinition.IElementPadding;
import com.lorvemex.coreUI.pageDefinition.IPageDefinition;
import com.lorvemex.coreUI.pageDefinition.preprocessor.IPageDefinitionPreProcessorContext;
import com.lorvemex.coreUI.print.Alignment;
import com.lorvemex.coreUI.web.css.IStyleBuilder;
import com.lorvemex.coreUI.web.css.IStyleSheet;
import com.lorvemex.coreUI.web.css.StyleBuilder;

public class ButtonElementHandler  extends TextElementHandler<IButtonElement>{
	/**
	 * One shared instance. The protected constructor lets subclasses reuse this logic.
	 */
	public static final ButtonElementHandler INSTANCE = new ButtonElementHandler();

	protected ButtonElementHandler(){
		super();
	}
	
	@Override
	protected void applyStyle(IButtonElement element, boolean isExternalElement,
			IPageDefinition pageDefinition,
			IPageDefinitionPreProcessorContext context,
			IStyleSheet stylesheet, IStyleBuilder style)
			throws PropertyValidationException {
		super.applyStyle(element, isExternalElement, pageDefinition, context, stylesheet,
				style);
		// The adjust flag is true only for the exact value "adjust" and false for any other
		// non-empty value. In both cases the raw value still goes to applyImageSizeStyle.
		String value = style.get(StyleBuilder.BACKGROUND.SIZE);
		if (StringUtils.notEmpty(value)) {
			if (value.equals("adjust")){
				element.setAdjustImagesToSize(true);
			}else{
				element.setAdjustImagesToSize(false);
			}
			applyImageSizeStyle(element, value);
		}
		
		// Integer.parseInt accepts only a plain integer, so a value such as "12px" throws. The
		// catch swallows that, and the previous line height stays.
		value = style.get(StyleBuilder.LINE_HEIGHT);
		if (StringUtils.notEmpty(value)) {
			try{
				element.setLineHeight(Integer.parseInt(value));
			}catch (Exception e){
				// ignore invalid values
			}
		}
		
		value = style.get(StyleBuilder.IMAGE_URL);
		if (StringUtils.notEmpty(value)) {
			try{
				element.setImageURL(value);
			}catch (Exception e){
				// ignore invalid values
			}
		}
		
		// Only "left", "center" and "right" are recognised. Any other value leaves the alignment
		// unchanged, and "center" maps to Alignment.CENTRE.
		value = style.get(StyleBuilder.IMAGE.IMAGE_HORIZONTAL_ALIGNMENT);
		if (StringUtils.notEmpty(value)) {
			if (value.equals("left")){
				element.setImageHorizontalAlignment(Alignment.LEFT);
			}else if (value.equals("center")){
				element.setImageHorizontalAlignment(Alignment.CENTRE);
			}else if (value.equals("right")){
				element.setImageHorizontalAlignment(Alignment.RIGHT);
			}
		}
		
		// "middle" maps to CENTRE, just as "center" does horizontally. Unrecognised values are
		// ignored.
		value = style.get(StyleBuilder.IMAGE.IMAGE_VERTICAL_ALIGNMENT);
		if (StringUtils.notEmpty(value)) {
			if (value.equals("top")){
				element.setImageVerticalAlignment(Alignment.TOP);
			}else if (value.equals("middle")){
				element.setImageVerticalAlignment(Alignment.CENTRE);
			}else if (value.equals("bottom")){
				element.setImageVerticalAlignment(Alignment.BOTTOM);
			}
		}
		
		// Padding must be applied before the state lookups below, because they reassign style to
		// the sub-class styles.
		applyImagePaddingStyle(element, isExternalElement, pageDefinition, context, stylesheet, style);
		
		// For each state, IMAGE_URL takes precedence. BACKGROUND.IMAGE is used only when IMAGE_URL
		// is empty.
		style = resolveElementStyle(element, stylesheet, isExternalElement, "hover", context);
		if (style != null){
			value = style.get(StyleBuilder.IMAGE_URL);
			if (StringUtils.notEmpty(value)){
				element.setHoverImageURL(value);
			}else{
				value = style.get(StyleBuilder.BACKGROUND.IMAGE);
				if (StringUtils.notEmpty(value)){
					element.setHoverImageURL(value);
				}
			}
		}
		style = resolveElementStyle(element, stylesheet, isExternalElement, "active", context);
		if (style != null){
			value = style.get(StyleBuilder.IMAGE_URL);
			if (StringUtils.notEmpty(value)){
				element.setPressedImageURL(value);
			}else{
				value = style.get(StyleBuilder.BACKGROUND.IMAGE);
				if (StringUtils.notEmpty(value)){
					element.setPressedImageURL(value);
				}
			}
		}
		// The disabled state also supplies a text colour, which is read even when neither image
		// key is set.
		style = resolveElementStyle(element, stylesheet, isExternalElement, "disabled", context);
		if (style != null){
			value = style.get(StyleBuilder.IMAGE_URL);
			if (StringUtils.notEmpty(value)){
				element.setDisabledImageURL(value);
			}else{
				value = style.get(StyleBuilder.BACKGROUND.IMAGE);
				if (StringUtils.notEmpty(value)){
					element.setDisabledImageURL(value);
				}
			}
			value = style.get(StyleBuilder.COLOR);
			if (StringUtils.notEmpty(value)){
				element.setDisabledColour(value);
			}
		}
		
	}
	
	protected void applyImagePaddingStyle(IButtonElement element, boolean isExternalElement, IPageDefinition pageDefinition, IPageDefinitionPreProcessorContext context, IStyleSheet stylesheet, IStyleBuilder style) throws PropertyValidationException{
		// Follows the CSS shorthand pattern. With one part, all four sides get that size. With two
		// parts, the first is top and bottom and the second is right and left. With three parts,
		// top, right and bottom are set and left keeps its earlier value. With four or more parts,
		// only the first four are used. The existing padding object is updated in place when there
		// is one.
		String value = style.get(StyleBuilder.IMAGE.IMAGE_PADDING);
		if (StringUtils.notEmpty(value)) {
			String[] valueArr = StringUtils.splitString(value);
			if (valueArr.length > 0) {
				IElementPadding elementPadding = element.getImagePadding();
				if (elementPadding == null) elementPadding = new ElementPadding();
				if (valueArr.length == 1) {
					elementPadding.setTop(parseSize(valueArr[0], 0));
					elementPadding.setRight(elementPadding.getTop());
					elementPadding.setBottom(elementPadding.getTop());
					elementPadding.setLeft(elementPadding.getTop());
				} else if (valueArr.length == 2) {
					elementPadding.setTop(parseSize(valueArr[0], 0));
					elementPadding.setRight(parseSize(valueArr[1], 0));
					elementPadding.setBottom(elementPadding.getTop());
					elementPadding.setLeft(elementPadding.getRight());
				} else if (valueArr.length == 3) {
					elementPadding.setTop(parseSize(valueArr[0], 0));
					elementPadding.setRight(parseSize(valueArr[1], 0));
					elementPadding.setBottom(parseSize(valueArr[2], 0));
				}else{
					elementPadding.setTop(parseSize(valueArr[0], 0));
					elementPadding.setRight(parseSize(valueArr[1], 0));
					elementPadding.setBottom(parseSize(valueArr[2], 0));
					elementPadding.setLeft(parseSize(valueArr[3], 0));
				}
				element.setImagePadding(elementPadding);
			}
		}else{
			// Without the image-padding shorthand, the general PADDING side keys are used instead.
			// A new padding object is created only if at least one side has a value, so an element
			// without padding stays without one.
			IElementPadding elementPadding = element.getImagePadding();
			value = style.get(StyleBuilder.PADDING.TOP);
			if (StringUtils.notEmpty(value)) {
				if (elementPadding == null) elementPadding = new ElementPadding();
				elementPadding.setTop(parseSize(value, 0));
			}
			value = style.get(StyleBuilder.PADDING.RIGHT);
			if (StringUtils.notEmpty(value)) {
				if (elementPadding == null) elementPadding = new ElementPadding();
				elementPadding.setRight(parseSize(value, 0));
			}
			value = style.get(StyleBuilder.PADDING.BOTTOM);
			if (StringUtils.notEmpty(value)) {
				if (elementPadding == null) elementPadding = new ElementPadding();
				elementPadding.setBottom(parseSize(value, 0));
			}
			value = style.get(StyleBuilder.PADDING.LEFT);
			if (StringUtils.notEmpty(value)) {
				if (elementPadding == null) elementPadding = new ElementPadding();
				elementPadding.setLeft(parseSize(value, 0));
			}
			if (elementPadding != null){
				element.setImagePadding(elementPadding);
			}
		}
	}
	
	/**
	 * One part sets only the width. Two parts set width then height. Three or more parts are
	 * ignored entirely, and the current size stays.
	 */
	protected void applyImageSizeStyle(IButtonElement element, String value ) throws PropertyValidationException{
		if (StringUtils.notEmpty(value)) {
			String[] valueArr = StringUtils.splitString(value);
			if (valueArr.length > 0) {
				if (valueArr.length == 1) {
					element.setImageWidth(parseSize(valueArr[0], 0));
				}else if (valueArr.length == 2) {
					element.setImageWidth(parseSize(valueArr[0], 0));
					element.setImageHeight(parseSize(valueArr[1], 0));
				}
			}
			
		}
		
	}

}
