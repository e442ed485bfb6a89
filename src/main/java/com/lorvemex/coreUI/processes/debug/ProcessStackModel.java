package com.lorvemex.coreUI.processes.debug;

import com.lorvemex.core.entities.IXMLSerializable;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.actions.IUIBuiltInAction;
import com.lorvemex.coreUI.processes.IUIProcess;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.processes.definitions.IUIActionDef;
import com.lorvemex.coreUI.processes.definitions.IUIProcessDef;
import com.lorvemex.coreUI.processes.definitions.IUIStateDef;
import com.lorvemex.coreUI.states.IUIState;

import java.io.Serializable;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="stm")
@XmlRootElement(name="stm")
public class ProcessStackModel implements IXMLSerializable, Serializable
{
	private static final long serialVersionUID = 1L;

	private static JAXBContext jaxbContext = null;
	
	private static Logger logger = Logger.getLogger(ProcessStackModel.class);

	/**
	 * Appends one stack object and re-marshals the whole model into the header, so the header
	 * always reflects every entry so far. Returns null only for a null object; pass the returned
	 * model back in to keep stacking.
	 */
	public static ProcessStackModel encodeStack(Object stackObject, ProcessStackModel stackModel)
	{
		//Bypass if nothing to push
		if (stackObject == null)
		{
			return null;
		}

		//Create JAXB context (cached)
		if (jaxbContext == null)
		{
			try
			{
				jaxbContext = JAXBContext.newInstance(ProcessStackModel.class, ProcessStackEntry.class);
			}
			catch (JAXBException e)
			{
				logger.log(1000, "Failed to marshall process stack model", e);
			}
		}
		
		//Create the model for encoding all stack objects
		if (stackModel == null)
		{
			stackModel = new ProcessStackModel();
		}
		
		//For this stack object build a stack id and stack entry.
		ProcessStackEntry entry = new ProcessStackEntry();
		// Ids are positions counted from one, e.g. a model already holding two objects gives "3".
		// This relies on entries never being removed from the map.
		String stackId = String.valueOf(stackModel.getStackObjects().size() + 1);
		entry.setStackId(stackId);
		// Any other object type still gets an entry, but with only its stack id set.
		if (stackObject instanceof IUIBuiltInAction)
		{
			IUIBuiltInAction action = (IUIBuiltInAction)stackObject;
			
			IUIActionDef actionDef = action.getDefinition();
			entry.setActionId(actionDef.getActionID());
			
			// An action is recorded together with the state and process it belongs to.
			entry = createStackEntryForState(action.getState(), entry);
		}
		else if (stackObject instanceof IUIState)
		{
			entry = createStackEntryForState((IUIState)stackObject, entry);
		}
	
		//Add the stack entry to the model
		stackModel.getStackEntries().add(entry);
		
		//Add the stack object to the model
		stackModel.getStackObjects().put(stackId, stackObject);

		//Marshall the XML and update the model header
		if (jaxbContext != null)
		{
			try
			{
				Marshaller marshaller = jaxbContext.createMarshaller();
				StringWriter out = new StringWriter();
				marshaller.marshal(stackModel, out);
				stackModel.setHeader(out.toString());
			}
			catch (JAXBException e)
			{
				logger.log(1000, "Failed to marshall process stack model", e);
			}
		}

		return stackModel;
		
	}
	
	/**
	 * Populate the stack entry with the state and process ids of the given state
	 * @param state
	 * @param entry
	 */
	private static ProcessStackEntry createStackEntryForState(IUIState state, ProcessStackEntry entry)
	{
		try
		{
			//Populate process and state nodes
			IUIStateDef stateDef = state.getDefinition();
			entry.setStateId(stateDef.getStateID());
			
			IUIProcess process = state.getProcess();
			IUIProcessDef processDef = process.getDefinition();
			entry.setProcessId(processDef.getProcessID());
		}
		catch (UIProcessException e)
		{
			logger.log(1000, "Failed to create stack entry for state:" + state.getStateID(), e);
		}
		
		return entry;
	}
	
	/**
	 * Neither the header nor the live objects are written to XML; only the entries are.
	 */
	@XmlTransient
	private String header = "";
	
	@XmlTransient
	private Map<String, Object> stackObjects = new HashMap<String, Object>(); 

	@XmlElement(name="st")
	private List<ProcessStackEntry> stackEntries = new ArrayList<ProcessStackEntry>();
	
	public String getHeader()
	{
		return header;
	}
	
	public void setHeader(String header)
	{
		this.header = header;
	}

	/**
	 * @return the stackObjects
	 */
	public Map<String, Object> getStackObjects()
	{
		return stackObjects;
	}
	
	/**
	 * @param stackId
	 * @return the stack object for the given stack id
	 */
	public Object getStackObject(String stackId)
	{
		return stackObjects.get(stackId);
	}

	/**
	 * @return the stackEntries
	 */
	public List<ProcessStackEntry> getStackEntries()
	{
		return stackEntries;
	}

	/**
	 * @param stackEntries the stackEntries to set
	 */
	public void setStackEntries(List<ProcessStackEntry> stackEntries)
	{
		this.stackEntries = stackEntries;
	}
}
