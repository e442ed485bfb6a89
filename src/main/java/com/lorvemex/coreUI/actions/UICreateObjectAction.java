/*
 * Builds an object described by the action definition and publishes it as the
 * "lorvemex.coreUI.Object" output. The definition must be an IUICreateObjectActionDef. A non-empty
 * class name takes precedence and is instantiated through its no-argument constructor. Otherwise
 * the definition's XML is deserialized and then converted back from its JAXB-friendly form.
 * Instantiation or parse failures are logged and return Fail, while null data, a null definition
 * or a wrong definition type throw.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.entities.XMLParseException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.core.utilities.XMLBindingUtils;
import com.lorvemex.core.xml.IXMLDeserializerUtil;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.coreUI.annotations.ActionDef;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.processes.definitions.IUICreateObjectActionDef;
import com.lorvemex.coreUI.processes.definitions.UICreateObjectActionDef;

@Inputs({
})
@Outputs({
	@Output(name="lorvemex.coreUI.Object", type=Object.class)
})
@Outcomes({"Success", "Fail"})
@ActionDef(UICreateObjectActionDef.class)
public class UICreateObjectAction extends UIBuiltInAction
{
	private static final long serialVersionUID = 1L;
	private static Logger logger = Logger.getLogger(UICreateObjectAction.class.getName());

	
	/**
	 * Creates an object from the class name or XML in the action definition and sets it as the output.
	 */
	@Override
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException
	{
		// inputData is never read, yet it must be non-null just like outputData, or the
		// NullPointerException at the end is thrown.
		if(inputData != null && outputData != null)
		{
			if(this.getDefinition() == null)
				throw new NullPointerException("Action definition is null.");
			
			if(!(getDefinition() instanceof IUICreateObjectActionDef))
				throw new UIProcessException("InvalidDefinitionType", "Invalid action definition - class must be an instance of IUICreateObjectActionDef");
			
			IUICreateObjectActionDef actionDef = (IUICreateObjectActionDef)getDefinition();
			
			Object instance = null;
			// When both a class name and XML are present, the class name wins and the XML is
			// ignored.
			if(StringUtils.notEmpty(actionDef.getObjectClassname()))
			{
				try
				{
					Class<?> cls = Class.forName(actionDef.getObjectClassname());
					// Any Exception raised while finding the class or constructing it is turned
					// into Fail. This covers a class that is not on the classpath, one that is
					// abstract, one without an accessible no-argument constructor, or one whose
					// constructor throws.
					instance = cls.newInstance();
				}
				catch (Exception e)
				{
					logger.log(1000, "Failed to instantiate object: " + actionDef.getObjectClassname());
					return CoreUIOutcomes.FAIL_OUTCOME;
				}
			}
			else if(actionDef.getObjectXml() != null)
			{
				String xml = actionDef.getObjectXml();
				try
				{
			        IXMLDeserializerUtil deserializer = XMLDeserializerUtil.getInstance(); 
					instance = deserializer.createFromXML(xml);
					// The deserialized form is converted before it is published, so the output
					// holds the converted object rather than the raw deserialized one.
					instance = XMLBindingUtils.convertFromJAXBFriendlyObject(instance);
				}
				catch(XMLParseException e)
				{
					// Only XMLParseException is caught here; any other exception from
					// deserialization or conversion propagates to the caller.
					logger.log(1000, "Failed to unmarshal xml: " + xml, e);
					return CoreUIOutcomes.FAIL_OUTCOME;
				}
			}
			
			// Add the object to outputs
			outputData.setData(CoreUIDataTypes.OBJECT_DATA, instance);

			// Success is returned even when the class name is empty and the XML is null. In that
			// case the output set above holds null.
			return CoreUIOutcomes.SUCCESS_OUTCOME;
		}
		else
		{
			throw new NullPointerException("Input and output data cannot be null.");
		}
	}

	@Override
	protected IApplicationProcessOutcome[] getActionOutcomes()
	{
		return new IApplicationProcessOutcome[] {CoreUIOutcomes.SUCCESS_OUTCOME, CoreUIOutcomes.FAIL_OUTCOME};
	}

	@Override
	protected IApplicationProcessDataType[] getInputTypes()
	{
		return NO_INPUTS;
	}
	
	@Override
	protected IApplicationProcessDataType[] getOutputTypes()
	{
		// This single output type corresponds to the @Outputs annotation on the class.
		return new IApplicationProcessDataType[] { CoreUIDataTypes.OBJECT_DATA };
	}
}
