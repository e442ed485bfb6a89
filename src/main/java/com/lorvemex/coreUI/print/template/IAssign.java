/*
 * Declares a page element with three String properties (to, value and type), each with a getter
 * and a setter that can throw PropertyValidationException.
 */
package com.lorvemex.coreUI.print.template;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.pageDefinition.IPageElement;

public interface IAssign extends IPageElement
{
	public abstract void setTo(String to) throws PropertyValidationException;
	public abstract String getTo();

	public abstract void setValue(String value) throws PropertyValidationException;
	public abstract String getValue();

	public abstract void setType(String type) throws PropertyValidationException;
	public abstract String getType();
}
