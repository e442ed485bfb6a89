/*
 * Keeps the per-process settings of a test run, keyed by process id. configureProcess creates and
 * stores settings so a test can fill them in, while getProcessConfiguration is the read side used
 * when processes are built.
 */
package com.lorvemex.coreUI.test.processTester;

import java.util.HashMap;
import java.util.Map;

public class ProcessTesterConfiguration {
    private Map<String, ProcessTesterProcessConfiguration> processConfig = new HashMap<String, ProcessTesterProcessConfiguration>();
    
    public ProcessTesterConfiguration() {
    }
    
    public ProcessTesterProcessConfiguration configureProcess(String processId) {
        ProcessTesterProcessConfiguration config = processConfig.get(processId);
        
        if (config == null) {
            config = new ProcessTesterProcessConfiguration(processId);
            processConfig.put(processId, config);
        }
        
        return config;
    }
    
    /**
     * Never returns null: an unknown id gets a new default configuration that is not stored, so
     * changes made to it are not seen by later lookups.
     */
    public ProcessTesterProcessConfiguration getProcessConfiguration(String processId) {
        ProcessTesterProcessConfiguration config = processConfig.get(processId);
        
        if (config == null) {
            config = new ProcessTesterProcessConfiguration(processId);
        }
        
        return config;
    }
}
