package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.localisation.ILocale;
import com.lorvemex.core.localisation.MessageResources;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;

/**
 * This facilitates the retrieval of a localized message. All the tokens are searched for by
 * looking through all the inputs, unless applicationProcessData has a
 * value, in which case the tokens are used from there. A large number of tokens in the inputs
 * could be searched through and could slow down the process more than the equivalent in an
 * application data object. The tokens in the message will be of the form {XXXX} and a token name
 * can be anything, whether it is in the data or not.
 */
@Inputs(
{
        @Input(name="lorvemex.coreUI.MessageBasename", type=String.class, required=true),
        @Input(name="lorvemex.coreUI.MessageId", type=String.class, required=true),
        @Input(name="lorvemex.coreUI.MessageLocale", type=Locale.class),
        @Input(name=GetLocalizedMessage.MESSAGE_FAIL_ON_MISSING_DATA_NAME, type=Boolean.class),
        @Input(name="lorvemex.coreUI.ApplicationProcessData", type=IApplicationProcessData.class)
})
@Outputs(
{
        @Output(name="lorvemex.coreUI.Message", type=String.class)
})
@Outcomes(
{
        "Success",
        "Fail"
})
public class GetLocalizedMessage implements IUIAction
{
    private static final long serialVersionUID = 1L;

    /** MESSAGE_FAIL_ON_MISSING_DATA_NAME - name of the fail on missing data variable */
    public static final String MESSAGE_FAIL_ON_MISSING_DATA_NAME = "lorvemex.coreUI.FailOnMissing";

    /**
     * This facilitates the retrieval of a localized message. All the tokens are searched for by
     * looking through all the inputs. The tokens in the message will be of
     * the form {XXXX} and a token name can be anything, whether it is in the data or not.
     * 
     * @see com.lorvemex.coreUI.actions.IUIAction#execute(com.lorvemex.core.application.process.IApplicationProcessData,
     *      com.lorvemex.core.application.process.IApplicationProcessData)
     */
    @Override
    @SuppressWarnings("unchecked")
    public IApplicationProcessOutcome execute(final IApplicationProcessData inputData,
        final IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException
    {
        String messageBase = null;
        if (inputData.containsNotNullData(CoreUIDataTypes.MESSAGE_BASENAME_DATA))
            messageBase = (String) inputData.getData(CoreUIDataTypes.MESSAGE_BASENAME_DATA);
        else
            throw new UIProcessException("MissingData",
                "The variable 'lorvemex.coreUI.MessageBasename' is required as an input");

        String messageId = null;
        if (inputData.containsNotNullData(CoreUIDataTypes.MESSAGE_ID_DATA))
            messageId = (String) inputData.getData(CoreUIDataTypes.MESSAGE_ID_DATA);
        else
            throw new UIProcessException("MissingData",
                "The variable 'lorvemex.coreUI.MessageId' is required as an input");

        // A null locale is passed on as is when none is supplied.
        Locale messageLocale = null;
        if (inputData.containsNotNullData(CoreUIDataTypes.MESSAGE_LOCALE_DATA))
        {
            Object loc = inputData.getData(CoreUIDataTypes.MESSAGE_LOCALE_DATA);
            // The locale input may be either an ILocale wrapper or a plain Locale; anything else
            // fails the cast.
            if (loc instanceof ILocale)
                messageLocale = ((ILocale) loc).getLocale();
            else
                messageLocale = (Locale) loc;
        }

        // Defaults to false, so a missing message is handled by getLocalizedMessage rather than
        // giving the Fail outcome.
        final boolean failOnMissing =
            inputData.getBooleanData(GetLocalizedMessage.MESSAGE_FAIL_ON_MISSING_DATA_NAME,
                false);

        IApplicationProcessData apd = null;
        if (inputData.containsNotNullData(CoreUIDataTypes.APPLICATION_PROCESS_DATA_DATA))
            apd =
                (IApplicationProcessData) inputData.getData(CoreUIDataTypes.APPLICATION_PROCESS_DATA_DATA);

        final Map<String, Object> tokens = new HashMap<String, Object>();

        // When an application process data object is supplied, only its items become tokens and
        // the other inputs are ignored.
        if (apd != null)
        {
            for (IApplicationProcessDataType type : apd)
            {
                tokens.put(type.getName(), apd.getData(type));
            }
        }
        else
        {
            for (IApplicationProcessDataType type : inputData)
            {
                // The control inputs of this action are left out so they are not offered as
                // message tokens; other inputs become tokens by full name.
                if (!CoreUIDataTypes.MESSAGE_BASENAME_DATA.equals(type)
                    && !CoreUIDataTypes.MESSAGE_ID_DATA.equals(type)
                    && !CoreUIDataTypes.MESSAGE_LOCALE_DATA.equals(type)
                    && !GetLocalizedMessage.MESSAGE_FAIL_ON_MISSING_DATA_NAME.equals(type.getName())
                    && !CoreUIDataTypes.APPLICATION_PROCESS_DATA_DATA.equals(type))
                {
                    tokens.put(type.getName(), inputData.getData(type));
                }
            }
        }

        String message;
        // Only in this mode does a missing resource give the Fail outcome; otherwise the result
        // comes from getLocalizedMessage as it handles that case.
        if (failOnMissing)
            try
            {
                message =
                    MessageResources.getLocalizedMessageWithException(messageBase, messageLocale,
                        messageId, tokens);
            }
            catch (final MissingResourceException e)
            {
                return CoreUIOutcomes.FAIL_OUTCOME;
            }
        else
            message =
                MessageResources.getLocalizedMessage(messageBase, messageLocale, messageId, tokens);

        outputData.setData(CoreUIDataTypes.MESSAGE_DATA, message);

        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }
}
