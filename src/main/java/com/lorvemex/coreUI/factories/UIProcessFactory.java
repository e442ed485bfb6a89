/*
 * Builds the runtime objects of a UI process (the process, its states, its actions and their
 * executors) from their definition objects. getInstance resolves the factory: a factory set for
 * the current thread wins, otherwise a shared instance is loaded once from the "UIProcessFactory"
 * property, falling back to this class. Each builder method loads the class named in the
 * definition through ClassFactory when a name is given. Otherwise it picks a built-in default from
 * the kind of definition. A failed load raises UIProcessException carrying the class name and IDs,
 * except in getInstance, which logs the failure and falls back to this class.
 */
package com.lorvemex.coreUI.factories;

import com.lorvemex.core.utilities.ClassFactory;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.IUIActionExecutor;
import com.lorvemex.coreUI.actions.UIActionExecutor;
import com.lorvemex.coreUI.actions.UINullAction;
import com.lorvemex.coreUI.processes.IUIProcess;
import com.lorvemex.coreUI.processes.UIProcess;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.processes.definitions.IUIActionDef;
import com.lorvemex.coreUI.processes.definitions.IUICallWebServiceActionDef;
import com.lorvemex.coreUI.processes.definitions.IUIMessageStateDef;
import com.lorvemex.coreUI.processes.definitions.IUIProcessDef;
import com.lorvemex.coreUI.processes.definitions.IUIPromptStateDef;
import com.lorvemex.coreUI.processes.definitions.IUIStateDef;
import com.lorvemex.coreUI.states.IUIState;
import com.lorvemex.coreUI.states.UIBasicState;
import com.lorvemex.coreUI.states.UIMessageState;
import com.lorvemex.coreUI.states.UIPromptState;

import java.lang.reflect.Constructor;

/**
 *  Description:
 * 
 * This is the default implementation of the UI process factory.
 * It instantiates UI processes, states, actions and action executors
 * from their definitions.
 * 
 *
 */
public class UIProcessFactory implements IUIProcessFactory
{
    /** The instance of the UI process factory*/
    protected static IUIProcessFactory factory;
    /** Factory for the given thread*/
    protected static ThreadLocal<IUIProcessFactory> threadLocalFactory = new ThreadLocal<IUIProcessFactory>();
    
    /** Loggin facility*/
    private static Logger logger = Logger.getLogger(UIProcessFactory.class.getName());

    /**
     * Set the thread factory - uses the class passed.
     * 
     * @param aFactory the factory implementation that will be used for the current thread.
     */
    public static void setThreadLocalFactory(IUIProcessFactory aFactory)
    {
        // The value stays bound to the calling thread until replaced; passing null makes
        // getInstance fall back to the shared factory.
        threadLocalFactory.set(aFactory);
    }

    /**
     * Gets the UI process factory. A factory set for the current thread takes precedence.
     * 
     * @return the current Ui process factory
     */
    public static IUIProcessFactory getInstance()
    {
        // The thread-local check runs before the shared instance is touched, so one thread can use
        // its own factory without affecting others.
        IUIProcessFactory threadFactory = threadLocalFactory.get();
        if (threadFactory != null)
        {
            return threadFactory;
        }
        // The shared instance is built only once; later property changes are ignored.
        if (factory == null)
        {
            String classname = PropertyRegistry.getFactoryClass("UIProcessFactory", "com.lorvemex.coreUI.factories.UIProcessFactory");
            try
            {
                Class factoryClass = Class.forName(classname);

                // getConstructors returns public constructors only, in no guaranteed order, so the
                // target class should have a single public no-argument constructor. A constructor
                // needing arguments makes newInstance throw, which the catch below handles.
                Constructor[] constructors = factoryClass.getConstructors();
                if (constructors.length > 0)
                {
                    factory = (IUIProcessFactory) constructors[0].newInstance();
                }
                else
                {
                    // A class with no public constructors falls back to this class, with the
                    // failure logged.
                    logger.log(1000, "UIProcessFactory.getInstance() - Failed to dynamically load factory: "+classname);
                    factory = new UIProcessFactory();
                }
            }
            catch (Exception e)
            {
                // Any load or cast failure is logged and replaced by this class, so getInstance
                // never returns null.
                logger.log(1000, "UIProcessFactory.getInstance() - Failed to dynamically load factory: "+classname, e);
                factory = new UIProcessFactory();
            }
        }
        return factory;
    }

    /**
     * Gets a UI process for the particular process definition.
     * 
     * @param aIUIProcessDef the UI process definition used to instantiate the process.
     * @return the UI process
     */
    @Override
    public IUIProcess getProcessForDefinition(IUIProcessDef aIUIProcessDef) throws UIProcessException
    {
        IUIProcess process = null;
        // A blank class name selects the plain UIProcess default.
        if (StringUtils.notEmpty(aIUIProcessDef.getClassName()))
        {
            try
            {
                process = (IUIProcess) ClassFactory.createInstance(aIUIProcessDef.getClassName());
            }
            catch (Throwable t)
            {
                // Catching Throwable also turns class-loading errors into UIProcessException, with
                // the process ID in the message.
                throw new UIProcessException(t, "CouldNotMakeProcess", "Could not make process, classname supplied is: "+aIUIProcessDef.getClassName()+" Definition:"+aIUIProcessDef.getProcessID());
            }
            // A null result from createInstance is reported the same way, so callers get either a
            // process or an exception.
            if (process == null)
            {
                throw new UIProcessException("CouldNotMakeState", "Could not make process, classname supplied is: "+aIUIProcessDef.getClassName()+" Definition:"+aIUIProcessDef.getProcessID());
            }
        }
        else
        {
            process = new UIProcess();
        }
        // Both branches end here, so every process returned carries its definition.
        process.setDefinition(aIUIProcessDef);
        return process;
    }

    /**
     * Get the state for the UI definition supplied.
     * 
     * @param aIUIStateDef the UI state definition
     * @param aIUIProcess the current UI process
     * @return the UI state
     */
    @Override
    public IUIState getStateForDefinition(IUIStateDef aIUIStateDef, IUIProcess aIUIProcess) throws UIProcessException
    {
        IUIState state = null;
        if (StringUtils.notEmpty(aIUIStateDef.getClassName()))
        {
            try
            {
                state = (IUIState) ClassFactory.createInstance(aIUIStateDef.getClassName());
            }
            catch (Exception e)
            {
                // Only Exception is caught here, unlike the process and action builders, so errors
                // such as class-loading errors propagate unchanged.
                throw new UIProcessException(e, "CouldNotMakeState", "Could not make state, classname supplied is: "+aIUIStateDef.getClassName()+" State ID:"+aIUIStateDef.getStateID()+" Process ID:"+aIUIProcess.getProcessID());
            }
            if (state == null)
            {
                throw new UIProcessException("CouldNotMakeState", "Could not make state, classname supplied is: "+aIUIStateDef.getClassName()+" State ID:"+aIUIStateDef.getStateID()+" Process ID:"+aIUIProcess.getProcessID());
            }
        }
        else
        {
            // Prompt definitions are tested before message definitions, so a definition
            // implementing both gets a UIPromptState.
            if (aIUIStateDef instanceof IUIPromptStateDef)
            {
                state = new UIPromptState();
            }
            else if(aIUIStateDef instanceof IUIMessageStateDef)
            {
                state = new UIMessageState();
            }
            else
            {
                state = new UIBasicState();
            }
        }
        // The definition is attached to both custom and default states.
        state.setDefinition(aIUIStateDef);
        return state;
    }

    /**
     * Gets the action for the definition supplied, or a null action if no class name is set.
     */
    @Override
    public IUIAction getActionForDefinition(IUIActionDef aIUIActionDef, IUIProcess aIUIProcess) throws UIProcessException
    {
        IUIAction action = null;
        if (StringUtils.notEmpty(aIUIActionDef.getClassName()))
        {
            try
            {
                // Failures here are wrapped with both the action ID and the process ID.
                action = (IUIAction) ClassFactory.createInstance(aIUIActionDef.getClassName());
            }
            catch (Throwable t)
            {
                throw new UIProcessException(t, "CouldNotMakeAction", "Could not make action, classname supplied is: "+aIUIActionDef.getClassName()+" Definition:"+aIUIActionDef.getActionID()+" Process ID:"+aIUIProcess.getProcessID());
            }
            if (action == null)
            {
                throw new UIProcessException("CouldNotMakeAction", "Could not make action, classname supplied is: "+aIUIActionDef.getClassName()+" Definition:"+aIUIActionDef.getActionID()+" Process ID:"+aIUIProcess.getProcessID());
            }
        }
        else
        {
            // A missing class name is not an error: it is logged at level 800 and a UINullAction
            // is returned.
            logger.log(800, "Action classname is not set in definition for action ID:'"+aIUIActionDef.getActionID()+" Process ID:"+aIUIProcess.getProcessID()+"'. Defaulting to null action");
            action = new UINullAction();
        }
        return action;
    }
    
    /**
     * Gets the action executor for the definition supplied. Web service actions
     * default to the web action executor.
     */
    @Override
    public IUIActionExecutor getActionExecutorForDefinition(IUIActionDef aIUIActionDef, IUIProcess aIUIProcess) throws UIProcessException
    {
        IUIActionExecutor executor = null;
        // A named executor class takes precedence over the web-service default below.
        if (StringUtils.notEmpty(aIUIActionDef.getExecutorClassName()))
        {
            try
            {
                executor = (IUIActionExecutor) ClassFactory.createInstance(aIUIActionDef.getExecutorClassName());
            }
            catch (Exception e)
            {
                throw new UIProcessException(e, "CouldNotMakeActionExecutor", "Could not make action executor, classname supplied is: "+aIUIActionDef.getExecutorClassName()+" Definition:"+aIUIActionDef.getActionID()+" Process ID:"+aIUIProcess.getProcessID());
            }
            if (executor == null)
            {
                throw new UIProcessException("CouldNotMakeActionExecutor", "Could not make action executor, classname supplied is: "+aIUIActionDef.getExecutorClassName()+" Definition:"+aIUIActionDef.getActionID()+" Process ID:"+aIUIProcess.getProcessID());
            }
        }
        else
        {
            // Web-service action definitions get the web executor by default, loaded by name
            // through ClassFactory. All other definitions get a plain UIActionExecutor.
            if(aIUIActionDef instanceof IUICallWebServiceActionDef)
            {
                try 
                {
                    executor = (IUIActionExecutor) ClassFactory.createInstance("com.lorvemex.coreUI.actions.UIWebActionExecutor");
                }
                catch (Exception e)
                {
                    // The cause is not attached to this exception, so only the message identifies
                    // which action failed.
                    throw new UIProcessException("CouldNotMakeActionExecutor", "Could not make action executor: com.lorvemex.coreUI.actions.UIWebActionExecutor "+aIUIActionDef.getExecutorClassName()+" Definition:"+aIUIActionDef.getActionID()+" Process ID:"+aIUIProcess.getProcessID());
                }
            }
            else
            {
                executor = new UIActionExecutor();
            }
        }
        return executor;
    }
}
