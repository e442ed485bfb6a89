/*
 * Points the process's current web view at a stylesheet served through the resource loader path
 * and can also tag it with a version. execute reads the stylesheet name, builds the URL and
 * applies it only when the view is a WebView. For any other view, or none, nothing changes, yet
 * Success is still returned.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.views.IProcessView;
import com.lorvemex.coreUI.web.WebView;

/**
 * <p>Sets the stylesheet of the active view to the stylesheet specified.</p>
 * <p>This update is only performed if the view is a WebView.</p>
 * <p>If the data input "lorvemex.coreUI.StylesheetVersion" is supplied, this version value will be passed into the view ({@link WebView#setStyleSheetVersion(String)}).</p>
 */
@Inputs( {
  @Input(name = "lorvemex.coreUI.Stylesheet", type = String.class, required = true),
  @Input(name = "lorvemex.coreUI.StylesheetVersion", type = String.class, required = true)
})
@Outputs({})
@Outcomes({"Success"})
public class SetStylesheetOnView extends UIBuiltInAction
{
  private static final long serialVersionUID = 1L;

  @Override
  public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException {

    String styleSheet = (String) inputData.getData("lorvemex.coreUI.Stylesheet");

    // The name goes straight into the query string: "main.css" becomes
    // "/ResourceLoaderServlet?resource=main.css".
    String styleSheetUrl = "/ResourceLoaderServlet?resource=" + styleSheet;

    // Read as optional, so a missing version leaves this null and the check below skips it.
    String styleSheetVersion = (String) UIActionFunctions.getOptionalDataItem(inputData, "lorvemex.coreUI.StylesheetVersion");

    IProcessView view = this.getProcess().getView();

    // The version is set only after the stylesheet and only when it is non-empty, so an empty
    // version leaves the view's version setter uncalled.
    if((view != null) && (view instanceof WebView)) {
      ((WebView)view).setStyleSheet(styleSheetUrl);

      // Set the stylesheet version if one was supplied
      if(StringUtils.notEmpty(styleSheetVersion)) {
        ((WebView) view).setStyleSheetVersion(styleSheetVersion);
      }
    }

    return CoreUIOutcomes.SUCCESS_OUTCOME;
  }

  @Override
  protected IApplicationProcessOutcome[] getActionOutcomes() {
    return new IApplicationProcessOutcome[] { CoreUIOutcomes.SUCCESS_OUTCOME };
  }

  @Override
  protected IApplicationProcessDataType[] getInputTypes() {
    return new IApplicationProcessDataType[] { CoreUIDataTypes.STYLESHEET_DATA_TYPE };
  }

  @Override
  protected IApplicationProcessDataType[] getOutputTypes() {
    return new IApplicationProcessDataType[] { };
  }
}
