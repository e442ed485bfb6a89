/*
 * Extends the mock prompt with the list a selection prompt shows: setInputData pulls the list out
 * of the input data and getList hands it back, while paging does nothing.
 */
package com.lorvemex.coreUI.processes;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.NoApplicationDataElementException;
import com.lorvemex.coreUI.prompts.ISelectionPrompt;
import com.lorvemex.coreUI.states.IUIState;

import java.util.List;

public class MockSelectionPrompt extends MockPrompt implements ISelectionPrompt {

	private List list = null;

	public MockSelectionPrompt(String url, IUIState state) {
		super(url, state);
	}

	public void nextPage() {
		// Do nothing
	}

	public void previousPage() {
		// Do nothing
	}

	public List getList() {
		return list;
	}
	
	public void setInputData(IApplicationProcessData mockInputData) {
		super.setInputData(mockInputData);
		// The list is replaced only when the input holds a non-null entry under the list key;
		// otherwise the earlier list, null at first, stays.
		if (mockInputData.containsNotNullData(CoreUIDataTypes.LIST_DATA)) {
			try {
				list = (List)mockInputData.getData(CoreUIDataTypes.LIST_DATA);
			} catch (NoApplicationDataElementException e) {
				// Ignore on purpose
			}
		}
	}
}
