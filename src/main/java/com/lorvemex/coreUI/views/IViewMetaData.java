package com.lorvemex.coreUI.views;

import com.lorvemex.core.application.process.IApplicationProcessDataType;

/**
 * <p>Describes the meta data a view should contain.</p>
 */
public interface IViewMetaData
{

	/**
  * The property name for stateDataTypes.
  */
  public static final String STATE_DATA_TYPES_PROPERTY = "stateDataTypes";
	
	/**
	 * <p>Returns the data this view deals with through it's constructed flow of states.</p>
	 * 
	 * <p>This should be explicitly returned from using reflection when the view class is loaded.</p>
	 * 
	 * @return An array of the types of data the view deals with through it's constructed flow of states.
	 * 
	 */
	public IApplicationProcessDataType[] getStateDataTypes();
	
	/**
	 * <p>Sets the data this view deals with through it's constructed flow of states.</p>
	 * 
	 * <p>This should be explicitly set from using reflection when the view class is loaded.</p>
	 * 
	 */
	public void setStateDataTypes(IApplicationProcessDataType[] stateDataTypes);

	
}
