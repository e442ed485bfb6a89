/*
 * Reads a list of keyed elements from the input data and collects the keys of only the elements
 * marked as selected into a hash set. It stores that set in the output data under the keys-set
 * data type and returns the success outcome.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * An action which converts a keyed list with the data item type
 * <code>lorvemex.coreUI.KeyedElementList</code> to a set with the data item type
 * <code>lorvemex.coreUI.KeysSet</code>
 */
@Inputs({ @Input(name = "lorvemex.coreUI.KeyedElementList", type = List.class, required = true) })
@Outputs({ @Output(name = "lorvemex.coreUI.KeysSet", type = List.class) })
@Outcomes({ "Success" })
public class ConvertKeyedListToKeySet implements IUIAction
{

	private static final long serialVersionUID = 1L;

	@Override
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
			throws ApplicationProcessException, UIProcessException
	{
		// The cast only checks at runtime that the item is a List; an element of another type
		// fails with a ClassCastException when the loop reaches it.
		List<IKeyedListElement<?>> elementList = (List<IKeyedListElement<?>>) UIActionFunctions.getRequiredDataItem(
				inputData, CoreUIDataTypes.KEYED_ELEMENT_LIST);

		// A HashSet keeps one entry per key by equals and hashCode, so two selected elements with
		// equal keys give one entry; a list with no selected elements yields an empty set, which
		// is still written.
		Set<IEntityKey> keysSet = new HashSet<>();

		for (IKeyedListElement<?> elem : elementList)
		{
			if (elem.getSelected()) keysSet.add(elem.getKey());
		}

		System.out.println("Converted: " + keysSet);

		// For example, three elements with only the first and third selected give a set of those
		// two keys.
		outputData.setData(CoreUIDataTypes.KEYS_SET, keysSet);

		return CoreUIOutcomes.SUCCESS_OUTCOME;
	}

}
