/*
 * Declares a step that resolves something against a document template expression evaluator. It
 * does not extend IFormatter, so an implementation gains it only by naming it directly.
 */
package com.lorvemex.coreUI.print.template.formatters;

import com.lorvemex.coreUI.print.DocumentFormatException;
import com.lorvemex.coreUI.print.template.IDocumentTemplateELEvaluator;

public abstract interface IResolvingFormatter
{
  public abstract void resolve(IDocumentTemplateELEvaluator evaluator)
    throws DocumentFormatException;
}
