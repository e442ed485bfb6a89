package com.lorvemex.coreUI.pageDefinition.preprocessor;

import com.lorvemex.coreUI.pageDefinition.IPageDefinition;

/**
 * A {@link IPageDefinitionPreProcessor} can perform transformations on an {@link IPageDefinition}.
 */
public interface IPageDefinitionPreProcessor 
{
	/**
	 * @return true if this PreProcessor can currently process the pageDefinition given, false otherwise.
	 */
	public boolean isApplicable(IPageDefinition pageDefinition, IPageDefinitionPreProcessorContext context);
	/**
	 * Process a PageDefinition using the given context.
	 */
	public void process(IPageDefinition pageDefinition, IPageDefinitionPreProcessorContext context);
	
}
