/*
 * Runs processes exactly as ProcessTester does, adding no behaviour of its own.
 */
package com.lorvemex.coreUI.test.processTester;

public class ProcessExceptionTester extends ProcessTester {
    public ProcessExceptionTester(ProcessTesterConfiguration config) {
        super(config);
    }
}
