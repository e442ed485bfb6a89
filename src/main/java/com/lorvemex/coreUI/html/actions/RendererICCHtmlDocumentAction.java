/*
 * Renders a print document as HTML text for the next step of an application process. execute reads
 * the required document and four optional settings from the input data, hands them to a new
 * ICCReaderHtmlDocumentRenderer that writes into a fresh buffer, and stores the finished text in
 * the output data. The annotations on the class declare these input and output names and the two
 * outcomes, Success and Fail.
 */
package com.lorvemex.coreUI.html.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.html.ICCReaderHtmlDocumentRenderer;
import com.lorvemex.coreUI.peripherals.DeviceException;
import com.lorvemex.coreUI.print.IPrintDocument;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * 	Class	:	RendererICCHtmlDocumentAction
 * 	Package	:	com.lorvemex.coreUI.html.actions
 *
 * 	Purpose :   An action used to render a print document (IPrintDocument) as HTML.
 * 
 */
@Outputs({
	@Output(name="lorvemex.coreUI.HtmlDocument",				type=String.class)})
@Outcomes({"Success",	"Fail"})
@Inputs({
	@Input(name="lorvemex.coreUI.PrintDocument",				type=IPrintDocument.class,	required=true),
	@Input(name="lorvemex.coreUI.AddHtmlHeaders",				type=Boolean.class),
	@Input(name="lorvemex.coreUI.AddHtmlHead",					type=Boolean.class),
	@Input(name="lorvemex.coreUI.AddHtmlBody",					type=Boolean.class),
	@Input(name="lorvemex.coreUI.StyleTag",						type=String.class)})
public class RendererICCHtmlDocumentAction implements IUIAction {

	private static final long serialVersionUID = 1L;
	// The logging object
	//
	private static Logger logger = Logger.getLogger(RendererICCHtmlDocumentAction.class.getName());
	
	// The data names
	public static final String ADD_HTML_HEADERS_DATA_NAME	= "lorvemex.coreUI.AddHtmlHeaders";
	// Each setting has a plain name constant and a typed descriptor built from the same literal,
	// and execute looks items up by the descriptor.
	public static final IApplicationProcessDataType ADD_HTML_HEADERS_DATA = new ApplicationProcessDataType("lorvemex.coreUI.AddHtmlHeaders", Boolean.class.getName());
	
	public static final String ADD_HTML_HEAD_DATA_NAME	= "lorvemex.coreUI.AddHtmlHead";	
	public static final IApplicationProcessDataType ADD_HTML_HEAD_DATA = new ApplicationProcessDataType("lorvemex.coreUI.AddHtmlHead", Boolean.class.getName());
	
	public static final String ADD_HTML_BODY_DATA_NAME	= "lorvemex.coreUI.AddHtmlBody";	
	public static final IApplicationProcessDataType ADD_HTML_BODY_DATA = new ApplicationProcessDataType("lorvemex.coreUI.AddHtmlBody", Boolean.class.getName());

	public static final String STYLE_TAG_DATA_NAME	= "lorvemex.coreUI.StyleTag";
	public static final IApplicationProcessDataType STYLE_TAG_DATA = new ApplicationProcessDataType("lorvemex.coreUI.StyleTag", String.class.getName());

	
	/**
	 * Processes the IPrintDocument and renders as a stream of HTML characters.
	 * 	@param inputData  IApplicationProcessData	Input required by the process.
	 * 	@param outputData IApplicationProcessData 	Output sent to the next process.
	 * 	@return							IApplicationProcessOutcome  	Success or Failure
	 */
	@Override
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData,
			IApplicationProcessData outputData) throws UIProcessException,
			ApplicationProcessException {

		// Obtain the input(s) required.
		//
		IPrintDocument printDocument = (IPrintDocument)UIActionFunctions.getRequiredDataItem(inputData, CoreUIDataTypes.PRINT_DOCUMENT_DATA); 
		// When an input is absent the setting falls back to false, unlike the renderer's own
		// default of true. With all three flags false the result holds only the main div and the
		// rendered content, with no html, head or body tags.
		Boolean addHtmlHeaders = UIActionFunctions.getOptionalDataItem(inputData, RendererICCHtmlDocumentAction.ADD_HTML_HEADERS_DATA, false);
		Boolean addHtmlHead = UIActionFunctions.getOptionalDataItem(inputData, RendererICCHtmlDocumentAction.ADD_HTML_HEAD_DATA, false);
		Boolean addHtmlBody = UIActionFunctions.getOptionalDataItem(inputData, RendererICCHtmlDocumentAction.ADD_HTML_BODY_DATA, false);
		// An empty style tag leaves the renderer's style empty, so only a newline is written where
		// the style would go inside the head.
		String styleTag = UIActionFunctions.getOptionalDataItem(inputData, RendererICCHtmlDocumentAction.STYLE_TAG_DATA, "");

		// The renderer appends into this buffer, so it is created per call, which keeps output
		// from earlier documents out of the result.
		StringBuffer buffer = new StringBuffer();
		try {
			new ICCReaderHtmlDocumentRenderer(buffer, addHtmlHeaders, addHtmlHead, addHtmlBody, styleTag).outputDocument(printDocument);
			// The output data is set only after rendering finishes, so a failed render leaves
			// nothing under the HTML document name.
			outputData.setData(CoreUIDataTypes.HTML_DOCUMENT_DATA, buffer.toString());
			logger.log(300, buffer.toString());
		} catch (DeviceException e) {
			// The template URL identifies which document failed in the log message.
			logger.log(1000, "Failed to parse print document " + printDocument.getTemplateURL(), e);
			return CoreUIOutcomes.FAIL_OUTCOME;
		}
		return CoreUIOutcomes.SUCCESS_OUTCOME;
	}
}
