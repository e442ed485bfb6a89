/*
 * A do-nothing IUIActionDef used to check that actions reject a definition of the wrong kind.
 * AbstractUIBuiltInActionTest passes an instance to getBuiltInActionInstance and expects execute
 * to throw UIProcessException. Every getter returns null, except getExpectedExecutionTime, which
 * returns 0. Every setter and mutator discards its argument. The class keeps no state, so any two
 * instances behave identically.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.application.process.IParameterDef;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.processes.definitions.IFlowOptions;
import com.lorvemex.coreUI.processes.definitions.IUIActionDef;
import com.lorvemex.coreUI.processes.definitions.IUIActionDefKey;
import com.lorvemex.coreUI.processes.definitions.IUIOutcomeLinkDef;

import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

/**
 * This class provides a definition that can not be right for an
 * action. It is here so that testing can ensure that actions can
 * be rejected properly.
 *
 */
public class CantBeRightActionDef implements IUIActionDef {

	/**
	 * Adds nothing to the input data, so an action that copies definition data into its inputs
	 * finds nothing added.
	 */
	public void addActionData(IApplicationProcessData inputData) throws ApplicationProcessException {
	}

	@Override
	public String getActionID() {
		return null;
	}

	@Override
	public String getClassName() {
		return null;
	}

	public String getComment() {
		return null;
	}

	@Override
	public String getDefaultNextStateID() {
		return null;
	}

	@Override
	public Map<String, IUIOutcomeLinkDef> getLinkMap() {
		// Returns null rather than an empty map, so callers cannot iterate the outcome links
		// without a null check.
		return null;
	}

	@Override
	public IUIActionMetaData getMetaData() {
		return null;
	}

	@Override
	public String getName() {
		return null;
	}

	@Override
	public List<IParameterDef> getParameters() {
		return null;
	}

	@Override
	public Set<String> getPrivileges() {
		return null;
	}

	public String getTypeId() {
		return null;
	}

	@Override
	public String getUiHint(String key) {
		return null;
	}

	public IApplicationProcessOutcome[] getUnusedOutcomes() {
		return null;
	}

	@Override
	public void setActionID(String actionID) throws PropertyValidationException {
	}

	@Override
	public void setClassName(String className) throws PropertyValidationException {
	}

	public void setComment(String comment) {
	}

	@Override
	public void setDefaultNextStateID(String nextState) throws PropertyValidationException {
	}

	@Override
	public void setName(String name) throws PropertyValidationException {
	}

	@Override
	public void setParameters(List<IParameterDef> parameters) throws PropertyValidationException {
	}

	@Override
	public void setPrivileges(Set<String> privileges) throws PropertyValidationException {
	}

	public void setTypeId(String typeId) {
	}

	@Override
	public void setUiHint(String key, String value) {
	}

	public void setUnusedOutcomes(IApplicationProcessOutcome[] unusedOutcomes) {
	}

	public String getId() {
		return null;
	}

	@Override
	public IUIActionDefKey getKey() {
		return null;
	}

	@Override
	public void setId(String id) {
	}

	@Override
	public void setKeyProperties(IUIActionDefKey key) {
	}

	public IApplicationProcessDataType[] getUnusedInputs() {
		return null;
	}

	public void setUnusedInputs(IApplicationProcessDataType[] unusedInputs) {
	}

	public Map<String, String> getUiHints() {
		return null;
	}

	public void removeUiHint(String key) {
	}

	public void clearUiHints() {
	}

	public int getExpectedExecutionTime() {
		// The return type is a primitive int, so 0 stands in where every other getter returns
		// null.
		return 0;
	}

	public void setExpectedExecutionTime(int amount) {
	}

	public IFlowOptions getFlowOptions() {
		return null;
	}

	public void setFlowOptions(IFlowOptions flowOptions) {
	}

	public QName getEntityQName() {
		return null;
	}

    public String getExecutorClassName()
    {
        return null;
    }

    /**
     * Like every other setter here, it accepts any value without validating or storing it.
     */
    public void setExectorClassName( String executorClassName ) throws PropertyValidationException
    {
        
    }

}
