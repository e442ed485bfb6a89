/*
 * Encrypts the input string's default-charset bytes with CryptographyUtils' internal transient key
 * and writes the ciphertext to the output as Base64 text under the string data type. It returns
 * Fail without writing output when a CryptographyException occurs.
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

@Inputs({ @Input(name = "String", type = String.class, required = true) })
@Outputs({ @Output(name = "String", type = String.class) })
@Outcomes({ "Success", "Fail" })
public class EncryptWithInternalTransientKeyAction implements IUIAction
{
	private static final long serialVersionUID = 1L;

	@Override
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
			throws UIProcessException, ApplicationProcessException
	{
		String input = (String) UIActionFunctions.getRequiredDataItem(inputData, "String");

		try
		{
			// getBytes uses the platform default charset, which
			// DecryptWithInternalTransientKeyAction matches with new String on the same platform.
			byte[] output = CryptographyUtils.encryptUsingInternalTransientKey(input.getBytes());
			// Base64 turns the raw ciphertext into text, which is the form
			// DecryptWithInternalTransientKeyAction decodes before decrypting.
			outputData.setData(CoreDataTypes.STRING_DATA, Base64.encodeBytes(output));
			return CoreUIOutcomes.SUCCESS_OUTCOME;
		}
		catch (CryptographyException e)
		{
			// The failure is reported only through the outcome; the exception is not logged or
			// rethrown.
			return CoreUIOutcomes.FAIL_OUTCOME;
		}
	}

}
