/*
 * Mockito argument matcher that accepts only UIExecuteProcessActionDef instances whose class name
 * and executed process id both equal the values given to the constructor.
 */
package com.lorvemex.coreUI.utilities.mock;

import com.lorvemex.coreUI.processes.definitions.IUIExecuteProcessActionDef;
import com.lorvemex.coreUI.processes.definitions.UIExecuteProcessActionDef;

import org.mockito.ArgumentMatcher;

public class UIExecuteProcessActionDefMatcher extends ArgumentMatcher<IUIExecuteProcessActionDef> {
  private String className = "";
  private String processId = "";
  
  /**
   * Basic constructor specifying the class name
   * 
   * @param className
   * @param processId
   */
  public UIExecuteProcessActionDefMatcher(String className, String processId) {
    this.className = className;
    this.processId = processId;
  }
  
  @Override
  public boolean matches(Object argument) {
    // The instanceof test short-circuits, so a null or differently typed argument returns false
    // before either cast; an IUIExecuteProcessActionDef of another class fails too.
    boolean result =    argument instanceof UIExecuteProcessActionDef
                     && ((UIExecuteProcessActionDef)argument).getClassName().equals(className)
                     && ((UIExecuteProcessActionDef)argument).getExecuteProcessId().equals(processId);
    
    return result;
  }
}
