/*
 * Mockito argument matcher that accepts an action definition whose class name equals the name
 * given to the constructor.
 */
package com.lorvemex.coreUI.utilities.mock;

import com.lorvemex.coreUI.processes.definitions.IUIActionDef;

import org.mockito.ArgumentMatcher;

public class UIActionDefClassNameMatcher  extends ArgumentMatcher<IUIActionDef>{
  private String className = "";
  
  /**
   * Basic constructor specifying the class name
   * @param className
   */
  public UIActionDefClassNameMatcher(String className) {
    this.className = className;
  }
  
  @Override
  public boolean matches(Object argument) {
    // The argument is cast without a type check, so it is expected to be an IUIActionDef.
    IUIActionDef param = (IUIActionDef)argument;

    return param.getClassName().equals(className);
  }
}
