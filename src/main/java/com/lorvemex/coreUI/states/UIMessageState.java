package com.lorvemex.coreUI.states;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.NoApplicationDataElementException;
import com.lorvemex.core.el.ApplicationProcessELEvaluator;
import com.lorvemex.core.el.ELUtils;
import com.lorvemex.core.events.IEvent;
import com.lorvemex.core.localisation.MessageResources;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.format.DataFormatterFunctionMapper;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIHandledEvents;
import com.lorvemex.coreUI.processes.IUIHandledEvent;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.processes.definitions.IUIMessageStateDef;
import com.lorvemex.coreUI.prompts.IMessagePrompt;
import com.lorvemex.coreUI.prompts.IPrompt;
import com.lorvemex.coreUI.prompts.IPromptView;
import com.lorvemex.coreUI.prompts.UIActionEvent;
import com.lorvemex.coreUI.views.ViewException;

/**
 * This class implements a number of prompt mini states that simply display a message to the user.
 * <BR>
 * <BR>It has an lots of constants for the URLs to common layouts.
 * <BR>This is a base class used to do the code common to simple message prompts. They work the same in that all prompts, if they are not defined
 * fire the previous state as the next state by default.
 *
 */
public class UIMessageState extends UIPromptState implements IMessageState
{
	private static final long serialVersionUID = 1L;

    public static final String STATE_ID = "message";
	public static final String DEFAULT_URL = "/Message/Prompt";
    public static final String MODAL_NO_BUTTONS_URL = "/Message/ModalNoButtons";
    public static final String NON_MODAL_NO_BUTTONS_URL = "/Message/NonModalNoButtons";
    public static final String POP_UP_MODAL_NO_BUTTONS_URL = "/Message/PopUpModalNoButtons";
    public static final String POP_UP_NON_MODAL_NO_BUTTONS_URL = "/Message/PopUpNonModalNoButtons";
    public static final String MODAL_OK_URL = "/Message/ModalOK";
    public static final String MODAL_ERROR_OK_URL = "/ErrorMessage/ModalOK";
    public static final String NON_MODAL_OK_URL = "/Message/NonModalOK";
    public static final String POP_UP_MODAL_OK_URL = "/Message/PopUpModalOK";
    public static final String MODAL_OK_CANCEL_URL = "/Message/ModalOKCancel";
    public static final String NON_MODAL_OK_CANCEL_URL = "/Message/NonModalOKCancel";
    public static final String POP_UP_MODAL_OK_CANCEL_URL = "/Message/PopUpModalOKCancel";
    public static final String MODAL_CANCEL_URL = "/Message/ModalCancel";
    public static final String NON_MODAL_CANCEL_URL = "/Message/NonModalCancel";
    public static final String POP_UP_MODAL_CANCEL_URL = "/Message/PopUpModalCancel";
    public static final String MODAL_CONTINUE_CANCEL_URL = "/Message/ModalContinueCancel";
    public static final String NON_MODAL_CONTINUE_CANCEL_URL = "/Message/NonModalContinueCancel";
    public static final String POP_UP_MODAL_CONTINUE_CANCEL_URL = "/Message/PopUpModalContinueCancel";
    public static final String MODAL_YES_URL = "/Message/ModalYes";
    public static final String NON_MODAL_YES_URL = "/Message/NonModalYes";
    public static final String POP_UP_MODAL_YES_URL = "/Message/PopUpModalYes";
    public static final String MODAL_YES_NO_URL = "/Message/ModalYesNo";
    public static final String NON_MODAL_YES_NO_URL = "/Message/NonModalYesNo";
    public static final String POP_UP_MODAL_YES_NO_URL = "/Message/PopUpModalYesNo";

   
    private String messageBase = ""; 
    private String messageId = ""; 
    private String messageText = ""; 
    
    /**
     * Array of arguments for generating the localized message.
     */
    private String[] messageData = null;

    private static Logger logger = Logger.getLogger(UIMessageState.class.getName());

	/**
	 * @return Returns the URL, or the default URL if none is set.
	 */
	@Override
	public String getUrl() {
		String url = super.getUrl();
		if(StringUtils.isEmpty(url))
			url = getDefaultUrl();
		return url;
	}	

	/**
     * @see com.lorvemex.coreUI.states.IUIPromptState#getDefaultNextStateID()
     */
    @Override
    public String getDefaultNextStateID() {
        String defaultNextStateID = super.getDefaultNextStateID();
        if(StringUtils.notEmpty(defaultNextStateID)) {
            return defaultNextStateID;
        }
        // With no configured next state the message goes back to the state that raised it; an
        // empty string is returned when there is none.
        if(getPreviousStateID()!= null) {
            return getPreviousStateID();
        }
        return "";
    }

    /**
     * @see com.lorvemex.coreUI.states.IUIPromptState#overrideNextState(com.lorvemex.coreUI.states.IUIState)
     */
    @Override
    public IUIState overrideNextState(IUIState nextState) {
        // Going back to the previous state returns to the last prompt state instance, if one
        // exists, rather than a new state.
        if (nextState != null && StringUtils.compareStrings(nextState.getStateID(), getPreviousStateID())) {
            IUIPromptState lastPromptState = getPromptState(getLastPromptInstanceId());
            if (lastPromptState != null) {
                return lastPromptState;
            }
        }
        return super.overrideNextState(nextState);
    }

    /**
	 * @return the messageBase
	 */
	public String getMessageBase() {
		// An empty field falls back to the state definition, so setting "" restores the defaulted
		// value.
		if(StringUtils.notEmpty(messageBase)) {
			return messageBase;
		}
		return getMessageBaseDefault();
	}
	/**
	 * @param messageBase the messageBase to set
	 */
	public void setMessageBase(String messageBase) {
		this.messageBase = messageBase;
	}
	/**
	 * @return the messageId
	 */
	public String getMessageId() {
		if(StringUtils.notEmpty(messageId)) {
			return messageId;
		}
		return getMessageIdDefault();
	}
	/**
	 * @param messageId the messageId to set
	 */
	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}
	
	/**
	 * @return the messages data
	 */
	public String[] getMessageData() {
		if(StringUtils.notEmpty(messageData)) {
			return messageData;
		}
		return getMessageDataDefault();
	}
	/**
	 * @param messageData the messagesData to set
	 */
	public void setMessageData(String[] messageData) {
		this.messageData = messageData;
	}
	/**
	 * @return the messageText
	 */
	public String getMessageText() {
		if(StringUtils.notEmpty(messageText)) {
			return messageText;
		}
		return getMessageTextDefault();
	}
	/**
	 * @param messageText the messageText to set
	 */
	public void setMessageText(String messageText) {
		this.messageText = messageText;
	}
	
	/**
	 * @return the fully localized message.
	 */
	@Override
	public String getLocalizedMessage()
	{
		String[] arrayMessageData = getMessageData();
		// Explicit message data takes priority over everything else and is used as the positional
		// arguments for the message.
		if(arrayMessageData != null && arrayMessageData.length > 0) {
			if(StringUtils.notEmpty(getMessageBase()) && StringUtils.notEmpty(getMessageId())) {
				return MessageResources.getLocalizedMessage(getMessageBase(), 
                        getProcess().getView().getUserLocale(), getMessageId(), arrayMessageData);
			} else if(StringUtils.notEmpty(getMessageText()))
			{
				return MessageResources.getMessage(getMessageText(), arrayMessageData);
			} else
			{
				// Returned when there is data but neither a base and id pair nor text to format.
				return "";
			}
		} else if(getStateData() != null && getStateData().containsAnyData())
        {
            // evaluate properties in the state and return a message
            // lookup from base and id or just evaluate text as an expression.
            ApplicationProcessELEvaluator evaluator = new ApplicationProcessELEvaluator();
            // The view is cast to IPromptView here, so a view of any other type causes a
            // ClassCastException.
            DataFormatterFunctionMapper.setDataFormatter(evaluator.getContext(), ((IPromptView)getProcess().getView()).getDataFormatter());
			evaluator.addInputData(getStateData());
            // fill in any missing message details from the state data
            try {
            	
            	// Values read here are stored with the setters, so they stay set on this state for
            	// later calls.
            	if(StringUtils.isEmpty(getMessageBase())) {
            		setMessageBase(getStateData().getStringData("lorvemex.coreUI.MessageBasename", ""));
            		
            	}
            	if(StringUtils.isEmpty(getMessageId())) {
            		setMessageId(getStateData().getStringData("lorvemex.coreUI.MessageId", ""));
            	}
            	if(StringUtils.isEmpty(getMessageText())){
            		setMessageText(getStateData().getStringData("lorvemex.coreUI.MessageText", ""));
            	}
        		
			} catch (Exception e) {
				logger.log(1000, 
                        "Error reading state data in Process ID '" + getProcess().getProcessID() + 
                        "' State ID '" + getStateID() + "' ", e);
			} 
			
			if(StringUtils.notEmpty(getMessageBase()) && StringUtils.notEmpty(getMessageId())) {
				// could be an expression for base
				String messageBase = getMessageBase();
				try {
					// If the evaluation fails the base is used as it stands.
					messageBase = (String) evaluator.evaluateVariableOrExpression(
		                    messageBase, String.class.getName());
				} catch (Exception e) {
					logger.log(1000, 
                            "Error evaluating MessageBase expression '" + messageBase + 
                            "' in Process ID '" + getProcess().getProcessID() + 
                            "' State ID '" + getStateID() + "' ", e);
				}
				
                // Comma-separated variables take priority over evaluating arguments from the state
                // data; "a,b" gives the arguments a and b.
                if(getStateData().containsData(CoreUIDataTypes.MESSAGE_VARIABLES_DATA))
                {
                	try{
                		String messageVariables = (String)getStateData().getData(CoreUIDataTypes.MESSAGE_VARIABLES_DATA);
                		String []varArray;
                		varArray = StringUtils.splitString(messageVariables, ',');
                		return MessageResources.getLocalizedMessage(messageBase, 
                                getProcess().getView().getUserLocale(), getMessageId(), varArray);
                	}
                	catch(NoApplicationDataElementException e)
                	{
                		logger.log(800, 
                                "Error LocalizedMessage Message expression '" + messageBase + 
                                "' in Process ID '" + getProcess().getProcessID() + 
                                "' State ID '" + getStateID() + "' ", e);
                	}
                }
                
				return MessageResources.getLocalizedMessage(messageBase, 
                        getProcess().getView().getUserLocale(), getMessageId(), evaluator);
			} else if(StringUtils.notEmpty(getMessageText()))
			{
				// could be expression.
				if(ELUtils.isExpression(getMessageText())) {
					return (String) evaluator.evaluateVariableOrExpression(
		                    getMessageText(), String.class.getName());
				} else {
					return MessageResources.getMessage(getMessageText(), evaluator);
				}
			} else
			{
				return "";
			}
        }  else if(StringUtils.notEmpty(getMessageBase()) && StringUtils.notEmpty(getMessageId())) {
			return MessageResources.getLocalizedMessage(getMessageBase(), getProcess().getView().getUserLocale(), getMessageId());
		} else if(StringUtils.notEmpty(getMessageText()))
		{
			// With no state data, text is returned exactly as written without being formatted.
			return getMessageText();
		} else
		{
			return "";
		}
	}

    
    ///////////////////////////////////////////////////////////////////////
    ////////////// State defaults /////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////
    
    /**
	 * Allows easy(er) overriding of the default URL for this prompt type.
	 * Messages default to this lot.
	 */
	protected String getDefaultUrl() {
		return DEFAULT_URL;
	}
	
    /**
	 * @return Returns the messageBase.
	 */
	protected String getMessageBaseDefault() {
		try {
			// Any definition that is not a message definition, or a failure fetching it, gives an
			// empty default.
			if(getDefinition() instanceof IUIMessageStateDef) {
				if(StringUtils.notEmpty(((IUIMessageStateDef)getDefinition()).getMessageBase())) {
					return ((IUIMessageStateDef)getDefinition()).getMessageBase();
				}
			}
		} catch (UIProcessException e) {
			// not a problem.
		}
		return "";
	}
	/**
	 * @return Returns the messageId.
	 */
	protected String getMessageIdDefault() {
		try {
			if(getDefinition() instanceof IUIMessageStateDef) {
				if(StringUtils.notEmpty(((IUIMessageStateDef)getDefinition()).getMessageId())) {
					return ((IUIMessageStateDef)getDefinition()).getMessageId();
				}
			}
		} catch (UIProcessException e) {
			// not a problem.
		}
		return "";
	}
	/**
	 * @return Returns the messageText.
	 */
	protected String getMessageTextDefault() {
		try {
			if(getDefinition() instanceof IUIMessageStateDef) {
				if(StringUtils.notEmpty(((IUIMessageStateDef)getDefinition()).getMessageText())) {
					return ((IUIMessageStateDef)getDefinition()).getMessageText();
				}
			}
		} catch (UIProcessException e) {
			// not a problem.
		}
		return "";
	}
	/**
	 * @return The default message data to be use to lookup and generate the message text to be put into this prompt.
	 * Returns null here; subclasses can override this for specific requirements.
	 */
	protected String[] getMessageDataDefault() {
		// A null default makes getLocalizedMessage skip the argument-array path.
		return null;
	}
	
	/**
	 * @see com.lorvemex.coreUI.states.UIBasicState#getHandledEvents()
	 */
	@Override
	protected IUIHandledEvent[] getHandledEvents() {
		return new IUIHandledEvent[] {
			CoreUIHandledEvents.OK_PRESSED
		};
	}
	
	/**
	 * Puts the localized message into the prompt and, for message prompts, sets the last prompt state's prompt
	 * as the owning prompt.
	 * @see com.lorvemex.coreUI.states.UIPromptState#initialisePrompt(com.lorvemex.coreUI.prompts.IPrompt)
	 */
	@Override
	protected void initialisePrompt(IPrompt prompt) throws ViewException {
		super.initialisePrompt(prompt);
		if(prompt instanceof IMessagePrompt) {
			IMessagePrompt messagePrompt = (IMessagePrompt) prompt;
			messagePrompt.setMessageText(getLocalizedMessage());
			// Set the parent prompt for the message dialog so it can be modal if required.
            IUIPromptState lastPromptState = getPromptState(getLastPromptInstanceId());
            if (lastPromptState != null) {
                // The last prompt becomes the owner, so a modal message is tied to the screen it
                // covers.
                messagePrompt.setOwningPrompt(lastPromptState.getPrompt());
            }
		}
	}

	/**
	 * This is used to map some built in events/actions for messages that do not require their own state parts and perform simple actions.
	 * @see com.lorvemex.coreUI.states.UIPromptState#processPromptEvent(com.lorvemex.coreUI.prompts.IPrompt, com.lorvemex.core.events.IEvent)
	 */
	@Override
    protected boolean processPromptEvent(IPrompt prompt, IEvent event)
	{
		// map the window closed event to OKPressed
		if(event != null) {
			// Closing the window counts the same as pressing OK, whatever buttons the layout
			// defines.
			if(event.getEventName() != null && event.getEventName().equals("WindowClosed"))
			{
				// this maps to the OK button press, we do not care which button the 
				// underlying UI text defines.
				event = new UIActionEvent("OKPressed");
			}
		}
		return super.processPromptEvent(prompt, event);
	}

	/**
	 * Over ridden exception wrapper that puts the message id, base and text of this prompt into the exception.
	 * 
     * @see com.lorvemex.coreUI.states.UIPromptState#wrapAsApplicationProcessException(java.lang.Exception)
	 */
	@Override
	protected ApplicationProcessException wrapAsApplicationProcessException(
			Exception e) 
	{
		ApplicationProcessException	capturedException = super.wrapAsApplicationProcessException(e);
		// The message id, base and text are copied into the exception so the failure can be traced
		// to this message.
		capturedException.setMessageId(getMessageId()); 
        capturedException.setMessageBase(getMessageBase()); 
        capturedException.setDescription(getMessageText()); 
		return capturedException;
	}

	/**
	 * Throws a CannotCreatePromptException if there is no prompt yet and the view is not an IPromptView.
	 */
	@Override
	protected void makePrompt() throws ViewException, UIProcessException  {
		// backstop: check that this is a prompt view before the prompt is made.
		if (getPrompt() == null && !(getProcess().getView() instanceof IPromptView)) {
			logger.log(1000, 
					"Serious Error. DO NOT IGNORE. The view is not an IPromptView. Do not try and make prompts in this process (" + 
					getProcess().getProcessID() + ")."
					+ "The thread will probably stop. Found view:"+((Object) getProcess().getView()).getClass().getName());
			
			CannotCreatePromptException ex = new CannotCreatePromptException(
												"InavlidViewType", 
												"The view is not an IPromptView. Found:"+((Object) getProcess().getView()).getClass().getName(),
												getProcess().getProcessID(), 
												getStateID(), 
												getUrl(), 
												getMessageId(), 
												getMessageText());
			// The check fails fast here, before the base class tries to create a prompt on a view
			// that cannot show it.
			throw ex;
		}
		super.makePrompt();
	}

}
