/*
 * Resolves a print document template from its URL as a UI process step and puts it in the process
 * output. execute reads the required URL and the optional database-lookup flag, which becomes true
 * when absent, takes the theme and parent theme from the process view, and calls the four-argument
 * loadTemplate. That method either goes straight to the database-backed page definition server, or
 * tries the plain server first and falls back to the database one. Both paths end in
 * loadDocumentTemplateFromServer, which turns a missing record into null. A null result or any
 * DatabaseException is logged and surfaced as the localized INVALID_DATA error.
 */
package com.lorvemex.coreUI.print.template.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.NoSuchRecordException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.actions.IUIActionMetaData;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.actions.UIActionMetaData;
import com.lorvemex.coreUI.actions.UIBuiltInAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.pageDefinition.IPageDefinition;
import com.lorvemex.coreUI.pageDefinition.IPageDefinitionServer;
import com.lorvemex.coreUI.pageDefinition.PageDefinitionServer;
import com.lorvemex.coreUI.print.template.IDocumentTemplate;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.LocalizedUIProcessException;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.resources.ErrorMessages;

/**
 * The URL input is required and read with getRequiredDataItem; the lookup flag is optional, and
 * execute substitutes Boolean.TRUE when it is not supplied.
 */
@Inputs({
            @Input(name = "lorvemex.coreUI.PrintDocumentUrl",type = String.class,required=true),
            @Input(name = "lorvemex.coreUI.AllowDatabasePromptLookup",type = Boolean.class),
        })

@Outputs({
    // Set only when a template was found, so a Success outcome always comes with this output
    // present.
    @Output(name = "lorvemex.coreUI.PrintDocumentTemplate", type = IDocumentTemplate.class)
})

@Outcomes({
    "Success"
})

/** 
 * Loads the document template for given %PrintDocumentUrl%. If 
 * %AllowDatabasePromptLookup% is true (the default) the template is loaded 
 * with database support. Otherwise first have a go at loading from file and 
 * if not found then have a look in the db.
 */
public class LoadDocumentTemplateAction extends UIBuiltInAction 
{
    private static final long serialVersionUID = 1L;
    private static Logger logger = Logger.getLogger(LoadDocumentTemplateAction.class.getName());
    
    @Override
    public IUIActionMetaData getActionMetaData() 
    {
        return new UIActionMetaData(getActionOutcomes(), getInputTypes(), getOutputTypes());
    }
    
    @Override
    protected IApplicationProcessOutcome[] getActionOutcomes() 
    {
        return new IApplicationProcessOutcome[]{CoreUIOutcomes.SUCCESS_OUTCOME};
    }
    
    @Override
    protected IApplicationProcessDataType[] getInputTypes() 
    {
        return new IApplicationProcessDataType[] {CoreUIDataTypes.PRINT_DOCUMENT_URL_DATA};
    }
    
    @Override
    protected IApplicationProcessDataType[] getOutputTypes() 
    {
        return new IApplicationProcessDataType[] {CoreUIDataTypes.PRINT_DOCUMENT_TEMPLATE_DATA};
    }
    
    @Override
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws ApplicationProcessException, UIProcessException
    {
        String templateUrl = (String)UIActionFunctions.getRequiredDataItem(inputData, CoreUIDataTypes.PRINT_DOCUMENT_URL_DATA);
        // A missing flag defaults to true, so callers that do not supply it get only the
        // database-backed lookup.
        boolean allowDatabaseLookup = (
                UIActionFunctions.getOptionalDataItem(
                            inputData, CoreUIDataTypes.ALLOW_DATABASE_PROMPT_LOOKUP, Boolean.TRUE)
                ).booleanValue();
        
        try
        {            
           
            // Both theme values come from the process view; if either is non-empty the server is
            // asked for a themed definition, otherwise the plain URL overload is used.
            String parentTheme = getProcess().getView().getParentTheme();
            String theme = getProcess().getView().getTheme();
            IDocumentTemplate template = loadTemplate(templateUrl,theme,parentTheme,allowDatabaseLookup); 
            // Null means no record was found on any path that was tried. It is reported with the
            // same localized INVALID_DATA error as a database failure, so only the log tells the
            // two apart.
            if (template == null)
            {
                logger.log(1000, "Could not load '" + templateUrl + "' ");
                throw new LocalizedUIProcessException(ErrorMessages.BASE_NAME,"INVALID_DATA");     
            }
            
            outputData.setData(CoreUIDataTypes.PRINT_DOCUMENT_TEMPLATE_DATA, template);                              
        }
        catch (DatabaseException dbe)
        {
            // Database errors, including a loaded definition that is not a document template, are
            // logged with their cause and then rethrown as the localized error, so callers never
            // see the raw DatabaseException.
            logger.log(1000, "Error loading '" + templateUrl + "' ",dbe);
            throw new LocalizedUIProcessException(ErrorMessages.BASE_NAME,"INVALID_DATA");     
        }
        
        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }
    
    
    /**
     * Attempt to load the template, allowing database lookup.
     * @throws DatabaseException 
     */
    public static IDocumentTemplate loadTemplate (String templateUrl, String theme, String parentTheme) throws DatabaseException
    {
        // Convenience overload for callers outside a process; it is equivalent to passing true, so
        // only the database-backed server is consulted.
        return loadTemplate(templateUrl,theme,parentTheme,true);        
    }
    
    
    /**
     * Attempt to load the template. With database lookup the template is loaded 
     * with database support, otherwise from file first and then from the database.
     * @throws DatabaseException 
     */
    public static IDocumentTemplate loadTemplate (String templateUrl, String theme, String parentTheme, boolean allowDatabaseLookup) throws DatabaseException
    {
        IDocumentTemplate template;
        
        // With lookup allowed the plain server is never consulted; the database-backed server's
        // result, null included, is returned directly.
        if (allowDatabaseLookup)
            return  loadTemplateFromDB(templateUrl,theme,parentTheme);
       
        // File first: a null from the plain server, meaning no such record, triggers the database
        // attempt, while a DatabaseException from the file attempt propagates and skips the
        // fallback.
        template = loadTemplateFromFile(templateUrl,theme,parentTheme);
        if (template == null)                              
            template = loadTemplateFromDB(templateUrl,theme,parentTheme);
        
        return template;         
    }
    
    
    /**
     * Load from a file or null
     * @throws DatabaseException 
     */
    private static IDocumentTemplate loadTemplateFromFile(String templateUrl, String theme, String parentTheme) throws DatabaseException
    {
            IPageDefinitionServer server =  PageDefinitionServer.getServer();
            IDocumentTemplate template = loadDocumentTemplateFromServer(templateUrl,theme,parentTheme,server);
            
            return template;          
    } 
    
    
    /**
     * Load from the data base or null
     * @throws DatabaseException 
     */
    private static IDocumentTemplate loadTemplateFromDB(String templateUrl, String theme, String parentTheme) throws DatabaseException
    {
        
        IDataAccessSession session = null;   
        boolean newSession  = false;          
        try
        {
            // Reuses a session already bound to the current context, so a caller that owns that
            // session keeps it open after this method returns.
            if (DataAccessContext.isSessionOpen())            
                session = DataAccessContext.getCurrentSession();                
            else
            {
                // No session was open, so one is opened here for the lookup and flagged so that
                // the finally block closes it.
                session = DataAccessContext.openSession();  
                newSession = true;
            }
                
            
            IPageDefinitionServer dbServer = PageDefinitionServer.getServerWithDatabaseSupport();                
            return loadDocumentTemplateFromServer(templateUrl,theme,parentTheme,dbServer);                
            
        }
        finally
        {
            try
            {
                // Only a session opened by this call is closed. Errors while closing are swallowed
                // so they do not replace the returned template or an exception already thrown by
                // the lookup. If openSession itself fails, newSession is still false and nothing
                // is closed.
                if (newSession)
                    session.close();
            }
            catch (Exception e)
            {
                
            }
        }
    }
    
    
    private static IDocumentTemplate loadDocumentTemplateFromServer(String templateUrl, String theme, String parentTheme, IPageDefinitionServer server) throws DatabaseException
    {
        IDocumentTemplate template = null; 
        
        try
        {             
             IPageDefinition pageDef;
             // Either theme being non-empty selects the theme-aware lookup; for example, an empty
             // theme with a set parentTheme still passes both values on.
             if (StringUtils.notEmpty(theme) || StringUtils.notEmpty(parentTheme))
                 pageDef = server.loadPageDefinition(templateUrl,theme,parentTheme); 
             else
                pageDef = server.loadPageDefinition(templateUrl);              
             
             // A definition of another page type is rejected as a DatabaseException, which stops
             // the file-then-database fallback and becomes INVALID_DATA in execute.
             if (!(pageDef instanceof IDocumentTemplate))
                throw new DatabaseException("FailedToLoad","File type is not a document template '" + templateUrl + "' " + pageDef.getPageDefinitionUrl() );
             
             template = (IDocumentTemplate)pageDef;
            
        }                    
        catch(NoSuchRecordException nsre) {  }  // This is fine - we allow for fall back 
        catch (DatabaseException dbe) { throw dbe;  }
                
        // Null only when the server reported no such record; loadTemplate relies on that to decide
        // whether to try the database.
        return template;
    }
    
}
