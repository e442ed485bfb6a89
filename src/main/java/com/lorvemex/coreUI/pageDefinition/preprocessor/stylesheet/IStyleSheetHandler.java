package com.lorvemex.coreUI.pageDefinition.preprocessor.stylesheet;

import com.lorvemex.coreUI.pageDefinition.IPageDefinition;
import com.lorvemex.coreUI.pageDefinition.preprocessor.IPageDefinitionPreProcessorContext;
import com.lorvemex.coreUI.web.css.IStyleSheet;

/**
 * This handler is used to deal with the specific processing of a specific element in the {@link IPageDefinition}.
 * Parameterized with the element type
 *
 * @param <E> The element type of the page definition
 */
public interface IStyleSheetHandler<E>
{
	/**
	 * Process the element during the beforePageRenderUpdate phase of the {@link IPageDefinition} and the styleSheet
	 * element is available
	 */
	public void processElement(E element, IPageDefinition page, IPageDefinitionPreProcessorContext context, IStyleSheet styleSheet);
	
	/**
	 * This processing phase occurs before the {@link IPageDefinition} has been fully validated and the styleSheet
	 * element has not been imported, this is used for non expression based processing.
	 */
	public void processElement(E element, IPageDefinition page, IPageDefinitionPreProcessorContext context);
	
	/**
	 * The handler is called in the afterInitialisePage phase and the styleSheet element has been imported and can be
	 * manipulated directly
	 */
	public void processExternalElement(E element, IPageDefinition page, IPageDefinitionPreProcessorContext context);
}
