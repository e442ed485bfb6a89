/*
 * Maps a string input to the outcome that has that string as its name, and copies the string, or
 * null, to the output. checkOutcome, inherited from RaiseValueAsOutcomeAction, decides whether the
 * built outcome is valid. Missing, empty or rejected names fall through to Unknown.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.ApplicationProcessOutcome;
import com.lorvemex.core.application.process.CoreDataTypes;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * This action accepts a string and returns the outcome with the string as name. If the string is
 * empty or is not a valid outcome then it will return the Unknown outcome.
 * 
 */
@Inputs(@Input(name = "String", type = java.lang.String.class, required = true))
@Outputs( {
    @Output(name = "String", type = java.lang.String.class)
})
@Outcomes("Unknown")
public class CheckVariableOutcomeAction extends RaiseValueAsOutcomeAction {
    private static final long serialVersionUID = 1L;

    @Override
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
        throws UIProcessException, ApplicationProcessException {
        // Null stands for a missing or null input, so the output below is also set to null in that
        // case.
        String outcomeName = null;
        if (inputData.containsNotNullData(CoreDataTypes.STRING_DATA)) {
            outcomeName = (String) inputData.getData(CoreDataTypes.STRING_DATA);
        }
        // The string is copied before it is checked, so the output is written even when Unknown is
        // returned.
        outputData.setData(CoreDataTypes.STRING_DATA, outcomeName);
        if (StringUtils.notEmpty(outcomeName)) {
            // Example: input "Save" builds an outcome named "Save", which is returned only if
            // checkOutcome accepts it.
            IApplicationProcessOutcome outcome = new ApplicationProcessOutcome(outcomeName);
            if (checkOutcome(outcome)) {
                return outcome;
            }
        }
        // Reached when StringUtils.notEmpty rejects the input, including null, and when
        // checkOutcome rejects the name.
        return CoreUIOutcomes.UNKNOWN_OUTCOME;
    }

}
