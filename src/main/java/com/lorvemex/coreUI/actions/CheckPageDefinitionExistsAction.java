/*
 * Checks whether a page definition exists for a layout URL and themes by trying to load it from
 * the page definition server and throwing away the result. Each of the three string inputs is
 * optional and is passed as null when missing. A missing record gives the NoSuchRecord outcome.
 * Database errors and other failures are logged and rethrown as UIProcessException with different
 * codes. A completed load returns Success.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.NoSuchRecordException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.pageDefinition.PageDefinitionServer;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

@Inputs
({
    @Input(name="lorvemex.coreUI.LayoutURL",type=String.class),
    @Input(name="lorvemex.coreUI.ParentTheme",type=String.class),
    @Input(name="lorvemex.coreUI.Theme",type=String.class)
})
@Outputs
({
    
})
@Outcomes({"Success","NoSuchRecord"})
public class CheckPageDefinitionExistsAction extends UIBuiltInAction implements IUIBuiltInAction
{
    
    private static final long serialVersionUID = 1L;
    private static final Logger logger = Logger.getLogger(CheckPageDefinitionExistsAction.class);

    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException
    {
        // A missing or null input stays null and is passed to the server as is.
        String layoutURL = null;
        if (inputData.containsNotNullData(CoreUIDataTypes.LAYOUT_URL_DATA))
            layoutURL = (String)inputData.getData(CoreUIDataTypes.LAYOUT_URL_DATA);
        String parentTheme = null;
        if (inputData.containsNotNullData(CoreUIDataTypes.PARENT_THEME_URL_DATA))
            parentTheme = (String)inputData.getData(CoreUIDataTypes.PARENT_THEME_URL_DATA);
        String theme = null;
        if (inputData.containsNotNullData(CoreUIDataTypes.THEME_URL_DATA))
            theme = (String)inputData.getData(CoreUIDataTypes.THEME_URL_DATA);
        
        try
        {
            // The arguments go in the order layout, theme, parent theme, not the order they were
            // read above.
            PageDefinitionServer.getServer().loadPageDefinition(layoutURL,theme,parentTheme);
        }
        catch (NoSuchRecordException nsre)
        {
           // A missing record is a normal result here: it becomes an outcome, and nothing is
           // logged.
           return CoreUIOutcomes.NO_SUCH_RECORD_OUTCOME;
        }
        catch (DatabaseException dbe)
        {
            logger.log(1000,"Database Exception while loading page definition:"+layoutURL+" : "+theme,dbe);
            // Database failures carry the DatabaseError code so the calling process can tell them
            // apart from other errors.
            throw new UIProcessException(dbe,"DatabaseError");
        }
        catch (Exception e)
        {
            logger.log(1000,"Error while loading page definition:"+layoutURL+" : "+theme,e);
            // Any other failure is logged and reported with the ErrorRunningAction code.
            throw new UIProcessException(e,"ErrorRunningAction");
        }        
        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }
   
}
