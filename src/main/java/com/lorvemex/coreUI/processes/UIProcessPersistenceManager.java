/*
 * Builds persistence managers for UI processes. Both factory methods create a new
 * DefaultPersistenceManager on every call, wrapping either the process definition server passed in
 * or one looked up from the entity server proxy under the UIProcessDef entity name.
 */
package com.lorvemex.coreUI.processes;

import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.processes.definitions.IUIProcessDefinitionServer;
import com.lorvemex.coreUI.processes.definitions.UIProcessDef;

public class UIProcessPersistenceManager {

    private static final Logger LOGGER = Logger.getLogger(UIProcessPersistenceManager.class);

    public static IUIProcessPersistenceManager getInstance(IUIProcessDefinitionServer processDefServer) {
        return new DefaultPersistenceManager(processDefServer);
    }

    public static IUIProcessPersistenceManager getInstance() {
        IUIProcessDefinitionServer processDefServer = null;
        try {
            processDefServer = (IUIProcessDefinitionServer) EntityServerProxy.getServer(UIProcessDef.ENTITY_QNAME);
        } catch (UnknownServerException e) {
            // The failure is only logged, so a manager is still built, with a null server.
            LOGGER.log(1000, "Failed to resolve process def server");
        }
        return new DefaultPersistenceManager(processDefServer);
    }
}
