package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.application.process.ApplicationProcessDataMappings;
import com.lorvemex.core.application.process.IApplicationProcessDataMappings;
import com.lorvemex.core.application.process.IParameterDef;
import com.lorvemex.core.application.process.ParameterDef;
import com.lorvemex.core.entities.IStringEntityMap;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.entities.StringEntityMap;
import com.lorvemex.coreUI.processes.IUIHandledEvent;
import com.lorvemex.coreUI.processes.UIHandledEvent;
import com.lorvemex.coreUI.states.IUIStateMetaData;
import com.lorvemex.coreUI.states.UIStateMetaData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/** A definition of a state of a UI process: its ID, name, class, URL, event
 * links to other states, parameters, metadata, UI hints and the data mappings
 * for the state and its actions.
 * <p>
 * Parameters for the state are defined in a list of {@link IParameterDef}.
 * Metadata describing the internals of the state is available via the
 * {@link IUIStateMetaData} class.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType (name = "UIStateDef", namespace = "http://www.lorvemex.com/core",
    propOrder =
                { "url",
                  "stateID",
                  "name",
                  "className",
                  "defaultNextStateID",
                  "uiHints",
                  "parameters",
                  "metaData",
                  "unusedEvents",
                  "comment",
                  "typeId",
                  "singleInstance",
                  "respondToViewEvents",
                  "stateInputMappings",
                  "stateOutputMappings",
                  "flowOptions",
                  "actionInputMappings",
                  "actionOutputMappings",
                  "linkDefs" }
    )
@XmlRootElement (name = UIStateDef.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class UIStateDef
    implements IUIStateDef
{
  // Property order below fixes the XML element order; a new field must be added to propOrder or
  // binding fails.
  private static final long serialVersionUID = 1L;

  /** Name used for the element when not part of another entity. */
  public static final String ENTITY_NAME = "state";

  /** QName of element when not part of another entity. */
  public static final QName ENTITY_QNAME =
      new QName("http://www.lorvemex.com/core", ENTITY_NAME , "core");

  @XmlTransient
  private String id = null;

  private String url = "";

  @XmlElement(required = true)
  private String stateID = "";

  private String name = "";

  private String className = "";

  // Not bound directly; it is written and read as an array through getLinkDefs and setLinkDefs.
  @XmlTransient
  private IStringEntityMap<IUIEventLinkDef> links =
      new StringEntityMap<IUIEventLinkDef>(LinkedHashMap.class);

  private String defaultNextStateID = "";

  // TreeMap keeps the hints sorted by key, so the XML is written in key order; null keys throw.
  private Map<String,String> uiHints = new TreeMap<String, String>();

  /** A list of parameters for the state including their meta data.
   */
  @XmlElement(name="param", type=ParameterDef.class)
  private List<IParameterDef> parameters =
      new ArrayList<IParameterDef>();

  /** Metadata for the state.  That is to say meta data that describes the
   * internals of the state rather than the parameters for it. */
  @XmlElement(type = UIStateMetaData.class)
  private IUIStateMetaData metaData = new UIStateMetaData();


  /** Events that are handled by the state but do not cause navigation to
   * another state i.e. events that are for interaction with other states but
   * are not state-altering by themselves.
   */
  @XmlElementWrapper(name = "unusedEvents")
  @XmlElement(name = "handledEvent", type = UIHandledEvent.class)
  private IUIHandledEvent[] unusedEvents = null;


  private String comment = null;


  private String typeId = null;

  private boolean singleInstance = false;


  /** Indicates whether this state should respond to any view events that aren't specifically
   * handled by actions etc. by default it is false.
   */
  private boolean respondToViewEvents = false;


  @XmlElement(type = ApplicationProcessDataMappings.class)
  private IApplicationProcessDataMappings stateInputMappings = null;


  @XmlElement(type = ApplicationProcessDataMappings.class)
  private IApplicationProcessDataMappings stateOutputMappings = null;


  // Transient maps are written as ActionMapping arrays by the private accessors, which keep the
  // LinkedHashMap insertion order.
  @XmlTransient
  private Map<String, IActionDataMappings> actionInputMappings =
      new LinkedHashMap<String, IActionDataMappings>();

  @XmlTransient
  private Map<String, IActionDataMappings> actionOutputMappings =
      new LinkedHashMap<String, IActionDataMappings>();



  @XmlElement(type = FlowOptions.class)
  private IFlowOptions flowOptions = null;


  /** Gets all the UI hint entries.  The map returned cannot be modified.
   *
   * @return as described.
   */
  public Map<String,String> getUiHints()
  {
    // A read-only view, not a copy; later changes through setUiHint show up in it.
    return Collections.unmodifiableMap(uiHints);
  }

  /** Gets the value for a given hint key.
   *
   * @param key the key to the hint.
   *
   * @return as described; is <code>null</code> if no such hint exists.
   */
  public String getUiHint(String key)
  {
    return uiHints.get(key);
  }

  /** Sets the specified uiHint entry.
   *
   * @param key the key to the hint.
   * @param value the value to the hint.
   */
  public void setUiHint(String key, String value)
  {
    uiHints.put(key, value);
  }

  /** Removes a hint key and value from the map of ui hints.
   *
   * @param key the key of the hint to remove.
   */
  public void removeUiHint(String key)
  {
    uiHints.remove(key);
  }

  /** Removes all ui hint entries.
   */
  public void clearUiHints()
  {
    uiHints.clear();
  }

  /**
   * @inheritDoc
   */
  @Override
  public void setStateID(String stateID)
      throws PropertyValidationException
  {
    this.stateID = stateID;
  }

  /**
   * @inheritDoc
   */
  @Override
  public String getStateID()
  {
    // Never returns null, though the setter and JAXB can store null.
    return (stateID == null) ? "" : stateID;
  }

  public void setName(String name)
      throws PropertyValidationException
  {
    this.name = name;
  }

  /**
   * @inheritDoc
   */
  @Override
  public String getName() { return name; }

  /**
   * @inheritDoc
   */
  @Override
  public void setClassName(String className)
      throws PropertyValidationException
  {
    this.className = className;
  }

  /**
   * @inheritDoc
   */
  @Override
  public String getClassName()
  {
    return className;
  }

  public void setUrl(String url)
      throws PropertyValidationException
  {
    this.url = url;
  }

  /**
   * @inheritDoc
   */
  @Override
  public String getUrl() { return url; }

  @Override
  public Map<String, IUIEventLinkDef> getLinkMap()
  {
    return links;
  }

  @XmlElement(name="eventLink", type=UIEventLinkDef.class)
  private UIEventLinkDef[] getLinkDefs()
  {
    // An array sized from the map and filled in map order, giving JAXB something it can bind in
    // place of the map.
    UIEventLinkDef[] retVal = new UIEventLinkDef[links.size()];
    links.getAsArray(retVal);
    return retVal;
  }

  private void setLinkDefs(UIEventLinkDef[] set)
  {
    // JAXB calls this on unmarshal with the eventLink elements read.
    links.populateFromArray(set);
  }

  /**
   * @inheritDoc
   */
  @Override
  public void setDefaultNextStateID(String stateID)
      throws PropertyValidationException
  {
    this.defaultNextStateID = stateID;
  }

  /**
   * @inheritDoc
   */
  @Override
  public String getDefaultNextStateID()
  {
    return defaultNextStateID;
  }

  public void setParameters(List<IParameterDef> parameters)
      throws PropertyValidationException
  {
    this.parameters = parameters;
  }

  @Override
  public List<IParameterDef> getParameters()
  {
    return parameters;
  }

  @Override
  public IUIStateMetaData getMetaData()
  {
    return metaData;
  }

  public IUIHandledEvent[] getUnusedEvents()
  {
    return this.unusedEvents;
  }

  /** Sets the array of events that are handled by the state without causing
   * navigation; see {@link #getUnusedEvents()}.
   *
   * @param unusedEvents the array as described, the default is
   * {@code null} i.e. none.
   */
  public void setUnusedEvents(IUIHandledEvent[]  unusedEvents)
  {
    this.unusedEvents = unusedEvents;
  }

  public String getComment()
  {
    return comment;
  }

  public void setComment(String comment)
  {
    this.comment = comment;
  }

  public String getTypeId()
  {
    return this.typeId;
  }

  public void setTypeId(String typeId)
  {
    this.typeId = typeId;
  }

  @Override
  public boolean getSingleInstance()
  {
    return singleInstance;
  }

  @Override
  public void setSingleInstance(boolean singleInstance)
  {
    this.singleInstance = singleInstance;
  }

  /**
   * Indicates whether this state should respond to any view events that aren't specifically
   * handled by actions etc. by default it is false.
   *
   * @return {@code  true} if the state responds to all view events
   */
  @Override
  public boolean getRespondToViewEvents()
  {
    return respondToViewEvents;
  }

  /**
   * Sets whether this state will respond to any view events that aren't specifically
   * handled by actions or other means.
   *
   * @param respondToViewEvents {@code true} if the state responds to all view events.
   */
  public void setRespondToViewEvents(boolean respondToViewEvents)
  {
    this.respondToViewEvents = respondToViewEvents;
  }

  @Override
  public IActionDataMappings getActionInputMappings(String actionId)
  {
    return actionInputMappings.get(actionId);
  }


  // Returns the live map, so callers can change the mappings directly without going through the
  // setter.
  public Map<String, IActionDataMappings> getActionInputMappingsMap()
  {
    return actionInputMappings;
  }

  @Override
  public IActionDataMappings getActionOutputMappings(String actionId)
  {
    return actionOutputMappings.get(actionId);
  }
  public Map<String, IActionDataMappings> getActionOutputMappingsMap()
  {
    return actionOutputMappings;
  }

  @Override
  public IApplicationProcessDataMappings getStateInputMappings()
  {
    return stateInputMappings;
  }

  @Override
  public IApplicationProcessDataMappings getStateOutputMappings()
  {
    return stateOutputMappings;
  }

  public void setActionInputMappings(String actionId, IActionDataMappings mappings)
  {
    // Passing null removes the action's entry instead of storing null, so the map never holds a
    // null value from here.
    if (mappings == null)
    {
      actionInputMappings.remove(actionId);
    }
    else
    {
      actionInputMappings.put(actionId, mappings);
    }
  }

  public void setActionOutputMappings(String actionId, IActionDataMappings mappings)
  {
    if (mappings == null)
    {
      actionOutputMappings.remove(actionId);
    }
    else
    {
      actionOutputMappings.put(actionId, mappings);
    }
  }


  public void setStateInputMappings(IApplicationProcessDataMappings mappings)
  {
    stateInputMappings = mappings;
  }


  public void setStateOutputMappings(IApplicationProcessDataMappings mappings)
  {
    stateOutputMappings = mappings;
  }


  public IFlowOptions getFlowOptions()
  {
    return flowOptions;
  }


  public void setFlowOptions(IFlowOptions flowOptions)
  {
    this.flowOptions = flowOptions;
  }


  @Override
  public IUIStateDefKey getKey()
  {
    // Uses the raw field, so a null stateID gives a key with null, unlike getStateID, which gives
    // "".
    return new UIStateDefKey(stateID);
  }

  @Override
  public void setKeyProperties(IUIStateDefKey key)
  {
    // A null key throws NullPointerException.
    stateID = key.getStateID();
  }

  public String getId()
  {
    return id;
  }

  public void setId(String id)
  {
    this.id = id;
  }

  public QName getEntityQName()
  {
    return ENTITY_QNAME;
  }

  @XmlElementWrapper(name = "actionInputMappings")
  @XmlElement(name = "actionMapping")
  private ActionMapping[] getActionInputMappings()
  {
    ActionMapping[] retAry = new ActionMapping[actionInputMappings.size()];

    int i = 0;
    for ( Map.Entry<String, IActionDataMappings> entry : actionInputMappings.entrySet() )
    {
      // The index runs in step with the entry set, so the array is filled exactly to its size.
      retAry[i++] = new ActionMapping(entry.getKey(), entry.getValue());
    }

    return retAry;
  }

  private void setActionInputMappings(ActionMapping[] ary)
  {
    // Clears the map first so unmarshalling replaces the existing mappings rather than merging
    // with them.
    this.actionInputMappings.clear();
    // A null array throws here; the for loop does not check for it.
    for ( ActionMapping amap : ary )
    {
      // A repeated action ID keeps only the last mapping read.
      this.actionInputMappings.put(amap.actionID, amap.mappings);
    }
  }


  @XmlElementWrapper(name = "actionOutputMappings")
  @XmlElement(name = "actionMapping")
  private ActionMapping[] getActionOutputMappings()
  {
    ActionMapping[] retAry = new ActionMapping[actionOutputMappings.size()];

    int i = 0;
    for ( Map.Entry<String, IActionDataMappings> entry : actionOutputMappings.entrySet() )
    {
      retAry[i++] = new ActionMapping(entry.getKey(), entry.getValue());
    }

    return retAry;
  }

  private void setActionOutputMappings(ActionMapping[] ary)
  {
    this.actionOutputMappings.clear();
    for ( ActionMapping amap : ary )
    {
      this.actionOutputMappings.put(amap.actionID, amap.mappings);
    }
  }

  // Pairs an action ID with its mappings, because JAXB cannot bind the map directly.
  @XmlType (name = "ActionMapping", namespace = "http://www.lorvemex.com/core",
    propOrder =
                { "actionID",
                  "mappings" }
    )
  @XmlAccessorType(XmlAccessType.FIELD)
  private static class ActionMapping
  {
    private String actionID;

    @XmlElement(type = ActionDataMappings.class)
    private IActionDataMappings mappings;

    // JAXB only
    private ActionMapping()
    { super(); }

    public ActionMapping(String actionID, IActionDataMappings mappings)
    {
      super();
      this.actionID = actionID;
      this.mappings = mappings;
    }
  }

}
