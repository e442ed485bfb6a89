/*
 * Encrypts the input string's bytes with CryptographyUtils.encryptByteArray and writes the result
 * to the output as Base64 text under the string data type. An optional input names an IKeyUtils
 * class, which is loaded by reflection and built through its first public constructor. When that
 * name is absent or empty, a null key utility is passed to encryptByteArray. A failure to load the
 * class or to encrypt is logged and becomes the Fail outcome rather than an exception.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.CoreDataTypes;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.cryptography.CryptographyException;
import com.lorvemex.core.cryptography.CryptographyUtils;
import com.lorvemex.core.cryptography.IKeyUtils;
import com.lorvemex.core.utilities.Base64;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.lang.reflect.Constructor;

@Inputs({ @Input(name = "String", type = String.class, required = true),
		@Input(name = "lorvemex.core.KeyUtilsClass", type = String.class) })
@Outputs({ @Output(name = "String", type = String.class) })
@Outcomes({ "Success", "Fail" })
public class EncryptStringAction implements IUIAction
{
	private static final long serialVersionUID = 1L;

	/** The system logger. */
	private static Logger logger = Logger.getLogger(EncryptStringAction.class.getName());

	// The data name and typed data item for the optional IKeyUtils class name, public so other
	// code can refer to the same input.
	public static final String KEY_UTILS_CLASS_DATA_NAME = "lorvemex.core.KeyUtilsClass";
	public static final IApplicationProcessDataType KEY_UTILS_CLASS_DATA = new ApplicationProcessDataType(
			KEY_UTILS_CLASS_DATA_NAME, String.class.getName());

	@Override
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
			throws UIProcessException, ApplicationProcessException
	{
		String input = (String) UIActionFunctions.getRequiredDataItem(inputData, "String");
		// May be null; StringUtils.notEmpty below treats that the same as an empty name and skips
		// loading.
		String keyUtilsClass = (String) UIActionFunctions.getOptionalDataItem(inputData, KEY_UTILS_CLASS_DATA);
		IKeyUtils keyUtilsImpl = null;
		if (StringUtils.notEmpty(keyUtilsClass))
		{
			try
			{
				Class<?> clazz = Class.forName(keyUtilsClass);
				// Only a class whose first public constructor takes no arguments can be built
				// here. No public constructor, a constructor needing arguments, or a class not
				// implementing IKeyUtils all throw, and the catch below turns that into Fail.
				Constructor<?>[] constructors = clazz.getConstructors();
				keyUtilsImpl = (IKeyUtils) constructors[0].newInstance();
			}
			catch (Exception e)
			{
				logger.log(1000, "Could not instantiate IKeyUtils implementation '" + keyUtilsClass + "'", e);
				return CoreUIOutcomes.FAIL_OUTCOME;
			}
		}

		try
		{
			// When no class name was given, the concatenation logs the word null as the
			// implementation.
			logger.log(300, "Encrypting input string using IKeyUtils impl " + keyUtilsClass);
			// getBytes uses the platform default charset, so the same charset must be used to turn
			// decrypted bytes back into text.
			byte[] output = CryptographyUtils.encryptByteArray(input.getBytes(), keyUtilsImpl);
			// The ciphertext is Base64-encoded so it can travel as a String data item.
			outputData.setData(CoreDataTypes.STRING_DATA, Base64.encodeBytes(output));
			return CoreUIOutcomes.SUCCESS_OUTCOME;
		}
		catch (CryptographyException e)
		{
			logger.log(1000, "Could not encrypt input string using IKeyUtils impl " + keyUtilsClass, e);
			return CoreUIOutcomes.FAIL_OUTCOME;
		}
	}

}
