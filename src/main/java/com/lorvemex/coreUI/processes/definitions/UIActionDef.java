package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.ApplicationProcessOutcome;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.application.process.IParameterDef;
import com.lorvemex.core.application.process.ParameterDef;
import com.lorvemex.core.entities.IStringEntityMap;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.entities.StringEntityMap;
import com.lorvemex.coreUI.actions.IUIActionMetaData;
import com.lorvemex.coreUI.actions.UIActionMetaData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Definition of an action within a UI process.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "UIActionDef",
    namespace = "http://www.lorvemex.com/core",
    propOrder = {
        "defaultNextStateID",
        "actionID",
        "name",
        "className",
        "executorClassName",
        "uiHints",
        "privileges",
        "parameters",
        "metaData",
        "unusedOutcomes",
        "comment",
        "typeId",
        "expectedExecutionTime",
        "flowOptions",
        "linkDefs"
    }
)
@XmlRootElement(name = UIActionDef.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class UIActionDef implements IUIActionDef {
  private static final long serialVersionUID = 1L;
  /** The entity name. */
  public static final String ENTITY_NAME = "action";
  /** The entity QName. */
  public static final QName ENTITY_QNAME
      = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
  /** Identifier of this definition; not serialised. */
  @XmlTransient
  private String id = null;
  /** The action's default next state. */
  private String defaultNextStateID = "";
  /** The action's action id. */
  @XmlElement(required = true)
  private String actionID = "";
  /** The action's short name. */
  private String name = "";
  /** The action's class name. This class handles the work this action carries out. */
  private String className = "";
  /** The class that will execute the action's program logic. */
  private String executorClassName = null;
  /** The action's outcome links. */
  @XmlTransient
  private IStringEntityMap<IUIOutcomeLinkDef> links = new StringEntityMap<>(LinkedHashMap.class);
  /** The action's UI hints. */
  private Map<String, String> uiHints = new TreeMap<>();
  /** The action's privileges. */
  private Set<String> privileges = new TreeSet<>();
  /** The action's parameters. */
  @XmlElement(name = "param", type = ParameterDef.class)
  private List<IParameterDef> parameters = new ArrayList<>();
  /** The action's meta data. */
  @XmlElement(type = UIActionMetaData.class)
  private IUIActionMetaData metaData = new UIActionMetaData();
  /** The outcomes available to the action class, which are not used by this UIActionDef's links. */
  @XmlElementWrapper(name = "unusedOutcomes")
  @XmlElement(name = "outcome", type = ApplicationProcessOutcome.class)
  private IApplicationProcessOutcome[] unusedOutcomes = null;
  /** The action's comment. */
  private String comment = null;
  /** The action's type id. */
  private String typeId = null;
  /** The action's expected execution time. */
  private Integer expectedExecutionTime = null;
  /** The action's display overrides. */
  @XmlElement(type = FlowOptions.class)
  private IFlowOptions flowOptions = null;


  // Callers get a read-only view backed by the TreeMap. Keys stay sorted, and later edits through
  // setUiHint and removeUiHint show through the view.
  public Map<String, String> getUiHints() {
    return Collections.unmodifiableMap(uiHints);
  }


  public String getUiHint(String key) {
    return uiHints.get(key);
  }


  public void setUiHint(String key, String value) {
    // Nulls follow TreeMap rules: a null key throws, but a null value is stored.
    uiHints.put(key, value);
  }


  public void removeUiHint(String key) {
    uiHints.remove(key);
  }


  public void clearUiHints() {
    this.uiHints.clear();
  }


  public void setActionID(String actionID) throws PropertyValidationException {
    this.actionID = actionID;
  }


  @Override
  public String getActionID() {
    // A null actionID is reported as empty, but getKey and JAXB still see the raw field, which may
    // be null.
    return (this.actionID == null) ? "" : this.actionID;
  }


  public void setName(String name) throws PropertyValidationException {
    this.name = name;
  }


  @Override
  public String getName() {
    return name;
  }


  public void setClassName(String className) throws PropertyValidationException {
    this.className = className;
  }


  @Override
  public String getClassName() {
    return className;
  }


  public void setExectorClassName(final String executorClassName)
      throws PropertyValidationException {
    this.executorClassName = executorClassName;
  }


  @Override
  public String getExecutorClassName() {
    return executorClassName;
  }


  @Override
  public String getDefaultNextStateID() {
    return defaultNextStateID;
  }


  public void setDefaultNextStateID(String nextStateID) throws PropertyValidationException {
    this.defaultNextStateID = nextStateID;
  }


  @Override
  public Map<String, IUIOutcomeLinkDef> getLinkMap() {
    // This returns the live map, so changes made by the caller alter this definition's links.
    return this.links;
  }


  // JAXB reaches the links only through this accessor pair, because the map field itself is
  // transient. Each call copies the links into a new array.
  @XmlElement(name = "outcomeLink", type = UIOutcomeLinkDef.class)
  private UIOutcomeLinkDef[] getLinkDefs() {
    UIOutcomeLinkDef[] retVal = new UIOutcomeLinkDef[links.size()];
    links.getAsArray(retVal);
    return retVal;
  }


  @SuppressWarnings("unused")
  private void setLinkDefs(UIOutcomeLinkDef[] set) {
    // Unmarshalled links are loaded through the entity map, so they go into the insertion-ordered
    // map rather than replacing it.
    links.populateFromArray(set);
  }



  public void setParameters(List<IParameterDef> parameters)
      throws PropertyValidationException {
    this.parameters = parameters;
  }


  @Override
  public List<IParameterDef> getParameters() {
    // This returns the live list, not a copy, and setParameters stores the caller's list as it is.
    return this.parameters;
  }


  public void setPrivileges(Set<String> privileges) throws PropertyValidationException {
    this.privileges = privileges;
  }


  @Override
  public Set<String> getPrivileges() {
    return privileges;
  }

  @Override
  public IUIActionMetaData getMetaData() {
    return this.metaData;
  }


  @Override
  public void addActionData(IApplicationProcessData inputData) throws ApplicationProcessException {
  }


  /**
   * Gets the outcomes available to this UIActionDef's execution class, which are not currently
   * being used by the current link set.
   * @return The outcomes.
   */
  public IApplicationProcessOutcome[] getUnusedOutcomes() {
    // This stays null until it is set. Because of the wrapper element, an empty array and null
    // marshal differently.
    return unusedOutcomes;
  }


  /**
   * Sets the outcomes available to this UIActionDef's execution class, which are not currently
   * being used by the current link set.
   * @param unusedOutcomes The unused outcomes to set.
   */
  public void setUnusedOutcomes(IApplicationProcessOutcome[] unusedOutcomes) {
    this.unusedOutcomes = unusedOutcomes;
  }


  public String getComment() {
    return comment;
  }


  public void setComment(String comment) {
    this.comment = comment;
  }


  public String getTypeId() {
    return typeId;
  }


  public void setTypeId(String typeId) {
    this.typeId = typeId;
  }


  @Override
  public int getExpectedExecutionTime() {
    // An unset time reads as 0. Once set, it cannot be cleared back to null through this API.
    return (expectedExecutionTime != null) ? expectedExecutionTime.intValue() : 0;
  }


  public void setExpectedExecutionTime(int amount) {
    this.expectedExecutionTime = amount;
  }


  public IFlowOptions getFlowOptions() {
    return flowOptions;
  }


  public void setFlowOptions(IFlowOptions flowOptions) {
    this.flowOptions = flowOptions;
  }


  @Override
  public IUIActionDefKey getKey() {
    // The key is built from the raw field, so it carries null if actionID was set to null.
    return new UIActionDefKey(actionID);
  }


  @Override
  public void setKeyProperties(IUIActionDefKey key) {
    // This replaces only actionID. The untransmitted id field is left alone.
    actionID = key.getActionID();
  }


  public String getId() {
    return id;
  }


  public void setId(String id) {
    this.id = id;
  }


  public QName getEntityQName() {
    return ENTITY_QNAME;
  }
}
