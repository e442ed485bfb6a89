/*
 * Reads an XML file named by the FileName input, deserializes it through the shared
 * XMLDeserializerUtil instance and, if the result is an IEntity, writes it to the output under
 * ENTITY_DATA. Failures are turned into declared outcomes rather than exceptions. A file that
 * cannot be opened gives NotFound, a parse error gives Invalid, and a non-entity result gives
 * InvalidType, each logged at level 800. Output data is written only on the successful path.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.XMLParseException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

@Inputs (
        @Input(name = "lorvemex.coreUI.FileName", type = String.class, required = true)
)
@Outputs(
        @Output(name = "lorvemex.coreUI.Entity", type = IEntity.class)
)
@Outcomes(
        {
                "Success",
                "NotFound",
                "Invalid",
                "InvalidType"
        }
)
public class LoadEntityFromFileAction implements IUIAction {
	private static final long serialVersionUID = 1L;
	private static Logger logger = Logger.getLogger(LoadEntityFromFileAction.class.getName());
	
	public static final String FILE_NAME_DATA_NAME = "lorvemex.coreUI.FileName";
	// Pairs the FileName key with String's class name; execute looks the input up by this type, so
	// the name must stay equal to the one in the @Input annotation.
	public static final IApplicationProcessDataType FILE_NAME_DATA = new ApplicationProcessDataType(FILE_NAME_DATA_NAME, String.class.getName());


	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws ApplicationProcessException, UIProcessException {
		String filename = (String)UIActionFunctions.getRequiredDataItem(inputData, FILE_NAME_DATA);
		try {
			// FileInputStream throws FileNotFoundException both when the path does not exist and
			// when it names a directory or cannot be opened, so both cases end in NotFound.
			Object obj = XMLDeserializerUtil.getInstance().createFromXML(new FileInputStream(new File(filename)));
			// instanceof is false for null, so a deserializer returning null also ends in
			// InvalidType and is logged as "null".
			if (!(obj instanceof IEntity)) {
				logger.log(800, "Unexpected object type " + filename + " " + (obj == null ? "null" : obj.getClass().getName()));
				return CoreUIOutcomes.INVALID_TYPE_OUTCOME;
			}
			outputData.setData(CoreUIDataTypes.ENTITY_DATA, obj);
		}
		catch (FileNotFoundException e)	{
			logger.log(800, "File not found " + filename, e);
			return CoreUIOutcomes.NOT_FOUND_OUTCOME;
		}
		catch (XMLParseException e) {
			logger.log(800, "Invalid XML File " + filename, e);
			return CoreUIOutcomes.INVALID_OUTCOME;
		}
		return CoreUIOutcomes.SUCCESS_OUTCOME;
	}
}
