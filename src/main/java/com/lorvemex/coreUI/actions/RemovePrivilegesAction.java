/*
 * Removes privileges from the privilege manager of the current UIProcessContext, either a whole
 * privilege group or a privilege set. It reads the same PrivilegeSet and PrivilegeGroup data types
 * that AddPrivilegesAction defines, so names passed to that action can be passed here to undo
 * them. A group, when given, takes precedence. Otherwise the set named in the input is removed, or
 * "ProcessAssigned" when no set is named.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessContext;
import com.lorvemex.coreUI.processes.UIProcessException;

@Inputs (
		{
				@Input (name="lorvemex.coreUI.PrivilegeSet", type=String.class),
				@Input (name="lorvemex.coreUI.PrivilegeGroup", type=String.class)
		})
@Outputs ({})
@Outcomes ({"Success"})
public class RemovePrivilegesAction extends UIBuiltInAction implements IUIAction 
{
	private static final long serialVersionUID = 1L;


	@Override
	public IUIActionMetaData getActionMetaData ()
	{
		// Metadata is built from the three overrides below, so changing any of them changes what
		// this action declares.
		return new UIActionMetaData (getActionOutcomes (), getInputTypes (), getOutputTypes ());
	}

	@Override
	protected IApplicationProcessDataType[] getInputTypes ()
	{
		// These are the same data type objects as AddPrivilegesAction uses, so both actions read
		// identical input names.
		return new IApplicationProcessDataType[] { AddPrivilegesAction.PRIVILEGE_SET, AddPrivilegesAction.PRIVILEGE_GROUP };
	}

	@Override
	protected IApplicationProcessDataType[] getOutputTypes ()
	{
		return NO_OUTPUTS;
	}

	@Override
	protected IApplicationProcessOutcome[] getActionOutcomes ()
	{
		return new IApplicationProcessOutcome[] {CoreUIOutcomes.SUCCESS_OUTCOME};
	}

	@Override
	public IApplicationProcessOutcome execute (IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException,
			ApplicationProcessException
	{
		String privilegeSet = inputData.containsNotNullData (AddPrivilegesAction.PRIVILEGE_SET) ? (String) inputData
				.getData (AddPrivilegesAction.PRIVILEGE_SET) : "ProcessAssigned";

		String privilegeGroup = inputData.containsNotNullData (AddPrivilegesAction.PRIVILEGE_GROUP) ? (String) inputData
				.getData (AddPrivilegesAction.PRIVILEGE_GROUP) : null;

		// When both inputs are given, only the group is removed and the set value is ignored.
		if (privilegeGroup != null)
		{
			UIProcessContext.getContext ().getPrivilegeManager ().removePrivilegeGroup (privilegeGroup);
		}
		else
		{
			UIProcessContext.getContext ().getPrivilegeManager ().removePrivilegeSet (privilegeSet);
		}

		return CoreUIOutcomes.SUCCESS_OUTCOME;
	}

	@Override
	protected void checkRunPrivileges () throws UIProcessException
	{
		// run privileges are not checked for this action
	}
}
