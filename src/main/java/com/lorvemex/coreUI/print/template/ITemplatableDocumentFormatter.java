/*
 * Declares a document formatter driven by an IDocumentTemplate. Input data is added either as an
 * IApplicationProcessData or under a variable name, and putInputData also takes a variable name
 * and an Object.
 */
package com.lorvemex.coreUI.print.template;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.coreUI.print.IDocumentFormatter;

public interface ITemplatableDocumentFormatter extends IDocumentFormatter
{
	public void setTemplate(IDocumentTemplate template);
	public IDocumentTemplate getTemplate();
	public void addInputData(IApplicationProcessData inputData);
	public void addInputData(String variableName,Object inputData);
	public void putInputData(String variableName,Object inputData);
}
