/*
 * Loads a UI action class by name through the thread's context class loader and runs it with the
 * given input inside a data access session. It then packages the action's output and outcome for
 * return. Both invokeAction overloads follow the same path: prepare a session, instantiate the
 * action, execute it into a fresh ApplicationProcessData, copy every entry into an
 * XMLApplicationProcessData, then close a session only if they opened it themselves. The string
 * overload makes sure a session exists, while the definition overload decides from the
 * definition's session management type. Any exception raised during loading or execution is
 * wrapped in ApplicationProcessException.
 */
package com.lorvemex.coreUI.actions.service;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.ApplicationProcessOutcome;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.application.process.IInvokeActionOutput;
import com.lorvemex.core.application.process.InvokeActionOutput;
import com.lorvemex.core.application.process.XMLApplicationProcessData;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.processes.definitions.IUIActionDef;

import java.util.Iterator;

public class InvokeActionService {

    private static Logger logger = Logger.getLogger( InvokeActionService.class );

    public InvokeActionService() { }

    public IInvokeActionOutput invokeAction(String className, IApplicationProcessData input) throws ApplicationProcessException {

        IDataAccessSession session = null;
        // Records whether this call opened the session, so the finally block closes only that one
        // and leaves a caller's session open.
        boolean newSession = false;

        try {
            // Reuses the session already bound to the context when there is one; otherwise this
            // call opens its own.
            if ( DataAccessContext.isSessionOpen() ) {
                session = DataAccessContext.getCurrentSession();
            } else {
                session = DataAccessContext.openSession();
                newSession = true;
            }

            // The context class loader lets action classes visible to the current thread be found
            // by name.
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            // trim strips surrounding whitespace, so " com.x.Action " loads com.x.Action. A null
            // name throws NullPointerException, which the catch below wraps.
            Class<?> loadedClass = classLoader.loadClass( className.trim() );
            // newInstance needs an accessible no-argument constructor, and a class that is not an
            // IUIAction fails the cast; both failures end in ApplicationProcessException.
            IUIAction action = (IUIAction) loadedClass.newInstance();

            IApplicationProcessData output = new ApplicationProcessData();
            // The action writes its results into output; the input object is passed through as
            // given.
            IApplicationProcessOutcome outcome = action.execute(input, output);

            IInvokeActionOutput returnOutput = new InvokeActionOutput();
            XMLApplicationProcessData parsedOutput = new XMLApplicationProcessData();
            // Copies each data type and its value into the XML data holder that is returned, so
            // the returned object is not the one the action wrote to.
            Iterator<IApplicationProcessDataType> iterator = output.iterator();
            while(iterator.hasNext()) {
                IApplicationProcessDataType currentData = iterator.next();
                parsedOutput.setData(currentData, output.get(currentData));
            }

            returnOutput.setOutput(parsedOutput);
            // The cast accepts only the concrete ApplicationProcessOutcome; any other
            // IApplicationProcessOutcome implementation throws ClassCastException here, which is
            // then wrapped below.
            returnOutput.setOutcome((ApplicationProcessOutcome)outcome);

            return returnOutput;
        } catch ( Exception e ) {
            // Checked and runtime exceptions are wrapped alike, including those thrown by the
            // action itself.
            throw new ApplicationProcessException( e );
        } finally {
            try {
                // If openSession threw, newSession is still false, so no close is tried on a null
                // session.
                if ( newSession )
                    session.close();
            } catch ( DatabaseException e ) {
                // A close failure is only logged, so it never replaces the returned result or an
                // exception already in flight.
                logger.log( 1000, "Failed to close data access session", e);
            }
        }

    }

    /**
     * Session handling here follows the action definition's metadata.
     */
    public IInvokeActionOutput invokeAction(IUIActionDef actionDef, IApplicationProcessData input) throws ApplicationProcessException {

        IDataAccessSession session = null;

        try {
            // Unlike the other overload, the class name is not trimmed. The action is created
            // before the session step, so a loading failure never opens a session.
            IUIAction action = (IUIAction) Thread.currentThread().getContextClassLoader().
                        loadClass(actionDef.getClassName()).newInstance();

            IApplicationProcessData output = new ApplicationProcessData();

            // MAKE_NEW_SESSION opens a fresh session; the other two listed types run in the current
            // session and open one only when none is current; other types run without one.
            switch ( actionDef.getMetaData().getDataSessionManagementType() ) {
                case MAKE_NEW_SESSION:
                    session = DataAccessContext.openSession();
                    break;
                case NEEDS_CURRENT_SESSION:
                case MAKE_SESSION_IF_NO_CURRENT:
                    if ( !DataAccessContext.isSessionOpen() )
                        session = DataAccessContext.openSession();
                    break;
                default:
                    break;
            }

            // Runs after the switch, so the action runs with whatever session the switch set up.
            IApplicationProcessOutcome outcome = action.execute(input, output);

            IInvokeActionOutput returnOutput = new InvokeActionOutput();
            XMLApplicationProcessData parsedOutput = new XMLApplicationProcessData();
            Iterator<IApplicationProcessDataType> iterator = output.iterator();
            while(iterator.hasNext()) {
                IApplicationProcessDataType currentData = iterator.next();
                parsedOutput.setData(currentData, output.get(currentData));
            }

            returnOutput.setOutput(parsedOutput);
            returnOutput.setOutcome((ApplicationProcessOutcome)outcome);

            return returnOutput;

        } catch ( Exception e ) {
            throw new ApplicationProcessException( e );
        } finally {
            // Null unless a session was opened above, so only that one is closed.
            if ( session != null )
                try {
                    session.close();
                } catch ( Exception e ) {
                    // Any exception from close is logged and swallowed here, whereas the string
                    // overload catches only DatabaseException.
                    logger.log( 1000, "Failed to close data access session", e );
                }
        }
    }

}
