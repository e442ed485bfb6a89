package com.lorvemex.coreUI.views;

import com.lorvemex.coreUI.processes.UIProcessException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * <p>Defines exceptional conditions for UI navigation.</p>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UINavigationException", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = UINavigationException.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class UINavigationException extends UIProcessException
{

	// Various constants required for XML annotations
	public static final String ENTITY_NAME = "uiNavigationException";

  /**
   * Uses the same namespace and "core" prefix as the XmlSchema in package-info, so the QName
   * matches the element produced by the XmlRootElement annotation.
   */
  public static final QName ENTITY_QNAME =
      new QName("http://www.lorvemex.com/core", ENTITY_NAME,
	                "core");

	/**
	 * Navigation error code.
	 */
	public static final String NAVIGATION_ERROR = "NavigationError";
	
	/**
	 * A fixed value keeps serialized instances readable while the class changes compatibly.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Null when built with the default constructor. XmlAccessType.FIELD means private fields like
	 * this are still marshalled.
	 */
	private String processId;
	
	/**
	 * Holds the originalState constructor argument, which is a state id, not a state object.
	 */
	private String originalStateId;

	/**
	* Default constructor.
	*/
	public UINavigationException()
	{
		super();
	}

  /**
   * Creates a new <code>UINavigationException</code> instance when trying to process a states processing triggered during validation
   * because they are redundant (i.e. the click event is received after another of the processes has performed the processing).
   * 
   * @param processId The process that attempted to have it's processing performed twice.
   * @param originalState The state that was being processed by the originalProcessId.
   * @param message A message describing the exception in more detail.
   */
  public UINavigationException(String processId, String originalState, String message)
  {
    // Every exception built this way has the code NAVIGATION_ERROR, so callers can tell navigation
    // failures apart from other process errors by code.
    super(NAVIGATION_ERROR, message);
    this.processId = processId;
    this.originalStateId = originalState;
  }
  
	/**
	 * Null if the default constructor was used.
	 */
	public String getProcessId()
	{
		return processId;
	}
	
	public String getOriginalStateId()
	{
		return originalStateId;
	}

}
