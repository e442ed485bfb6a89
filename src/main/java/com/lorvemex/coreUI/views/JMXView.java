/*
 * Registers a management bean for the view instead of providing any display behaviour, and removes
 * that bean when the view closes. initialiseView wraps the view in a JMXViewMBean and registers it
 * with the server for the current JMXContext domain, named by MBEAN_PREFIX plus the instance id.
 * closeView builds the same name, unregisters it, and then hands over to ProcessView.closeView.
 * Errors from the server are logged, not rethrown. The visibility, display-state, cookie, layout
 * and theme members return fixed values or do nothing.
 */
package com.lorvemex.coreUI.views;

import com.lorvemex.core.jmx.IJMXMBeanServer;
import com.lorvemex.core.jmx.JMXContext;
import com.lorvemex.core.jmx.JMXException;
import com.lorvemex.core.jmx.factories.JMXMBeanServerFactory;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.processes.InMemoryProcessManager;

import java.io.Serializable;

/**
 * A View that provide none of the standard view functionality, and instead
 * just registers a corresponding mbean. 
 */
public class JMXView extends ProcessView implements IJMXView, Serializable
{
  /** JMXView serial version UID */
  private static final long serialVersionUID = 1L;
  
  /**
   * The interface name is the implementing class name with "MBean" added, which is the naming
   * pattern standard JMX beans follow.
   */
  public static interface JMXViewMBeanMBean 
  {
    public String getInstanceId();
  }
  
  public static class JMXViewMBean implements JMXViewMBeanMBean 
  {
    IProcessView  view  = null;
    
    public JMXViewMBean(IProcessView view)
    {
      this.view = view;
    }
        
    public String getInstanceId()
    {
      // The id is read from the wrapped view on each call, not cached at construction.
      return view.getInstanceId();
    }
  }

  /** 
   * Our View Id
   */
  public final static String VIEW_ID = "Jmx";  
  /**
   * Registration and unregistration each build the bean name as this prefix plus getInstanceId(),
   * so both sides must keep building it the same way or the unregister will not match.
   */
  private static String MBEAN_PREFIX = "processView.";
  
  /**
   * This field hides the inherited log, and its entries go under the ProcessView category rather
   * than JMXView.
   */
  @SuppressWarnings("hiding")
  public final static Logger log = Logger.getLogger(ProcessView.class);

  public JMXView()
  {
    super(VIEW_ID);
    
    // Each JMXView gets its own in-memory process manager when it is constructed.
    setProcessManager(new InMemoryProcessManager());
  }    
  
  @Override
  protected void initialiseView() throws ViewException
  {
    try
    {
      JMXViewMBeanMBean mbean = new JMXViewMBean(this);

      IJMXMBeanServer server = JMXMBeanServerFactory.getInstance().getMBeanServer(JMXContext.getInstance().getDomainName());

      server.registerMBean(mbean,MBEAN_PREFIX + getInstanceId());
    }
    catch (JMXException e)
    {
      // A registration failure is only logged, so initialisation completes without a ViewException
      // and the view runs with no bean registered.
      log.log(1000,"Failed to register mbean for JMX View.",e);
    }
  } 
  
  @Override
  public boolean closeView()
  {
    try
    {
      IJMXMBeanServer server = JMXMBeanServerFactory.getInstance().getMBeanServer(JMXContext.getInstance().getDomainName());

      server.unregisterMBean(MBEAN_PREFIX + getInstanceId());
    }
    catch (JMXException e)
    {
      log.log(1000,"Failed to unregister mbean for JMX View.",e);
    } 
    // super.closeView runs and its result is returned whether or not the unregister succeeded.
    return super.closeView();
  }
  

  ////////////////////////////////////////////////////////////////////////
  
  // always visible
  @Override
  public boolean getVisible()
  {
    // Reports visible even after setVisible(false), because the setter stores nothing.
    return true;
  }

  @Override
  public void setVisible(boolean visible)
  {
    // method is ignored
  }
    
  public DisplayState getDisplayState()
  {
    return DisplayState.NORMAL;
  }

  public void setDisplayState(DisplayState mode)
  {
    // method is ignored
  }

  //
  ////////////////////////////////////////////////////////////////////////


  //////////////////////////////////////////////////////////////////////////////////////////
  // remaining methods from View are ignored

  public String getCookieValue(String name)
  {
    // Cookies are not supported: the getter returns null and both setters return false.
    return null;
  }  
  
  public boolean setCookieValue(String name, String value)
  {
    return false;
  }
  
  public boolean setCookieValue(String name, String value, int age)
  {
    return false;
  }
  
  public void displayCriticalError(Throwable error)
  {
  }    
  
  public String getLayoutUrl()
  {
    return "";
  }
  
  @Override
  public void setLayoutUrl(String url, int brandingIndex)
  {
  }
  
  public IViewUI getViewUI()
  {
    // Both UI accessors throw, so callers must not expect a view UI from this view.
    throw new UnsupportedOperationException();
  }
  
  public void setViewUI(IViewUI viewUI)
  {
    throw new UnsupportedOperationException();
  }

  @Override
  public String getParentTheme()
  {
    return "";
  }


  @Override
  public void setParentTheme(String parent) throws ViewException
  {
  }


  @Override
  public String getTheme()
  {
    return "";
  }


  @Override
  public void setTheme(String value) throws ViewException
  {      
  }
}
