package com.lorvemex.coreUI.actions.mock;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.coreUI.actions.UIBuiltInAction;
import com.lorvemex.coreUI.processes.UIProcessException;

public class MockUIBuiltInAction extends UIBuiltInAction {

    private final static long serialVersionUID = 1L;
    
    
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData,
            IApplicationProcessData outputData) throws UIProcessException,
            ApplicationProcessException {
        return null;
    }

    public void checkPrivileges() throws UIProcessException {
    }

}
