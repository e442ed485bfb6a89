package com.lorvemex.coreUI.states;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.events.IEvent;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.servers.SortDirection;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.processes.ErrorTypes;
import com.lorvemex.coreUI.processes.IUIHandledEvent;
import com.lorvemex.coreUI.processes.UIHandledEvent;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.prompts.IPrompt;
import com.lorvemex.coreUI.resources.ErrorMessages;
import com.lorvemex.coreUI.views.ViewException;

/**
 * This state provides a common method for defining UI selection states.
 * If you wish to implement such a state please use this class as the parent.<br/>
 * It defines the events and data items used by selection prompts and
 * applies the filter criteria when the apply filter event is received.<br/>
 * 
 * <b>Events:</b><br/>
 * firstpage<br/>
 * previouspage<br/>
 * nextpage<br/>
 * lastpage<br/>
 * applyfilter<br/>
 * resetfilters<br/>
 * sort<br/>
 * itemSelected<br/>
 * removeSelection<br/>
 * skip<br/>
 *  
 */
public class UISelectionState extends UIPromptState {

	private static final long serialVersionUID = 1L;

	/**The default URL used when creating or invoking selection states*/
	public static final String DEFAULT_URL = "/Selection/SelectItem";

	/**
	 * The first page event.
	 */
	public static final IUIHandledEvent FIRST_PAGE_EVENT = new UIHandledEvent("firstpage");

	/**
	 * The previous page event.
	 */
	public static final IUIHandledEvent PREVIOUS_PAGE_EVENT = new UIHandledEvent("previouspage");

	/**
	 * The next page event.
	 */
	public static final IUIHandledEvent NEXT_PAGE_EVENT = new UIHandledEvent("nextpage");

	/**
	 * The last page event.
	 */
	public static final IUIHandledEvent LAST_PAGE_EVENT = new UIHandledEvent("lastpage");

	/**
	 * The apply filter event.
	 */
	public static final IUIHandledEvent APPLY_FILTER_EVENT = new UIHandledEvent("applyfilter");
	
	/**
	 * The reset filters event.
	 */
	public static final IUIHandledEvent RESET_FILTERS_EVENT = new UIHandledEvent("resetfilters");
	
	/**
	 * The sort event.
	 */
	public static final IUIHandledEvent SORT_EVENT = new UIHandledEvent("sort");
	
	/**
	 * The name for the ITEM_SELECTED_EVENT.
	 * This event should be called when the selection has been made on the UI.
	 */
	public static final IUIHandledEvent ITEM_SELECTED_EVENT = new UIHandledEvent("itemSelected");

	/**
	 * The name for the REMOVE_SELECTION_EVENT.
	 * This event should be called when the selection has been canceled.
	 */
	public static final IUIHandledEvent REMOVE_SELECTION_EVENT = new UIHandledEvent("removeSelection");
	
	/**
	 * The skip event.
	 */
	public static final IUIHandledEvent SKIP_EVENT = new UIHandledEvent("skip");

	/**
	 * The name of data for the key of the list entry selected.
	 * This data should be set to the Serializable key of the list element which was selected.
	 * A data change should then be sent with this data.
	 */
	public static final String SELECTED_KEY_DATA_NAME = "lorvemex.UISelectionState.SelectedKey";

	/**
	 * The Application data type for the SELECTED_KEY_DATA_NAME data item.
	 */
	public static final IApplicationProcessDataType SELECTED_KEY_DATA = new ApplicationProcessDataType(SELECTED_KEY_DATA_NAME, Object.class.getName());

	/**
	 * The name of data for the selected list element.
	 * This data should be set to a ListElement object for the list element which was selected.
	 * A data change should then be sent with this data.
	 */
	public static final String SELECTED_LIST_ELEMENT_DATA_NAME = "lorvemex.UISelectionState.SelectedListElement";

	/**
	 * The Application data type for the SELECTED_LIST_ELEMENT_DATA_NAME data item.
	 */
	public static final IApplicationProcessDataType SELECTED_LIST_ELEMENT_DATA = new ApplicationProcessDataType(SELECTED_LIST_ELEMENT_DATA_NAME, IKeyedListElement.class.getName());

	/**
	 * The name of data for the SELECTED ITEMS FLAGS element.
	 * This data should be set to a String list of flags identifying the selected items from a multiple selection list
	 * A data change should then be sent with this data.
	 */
	public static final String SELECTED_ITEMS_DATA_NAME = "lorvemex.UISelectionState.SelectedItems";

	/**
	 * The Application data type for the SELECTED_ITEMS_DATA_NAME data item.
	 */
	public static final IApplicationProcessDataType SELECTED_ITEMS_DATA = new ApplicationProcessDataType(SELECTED_ITEMS_DATA_NAME, String.class.getName());

	/**
	 * The name of data for the SORT COLUMN element.
	 * This data should be set to a String of the current sort column.
	 * A data change should then be sent with this data.
	 */
	public static final String SORT_COLUMN_DATA_NAME = "lorvemex.UISelectionState.SortColumn";

	/**
	 * The Application data type for the SORT_COLUMN_DATA_NAME data item.
	 */
	public static final IApplicationProcessDataType SORT_COLUMN_DATA = new ApplicationProcessDataType(SORT_COLUMN_DATA_NAME, String.class.getName());

	/**
	 * The name of data for the SORT DIRECTION element.
	 * This data should be set to the sort direction of the current sort column.
	 * A data change should then be sent with this data.
	 */
	public static final String SORT_DIRECTION_DATA_NAME = "lorvemex.UISelectionState.SortDirection";

	/**
	 * The Application data type for the SORT_DIRECTION_DATA_NAME data item.
	 */
	public static final IApplicationProcessDataType SORT_DIRECTION_DATA = new ApplicationProcessDataType(SORT_DIRECTION_DATA_NAME, SortDirection.class.getName());

	/**
	 * The name of data for the ROW OFFSET element.
	 * This data should be set to the zero based row offset that is currently being applied to the list.
	 * A data change should then be sent with this data.
	 */
	public static final String ROW_OFFSET_DATA_NAME = "lorvemex.UISelectionState.RowOffset";

	/**
	 * The Application data type for the ROW_OFFSET_DATA_NAME data item.
	 */
	public static final IApplicationProcessDataType ROW_OFFSET_DATA = new ApplicationProcessDataType(ROW_OFFSET_DATA_NAME, Integer.class.getName());

	/**The offset from zero of the displayed rows.*/
	private int rowOffset = 0;
	/**The number of displayed rows.*/
	private int rowCount = 10;
	  
	/**
	 * Handles prompt events for selection states. The apply filter event is handled here first,
	 * and then every event, including apply filter, is passed to the parent handler. The method
	 * always returns true, even after a failure, so callers always treat the event as handled.
	 */
	@Override
	protected boolean processPromptEvent(IPrompt prompt, IEvent event) 
	{
		try 
		{
			// Event names are compared as strings, so the name a prompt sends must match
			// "applyfilter" exactly, including case.
			if(event.getEventName().equals(APPLY_FILTER_EVENT.getName()))
			{
				// The prompt's output data has to be processed before applyFilter runs, so that
				// the filter values the user just entered are what get applied.
				processData(prompt.getOutputData());
				applyFilter();
			}
			// This runs after the filter has been applied, so the parent handler sees the updated
			// state. If processData or applyFilter throws, this call is skipped.
			super.processPromptEvent(prompt, event);
		}
		catch (Exception e) {
			// Any failure, whether from filtering or from the parent handler, is logged and shown
			// as a critical error instead of being passed on to the caller.
			Logger.getLogger(UISelectionState.class.getName()).log(1000, "Failed to process prompt event:" + event.getEventName(), e);
			// This starts empty so the fallback log message still has a value if getDefinition
			// fails before a state ID is read.
			String currentStateID = "";
			try
			{
				currentStateID = getDefinition().getStateID();
				displayEventError(event, null,
						currentStateID, ErrorTypes.CRITICAL, 
						"ErrorProcessingEvent", ErrorMessages.BASE_NAME, "FAILED_TO_PROCESS_EVENT", 
						new String[]{event.getEventName()}, e);
			}
			catch(UIProcessException e2)
			{
				// If even the error display fails, the failure is only logged, so no exception
				// leaves this method.
				Logger.getLogger(UISelectionState.class.getName()).log(1000, 
						"Failed to create error display. Process ID:" + getProcess().getProcessID() + " State ID:" + currentStateID, e2);
			}
		} 
		return true;
	}
		
	/**
	 * @return the rowCount
	 */
	protected int getRowCount() {
		// Starts at 10, and no setter is shown in this class, so subclasses read it rather than
		// change it here.
		return rowCount;
	}

	/**
	 * @return the rowOffset
	 */
	protected int getRowOffset() {
		// Zero based, and starts at 0, which is the first page.
		return rowOffset;
	}
	
	/**
	 * This method is responsible for applying the filter criteria the user has given 
	 * when the user clicks the Apply button.
	 * Please override this method if you have filters in your selection.
	 * @throws UIProcessException 
	 * @throws ViewException 
	 * @throws UnknownServerException 
	 * @throws DatabaseException 
	 * 
	 */
	protected void applyFilter() throws DatabaseException, UnknownServerException, ViewException, UIProcessException 
	{
		// By default this only redraws the prompt. Subclasses with filters override it to apply
		// their criteria before the redraw.
		redrawPrompt();
	}

}
