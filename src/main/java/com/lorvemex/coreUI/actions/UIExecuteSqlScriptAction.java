/*
 * Runs the SQL text from the ScriptActionData input against the data source opened through
 * DataAccessContext. If the text holds "{", it is first evaluated as an expression against the
 * input data. It is then split on newlines, and each trimmed line that is not blank and does not
 * start with "--" is run as one statement on a single Statement inside one transaction. The
 * finally block closes the statement, commits if every line ran or rolls back otherwise, and
 * closes the session. A commit failure is rethrown only after that cleanup.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.ELContext;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IDBConnection;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.database.SimpleDataAccessSession;
import com.lorvemex.core.el.ApplicationProcessELEvaluator;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.sql.SQLException;
import java.sql.Statement;

/**
 * The UI built-in action for executing SQL scripts.
 *
 * This action executes a SQL script operating on the connected data source,
 * one line per statement, within a single transaction.
 *
 */
@Inputs( { @Input(name="lorvemex.coreUI.ScriptActionData", type=String.class, required=true) } )
@Outputs({})
@Outcomes({"Success", "Fail"})
public class UIExecuteSqlScriptAction extends UIBuiltInAction implements IUIAction 
{

	private static final long serialVersionUID = 1L;
	
    
    /**
     * The log.
     */
    private static Logger logger = Logger.getLogger(UIExecuteSqlScriptAction.class.getName());
	
	
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException 
	{
		
		IDBConnection connection = null;
		IDataAccessTransaction transaction = null;
		IDataAccessSession session = null;
		Statement stmt = null;
		boolean success = false;
		// Holds the line being run, so the SQLException handler can name the statement that
		// failed.
		String sql = "";
		// A commit failure is caught inside the finally block and kept here, so the session is
		// still closed before the error is thrown.
		Exception commitError = null;
		
		try
		{
			String script = (String)UIActionFunctions.getRequiredDataItem(inputData, CoreUIDataTypes.SCRIPT_ACTION_DATA);
			
	        // Expression evaluation runs only when a "{" is present, so plain SQL text passes
	        // through unchanged.
	        if (script.indexOf("{") != -1)
	        {
		        ApplicationProcessELEvaluator eval = new ApplicationProcessELEvaluator(ELContext.getContext().getELExpressionFactory());
		        eval.addInputData(inputData);
		        script = (String)eval.evaluate(script, String.class.getName());
        	}
        	
        	// Each line is sent as its own statement, so a statement written across several lines
        	// is executed in separate pieces.
        	String[] lines = StringUtils.splitString(script, '\n');
        	
			session = DataAccessContext.openSession();
			if ( session instanceof SimpleDataAccessSession )
			{
				transaction = session.beginTransaction();
				connection = session.getConnection();
				
				stmt = connection.createStatement();
				for ( String line: lines ) 
				{
					// Trimming first means an indented comment such as "   -- note" is still
					// skipped.
					line = line.trim();
					//Skip comments and blank lines
					if ( line.length() > 0 && !line.startsWith("--") ) 
					{
						logger.log(300, "Executing: " + line);
						sql = line;
						stmt.execute(line);
					}
				}
		
				// Set only after every line has executed, so any exception leaves it false and the
				// finally block rolls back instead of committing.
				success = true; 
			}
		} 
		catch ( ApplicationProcessException e ) 
		{
			throw new UIProcessException(e,"ErrorRunningAction","Error executing SQL script");
		}
		catch ( DatabaseException e ) 
		{
			throw new UIProcessException(e,"ErrorRunningAction","Error executing SQL script");
		}
		catch ( SQLException e ) 
		{
			throw new UIProcessException(e,"ErrorRunningAction","Error executing SQL: " +  sql);
		}
		catch ( Exception e ) 
		{
			throw new UIProcessException(e,"ErrorRunningAction","Error executing SQL script");
		}
		finally 
		{
			if ( stmt != null ) 
			{
				try 
				{
					stmt.close();
				} catch ( Exception e ) {}
			}
			// The transaction is null if the session never started one, and then neither commit
			// nor rollback is tried.
			if ( transaction != null ) 
			{
				if ( success ) 
				{
					try 
					{
						transaction.commit();
					} catch ( Exception e ) { commitError = e; }
				}
				else 
				{
					try 
					{
						transaction.rollback();
					} catch ( Exception e ) {}
				}
			}
			if ( session != null ) 
			{
				try 
				{
					session.close();
				} catch ( Exception e ){}
			}
		}
		
		// Raised here, after the statement and session are closed, so a failed commit is still
		// reported as an error.
		if ( commitError != null )
		{
			throw new UIProcessException(commitError,"ErrorRunningAction","Error executing SQL script");
		}
		
		return CoreUIOutcomes.SUCCESS_OUTCOME;
	}

	
	@Override
	protected IApplicationProcessOutcome[] getActionOutcomes() 
	{
	    return new IApplicationProcessOutcome[] { CoreUIOutcomes.SUCCESS_OUTCOME, CoreUIOutcomes.FAIL_OUTCOME };
	}


	@Override
	protected IApplicationProcessDataType[] getInputTypes() 
	{
	    // Lists ACTION_META_DATA as well as the script input that the @Inputs annotation declares.
	    return new IApplicationProcessDataType[] { CoreUIDataTypes.SCRIPT_ACTION_DATA, CoreUIDataTypes.ACTION_META_DATA };
	}


	@Override
	protected IApplicationProcessDataType[] getOutputTypes() 
	{
	    return NO_OUTPUTS;
	}

}
