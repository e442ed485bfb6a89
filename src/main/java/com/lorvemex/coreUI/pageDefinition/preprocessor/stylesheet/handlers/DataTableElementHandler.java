/*
 * Adds selected-state colours to a data table element on top of the inherited panel styling. It
 * resolves the "selected" sub-class style and copies any non-empty background and foreground
 * colour into the element. A missing style or an empty value leaves the existing colour as it is.
 */
package com.lorvemex.coreUI.pageDefinition.preprocessor.stylesheet.handlers;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.pageDefinition.IDataTableElement;
import com.lorvemex.coreUI.pageDefinition.IPageDefinition;
import com.lorvemex.coreUI.pageDefinition.preprocessor.IPageDefinitionPreProcessorContext;
import com.lorvemex.coreUI.web.css.IStyleBuilder;
import com.lorvemex.coreUI.web.css.IStyleSheet;
import com.lorvemex.coreUI.web.css.StyleBuilder;

public class DataTableElementHandler extends PanelElementHandler<IDataTableElement<?>>{

	/**
	 * One shared instance. The protected constructor lets subclasses extend this handler.
	 */
	public static final DataTableElementHandler INSTANCE = new DataTableElementHandler();
	
	protected DataTableElementHandler(){
		super();
	}

	@Override
	protected void applyStyle(IDataTableElement<?> element, boolean isExternalElement, IPageDefinition pageDefinition, IPageDefinitionPreProcessorContext context, IStyleSheet stylesheet, IStyleBuilder style) throws PropertyValidationException {
		super.applyStyle(element, isExternalElement, pageDefinition, context, stylesheet, style);
		String value = null;
		
		
	 	// A separate variable keeps the style parameter intact. The "selected" lookup returns null
	 	// when no such sub-style exists.
	 	IStyleBuilder selectedStyle = resolveElementStyle(element, stylesheet, isExternalElement, "selected", context);
		if (selectedStyle != null){
			value = selectedStyle.get(StyleBuilder.BACKGROUND.COLOR);
			if (StringUtils.notEmpty(value)){
				element.setSelectedBackgroundColour(value);
			}
			value = selectedStyle.get(StyleBuilder.COLOR);
			if (StringUtils.notEmpty(value)){
				element.setSelectedForegroundColour(value);
			}
		}
	}

	
}
