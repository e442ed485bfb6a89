package com.lorvemex.coreUI.pageDefinition.portal;

import com.lorvemex.core.application.process.IParameterDef;
import com.lorvemex.core.entities.PropertyValidationException;

import java.util.List;
import java.util.Set;

/**
 * A panel that will contain a ui process as a portlet when rendered on a portal page
 *
 */
public interface IUIProcessPortletPanelElement extends IPortletPanelElement
{
	/**
	 * The name of the proces id property
	 */
	public static final String PROESS_ID_PROPERTY = "processId"; //$NON-NLS-1$

	/**
	 * The name of the parameters property
	 */
	public static final String PARAMETERS_PROPERTY = "parameters"; //$NON-NLS-1$

	/**
	 * Get the process Id
	 *
	 * @return the process Id
	 */
	public String getProcessId();

	/**
	 * Set the process Id to be opened
	 *
	 * @param processId the process Id to be opened
	 */
	public void setProcessId(String processId);

	/**
	 * Set the process parameters to be used when opening the Process
	 *
	 * @param parameters the process parameters to be used when opening the Process
	 * @throws PropertyValidationException
	 */
	public void setParameters(List<IParameterDef> parameters) throws PropertyValidationException;

	/**
	 * Get the process parameters to be used when opening the Process
	 *
	 * @return the process parameters to be used when opening the Process
	 */
	public List<IParameterDef> getParameters();

	/**
	 * @return a set of supported UIProcessEventQNames
	 */
	public Set<String> getSupportedEvents();

	/**
	 * @param events set of supported UIProcessEventQNames
	 */
	public void setSupportedEvents(Set<String> events);

}
