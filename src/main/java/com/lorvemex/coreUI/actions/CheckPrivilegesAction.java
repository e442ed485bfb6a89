package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessContext;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.Set;

/**
 * Check, if security privileges exist.
 *
 * <h2>Inputs:</h2>
 * <ul>
 * <li>Privileges: security privileges to check</li>
 * <li>MatchAtLeastOnePrivilege: if set to true, at least one of the security privileges must be found</li>
 * </ul>
 *
 * <h2>Outputs:</h2>
 * <ul>
 * <li>PrivilegeInfo: input privileges as a text string, set when the check fails</li>
 * <li>PrivilegesExist: boolean value; true, if required and input privileges exist</li>
 * </ul>
 *
 * <h2>Outcomes:</h2>
 * <ul>
 * <li>Fail: privileges do not exist</li>
 * <li>Success: ok, all privileges exist</li>
 * </ul>
 *
 */
@Inputs({
    // The input is read unchecked as a set of strings, so a set holding other element types fails
    // only when iterated.
    @Input(name = "lorvemex.coreUI.Privileges", type = Set.class),
    @Input(name = CheckPrivilegesAction.MATCH_AT_LEAST_ONE_PRIVILEGE_NAME, type = Boolean.class)})
@Outputs({
    @Output(name = CheckPrivilegesAction.PRIVILEGE_INFO_NAME, type = java.lang.String.class),
    @Output(name = CheckPrivilegesAction.PRIVILEGES_EXIST_NAME, type = Boolean.class)})
@Outcomes({"Fail", "Success"})
public class CheckPrivilegesAction extends UIBuiltInAction {

    private static final Logger logger = Logger.getLogger(CheckPrivilegesAction.class.getName());

    private static final long serialVersionUID = 1L;

    /**
     * PrivilegeInfo output: input privileges, set when the check fails
     */
    public static final String PRIVILEGE_INFO_NAME = "lorvemex.coreUI.PrivilegeInfo";

    public static final IApplicationProcessDataType PRIVILEGE_INFO = new ApplicationProcessDataType(PRIVILEGE_INFO_NAME, java.lang.String.class.getName());

    /**
     * MatchAtLeastOnePrivilege Input: check, if at least one privilege exists
     */
    public static final String MATCH_AT_LEAST_ONE_PRIVILEGE_NAME = "lorvemex.coreUI.MatchAtLeastOnePrivilege";

    public static final IApplicationProcessDataType MATCH_AT_LEAST_ONE_PRIVILEGE = new ApplicationProcessDataType(MATCH_AT_LEAST_ONE_PRIVILEGE_NAME, Boolean.class.getName());

    /** PrivilegesExist Output: required and input privileges exist */
    public static final String PRIVILEGES_EXIST_NAME = "lorvemex.coreUI.PrivilegesExist";

    public static final IApplicationProcessDataType PRIVILEGES_EXIST = new ApplicationProcessDataType(PRIVILEGES_EXIST_NAME, Boolean.class.getName());

    @Override
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException {
        // get optional list of input privileges
        Set<String> inputPrivileges = null;
        // A missing or null Privileges input means only the privileges from the action definition
        // are checked.
        if (inputData.containsNotNullData(CoreUIDataTypes.PRIVILEGES)) {
            inputPrivileges = (Set<String>) inputData.getData(CoreUIDataTypes.PRIVILEGES);
        }
        // by default all privileges must exist
        boolean matchAtLeaseOnePrivilege = false;
        // A missing or null flag keeps the default, so every required and input privilege must
        // exist.
        if (inputData.containsNotNullData(MATCH_AT_LEAST_ONE_PRIVILEGE)) {
            matchAtLeaseOnePrivilege = (Boolean) inputData.getData(MATCH_AT_LEAST_ONE_PRIVILEGE);
        }
        // check required and optional privileges
        if (matchAtLeaseOnePrivilege) { // check, if at least one privilege exists
            // check required privileges
            for (String privilege : getDefinition().getPrivileges()) {
                // The first privilege found ends the check, so in this mode the definition
                // privileges are tested before the input ones.
                if (UIProcessContext.getContext().getPrivilegeManager().testPrivilege(privilege)) {
                    outputData.setData(PRIVILEGES_EXIST, true);
                    return CoreUIOutcomes.SUCCESS_OUTCOME;
                }
            }
            // check optional input privileges
            if (inputPrivileges != null) {
                // With no definition privileges and no input privileges this loop never runs and
                // the action returns Fail.
                for (String privilege : inputPrivileges) {
                    if (UIProcessContext.getContext().getPrivilegeManager().testPrivilege(privilege)) {
                        outputData.setData(PRIVILEGES_EXIST, true);
                        return CoreUIOutcomes.SUCCESS_OUTCOME;
                    }
                }
            }
        } else {
            // check all required privileges
            if (UIProcessContext.getContext().getPrivilegeManager().testAllPrivileges(getDefinition().getPrivileges())) {
                // check all optional input privileges
                if ((inputPrivileges == null) || UIProcessContext.getContext().getPrivilegeManager().testAllPrivileges(inputPrivileges)) {
                    // With an empty or absent input set, success depends only on the definition
                    // privileges.
                    outputData.setData(PRIVILEGES_EXIST, true);
                    return CoreUIOutcomes.SUCCESS_OUTCOME;
                }
            }
        }
        // prepare list of input privileges
        if ((inputPrivileges != null) && (inputPrivileges.size() > 0)) {
            // The info lists all input privileges, not just the ones that were missing, and
            // definition privileges are never listed.
            String pivilegeInfo = "";
            for (String privilege : inputPrivileges) {
                if (pivilegeInfo.length() > 0) {
                    pivilegeInfo = pivilegeInfo + ", ";
                }
                pivilegeInfo = pivilegeInfo + privilege;
            }
            // limit lenght to 200 characters
            if (pivilegeInfo.length() > 200) {
                // Cuts to 197 characters plus three dots so the result is exactly 200, e.g. a 250
                // character list becomes 197 characters and "...".
                pivilegeInfo = pivilegeInfo.substring(0, 197) + "...";
            }
            // set output
            outputData.setData(PRIVILEGE_INFO, pivilegeInfo);
            // PrivilegeInfo is set only when input privileges were given; an empty set leaves it
            // unset even on Fail.
            if (logger.isDebugEnabled()) {
                logger.log(300, "Privilege(s) not enabled \n" + pivilegeInfo + "\n");
            }
        }
        // set output and return Fail outcome
        outputData.setData(PRIVILEGES_EXIST, false);
        return CoreUIOutcomes.FAIL_OUTCOME;
    }

    // Left empty on purpose so the definition privileges are not enforced before execute, letting
    // a missing privilege become the Fail outcome.
    @Override
    protected void checkRunPrivileges() throws UIProcessException {
        // run is always allowed, the privileges are checked in execute
    }

    @Override
    protected IApplicationProcessOutcome[] getActionOutcomes() {
        return new IApplicationProcessOutcome[]{CoreUIOutcomes.SUCCESS_OUTCOME, CoreUIOutcomes.FAIL_OUTCOME};
    }

    @Override
    protected IApplicationProcessDataType[] getInputTypes() {
        // Only Privileges is declared here even though the flag is also read in execute.
        return new IApplicationProcessDataType[]{CoreUIDataTypes.PRIVILEGES};
    }

    @Override
    protected IApplicationProcessDataType[] getOutputTypes() {
        // PrivilegesExist is set by execute but is not listed among the output types.
        return new IApplicationProcessDataType[]{PRIVILEGE_INFO};
    }

}
