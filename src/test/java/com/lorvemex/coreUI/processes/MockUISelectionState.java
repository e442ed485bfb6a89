package com.lorvemex.coreUI.processes;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.coreUI.states.UISelectionState;
import com.lorvemex.coreUI.views.ViewException;

import java.util.ArrayList;
import java.util.List;

/**
 * Selection state double that always supplies the same two-item list.
 */
public class MockUISelectionState extends UISelectionState {


	private static final long serialVersionUID = 1L;
	private boolean loadListCalled = false;
	
	/**
	 * A mock UISelectionState test class.
	 */
	public MockUISelectionState() {
		super();
	}
	
	/**
     * Prepares the prompt input data and adds a fixed mock list to it.
     * @param promptInputData
     * @throws ViewException
     */
    protected void prepareData (IApplicationProcessData promptInputData) throws ViewException
    {
    	// The superclass runs first, so the mock list overwrites any LIST_DATA it set.
    	super.prepareData(promptInputData);
    	List<String> mockList = new ArrayList<String>();
    	mockList.add("Item 1");
    	mockList.add("Item 2");
    	try{
	    	promptInputData.setData(CoreUIDataTypes.LIST_DATA, mockList);
    	}catch (ApplicationProcessException e){
    		e.printStackTrace();
    	}
    	loadListCalled = true;

    }

    /**
     * @return loadListCalled
     */
    public boolean isLoadListCalled()
    {
    	return loadListCalled;
    }
}
