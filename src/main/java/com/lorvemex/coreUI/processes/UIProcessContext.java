package com.lorvemex.coreUI.processes;

import com.lorvemex.core.application.process.ELContext;
import com.lorvemex.core.factories.ISessionFactory;
import com.lorvemex.core.factories.SessionFactory;
import com.lorvemex.core.signOn.IPrivilegeContext;
import com.lorvemex.core.signOn.IPrivilegeManager;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.ThreadLocalVariable;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

import javax.el.ExpressionFactory;

/**
 * Class holds the contexts that all the {@link IUIProcess}es running in a thread should share.
 *
 */
public abstract class UIProcessContext implements IUIProcessContext
{
  /**
   * The name of the thread id used by the main thread.
   *
   */
  public static final String MAIN = "Main";

  /**
   * The name of the thread id used by a background threads.
   * <p>
   * "Background&lt;thread number&gt;".
   *
   */
  public static final String BACKGROUND = "Background";

  /**
   * The class to instantiate as an expression factory when running outside a web container.
   *
   */
  private static final String DEFAULT_STANDALONE_EXPRESSION_FACTORY = "com.sun.el.ExpressionFactoryImpl";

  /**
   * The {@link IUIProcessContext} of each thread.
   * <p>
   * Only a <code>static</code> variable shared by all {@link IUIProcess}es.
   *
   */
  private static final ThreadLocal<IUIProcessContext> contexts = new ThreadLocalVariable();
  private static Logger  logger         = Logger.getLogger(UIProcessContext.class.getName());

  /**
   * To determine if a UIProcessContext exists already.
   *
   * @return <code>true</code> if the current context exists.
   *
   */
  public static boolean hasContext()
  {
    boolean hasContext = false;
    if (contexts.get() != null)
      hasContext = true;
    
    return hasContext;
  }

  /**
   * Gets the {@link IUIProcessContext} for this thread.
   *
   * @return The {@link IUIProcessContext} for this thread, or <code>null</code> if none exists.
   *
   */
  public static IUIProcessContext getContext()
  {
    // A missing context is logged with a stack trace and a list of every live thread to help trace
    // where a thread lost its context. Even so, null is still returned to the caller.
    IUIProcessContext context = contexts.get();
    if(context == null)
    {
      logger.log(1000, "getContext() null ", new Exception("getContext() is returning NULL for Thread [" + Thread.currentThread().getId() + ":" + Thread.currentThread().getName()+"]"));
      // Thread.getAllStackTraces captures every thread's stack on each call, so this path is
      // expensive. It runs only when the context is missing.
      Map<Thread,StackTraceElement[]> threadMap = Thread.getAllStackTraces();
      String liveThreads = "";
      for(Thread t:threadMap.keySet())
      {
        liveThreads += "["+t.getId()+":"+t.getName()+"]";
      }
      logger.log(600, "getContext() live threads are: "+liveThreads);    
     
    }
    return context;
  }

  /**
   * Creates a context for a process thread.
   * <p>
   * Uses the thread id of the current thread to indicate which thread this is being created for.
   *
   * @param processRunner The runner of this process.
   *
   * @param privilegeManager The {@link IPrivilegeManager} to handle security during the running of the process.
   *
   */
  public static void makeContext(IUIProcessRunner processRunner, IPrivilegeManager privilegeManager) {
	logger.log(300, "makeContext(), thread id: "+Thread.currentThread().getId() );
    {
      // A context that already exists is not kept. It is only logged, together with the stack
      // captured when it was created, and is then overwritten without calling destroy.
      IUIProcessContext context = contexts.get();
      if (context != null)
        if(context instanceof UIContext)
        logger.log(300, "makeContext called for thread that already has one", new Exception("Stack creating new context",((UIContext)context).stack));
        else
          logger.log(300, "makeContext called for thread that already has one", new Exception("Stack creating new context"));
    }
    
    // The Exception created here is never thrown. It records the stack at creation time so that a
    // later duplicate makeContext can report where the first context came from.
    contexts.set(new UIContext(processRunner, privilegeManager, new Exception("Stack for currency context")));
  }

  /**
   * Creates a context for a process thread - replacing the existing context.
   * <p>
   * Uses the thread id of the current thread to indicate which thread this is being created for.
   *
   * @param processRunner The runner of this process.
   *
   * @param privilegeManager The {@link IPrivilegeManager} to handle security during the running of the process.
   * 
   * @return The original context.
   *
   */
  public static IUIProcessContext replaceContext(IUIProcessRunner processRunner, IPrivilegeManager privilegeManager) 
  {
	logger.log(300, "replaceContext(), thread id: "+Thread.currentThread().getId() );
    // The previous context is returned to the caller without being destroyed, so the caller can
    // restore it later with setThreadContext.
    IUIProcessContext context = contexts.get();
    contexts.set(new UIContext(processRunner, privilegeManager, new Exception("Stack for current context")));
    return context;
  }
  
  /**
   * Creates a background context for a process thread.
   * <p>
   * Uses the thread id of the current thread to indicate which thread this is being created for.
   *
   * @param processRunner The runner of this process.
   *
   * @param privilegeManager The {@link IPrivilegeManager} to handle security during the running of the process.
   *
   */
  public static void makeBackgroundContext(IUIProcessRunner processRunner, IPrivilegeManager privilegeManager) 
  {
	logger.log(300, "makeBackgroundContext(), thread id: "+Thread.currentThread().getId() );
    // Unlike makeContext, this neither checks for nor logs an existing context, and it records no
    // creation stack.
    contexts.set(new UIContext(processRunner, privilegeManager, ThreadType.BACKGROUND));
  }

  /**
   * Clears the context for a process thread.
   * <p>
   * Uses the thread id of the current thread to indicate which thread this is being cleared for.
   *
   */
  public static void clearContext() {
	logger.log(300, "clearContext(), thread id: "+Thread.currentThread().getId() );
    // destroy runs before the slot is emptied, so the thread's session factory is removed along
    // with the context.
    IUIProcessContext currentContext = contexts.get();
    if (currentContext != null)
      currentContext.destroy();
    
     contexts.set(null);
  }
  
  /**
   * The context for a process thread.
   *
   * @return The context for a process thread.
   *
   */
  public static IUIProcessContext getThreadContext()
  {
    return contexts.get();
  }
  
  /**
   * Sets the the context for the current thread.
   * <p>
   * Uses the <code>set</code> method of {@link ThreadLocal} {@link ThreadLocalVariable}
   * to replace the existing context.
   *
   * @param context {@link IUIProcessContext} to place in the thread local storage.
   *
   */
  public static void setThreadContext(IUIProcessContext context)
  {
    contexts.set(context);
  }

  /**
   * Sets the {@link IPrivilegeManager} for a particular process by storing it in the 
   * {@link UIProcessContext}. The {@link IPrivilegeManager} is set on the current 
   * threads {@link UIProcessContext}.
   * 
   * Returns <code>true</code> if the privileges have changed. This allows the method to 
   * set the privileges and then allow the calling method to test if it was necessary to change them.
   *
   * @param process The process that is currently running whose privileges are to be set.
   *
   * @return <code>true</code> if the privileges have changed.
   *
   */
  public static boolean setProcessContext(IUIProcess process) 
  {
    // A process with no privilege manager of its own leaves the context unchanged and returns
    // false.
    if (process.getProcessPrivilegeManager() == null) 
    {
      // this does not throw a null pointer exception, and this method will return false
      return false;
    }
    
    IUIProcessContext context = contexts.get();
    
    if(context == null) 
    {
      // The NullPointerException is thrown and caught straight away only to give the log entry a
      // stack trace. Nothing escapes to the caller, which simply gets false.
      try
      {
        throw new NullPointerException();
      }
      catch(Throwable t)
      {
        logger.log(1000, "Attempting to set process specific context when UIProcessContext is null", t);
      }
           
      return false;
    }

    // This returns true only when the context actually swapped in a different manager. Setting the
    // same instance again returns false.
    if (context.setProcessPrivilegeManager(process.getProcessPrivilegeManager())) 
    {
      return true;
    }
    
    return false;
  }

  /**
   * Clears the process privileges from the current threads {@link UIProcessContext}
   *
   */
  public static void clearProcessContext() {
    // When the thread has no context this does nothing, so it is safe to call more than once.
    IUIProcessContext context = contexts.get();
    if(context != null)
    {
      context.clearProcessPrivilegeManager();
    }    
  }

  /**
   * The implementation of the {@link IUIProcessContext}.
   *
   */
  protected static class UIContext implements IUIProcessContext, Serializable 
  {
    private static final long serialVersionUID = 7675250148096249366L;

    // private instance variables
    private IUIProcessRunner processRunner = null;
    private ISessionFactory sessionFactory = null;
    private ThreadType threadType = ThreadType.MAIN;
    private boolean endProcesses = false;
    private CombinedPrivilegeManager combinedPrivilegeManager = null;
    private Throwable stack;

    // constructors

    /**
     * Constructor.
     *
     * @param processRunner The runner of this process.
     *
     * @param privilegeManager The {@link IPrivilegeManager} to handle security during the running of the process.
     * 
     * @param stack The current stack
     *
     */
    protected UIContext(IUIProcessRunner processRunner, IPrivilegeManager privilegeManager, Throwable stack) 
    {
      // This constructor keeps the thread type as MAIN and records the stack of whoever created
      // the context, for later diagnostics.
      this.processRunner = processRunner;
      this.combinedPrivilegeManager = new CombinedPrivilegeManager(privilegeManager);
      this.stack = stack;
      // The EL context is created alongside this one, and the EL expression factory accessors
      // below rely on it existing.
      ELContext.makeContext();
    }

    /**
     * Constructor for a background thread.
     *
     * @param processRunner The runner of this process.
     *
     * @param privilegeManager The {@link IPrivilegeManager} to handle security during the running of the process.
     * 
     * @param threadType The type of thread: main/background
     *
     */
    protected UIContext(IUIProcessRunner processRunner, IPrivilegeManager privilegeManager, ThreadType threadType)
    {
      this.processRunner = processRunner;
      // The stack is left null here, so a later makeContext on this thread logs its exception
      // without a cause.
      this.threadType = threadType;
      this.combinedPrivilegeManager = new CombinedPrivilegeManager(privilegeManager);
      
      ELContext.makeContext();
    }

    // interface method implementations

    /**
     * Gets the {@link IUIProcessRunner}.
     *
     * @return The {@link IUIProcessRunner}.
     *
     * @see com.lorvemex.coreUI.processes.IUIProcessContext#getProcessRunner()
     *
     */
    public IUIProcessRunner getProcessRunner()
    {
      return this.processRunner;
    }

    /**
     * Gets the combined {@link IPrivilegeManager} for the thread.
     *
     * @return The combined {@link IPrivilegeManager} for the thread.
     *
     * @see com.lorvemex.coreUI.processes.IUIProcessContext#getPrivilegeManager()
     *
     */
    public IPrivilegeManager getPrivilegeManager()
    {
      return this.combinedPrivilegeManager;
    } 
    
    /**
     * @return The type of thread: main/background
     *
     * @see com.lorvemex.coreUI.processes.IUIProcessContext#getThreadType()
     *
     */
    public ThreadType getThreadType()
    {
      return this.threadType;
    } 
    
    /**
     * @param threadType The type of thread: main/background
     *
     * @see com.lorvemex.coreUI.processes.IUIProcessContext#setThreadType(IUIProcessContext.ThreadType)
     *
     */
    public void setThreadType(ThreadType threadType)
    {
      this.threadType = threadType;
    }

    /**
     * Gets a {@link String} to identify the thread uniquely.
     *
     * @return A {@link String} to identify the thread uniquely.
     *
     * @see com.lorvemex.coreUI.processes.IUIProcessContext#getThreadId()
     *
     */
    public String getThreadId()
    {
      String threadId = "";
      // MAIN gives a fixed id of "Main". BACKGROUND appends the id of the calling thread, so
      // thread 42 gives "Background42". Any other type gives an empty string.
      if(this.threadType == ThreadType.MAIN)
      {
        threadId = MAIN;
      }
      else if(this.threadType == ThreadType.BACKGROUND)
      {
        // This uses the thread that calls the method, not the thread that created the context.
        threadId = BACKGROUND + Thread.currentThread().getId();
      }
      return threadId;
    }

    /**
     * Gets the Java Expression Language expression factory, used for expressions in data mappings.
     *
     * @return The Java Expression Language expression factory, used for expressions in data mappings.
     *
     * @see com.lorvemex.coreUI.processes.IUIProcessContext#getELExpressionFactory()
     *
     */
    public ExpressionFactory getELExpressionFactory()
    {
      return ELContext.getContext().getELExpressionFactory();
    }
    
    /**
     * Sets the Java Expression Language expression factory, used for expressions in data mappings.
     *
     * @param elExpressionFactory Java EL Expression factory for use in data mappings.
     *
     * @see com.lorvemex.coreUI.processes.IUIProcessContext#setELExpressionFactory(ExpressionFactory)
     *
     */
    public void setELExpressionFactory(ExpressionFactory elExpressionFactory)
    {
      ELContext.getContext().setELExpressionFactory(elExpressionFactory);
    }
    
    /**
     * Fetches the {@link ISessionFactory} for this thread previously set by {@link IUIProcessContext#setDataAccessSessionFactory(ISessionFactory)}
     *
     * @return The {@link ISessionFactory} for this thread previously set by {@link IUIProcessContext#setDataAccessSessionFactory(ISessionFactory)}
     *
     * @see com.lorvemex.coreUI.processes.IUIProcessContext#getDataAccessSessionFactory()
     *
     */
    public ISessionFactory getDataAccessSessionFactory()
    {
      return this.sessionFactory;
    }
    
    /**
     * Sets the {@link ISessionFactory} to use for this thread.
     *
     * @param sessionFactory The {@link ISessionFactory} to use for this thread.
     *
     * @see com.lorvemex.coreUI.processes.IUIProcessContext#setDataAccessSessionFactory(ISessionFactory)
     *
     */
    public void setDataAccessSessionFactory(ISessionFactory sessionFactory)
    {
      // The factory is set both here and as the thread's own session factory, and destroy is what
      // clears the thread-level registration.
      this.sessionFactory = sessionFactory;
      
      // Also register the factory as the thread's session factory
      SessionFactory.setThreadSessionFactory(sessionFactory);
    }
    
    /**
     * Clean up the threads content. This works in conjunction with {@link UIProcessContext#clearContext()}
     *
     * @see com.lorvemex.coreUI.processes.IUIProcessContext#destroy()
     *
     */
    public void destroy()
    {
      SessionFactory.removeThreadSessionFactory();
    }
    
    /**
     * Sets an instruction to allow processes that ask about it to end.
     *
     * @see com.lorvemex.coreUI.processes.IUIProcessContext#endProcesses()
     *
     */
    public void endProcesses()
    {
      // This only raises a flag. Processes end only if they check shouldProcessesEnd, and nothing
      // shown here ever clears the flag.
      this.endProcesses = true;
    }
    
    /**
     * Gets the current status of the ending of processes.
     *
     * @return <code>true</code> if the process should end.
     *
     * @see com.lorvemex.coreUI.processes.IUIProcessContext#shouldProcessesEnd()
     *
     */
    public boolean shouldProcessesEnd()
    {
      return this.endProcesses;
    }

    /**
     * Sets the process privilege manager if it differs from the current one.
     *
     * @param manager The process {@link IPrivilegeManager}.
     *
     * @return <code>true</code> if the process privilege manager was changed.
     *
     */
    @Override
    public boolean setProcessPrivilegeManager(IPrivilegeManager manager) 
    {
      // The check is on instance identity, not equals, so a different but equal manager still
      // counts as a change. A null manager is ignored and returns false, so clearing must go
      // through clearProcessPrivilegeManager.
      if ((manager != null) && (this.combinedPrivilegeManager.getProcessPrivilegeManager() != manager)) 
      {
        this.combinedPrivilegeManager.setProcessPrivilegeManager(manager);
        return true;
      }
      return false;
    }
    
    /**
     * Clears the process privilege manager.
     *
     * @see com.lorvemex.coreUI.processes.IUIProcessContext#clearProcessPrivilegeManager()
     *
     */
    public void clearProcessPrivilegeManager() {
      this.combinedPrivilegeManager.setProcessPrivilegeManager(null);
    }
  }

  /**
   * Combines the thread's {@link IPrivilegeManager} with an optional process specific {@link IPrivilegeManager}.
   *
   */
  protected static class CombinedPrivilegeManager implements IPrivilegeManager, Serializable 
  {
    private static final long serialVersionUID = 3790567498095727065L;
    // private instance variables
    private IPrivilegeManager privilegeManager = null;
    private IPrivilegeManager processPrivilegeManager = null;
    
    /**
     * Constructor.
     *
     * @param privilegeManager The {@link IPrivilegeManager} for the thread held in {@link UIContext}
     *
     */
    protected CombinedPrivilegeManager(IPrivilegeManager privilegeManager) 
    {
      // The thread manager is dereferenced in every method without a null check, so it must not be
      // null.
      this.privilegeManager = privilegeManager;
    }
    
    // interface method implementations
    /**
     * Sets the privilege context so that all {@link Set}s of {@link IPrivilege}s can be applied in the correct context.
     *
     * @param context The {@link IPrivilegeContext} in which the {@link Set}s of {@link IPrivilege}s must be applied.
     *
     * @see com.lorvemex.core.signOn.IPrivilegeManager#setPrivilegeContext(com.lorvemex.core.signOn.IPrivilegeContext)
     *
     */
    public void setPrivilegeContext(IPrivilegeContext context)
    {
      privilegeManager.setPrivilegeContext(context);
      if (processPrivilegeManager != null)
      {
        processPrivilegeManager.setPrivilegeContext(context);
      }
    }

    /**
     * Returns the current privilege context.
     *
     * @return The current privilege context.
     *
     * @see com.lorvemex.core.signOn.IPrivilegeManager#getPrivilegeContext()
     *
     */
    public IPrivilegeContext getPrivilegeContext()
    {
      // Only the thread manager's context is returned. The process manager is assumed to hold the
      // same context because setPrivilegeContext writes to both.
      return privilegeManager.getPrivilegeContext();
    }

    /**
     * Adds a {@link Set} of {@link IPrivilege}s to the manager.
     *
     * @param setName The name to allocate to the {@link Set} of {@link IPrivilege}s.
     *
     * @param privileges The {@link Map} of [privilege name] -&gt; [privilege].
     *
     * @see com.lorvemex.core.signOn.IPrivilegeManager#addPrivilegeSet(java.lang.String, java.util.Map)
     *
     */
    public void addPrivilegeSet(String setName, Map<String, ?> privileges)
    {
      privilegeManager.addPrivilegeSet(setName, privileges);
      if (processPrivilegeManager != null)
      {
        processPrivilegeManager.addPrivilegeSet(setName, privileges);
      }
    }
    
    /**
     * Adds a {@link Set} of {@link IPrivilege}s to the manager.
     *
     * @param setName The name to allocate to the {@link Set} of {@link IPrivilege}s.
     *
     * @param groupName The group to allocate the {@link Set} of {@link IPrivilege}s to.
     *
     * @param privileges The {@link Map} of [privilege name] -&gt; [privilege].
     *
     * @see com.lorvemex.core.signOn.IPrivilegeManager#addPrivilegeSet(java.lang.String, java.lang.String, java.util.Map)
     *
     */
    public void addPrivilegeSet(String setName, String groupName, Map<String, ?> privileges)
    {
      privilegeManager.addPrivilegeSet(setName, groupName, privileges);
      if (processPrivilegeManager != null)
      {
        processPrivilegeManager.addPrivilegeSet(setName, groupName, privileges);
      }
    }

    /**
     * Removes a {@link Set} of {@link IPrivilege}s from the manager.
     *
     * @param setName The name to allocate to the {@link Set} of {@link IPrivilege}s.
     *
     * @see com.lorvemex.core.signOn.IPrivilegeManager#removePrivilegeSet(java.lang.String)
     *
     */
    public void removePrivilegeSet(String setName)
    {
      privilegeManager.removePrivilegeSet(setName);
      if (processPrivilegeManager != null)
      {
        processPrivilegeManager.removePrivilegeSet(setName);
      }
    }

    /**
     * Removes a group of {@link Set} of {@link IPrivilege}s  from the manager.
     *
     * @param groupName The group to remove from all the {@link Set} of {@link IPrivilege}s.
     *
     * @see com.lorvemex.core.signOn.IPrivilegeManager#removePrivilegeGroup(java.lang.String)
     *
     */
    public void removePrivilegeGroup(String groupName)
    {
      privilegeManager.removePrivilegeGroup(groupName);
      if (processPrivilegeManager != null)
      {
        processPrivilegeManager.removePrivilegeGroup(groupName);
      }
    }

    /**
     * Removes all {@link IPrivilege}s and {@link Set} of {@link IPrivilege}s from the manager.
     *
     * @see com.lorvemex.core.signOn.IPrivilegeManager#removeAllPrivileges()
     *
     */
    public void removeAllPrivileges()
    {
      privilegeManager.removeAllPrivileges();
      if (processPrivilegeManager != null)
      {
        processPrivilegeManager.removeAllPrivileges();
      }
    }

    /**
     * Does the manager have the relevant privilege?
     *
     * @param privilege The name of the privilege we want to test for.
     *
     * @return <code>true</code> if the privilege exists and is visible.
     *
     * @see com.lorvemex.core.signOn.IPrivilegeManager#testPrivilege(java.lang.String)
     *
     */
    public boolean testPrivilege(String privilege)
    {
      // Privileges are joined with OR: the process manager can grant extra privileges but cannot
      // take away any the thread already has.
      boolean hasPrivilege = privilegeManager.testPrivilege(privilege);
      if (hasPrivilege)
      {
        return hasPrivilege;
      }
      
      if (processPrivilegeManager != null)
      {
        return processPrivilegeManager.testPrivilege(privilege);
      }
      
      return false;
    }

    /**
     * Does the manager have all the relevant privileges?
     *
     * @param privileges The {@link Set} of names of the privileges we want to test for.
     *
     * @return <code>true</code> if all of the privileges exist and are visible.
     *
     * @see com.lorvemex.core.signOn.IPrivilegeManager#testAllPrivileges(java.util.Set)
     *
     */
    public boolean testAllPrivileges(Set<String> privileges)
    {
      // The two managers are checked separately, so a set that is split between them, with some
      // privileges in each, returns false.
      boolean hasPrivilege = privilegeManager.testAllPrivileges(privileges);
      if (hasPrivilege)
      {
        return hasPrivilege;
      }
      
      if (processPrivilegeManager != null)
      {
        return processPrivilegeManager.testAllPrivileges(privileges);
      }
      
      return false;
    }

    /**
     * Takes a copy of the {@link IPrivilegeManager}.
     *
     * @return Copy of the {@link IPrivilegeManager}.
     *
     * @see com.lorvemex.core.signOn.IPrivilegeManager#copyManager()
     *
     */    
    public IPrivilegeManager copyManager()
    {
      // Both managers are copied, the process manager only if it is present, so the copy does not
      // share managers with this object.
      IPrivilegeManager copyPrivilegeManager = privilegeManager.copyManager();
      IPrivilegeManager copyProcessPrivilegeManager = processPrivilegeManager != null ? processPrivilegeManager.copyManager() : null;
      CombinedPrivilegeManager copyManager = new CombinedPrivilegeManager(copyPrivilegeManager);
      copyManager.processPrivilegeManager = copyProcessPrivilegeManager;
      return copyManager;
    }

    /**
     * Does the manager have a relevant {@link Set} of {@link IPrivilege}s?
     *
     * @param setName The name to allocate to the {@link Set} of {@link IPrivilege}s.
     *
     * @return <code>true</code> if the manager has the {@link Set} of {@link IPrivilege}s.
     *
     * @see com.lorvemex.core.signOn.IPrivilegeManager#containsPrivilegeSet(java.lang.String)
     *
     */
    public boolean containsPrivilegeSet(String setName)
    {
      boolean found = privilegeManager.containsPrivilegeSet(setName);
      if (found)
      {
        return found;
      }
      
      if (processPrivilegeManager != null)
      {
        return processPrivilegeManager.containsPrivilegeSet(setName);
      }
      
      return false;
    }

    /**
     * Does the manager have a group of {@link Set} of {@link IPrivilege}s registered to it?
     *
     * @param groupName The group to look for.
     *
     * @return <code>true</code> if the group is present in the manager. 
     *
     * @see com.lorvemex.core.signOn.IPrivilegeManager#containsPrivilegeGroup(java.lang.String)
     *
     */
    public boolean containsPrivilegeGroup(String groupName)
    {
      boolean found = privilegeManager.containsPrivilegeGroup(groupName);
      if (found)
      {
        return found;
      }
      
      if (processPrivilegeManager != null)
      {
        return processPrivilegeManager.containsPrivilegeGroup(groupName);
      }
      
      return false;
    }

    /**
     * Sets the privileges to apply ontop of the current context's privileges.
     *
     * @param manager {@link IPrivilegeManager} whose privileges are to be set.
     *
     */
    protected void setProcessPrivilegeManager(IPrivilegeManager manager) 
    {
      // Passing null removes the process layer, leaving only the thread's privileges in effect.
      this.processPrivilegeManager = manager;
    }

    /**
     * @return Current process {@link IPrivilegeManager}.
     *
     */
    protected IPrivilegeManager getProcessPrivilegeManager() 
    {
      return this.processPrivilegeManager;
    }
    
  }
}
