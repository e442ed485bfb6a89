/*
 * Declares the services shared by UI processes in one context: the process runner, the privilege
 * manager, a thread type, an expression language factory and a data access session factory.
 * setProcessPrivilegeManager reports its result as a boolean and pairs with
 * clearProcessPrivilegeManager. endProcesses pairs with the shouldProcessesEnd check. destroy
 * closes the context.
 */
package com.lorvemex.coreUI.processes;

import com.lorvemex.core.factories.ISessionFactory;
import com.lorvemex.core.signOn.IPrivilegeManager;

import javax.el.ExpressionFactory;

public abstract interface IUIProcessContext
{
  public abstract IUIProcessRunner getProcessRunner();
  
  public abstract IPrivilegeManager getPrivilegeManager();
  
  public abstract boolean setProcessPrivilegeManager(IPrivilegeManager privilegeManager);
  
  public abstract void clearProcessPrivilegeManager();
  
  public abstract ThreadType getThreadType();
  
  public abstract void setThreadType(ThreadType threadType);
  
  public abstract String getThreadId();
  
  public abstract ExpressionFactory getELExpressionFactory();
  
  public abstract void setELExpressionFactory(ExpressionFactory expressionFactory);
  
  public abstract ISessionFactory getDataAccessSessionFactory();
  
  public abstract void setDataAccessSessionFactory(ISessionFactory sessionFactory);
  
  public abstract void endProcesses();
  
  public abstract boolean shouldProcessesEnd();
  
  public abstract void destroy();
  
  /**
   * The kind of thread the context belongs to, either MAIN or BACKGROUND.
   */
  public static enum ThreadType
  {
    MAIN, 
    BACKGROUND;
    
    private ThreadType() {}
  }
}
