/*
 * Gives field formats shared helpers: evaluating a variable or expression through the context's
 * evaluator, reading the user locale from the context's view, and a default hint text pattern. A
 * RendererException during evaluation is logged through one logger shared by every subclass and
 * turned into a null result, so subclasses get either the evaluator's string or null.
 */
package com.lorvemex.coreUI.format.field;

import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.core.validators.IFieldValidationData;
import com.lorvemex.coreUI.format.IFieldFormat;
import com.lorvemex.coreUI.pageDefinition.IExtendedPageRendererContext;
import com.lorvemex.coreUI.pageDefinition.IPageRenderer;
import com.lorvemex.coreUI.pageDefinition.RendererException;

import java.util.Locale;

/**
 * Base field format
 *
 */
public abstract class BaseFieldFormat implements IFieldFormat
{

    private static Logger logger = Logger.getLogger(BaseFieldFormat.class.getName());
    
    /**
     * Returns null on a RendererException after logging it, so callers must handle a null result.
     */
    protected String evaluateVariableOrExpression(String value, IPageRenderer<?> renderer, IExtendedPageRendererContext context)
    {
        try
        {
            // Only RendererException is caught here; any other exception thrown by the evaluator
            // reaches the caller unchanged.
            return context.getEvaluator().evaluateVariableOrExpression(value);
        }
        catch (RendererException e)
        {
            // Process and state details are logged only when a prompt exists; otherwise just the
            // page definition URL is logged.
            if (context.getPrompt() != null)
            {
                logger.log(1000, "Evaluation error in " + 
                    "Page Definition Url '" + context.getPrompt().getUrl() + "' " +
                    "in Process ID '" + context.getPrompt().getState().getProcess().getProcessID() + "' " + 
                    "State ID '" + context.getPrompt().getState().getStateID() + " " +
                    e.getDescription(), e);
            }
            else
            {
                logger.log(1000, "Evaluation error in " + 
                    "Page Definition Url '" + context.getPageDefinitionUrl() + "' " +
                    e.getDescription(), e);
            }
            // The error has already been logged, and null is the only signal of failure that
            // callers receive.
            return null;
        }
    }
    
    /**
     * Returns the user locale of the context's view.
     */
    protected Locale getLocale(IExtendedPageRendererContext context)
    {
        return context.getView().getUserLocale();
    }
    
    /**
     * Uses the input mask as the hint text pattern when StringUtils.notEmpty accepts it and
     * returns null otherwise; for example a mask of "#,##0.00" is returned as it is, while an
     * empty mask yields null. The property name, renderer and context are not read here.
     */
    public String getHintTextPattern(
        IFieldValidationData validationData, 
        String propertyName, 
        IPageRenderer<?> renderer,
        IExtendedPageRendererContext context)
    {
        String pattern = null;
        if (StringUtils.notEmpty(validationData.getInputMask())) 
        {
            pattern = validationData.getInputMask();
        }
        
        return pattern;
    }
    
}
