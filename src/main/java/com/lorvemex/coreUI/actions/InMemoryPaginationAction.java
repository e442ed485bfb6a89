package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.database.list.IPagedList;
import com.lorvemex.core.database.list.PagedArrayList;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.core.servers.IPageInfo;
import com.lorvemex.core.servers.ListCriteria;
import com.lorvemex.core.servers.PageInfo;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.List;

/**
 * InMemoryPaginationAction takes a List and returns the corresponding
 * page from the list based on the criteria.
 * 
 * Note that this works at the row level, copying the rows of the
 * requested page out of the whole list held in memory.
 *
 */
@Inputs(
	{
		@Input(name="lorvemex.coreUI.ListCriteria", type=IListCriteria.class),
		@Input(name="lorvemex.coreUI.List", type=List.class, required=true),
		@Input(name="lorvemex.coreUI.RowCount", type=Integer.class)
	}
)
@Outputs(
	{
		@Output(name="lorvemex.coreUI.List", type=List.class) 
	}
)

@Outcomes({"Success"})
public class InMemoryPaginationAction implements IUIAction {

	
	private static final long serialVersionUID = 1L;
    
	private static final Logger logger = Logger.getLogger(InMemoryPaginationAction.class);


    /**
     * Creates the requested page of data out of the input list based on the page info in the criteria.
     * If no criteria is supplied, a new one starting at the first row is created and output.
     *
     * @param inputData  The list, and optionally the list criteria and the row count (default 10).
     * @param outputData Receives the paged list, and the list criteria if a new one was created.
     * @return the success outcome
     * @throws ApplicationProcessException
     */
	@Override
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData,
			IApplicationProcessData outputData) throws UIProcessException,
			ApplicationProcessException {
		if (inputData == null || outputData == null) {
			throw new NullPointerException("Input and output data cannot be null.");
		}
		// Default page size used when the row count is missing or is a string that does not parse
		// as an integer.
		int rowCount = 10;
		if (inputData.containsNotNullData("lorvemex.coreUI.RowCount")) {
			Object rowCountObj = inputData.getData("lorvemex.coreUI.RowCount");
			// An Integer or numeric string is accepted; any other type is silently ignored and the
			// default is kept.
			if (rowCountObj instanceof Integer) {
				rowCount = (Integer)rowCountObj;
			} else if (rowCountObj instanceof String) {
				try {
					rowCount = Integer.parseInt((String)rowCountObj);
				} catch (NumberFormatException ex) {
					logger.log(1000, "Error in reading the row count from " +
							"input data. Using the default.", ex);
				}
			}
		}
		
		@SuppressWarnings("unchecked")
		List<Object> dataList = (List<Object>)inputData.getData("lorvemex.coreUI.List");
		ListCriteria listCriteria = null;

		if (inputData.containsNotNullData("lorvemex.coreUI.ListCriteria")) {
			// A supplied criteria is cast to the concrete ListCriteria class, so another
			// IListCriteria implementation would fail here.
			listCriteria = (ListCriteria)inputData.getData(CoreUIDataTypes.LIST_CRITERIA_DATA);

		} else {
			// With no criteria, a new one starting at row 0 is output so the next call can move
			// through the pages with it.
			listCriteria = new ListCriteria();
			IPageInfo pageInfo = new PageInfo();
			pageInfo.setRowOffset(0);
			listCriteria.setPageInfo(pageInfo);

        	outputData.setData(CoreUIDataTypes.LIST_CRITERIA_DATA, listCriteria);

		}
		
		IPagedList<Object> pagedList = new PagedArrayList<Object>(new String[] {"task"});
		// The total is the full list size, so the paged list can report how many pages exist
		// beyond the current one.
		pagedList.setTotalRows(dataList.size());
		pagedList.setRowsPerPage(rowCount);
		// The row count chosen here is written back into the criteria, so the caller's criteria
		// also records the page size used.
		listCriteria.getPageInfo().setRowCount(rowCount);
		int currentOffset = listCriteria.getPageInfo().getRowOffset();
		pagedList.setCurrentRowOffset(currentOffset);
		// Stops at the end of the list for a short last page: 23 rows, offset 20, count 10 gives
		// rows 20 to 22.
		int lastIndex = Math.min(dataList.size(), currentOffset+rowCount);
		
		// An offset at or past the list size gives an empty page rather than an error.
		for (int i = currentOffset; i < lastIndex; i++) {
			pagedList.add(dataList.get(i));
		}

    	outputData.setData(CoreUIDataTypes.LIST_DATA, pagedList);
		
		return CoreUIOutcomes.SUCCESS_OUTCOME;
	}

	
}
