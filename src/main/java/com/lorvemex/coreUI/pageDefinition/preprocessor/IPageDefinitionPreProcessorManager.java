package com.lorvemex.coreUI.pageDefinition.preprocessor;

import com.lorvemex.coreUI.pageDefinition.IPageDefinition;

/**
 * Manages pre-processing of page definitions and specification of
 * pre-processors.
 * 
 */
public interface IPageDefinitionPreProcessorManager {

	/**
	 * Determines if a page definition will be preprocessed. Does not actually
	 * perform the preprocessing.
	 * 
	 * @param source
	 *            the page definition to be checked for pre-processing
	 * @param context
	 *            used to access variables declared for the page
	 * @return true if it will be preprocessed
	 */
	public boolean willProcess(IPageDefinition source,
			IPageDefinitionPreProcessorContext context);

	/**
	 * Apply the pre-processors to the page definition.
	 * 
	 * @param source
	 *            the page definition to be pre-processed
	 * @param context
	 *            used to access variables declared for the page
	 * @return if pre-processors are defined and applied then a clone of the
	 *         source page definition is returned with an applied modifications.
	 *         Otherwise, the source page definition is returned unmodified.
	 */
	public IPageDefinition process(IPageDefinition source, IPageDefinitionPreProcessorContext context);
}
