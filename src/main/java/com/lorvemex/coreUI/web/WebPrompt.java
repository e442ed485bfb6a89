package com.lorvemex.coreUI.web;

import com.lorvemex.core.application.process.ELContext;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.el.ApplicationProcessELEvaluator;
import com.lorvemex.core.events.IEvent;
import com.lorvemex.core.utilities.ListUtils;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.processes.UIProcessContext;
import com.lorvemex.coreUI.prompts.IPrompt;
import com.lorvemex.coreUI.prompts.IPromptListener;
import com.lorvemex.coreUI.prompts.IPromptView;
import com.lorvemex.coreUI.prompts.UIActionEvent;
import com.lorvemex.coreUI.states.IUIState;
import com.lorvemex.coreUI.views.IProcessView;
import com.lorvemex.coreUI.views.ITimer;
import com.lorvemex.coreUI.views.IViewTimerListener;
import com.lorvemex.coreUI.views.ViewException;
import com.lorvemex.coreUI.views.promptMappings.IPromptMapping;
import com.lorvemex.coreUI.views.promptMappings.IWebPromptMapping;
import com.lorvemex.coreUI.web.urlMapping.ClientUrlBuilder;
import com.lorvemex.coreUI.web.urlMapping.IClientUrlParameter;
import com.lorvemex.coreUI.web.urlMapping.IClientUrlTemplate;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.el.ValueExpression;

/**
 * A base class for all the Web based prompts.
 */
public class WebPrompt implements IWebPrompt, Serializable
{
    private static final long serialVersionUID = 1L;
    private static final Logger logger = Logger.getLogger(WebPrompt.class.getName());

    /**
     * The current status of the prompt within its view
     */
    private IPrompt.PromptStatus promptStatus = IPrompt.PromptStatus.NOT_INITIALISED;
    /**
     * The view showing the prompt
     */
    private IWebView view = null;
    /**
     * The state for the prompt
     */
    private IUIState state = null;
    /**
     * The title of the prompt.
     */
    private String title = null;
    /**
     * The data passed into the prompt
     */
    private IApplicationProcessData inputData = null;
    /**
     * The URL of the JSP page for the prompt
     */
    private String pageUrl = null;
    /**
     * The list of classes listening for prompt events.
     */
    private List<IPromptListener> promptListeners = new CopyOnWriteArrayList<IPromptListener>();
    /**
     * The unique id generated for this prompt.
     */
    private final String instanceId;
    /**
     * Whether a UI event has been fired for this prompt.
     */
    private boolean uiEventFired = false;

    /**
     * The client URL prefix, set by calling setClientUrlPrefix.
     */
    private String clientUrlPrefix;
    /**
     * The client URL suffix, set by evaluating the client URL suffix template
     * in initialise(). The template may be a constant value i.e. no "${"
     * or may depend on the prompt's input data.
     */
    private String clientUrlSuffix = "";
    /**
     * The client URL query, set by evaluating the client URL parameters
     * in initialise(). Each parameter may be a constant value i.e. no "${"
     * or may depend on the prompt's input data.
     */
    private String clientUrlQuery = "";
    /**
     * The client URL template associated with this prompt, set by calling
     * setPromptMapping.
     */
    private IClientUrlTemplate clientUrlTemplate;
    /**
     * The value of the original thread id for this prompt
     */
    private long originalThreadId;
    /**
     * The prompt data.
     */
    private Map<String, Object> promptData = new HashMap<String, Object>();
    /**
     * The mapping which resulted in this prompt
     */
    private IPromptMapping promptMapping = null;

    /**
     * The id of the window (if any) assigned to the prompt
     */
    private String windowId = "";
    /**
     * The amount of time in seconds before a timeout event is raised for the prompt.
     * set to 0 to disable
     */
    private int timeout = 0;
    /**
     * The timeout timer for this prompt.
     */
    private ITimer timer = null;

    /**
     * Set to true to prevent reentry when processing view events.
     */
    private boolean processingEvent = false;

    // TODO do we need this concept?
    private boolean modal = false;

    /**
     * Constructor
     *
     * @param view
     * @param state
     */
    public WebPrompt(IWebView view, IUIState state)
    {
        // Delegates to the default constructor first so instanceId is always assigned before view
        // and state are stored.
        this();
        this.view = view;
        this.state = state;
    }

    /**
     * A default constructor.
     */
    public WebPrompt()
    {
        // The id is fixed at construction and never changes, so it identifies this prompt for its
        // whole life, including in the destroy log.
        instanceId = StringUtils.getVMID();
    }

    /**
     * @return
     * @see com.lorvemex.coreUI.prompts.IPrompt#getPromptStatus()
     *
     */
    public PromptStatus getPromptStatus()
    {
        return promptStatus;
    }

    /**
     * @throws ViewException
     * @see com.lorvemex.coreUI.prompts.IPrompt#initialise()
     *
     */
    public void initialise() throws ViewException
    {
        // Without a client URL template the suffix and query keep their current values, which are
        // empty strings unless an earlier initialise set them.
        if (clientUrlTemplate != null)
        {
            // Evaluate the client URL template against the prompt's input data.
            ApplicationProcessELEvaluator parameterEvaluator = new ApplicationProcessELEvaluator();
            // The evaluator resolves expressions against this prompt's input data, so setInputData
            // must be called before initialise for data-dependent templates.
            parameterEvaluator.addInputData(inputData);

            // Construct the client URL suffix by evaluating the template.
            String urlSuffix = clientUrlTemplate.getUrlSuffix();
            // An empty or null suffix template is not evaluated and gives an empty suffix, so a
            // constant suffix needs no "${" to be used as is.
            if (StringUtils.notEmpty(urlSuffix))
            {
                ValueExpression suffixExpression = parameterEvaluator.createExpression(urlSuffix);
                Object value = suffixExpression.getValue(parameterEvaluator.getContext().getELContext());
                if (value != null)
                {
                    // A null evaluation result becomes an empty suffix rather than the string
                    // "null".
                    clientUrlSuffix = value.toString();
                }
                else
                {
                    clientUrlSuffix = "";
                }
            }
            else
            {
                clientUrlSuffix = "";
            }

            // Construct the client URL query by appending together all the
            // query string parameters in the URL template and evaluating
            // their value expressions, and converting each value into a string
            Map<String, IClientUrlParameter> parameters = clientUrlTemplate.getUrlParameters();
            // With no parameters the query is not rebuilt, so it keeps whatever value it had
            // before this call.
            if (!parameters.isEmpty())
            {
                constructClientUrlQuery(parameters, parameterEvaluator);
            }
        }
    }

    /**
     * Constructs the query string parameters from the client URL parameters
     * in the clientUrlTemplate.
     *
     * @param parameters The client URL parameters
     * @param parameterEvaluator The evaluator used to resolve the parameter value expressions
     */
    private void constructClientUrlQuery(Map<String, IClientUrlParameter> parameters,
                                         ApplicationProcessELEvaluator parameterEvaluator)
    {
        // Builder instance to construct each parameter string.
        ClientUrlBuilder clientUrlBuilder = new ClientUrlBuilder();
        // String builder instance to construct the complete query string.
        StringBuilder urlQueryBuilder = new StringBuilder();
        // Evaluator for the toString expressions of the values of each parameter
        ApplicationProcessELEvaluator valueEvaluator = new ApplicationProcessELEvaluator();
        // Parameters are appended in the iteration order of the template's map, which fixes their
        // order in the resulting query string.
        for (IClientUrlParameter parameter : parameters.values())
        {
            // Evaluate the parameter value expression and convert it to
            // a string before passing it to the string builder.
            ValueExpression valueExpression =
                parameterEvaluator.createExpression(parameter.getValueExpression());
            // Each parameter expression is evaluated against the input data through the same
            // evaluator that built the suffix.
            Object object = valueExpression.getValue(parameterEvaluator.getContext().getELContext());
            // Null or empty values are skipped entirely, so the parameter does not appear in the
            // query at all.
            if (StringUtils.notEmpty(object))
            {
                // Convert the object into one or more values, each one in a string
                List<String> resolvedValues = ListUtils.newArrayList();
                // Get the toString expression to convert the value into a string
                // using the value evaluator.
                String toString = parameter.getToStringExpression();
                // Iterables are checked before Map and Object[] because a value can match more
                // than one branch, and each branch decides how the values are flattened.
                if (object instanceof Iterable<?>)
                {
                    // Convert the collection values into strings, returned in
                    // the resolvedValues string array in the same order.
                    convertValuesToStrings(parameter.getName(), (Iterable<?>)object, toString,
                                           valueEvaluator, resolvedValues);
                }
                else if (object instanceof java.util.Map<?, ?>)
                {
                    // Convert the map values into strings, returned in the
                    // resolvedValues string array in the same order as the
                    // map entrySet.
                    convertValuesToStrings(parameter.getName(), (Map<?, ?>)object, toString,
                                           valueEvaluator, resolvedValues);
                }
                else if (object instanceof Object[])
                {
                    // Array elements are converted in index order, one resolved string per element
                    // unless the toString expression yields nothing.
                    convertValuesToStrings(parameter.getName(), (Object[])object, toString,
                                           valueEvaluator, resolvedValues);
                }
                else
                {
                    // Any other value is treated as a single value and produces at most one
                    // string.
                    convertValueToString(parameter.getName(), object, toString,
                                         valueEvaluator, resolvedValues);
                }

                // Create the parameter string for this parameter
                urlQueryBuilder.append(clientUrlBuilder.buildParameterString(parameter,
                                                                             resolvedValues));
            }
        }

        // Remove the leading '&' from the query string builder.
        if (urlQueryBuilder.length() > 0)
        {
            // Every appended parameter string is taken to start with a separator, so the first
            // character is dropped; for example "&a=1&b=2" becomes "a=1&b=2".
            clientUrlQuery = urlQueryBuilder.substring(1);
        }
        else
        {
            // Reached when every parameter was skipped, so no stray separator is left behind.
            clientUrlQuery = "";
        }
    }

    /**
     * Helper method to resolve the expression for each value in
     * the map and add the toString of the resolved value to the resolvedValues
     * list.
     *
     * @param name The parameter name for which this map is the value
     * @param map The map of values
     * @param toString The optional toString expression
     * @param valueEvaluator The evaluator instance to resolve the value expression
     * @param resolvedValues The list of resolved values
     */
    private <K, V> void convertValuesToStrings(String name, Map<K, V> map, String toString,
                                               ApplicationProcessELEvaluator valueEvaluator,
                                               List<String> resolvedValues)
    {
        // Only map values are converted; each key is exposed as "key" just before its value, so a
        // toString expression can combine both.
        for (Map.Entry<K, V> entry : map.entrySet())
        {
            // Expose the entry key as "key" to the evaluator instance
            // for use in a custom toString expression.
            valueEvaluator.addInputData("key", entry.getKey());

            // The "key" entry set for the last pair remains on the shared value evaluator after
            // the loop.
            convertValueToString(name, entry.getValue(), toString, valueEvaluator,
                                 resolvedValues);
        }
    }

    /**
     * Helper method to resolve the expression for each value in
     * the object array and add the toString of the resolved value to the
     * resolvedValues list.
     *
     * @param name The parameter name for which this array is the value
     * @param array The object array
     * @param toString The optional toString expression
     * @param valueEvaluator The evaluator instance to resolve the value expression
     * @param resolvedValues The list of resolved values
     */
    private void convertValuesToStrings(String name, Object[] array, String toString,
                                        ApplicationProcessELEvaluator valueEvaluator,
                                        List<String> resolvedValues)
    {
        // Null elements are passed on unchanged and are handled by the single-value conversion.
        for (Object object : array)
        {
            convertValueToString(name, object, toString, valueEvaluator,
                                 resolvedValues);
        }
    }

    /**
     * Helper method to resolve the expression for each value in
     * the iterable and add the toString of the resolved value to the resolvedValues
     * list.
     *
     * @param name The parameter name for which this iterable is the value
     * @param iterable The values
     * @param toString The optional toString expression
     * @param valueEvaluator The evaluator instance to resolve the value expression
     * @param resolvedValues The list of resolved values
     */
    private <T> void convertValuesToStrings(String name, Iterable<T> iterable, String toString,
                                            ApplicationProcessELEvaluator valueEvaluator,
                                            List<String> resolvedValues)
    {
        // Values keep the iteration order of the iterable in the resolved list.
        for (Object object : iterable)
        {
            convertValueToString(name, object, toString, valueEvaluator,
                                 resolvedValues);
        }
    }

    /**
     * Helper method to convert a single value into a string,
     * using the toString expression if supplied, and add the
     * resolved string to the resolvedValues list.
     *
     * @param name The parameter name for which this is the value
     * @param object The value
     * @param toString The optional toString expression
     * @param valueEvaluator The evaluator instance to resolve the value expression
     * @param resolvedValues The list of resolved values
     */
    private void convertValueToString(String name, Object object, String toString,
                                      ApplicationProcessELEvaluator valueEvaluator,
                                      List<String> resolvedValues)
    {
        // With a toString expression, the value is bound under the parameter's own name, so the
        // expression refers to it by that name.
        if (StringUtils.notEmpty(toString))
        {
            // Add the value of the local parameter to the evaluator instance
            // to be used in the custom toString expression.
            valueEvaluator.addInputData(name, object);
            // Create and evaluate the toString expression
            ValueExpression toStringExpression =
                valueEvaluator.createExpression(toString, String.class.getName());
            // The expression is created with String as its expected type, so the result is coerced
            // to a string by the EL engine.
            Object resolvedValue =
                toStringExpression.getValue(valueEvaluator.getContext().getELContext());
            // Add the resolved value to the returned list, after
            // converting it to a string in its own right
            if (resolvedValue != null)
            {
                String string = resolvedValue.toString();
                // Values whose expression resolves to null or an empty string are dropped, so a
                // collection of three items can produce fewer than three query values.
                if (StringUtils.notEmpty(string))
                {
                    resolvedValues.add(string);
                }
            }
        }
        else
        {
            // Without a toString expression, the value's own toString is used and only null
            // values are filtered out.
            if (object != null)
            {
                resolvedValues.add(object.toString());
            }
        }
    }

    /**
     * @return
     * @see com.lorvemex.coreUI.prompts.IPrompt#getState()
     *
     */
    public IUIState getState()
    {
        return state;
    }

    /**
     * @param state
     * @see com.lorvemex.coreUI.prompts.IPrompt#setState(com.lorvemex.coreUI.states.IUIState)
     *
     */
    public void setState(IUIState state)
    {
        this.state = state;
    }

    /**
     * @return
     * @see com.lorvemex.coreUI.prompts.IPrompt#getView()
     *
     */
    public IWebView getView()
    {
        return view;
    }

    /**
     * @param view
     * @see com.lorvemex.coreUI.prompts.IPrompt#setView(com.lorvemex.coreUI.prompts.IPromptView)
     *
     */
    public void setView(IPromptView view)
    {
        this.view = (IWebView)view;
    }

    /**
     * {@inheritDoc}
     */
    public String getWindowId()
    {
        return windowId;
    }
    /**
     * {@inheritDoc}
     */
    public void setWindowId(String windowId)
    {
        this.windowId = windowId;
    }

    /**
     * Tells the view to process an event sent by the UI.
     *
     * @param event the event to be processed
     * @return boolean value indicating whether the event was processed
     * @throws ViewException
     * @see com.lorvemex.coreUI.prompts.IPrompt#processEvent(com.lorvemex.core.events.IEvent)
     */
    public final boolean processEvent(IEvent event) throws ViewException
    {
        boolean madeContext = false;
        boolean addedContext = false;
        // A second call while an event is still being handled fails straight away instead of
        // running listeners re-entrantly against the same prompt, before the try so that the
        // flag of the event still handled stays set.
        if (processingEvent)
        {
            throw new ViewException("ProcessEventReentered", "Process Event is being reentered");
        }
        try
        {

            processingEvent = true;

            // A thread context is created only when the view runs processes and none exists yet;
            // madeContext records that this call owns it and must clear it.
            if ((view instanceof IProcessView) && (UIProcessContext.getThreadContext() == null))
            {
                UIProcessContext.makeContext(getView().getProcessRunner(), getView().getPrivilegeManager());
                madeContext = true;
            }

            // The result says whether this call installed the process context, so the finally
            // block undoes only what was set up here.
            addedContext = UIProcessContext.setProcessContext(getState().getProcess());
            if (!madeContext)
            {
                // When a context already existed, a fresh EL context is made instead of relying on
                // the outer one.
                ELContext.makeContext();
            }
            // Send the event to interested listeners
            raiseEvent(event);
            // Notify listeners that the event has been processed
            raiseEventProcessed(event);

            // Waits until prompts raised by the listeners have been handled before the data
            // session check below.
            view.waitForPrompts();

            // Any database session left open by event handling is logged and closed here, so it
            // does not leak onto the next event on this thread.
            if (DataAccessContext.isSessionOpen())
            {
                String openedBy = DataAccessContext.getOpenedBy();
                System.out.println("WebPrompt:Found an open database session after processing view event that was opened by:" + openedBy);
                logger.log(1000, "Found an open database session after processing view event that was opened by:" + openedBy);
                try
                {
                    // close the session
                    IDataAccessSession session = DataAccessContext.getCurrentSession();
                    session.close();
                }
                catch (Exception e)
                {
                    // A failed close is only logged, so the event still counts as processed.
                    logger.log(1000, "Error closing database session", e);
                }
            }

        }

        finally
        {
            // The reentry flag is cleared even if a listener throws, otherwise every later event
            // would be rejected.
            processingEvent = false;
            if (madeContext)
            {
                // A context made by this call is cleared in full; otherwise only the process
                // context added here is removed, leaving the outer context intact.
                UIProcessContext.clearContext();
            }
            else if (addedContext)
            {
                UIProcessContext.clearProcessContext();
            }
        }
        // The method always reports success; failures surface as exceptions only.
        return true;
    }

    /**
     * @return
     * @see com.lorvemex.coreUI.prompts.IPrompt#
     *      getOutputData()
     *
     */
    public IApplicationProcessData getOutputData() throws ViewException
    {
        // This is exactly the same as getInputData() for Web Type prompts
        return inputData;
    }

    /**
     * @param data
     * @see com.lorvemex.coreUI.prompts.IPrompt#setInputData(com.lorvemex.core.application.process.IApplicationProcessData)
     *
     */
    public void setInputData(IApplicationProcessData data) throws ViewException
    {
        this.inputData = data;
    }

    /**
     * @return
     * @see com.lorvemex.coreUI.prompts.IPrompt#getInputData()
     *
     */
    public IApplicationProcessData getInputData()
    {
        return this.inputData;
    }

    /**
     * @param title
     * @see com.lorvemex.coreUI.prompts.IPrompt#setTitle(java.lang.String)
     *
     */
    public void setTitle(String title)
    {
        this.title = title;
    }

    /**
     * @return
     * @see com.lorvemex.coreUI.prompts.IPrompt#getTitle()
     *
     */
    public String getTitle()
    {
        return title;
    }

    /**
     * Users call this method to show the prompt to the user.
     *
     * @see com.lorvemex.coreUI.prompts.IPrompt#showPrompt()
     *
     */
    public void showPrompt()
    {
        // Process, state and theme are logged only when a state is set, because getState() may be
        // null here.
        logger.log(300,
            "WebPrompt:Drawing Prompt:" + getUrl()  +(getState() != null?
            " Process:" + getState().getProcess().getProcessID()
            + " State:" + getState().getStateID() + " Theme:" + getView().getTheme():"" )
            + " Type:" + this);
        // The timer starts before the view is told the prompt is showing, so a configured timeout
        // counts from this call.
        startTimer();
        promptStatus = PromptStatus.SHOWN;
        view.promptShowing(this);
    }

    /**
     * Users call this method to hide the prompt from the user.
     *
     * @see com.lorvemex.coreUI.prompts.IPrompt#hidePrompt()
     *
     */
    public void hidePrompt()
    {
        // The timer is stopped before the status changes, so a hidden prompt raises no timeout
        // event.
        stopTimer();
        promptStatus = PromptStatus.HIDDEN;
        view.promptHiding(this);
    }

    /**
     * Communication has changed from this prompt to another.
     *
     * @see com.lorvemex.coreUI.prompts.IPrompt#leavePrompt()
     *
     */
    public void leavePrompt()
    {
        stopTimer();
        promptStatus = PromptStatus.LEFT;
        view.promptLeaving(this);
    }

    /**
     * Communication has changed from this prompt to another with no chance of coming back to this one.
     *
     * @see com.lorvemex.coreUI.prompts.IPrompt#destroyPrompt()
     *
     */
    public void destroyPrompt()
    {
        // Destroy logs the instance id and raw pageUrl, not the resolved page URL.
        logger.log(300, "Prompt Destroyed:" + instanceId + " - Url: " + pageUrl );
        stopTimer();
        promptStatus = PromptStatus.DESTROYED;
        view.promptDestroying(this);
    }

    /**
     * Web prompts are always visible.
     *
     * @see com.lorvemex.coreUI.prompts.IPrompt#getVisible()
     *
     */
    public boolean getVisible()
    {
        return true;
    }

    /**
     * @param l
     * @see com.lorvemex.coreUI.prompts.IPrompt#addPromptListener(com.lorvemex.coreUI.prompts.IPromptListener)
     *
     */
    public void addPromptListener(IPromptListener l)
    {
        promptListeners.add(l);
    }

    /**
     * @param l
     * @return
     * @see com.lorvemex.coreUI.prompts.IPrompt#removePromptListener(com.lorvemex.coreUI.prompts.IPromptListener)
     *
     */
    public boolean removePromptListener(IPromptListener l)
    {

        return promptListeners.remove(l);
    }

    public IPromptListener[] getPromptListeners()
    {
        // Returns a snapshot array, so callers cannot change the listener list through it.
        return promptListeners.toArray(new IPromptListener[promptListeners.size()]);
    }

    /**
     * @return
     * @see com.lorvemex.coreUI.prompts.IPrompt#getInstanceId()
     *
     */
    public String getInstanceId()
    {
        return instanceId;
    }

    /**
     * Sets the value of originalThreadId.
     * @param originalThreadId The value for originalThreadId
     */
    public void setOriginalThreadId(long originalThreadId)
    {
        this.originalThreadId = originalThreadId;
    }

    /**
     * Returns the value of originalThreadId.
     *
     * @return long originalThreadId.
     */
    public long getOriginalThreadId()
    {
        return originalThreadId;
    }

    protected List<IPromptListener> getPromptListener()
    {
        // Returns the live list, so changes made through it affect which listeners are notified.
        return promptListeners;
    }

    public void setOwningPrompt(IPrompt prompt)
    {
        // Do nothing
    }

    public IPrompt getOwningPrompt()
    {
        // Web prompts have no owning prompt
        return null;
    }

    // The URL of the state for this prompt
    public String getUrl()
    {
        // Requires a state; calling this without one throws a NullPointerException.
        return state.getUrl();
    }

    public void setUrl(String url)
    {
        // The URL is taken from the state, so this is ignored.
    }

    public int getTimeout()
    {
        return timeout;
    }

    public void setTimeout(int timeout)
    {
        this.timeout = timeout;
    }

    /**
     * {@inheritDoc}
     */
    public void resetTimeoutTimer()
    {
    }
    public boolean isModal()
    {
        return modal;
    }
    /**
     * allows synchronous waits.  This implementation always returns false
     *
     * @return boolean
     */
    public boolean isBlocked()
    {
        return false;
    }

    /**
     * @return
     * @see com.lorvemex.coreUI.web.IWebPrompt#getPromptDataMap()
     *
     */
    public Map<String, Object> getPromptDataMap()
    {
        return promptData;
    }

    /**
     * @return
     * @see IWebPrompt#getClientUrlTemplate()
     */
    public IClientUrlTemplate getClientUrlTemplate()
    {
        return clientUrlTemplate;
    }

    /**
     * @return
     * @see IWebPrompt#getClientUrlSuffix()
     */
    public String getClientUrlSuffix()
    {
        return clientUrlSuffix;
    }

    /**
     * @return
     * @see IWebPrompt#getClientUrlQuery()
     */
    public String getClientUrlQuery()
    {
        return clientUrlQuery;
    }

    /**
     * @return
     * @see IWebPrompt#getClientUrlPrefix()
     */
    public String getClientUrlPrefix()
    {
        return clientUrlPrefix;
    }

    /**
     * @param clientUrlPrefix
     * @see IWebPrompt#setClientUrlPrefix(String)
     */
    public void setClientUrlPrefix(String clientUrlPrefix)
    {
        this.clientUrlPrefix = clientUrlPrefix;
    }

    /**
     * @return
     * @see IWebPrompt#getUIEventFired()
     */
    public boolean getUIEventFired()
    {
        return uiEventFired;
    }

    /**
     * @param isClientUrlPrimaryPrompt
     * @see IWebPrompt#setUIEventFired(boolean)
     */
    public void setUIEventFired(boolean isClientUrlPrimaryPrompt)
    {
        this.uiEventFired = isClientUrlPrimaryPrompt;
    }
    /**
     * @param pageUrl
     * @see IWebPrompt#setPageUrl(String)
     */
    public void setPageUrl(String pageUrl)
    {
        this.pageUrl = pageUrl;
    }

    /**
     * @return
     * @see IWebPrompt#getPageUrl()
     */
    public String getPageUrl()
    {
        // if the prompt mapping is a web-type mapping, then return
        // the page url from that mapping, otherwise return the pageUrl
        // set on the prompt, or the state's URL as a JSP page.
        if (promptMapping instanceof IWebPromptMapping)
        {
            // A web prompt mapping always takes precedence over pageUrl and the state URL.
            return ((IWebPromptMapping)promptMapping).getPageUrl();
        }

        String url = pageUrl;
        // An unset or empty pageUrl falls back to the state's URL.
        if (url == null || url.length() == 0)
        {
            url = getUrl();
            // ".jsp" is added only if absent anywhere in the URL; for example "sale/Tender"
            // becomes "sale/Tender.jsp".
            if (url != null && url.lastIndexOf(".jsp") == -1)
            {
                url = url + ".jsp";
            }
        }
        return url;

    }
    /**
     * @return
     * @see IWebPrompt#getPromptMapping()
     */
    public IPromptMapping getPromptMapping()
    {
        return promptMapping;
    }

    /**
     * @param promptMapping
     * @throws ViewException
     * @see IWebPrompt#setPromptMapping(IPromptMapping)
     */
    public void setPromptMapping(IPromptMapping promptMapping) throws ViewException
    {
        this.promptMapping = promptMapping;

        // The client URL template is updated only for web mappings; any other mapping leaves the
        // previous template in place.
        if (promptMapping instanceof IWebPromptMapping)
        {
            clientUrlTemplate = ((IWebPromptMapping)promptMapping).getClientUrlTemplate();
        }
    }

    /**
     * @return
     * @see IWebPrompt#getPromptTimer()
     */
    public ITimer getPromptTimer()
    {
        return timer;
    }

    /* (non-Javadoc)
     * @see com.lorvemex.coreUI.prompts.IPrompt#getResolvedPromptData()
     */
    public IApplicationProcessData getResolvedPromptData()
    {
        return inputData;
    }


    protected void raiseEvent(IEvent event)
    {
        // The copy-on-write list allows listeners to add or remove listeners while events are
        // being raised.
        for (IPromptListener promptListener : promptListeners)
        {
            promptListener.event(this, event);
        }
    }

    protected void raiseEventProcessed(IEvent event)
    {
        for (IPromptListener promptListener : promptListeners)
        {
            promptListener.eventProcessed(this, event);
        }
    }

    /**
     * Starts the timeout timer for the prompt if it is configured.
     */
    protected void startTimer()
    {
        // A timeout of zero disables the timer, while any other value, including a negative one,
        // starts it.
        if (getTimeout() != 0)
        {
            // The timer instance comes from the view, and stays null if the view supplies none.
            timer = view.getPromptTimer();
            if (timer != null)
            {
                // Timeout is held in seconds and the timer takes milliseconds; for example 30
                // becomes 30000.
                timer.setDelay(timeout * 1000);
                timer.addListener(new TimerListener());
                timer.start();
            }
        }
    }

    /**
     * Stops the timeout timer for the prompt if its running.
     */
    protected void stopTimer()
    {
        if (timer != null)
        {
            timer.stop();
            timer = null;
        }
    }

    protected void promptTimeout()
    {
       raiseEvent(new UIActionEvent("PromptTimeout"));
    }

    protected class TimerListener implements IViewTimerListener
    {
        public void timerFired(ITimer timer)
        {
            try
            {
                // The timer fires on its own thread, so a process context is made here to let
                // listeners run as they would during a normal event.
                if (view instanceof IProcessView)
                {
                    // Set a process context to make sure things work
                    UIProcessContext.makeContext(getView().getProcessRunner(), getView().getPrivilegeManager());
                    if (getState() != null)
                    {
                        UIProcessContext.setProcessContext(getState().getProcess());
                    }
                }

                promptTimeout();
            }
            finally
            {
                // The whole context is cleared even when none was made, because the timer thread
                // does not reuse one.
                UIProcessContext.clearContext();
            }
        }
    }
}
