/*
 * Decodes a Base64 string from the input and decrypts the bytes with CryptographyUtils' internal
 * transient key. It writes the result to the output as a string and maps any decode or decryption
 * failure to the Fail outcome instead of throwing. EncryptWithInternalTransientKeyAction produces
 * input in this form.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.CoreDataTypes;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.cryptography.CryptographyException;
import com.lorvemex.core.cryptography.CryptographyUtils;
import com.lorvemex.core.utilities.Base64;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.io.IOException;

@Inputs({ @Input(name = "String", type = String.class, required = true) })
@Outputs({ @Output(name = "String", type = String.class) })
@Outcomes({ "Success", "Fail" })
public class DecryptWithInternalTransientKeyAction implements IUIAction
{
	private static final long serialVersionUID = 1L;

	@Override
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
			throws UIProcessException, ApplicationProcessException
	{
		String input = (String) UIActionFunctions.getRequiredDataItem(inputData, "String");

		try
		{
			byte[] output = CryptographyUtils.decryptUsingInternalTransientKey(Base64.decode(input));
			// new String uses the platform default charset, which matches the default-charset
			// getBytes used on the encrypting side when both run on the same platform.
			outputData.setData(CoreDataTypes.STRING_DATA, new String(output));
			return CoreUIOutcomes.SUCCESS_OUTCOME;
		}
		catch (CryptographyException e)
		{
			// On either failure nothing is written to the output, so the calling process must
			// branch on the Fail outcome.
			return CoreUIOutcomes.FAIL_OUTCOME;
		}
		catch (IOException e)
		{
			return CoreUIOutcomes.FAIL_OUTCOME;
		}
	}

}
