package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.signOn.ISignOnManager;
import com.lorvemex.core.signOn.ISignedOnUser;
import com.lorvemex.core.signOn.JndiSingleSignOnManager;
import com.lorvemex.core.signOn.SignedOnUser;
import com.lorvemex.core.utilities.ClassFactory;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Check, if the user has the required security privileges.
 * The SignOnManager class used to read the user privileges is configured by an input.
 *
 * <h2>Inputs:</h2>
 * <ul>
 * <li>User: the User Sign On object</li>
 * <li>Privileges: security privileges to check</li>
 * <li>MatchAtLeastOnePrivilege: if set to true, at least one of the security privileges must be found</li>
 * <li>SignOnManagerClass: class name of the SignOn manager used to read the user privileges</li>
 * </ul>
 *
 * <h2>Outputs:</h2>
 * <ul>
 * <li>PrivilegeInfo: configured pivileges, which were not found as a text string</li>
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
    @Input(name = "lorvemex.coreUI.User", type = ISignedOnUser.class),
    @Input(name = "lorvemex.coreUI.Privileges", type = Set.class),
    @Input(name = CheckPrivilegesForUserAction.MATCH_AT_LEAST_ONE_PRIVILEGE_NAME, type = Boolean.class),
    @Input(name = CheckPrivilegesForUserAction.SIGN_ON_MANAGER_CLASS_NAME, type = String.class)})
@Outputs(@Output(name = CheckPrivilegesForUserAction.PRIVILEGE_INFO_NAME, type = java.lang.String.class))
@Outcomes({"Fail", "Success"})
public class CheckPrivilegesForUserAction extends UIBuiltInAction {

    private static final long serialVersionUID = 1L;

    private static final Logger logger = Logger.getLogger(CheckPrivilegesForUserAction.class.getName());

    public static final String SIGN_ON_MANAGER_CLASS_NAME = "lorvemex.coreUI.SignOnManagerClass";

    public static final IApplicationProcessDataType SIGN_ON_MANAGER_CLASS = new ApplicationProcessDataType(SIGN_ON_MANAGER_CLASS_NAME, java.lang.String.class.getName());

    /**
     * PrivilegeInfo output: configured pivileges, which were not found
     */
    public static final String PRIVILEGE_INFO_NAME = "lorvemex.coreUI.PrivilegeInfo";

    public static final IApplicationProcessDataType PRIVILEGE_INFO = new ApplicationProcessDataType(PRIVILEGE_INFO_NAME, java.lang.String.class.getName());

    /**
     * MatchAtLeastOnePrivilege Input: check, if at least one privilege exists
     */
    public static final String MATCH_AT_LEAST_ONE_PRIVILEGE_NAME = "lorvemex.coreUI.MatchAtLeastOnePrivilege";

    public static final IApplicationProcessDataType MATCH_AT_LEAST_ONE_PRIVILEGE = new ApplicationProcessDataType(MATCH_AT_LEAST_ONE_PRIVILEGE_NAME, Boolean.class.getName());

    // Privileges are read from the given user through the configured sign on manager, not from the
    // current process context.
    @Override
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException {
        // get security user entity
        ISignedOnUser user = (ISignedOnUser) inputData.getData(SignedOnUser.ENTITY_DATA_TYPE);
        // get configured SignOnManager class
        String signOnManagerClass = (String) inputData.getData(SIGN_ON_MANAGER_CLASS);
        // get optional list of input privileges
        Set<String> inputPrivileges = null;
        if (inputData.containsNotNullData(CoreUIDataTypes.PRIVILEGES)) {
            inputPrivileges = (Set<String>) inputData.getData(CoreUIDataTypes.PRIVILEGES);
        }
        // by default all privileges must exist
        boolean matchAtLeastOnePrivilege = false;
        if (inputData.containsNotNullData(MATCH_AT_LEAST_ONE_PRIVILEGE)) {
            matchAtLeastOnePrivilege = (Boolean) inputData.getData(MATCH_AT_LEAST_ONE_PRIVILEGE);
        }
        // check required and optional privileges
        try {
            // A new manager is created on every run; a bad class name throws here and ends in the
            // Fail outcome without any output.
            ISignOnManager signOnManager = getSignOnManager(signOnManagerClass);
            // Only the map keys are used, so the privilege values have no effect on the result.
            Map<String, ?> privileges = signOnManager.getUserPrivileges(user);
            Set<String> missingPrivileges = new HashSet<String>();
            // check required privileges
            for (String privilege : getDefinition().getPrivileges()) {
                // In all-match mode the loop keeps going after a found privilege so every missing
                // one is collected for the info text.
                if (privileges.containsKey(privilege)) {
                    if (matchAtLeastOnePrivilege) {
                        // only one privilege needed
                        return CoreUIOutcomes.SUCCESS_OUTCOME;
                    }
                } else {
                    // The set removes duplicates between definition and input privileges, and its
                    // order is not fixed, so the info order can vary.
                    missingPrivileges.add(privilege);
                }
            }
            // check optional input privileges
            if (inputPrivileges != null) {
                for (String privilege : inputPrivileges) {
                    if (privileges.containsKey(privilege)) {
                        if (matchAtLeastOnePrivilege) {
                            // only one privilege needed
                            return CoreUIOutcomes.SUCCESS_OUTCOME;
                        }
                    } else {
                        // In at-least-one mode reaching the result check means nothing matched,
                        // unless both lists were empty, which gives Success.
                        missingPrivileges.add(privilege);
                    }
                }
            }
            // check result
            if (missingPrivileges.isEmpty()) {
                return CoreUIOutcomes.SUCCESS_OUTCOME;
            } else {
                // prepare list of not available privileges
                StringBuilder privilegeInfo = new StringBuilder();
                // The separator is added only when another item follows, so there is no trailing
                // comma.
                Iterator<String> privilegeIter = missingPrivileges.iterator();
                while (privilegeIter.hasNext()) {
                	privilegeInfo.append(privilegeIter.next());
                	if (privilegeIter.hasNext()) {
                		privilegeInfo.append(", ");
                	}
                }
                // output formatting
                if (privilegeInfo.length() > 200) {
                	// Plain cut at 200 characters with no ellipsis, unlike CheckPrivilegesAction.
                	privilegeInfo.setLength(200);
                }
                // set output
                outputData.setData(PRIVILEGE_INFO, privilegeInfo.toString());
                if (logger.isDebugEnabled()) {
                    logger.log(300, "Privilege(s) not enabled \n" + privilegeInfo + "\n");
                }
                // set output and return Fail outcome
                return CoreUIOutcomes.FAIL_OUTCOME;
            }
        } catch (Exception ex) {
            // something went wrong in user and privileges check
            // return Fail outcome
            return CoreUIOutcomes.FAIL_OUTCOME;
        }
    }

    @Override
    protected void checkRunPrivileges() throws UIProcessException {
        // run is always allowed, the privileges are checked in execute
    }

    // Any exception in the check, including a null user or a cast error, gives Fail and leaves
    // PrivilegeInfo unset.
    @Override
    protected IApplicationProcessOutcome[] getActionOutcomes() {
        return new IApplicationProcessOutcome[] {CoreUIOutcomes.SUCCESS_OUTCOME, CoreUIOutcomes.FAIL_OUTCOME};
    }

    @Override
    protected IApplicationProcessDataType[] getInputTypes() {
        return new IApplicationProcessDataType[] {CoreUIDataTypes.PRIVILEGES};
    }

    @Override
    protected IApplicationProcessDataType[] getOutputTypes() {
        return new IApplicationProcessDataType[] {PRIVILEGE_INFO};
    }

    // The class needs a constructor that ClassFactory can call, and the manager is always wrapped
    // in a JndiSingleSignOnManager before use.
    private ISignOnManager getSignOnManager(String signOnManagerClass) throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        // create the SignOn manager
        ISignOnManager signOnManager = (ISignOnManager) ClassFactory.createInstance(signOnManagerClass);

        // wrap the SignOn manager in a JndiSingleSignOnManager
        return new JndiSingleSignOnManager(signOnManager);
    }

}
