/*
 * Loads the manifest through ManifestFileServer and outputs it under MANIFEST_DATA. The action
 * takes no inputs. A load failure is raised as a UIProcessException rather than returned as an
 * outcome, so Success is the only declared outcome.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.manifest.IManifest;
import com.lorvemex.core.manifest.ManifestFileServer;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * No inputs are read; the manifest source is fixed by ManifestFileServer.
 */
@Inputs ({})
@Outputs ( {
  @Output (name="lorvemex.coreUI.Manifest", type=IManifest.class)})
@Outcomes ({"Success"})
public class ReadManifestAction implements IUIAction {
  
  /**
   * The serial version UID for this class.
   */
  private static final long serialVersionUID = 1L;
  private static Logger logger = Logger.getLogger (ReadManifestAction.class.getName());

  /**
   * {@inheritDoc}
   */
  @Override
  public IApplicationProcessOutcome execute
                (IApplicationProcessData inputData,
                 IApplicationProcessData outputData)
            throws UIProcessException, ApplicationProcessException
  {
    IManifest manifest = null;
    try {
      // A DatabaseException here is wrapped with the ErrorRunningAction code and the original
      // cause.
      manifest = ManifestFileServer.load();
    }
    catch (DatabaseException e) {
      throw new UIProcessException
        (e, "ErrorRunningAction",
         "Failed to read manifest file.");
    }
    // The loaded manifest is stored as returned by load.
    outputData.setData (CoreUIDataTypes.MANIFEST_DATA, manifest);
    return CoreUIOutcomes.SUCCESS_OUTCOME;
  }
}
