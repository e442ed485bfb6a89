/*
 * Replaces one element of a collection with another, or adds the new element when the old one is
 * not found. For a List, the new element takes the position of the first match of ExistingObject,
 * so order is kept. For any other Collection, the old element is removed and the new one added.
 * The collection is changed in place and written back to the output under the same name. A missing
 * Collection or Object input raises a UIProcessException.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.Collection;
import java.util.List;

@Inputs (
{
	@Input(name="lorvemex.coreUI.Collection", type=Collection.class, required=true),
	@Input(name="lorvemex.coreUI.ExistingObject", type=Object.class, required=false),
	@Input(name="lorvemex.coreUI.Object", type=Object.class, required=true)
})
@Outputs (
{
	@Output(name="lorvemex.coreUI.Collection", type=Collection.class)
})
@Outcomes ({
	"Success"
})
public class ReplaceInCollectionAction implements IUIAction
{
	private static final long serialVersionUID = 1L;
	
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws ApplicationProcessException, UIProcessException
	{
		Collection collection = null;
		
		if (inputData.containsNotNullData("lorvemex.coreUI.Collection")) {
			collection = (Collection)inputData.getData("lorvemex.coreUI.Collection");
		}
		else {
			throw new UIProcessException("MissingData", "The variable 'lorvemex.coreUI.Collection' is required as an input");
		}
		
		Object existingElement = null;
		
		if (inputData.containsNotNullData("lorvemex.coreUI.ExistingObject")) {
			// EXISTING_OBJECT_DATA_NAME holds the same key as the string checked just above.
			existingElement = inputData.getData(EXISTING_OBJECT_DATA_NAME);
		}

		Object element = null;
		
		if (inputData.containsNotNullData("lorvemex.coreUI.Object")) {
			element = inputData.getData("lorvemex.coreUI.Object");
		}
		else {
			throw new UIProcessException("MissingData", "The variable 'lorvemex.coreUI.Object' is required as an input");
		}
		
		if (collection instanceof List) {
			final List list = (List)collection;
			// With no ExistingObject input this searches for null, so a list holding a null has
			// its first null replaced; for example, [a, null] with Object b becomes [a, b].
			final int index = list.indexOf(existingElement);
			
			// For example, [a, b, a] with ExistingObject a and Object c becomes [c, b, a], since
			// only the first match changes; an unmatched ExistingObject gives [a, b, a, c]
			// instead.
			if (index != -1) {
				list.set(index, element);
			}
			else {
				list.add(element);
			}
		}
		else {
			// If ExistingObject is not in the collection, remove changes nothing and the new
			// element is simply added; for a Set that already holds an equal element, add also
			// changes nothing.
			collection.remove(existingElement);
			collection.add(element);
		}

		// The same instance that was changed is written back.
		outputData.put("lorvemex.coreUI.Collection", collection);
		
		return CoreUIOutcomes.SUCCESS_OUTCOME;
	}
	
	public static final String EXISTING_OBJECT_DATA_NAME = "lorvemex.coreUI.ExistingObject";
	public static final IApplicationProcessDataType EXISTING_OBJECT_DATA = new ApplicationProcessDataType(EXISTING_OBJECT_DATA_NAME, Object.class.getName());
}
