// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.validators;

import com.lorvemex.core.entities.ICloneable;
import com.lorvemex.core.entities.IEntity;

/**
 * What a field's value must be: its data type, input mask and whether it may be empty.
 */
public interface IFieldValidationData extends IEntity, ICloneable {
	String getType();

	String getInputMask();

	boolean getAllowNulls();

	void setAllowNulls(boolean allowNulls);

	/**
	 * An expression that decides, when the field is drawn, whether it may be empty.
	 */
	String getAllowNullsExpression();
}
