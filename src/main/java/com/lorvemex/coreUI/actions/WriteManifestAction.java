/*
 * Action that takes a manifest from the process input and saves it through ManifestFileServer. It
 * keeps no state between calls. execute reads the manifest under the MANIFEST_DATA key and saves
 * it. A DatabaseException from the save is wrapped in a UIProcessException, so success is the only
 * outcome it returns and a failure reaches the caller as an exception.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.manifest.IManifest;
import com.lorvemex.core.manifest.ManifestFileServer;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * IUIAction which persists the passed manifest to the manifest file server.
 *
 */
@Inputs({
        @Input(name = "lorvemex.coreUI.Manifest", type = IManifest.class, required = true)
})

@Outputs({
})

@Outcomes({
        "Success",
})

public class WriteManifestAction implements IUIAction {
    /** Default serial version UID */
    private static final long serialVersionUID = 1L;

    private static Logger logger = Logger.getLogger(WriteManifestAction.class.getName());

    public WriteManifestAction() {
    }

    @Override
    public IApplicationProcessOutcome execute(IApplicationProcessData input,
                                              IApplicationProcessData output) throws UIProcessException,
            ApplicationProcessException {

        // There is no null check: the value read is passed to save as it is, and a value that is
        // not a manifest fails the cast with ClassCastException.
        IManifest manifest = (IManifest) input.getData(CoreUIDataTypes.MANIFEST_DATA);

        try {
            ManifestFileServer.save(manifest);
        } catch (DatabaseException e) {
            // The database exception is kept as the cause, so whoever handles the UI exception can
            // still see the original error.
            throw new UIProcessException(e, "ErrorRunningAction",
                    "Failed to save manifest file.");
        }

        // Matches the single outcome declared in @Outcomes.
        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }
}
