/*
 * Holds one UI process definition as a JAXB-mapped entity: basic properties, UI hints, privileges,
 * metadata, data mappings, and keyed collections of states, actions, event links and groups. The
 * keyed collections are @XmlTransient fields that reach XML only through private array
 * getter/setter pairs, which copy out of or fill the entity maps. State-transition mappings are
 * keyed by a source/target state pair and are wrapped in the private StateTransitionMapping holder
 * for XML. The entity key is not stored; it is rebuilt from processID and version on each getKey
 * call, and setKeyProperties writes those two fields back.
 */
package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.IVersion;
import com.lorvemex.core.Version;
import com.lorvemex.core.application.process.ApplicationProcessDataMappings;
import com.lorvemex.core.application.process.IApplicationProcessDataMappings;
import com.lorvemex.core.entities.IEntityMap;
import com.lorvemex.core.entities.IStringEntityMap;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.entities.SimpleEntityMap;
import com.lorvemex.core.entities.StringEntityMap;
import com.lorvemex.core.jaxb.VersionAdapter;
import com.lorvemex.core.jaxb.WrappedArrayListAdapter;
import com.lorvemex.coreUI.processes.IUIProcessMetaData;
import com.lorvemex.coreUI.processes.UIProcessMetaData;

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
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

/**
 * Concrete implementation of {@link IUIProcessDef}
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UIProcessDef", namespace = "http://www.lorvemex.com/core", propOrder = { "processID", "version", "name",
    "defaultMessageBaseName", "firstStateID", "className", "uiHints", "privileges", "metaData", "comment", "typeId",
    "processInputMappings", "processOutputMappings", "expectedExecutionTime", "comments", "notes", "actionDefs", "linkDefs",
    "stateDefs", "stateTransitionMappings", "groups" })
@XmlRootElement(name = "process", namespace = "http://www.lorvemex.com/core")
public class UIProcessDef implements IUIProcessDef {
  private static final long serialVersionUID = 1L;
  public static final String ENTITY_NAME = "process";
  // Returned by getEntityQName and used as the keyed-entity and server QName by the key and server
  // classes, so it ties those classes to this entity type.
  public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

  // Excluded from XML; UIProcessDefinitionFileServer.save sets it to the file name built from the
  // key before persisting.
  @XmlTransient
  private String           id                    = null;

  // instance variables - basic *************************************************************************************. ***
  @XmlElement(required = true)
  private String           processID             = "";
  // Marshalled through VersionAdapter because the field type is an interface.
  @XmlJavaTypeAdapter(VersionAdapter.class)
  @XmlElement(required = true)
  private IVersion         version               = Version.getInstance();
  private String           name                  = "";
  private String           defaultMessageBaseName = "";
  // Excluded from direct field mapping; getStateDefs/setStateDefs carry these states to and from
  // XML.
  @XmlTransient
  private IEntityMap<IUIStateDefKey, IUIStateDef>   stateDefinitions        = new SimpleEntityMap<IUIStateDefKey, IUIStateDef>(
                                                                                 LinkedHashMap.class);
  @XmlTransient
  private IEntityMap<IUIActionDefKey, IUIActionDef> actionDefinitions       = new SimpleEntityMap<IUIActionDefKey, IUIActionDef>(
                                                                                 LinkedHashMap.class);
  private String           firstStateID          = "";
  private String           className             = "";
  // TreeMap keeps hints sorted by key and rejects a null key with NullPointerException.
  private Map<String, String>  uiHints                = new TreeMap<String, String>();
  // setPrivileges replaces this set with the caller's own instance, so the sorting then depends on
  // what was passed in.
  private Set<String>          privileges            = new TreeSet<String>();
  @XmlElement(type = UIProcessMetaData.class)
  private IUIProcessMetaData metaData              = new UIProcessMetaData();
  private String           comment               = null;
  private String           typeId                = null;
  // Both process mappings stay null until set, so callers of the getters must handle null.
  @XmlElement(type = ApplicationProcessDataMappings.class)
  private IApplicationProcessDataMappings processInputMappings              = null;
  @XmlElement(type = ApplicationProcessDataMappings.class)
  private IApplicationProcessDataMappings processOutputMappings             = null;
  // Reaches XML only through the private getStateTransitionMappings/setStateTransitionMappings
  // array pair.
  @XmlTransient
  private Map<IStateTransitionKey, IApplicationProcessDataMappings> stateTransitionMappings = new LinkedHashMap<IStateTransitionKey, IApplicationProcessDataMappings>();

  @XmlTransient
  private IStringEntityMap<IUIEventLinkDef> links                 = new StringEntityMap<IUIEventLinkDef>(LinkedHashMap.class);
  // Null means never set; getExpectedExecutionTime reports that as 0.
  private Integer          expectedExecutionTime = null;

  // Stays null until the first addComment, and JAXB writes no comments wrapper for a null list.
  @XmlElementWrapper(name = "comments")
  @XmlElement(name = "comment", type = UIComment.class)
  private List<IUIComment>   comments              = null;

  // Created on demand by getNotes.
  @XmlJavaTypeAdapter(WrappedArrayListAdapter.class)
  private List<IProcessNote> notes                 = null;

  @XmlTransient
  private IEntityMap<IUIGroupKey, IUIGroup> groups                = new SimpleEntityMap<IUIGroupKey, IUIGroup>(LinkedHashMap.class);


  // Returns null when no hint has that key.
  public String getUiHint(final String key) {
    return uiHints.get(key);
  }

  public void setUiHint(final String key, final String value) {
    uiHints.put(key, value);
  }

  /**
   * @param key name of the hint value to remove
   */
  public void removeUiHint(final String key) {
    uiHints.remove(key);
  }

  /**
   * Clears the hint map
   */
  public void clearUiHints() {
    uiHints.clear();
  }

  @Override
  public String getProcessID() {
    return processID;
  }

  public void setProcessID(final String processID) throws PropertyValidationException {
    this.processID = processID;
  }

  @Override
  public IVersion getVersion() {
    return version;
  }

  public void setVersion(final IVersion version) throws PropertyValidationException {
    this.version = version;
  }

  public void setName(final String name) throws PropertyValidationException {
    this.name = name;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public String getDefaultMessageBaseName() {
    return defaultMessageBaseName;
  }

  public void setDefaultMessageBaseName(final String baseName) {
    defaultMessageBaseName = baseName;
  }

  public void setClassName(final String className) throws PropertyValidationException {
    this.className = className;
  }

  @Override
  public String getClassName() {
    return className;
  }

  @Override
  public IEntityMap<IUIStateDefKey, IUIStateDef> getStateDefinitionMap() {
    return stateDefinitions;
  }

  @Override
  public IEntityMap<IUIActionDefKey, IUIActionDef> getActionDefinitionMap() {
    return actionDefinitions;
  }

  public void setFirstStateID(final String id) throws PropertyValidationException {
    firstStateID = id;
  }

  @Override
  public String getFirstStateID() {
    return firstStateID;
  }

  public void setPrivileges(final Set<String> privileges) throws PropertyValidationException {
    this.privileges = privileges;
  }

  @Override
  public Set<String> getPrivileges() {
    return privileges;
  }

  @Override
  public IUIProcessMetaData getMetaData() {
    return metaData;
  }

  public String getComment() {
    return comment;
  }

  public void setComment(final String comment) {
    this.comment = comment;
  }

  public String getTypeId() {
    return typeId;
  }

  public void setTypeId(final String typeId) {
    this.typeId = typeId;
  }

  @Override
  public IApplicationProcessDataMappings getProcessInputMappings() {
    return processInputMappings;
  }

  public IApplicationProcessDataMappings getProcessOutputMappings() {
    return processOutputMappings;
  }

  @Override
  public IApplicationProcessDataMappings getStateTransitionMappings(final String sourceState, final String targetState) {
    // A fresh StateTransitionKey is built for the lookup, so a hit depends on key equality rather
    // than identity; returns null when no mapping exists for the pair.
    return stateTransitionMappings.get(new StateTransitionKey(sourceState, targetState));
  }

  public void setProcessInputMappings(final IApplicationProcessDataMappings mappings) {
    processInputMappings = mappings;
  }

  public void setProcessOutputMappings(final IApplicationProcessDataMappings mappings) {
    processOutputMappings = mappings;
  }

  public void setStateTransitionMappings(final String sourceState, final String targetState, final IApplicationProcessDataMappings mappings) {
    final IStateTransitionKey key = new StateTransitionKey(sourceState, targetState);
    // Null removes the pair instead of storing a null value, so the map never holds null mappings
    // and the array conversion never yields a holder without mappings.
    if (mappings == null) {
      stateTransitionMappings.remove(key);
    }
    else {
      stateTransitionMappings.put(key, mappings);
    }
  }

  // Returns the live map, so changes made by callers bypass the null-removal rule of
  // setStateTransitionMappings.
  public Map<IStateTransitionKey, IApplicationProcessDataMappings> getStateTransitionMappingsMap() {
    return stateTransitionMappings;
  }

  @Override
  public Map<String, IUIEventLinkDef> getLinkMap() {
    return links;
  }

  @Override
  public int getExpectedExecutionTime() {
    // Unboxes the stored value, or returns 0 when it was never set.
    return expectedExecutionTime != null ? expectedExecutionTime : 0;
  }

  public void setExpectedExecutionTime(final int amount) {
    expectedExecutionTime = amount;
  }

  public List<IUIComment> getComments() {
    // Without a list, callers get a shared empty list; in both cases the result is read-only, so
    // changes must go through addComment/removeComment.
    if (comments == null) {
      return Collections.emptyList();
    }
    return Collections.unmodifiableList(comments);
  }

  public void addComment(final IUIComment comment) {
    if (comments == null) {
      comments = new ArrayList<IUIComment>();
    }
    comments.add(comment);
  }

  public void removeComment(final IUIComment comment) {
    if (comments == null) {
      // Nothing was ever added, so there is nothing to remove.
      return;
    }
    // Removes only the first element equal to the argument.
    comments.remove(comment);
  }

  public List<IProcessNote> getNotes() {
    // Created on first access and returned live, so callers add notes straight to this list.
    if (notes == null) {
      notes = new ArrayList<IProcessNote>();
    }
    return notes;
  }

  public IEntityMap<IUIGroupKey, IUIGroup> getGroupMap() {
    return groups;
  }

  @Override
  public IUIProcessDefKey getKey() {
    // Built anew on each call through the UIProcessDefKey constructor, which strips one leading
    // '/' and keeps its default version when version is null; e.g. processID "/orders" yields a
    // key with processID "orders".
    return new UIProcessDefKey(processID, version);
  }

  @Override
  public void setKeyProperties(final IUIProcessDefKey key) {
    // The parameter is already typed IUIProcessDefKey, so this check only filters null, which
    // leaves both fields unchanged.
    if (key instanceof IUIProcessDefKey) {
      processID = key.getProcessID();
      version = key.getVersion();
    }
  }

  public String getId() {
    return id;
  }

  @Override
  public void setId(final String id) {
    this.id = id;
  }

  @Override
  public QName getEntityQName() {
    return ENTITY_QNAME;
  }

  // JAXB array accessors backed by the entity maps
  @XmlElements({ @XmlElement(name = "state", type = UIStateDef.class),
      @XmlElement(name = "selectionState", type = UISelectionStateDef.class),
      @XmlElement(name = "messageState", type = UIMessageStateDef.class),
      @XmlElement(name = "promptState", type = UIPromptStateDef.class) })
  private UIStateDef[] getStateDefs() {
    // Sized to the map so getAsArray can fill it; JAXB picks each element name from the entry's
    // runtime class among the four listed types.
    UIStateDef retVal[] = new UIStateDef[stateDefinitions.size()];
    stateDefinitions.getAsArray(retVal);
    return retVal;
  }

  private void setStateDefs(final UIStateDef set[]) {
    // Called by JAXB during unmarshalling with the states parsed from the state, selectionState,
    // messageState and promptState elements.
    stateDefinitions.populateFromArray(set);
  }

  @XmlElements({ @XmlElement(name = "action", type = UIActionDef.class),
      @XmlElement(name = "executeProcessInWindowAction", type = UIExecuteProcessInWindowActionDef.class),
      @XmlElement(name = "executeProcessAction", type = UIExecuteProcessActionDef.class),
      @XmlElement(name = "executeScriptAction", type = UIExecuteScriptActionDef.class),
      @XmlElement(name = "assignAction", type = UIAssignActionDef.class),
      @XmlElement(name = "callWebServiceAction", type = UICallWebServiceActionDef.class),
      @XmlElement(name = "callWebProcessAction", type = UICallWebProcessActionDef.class),
      @XmlElement(name = "endProcessAction", type = UIEndProcessActionDef.class),
      @XmlElement(name = "invokeWebServiceAction", type = UIInvokeWebServiceActionDef.class),
      @XmlElement(name = "createObject", type = UICreateObjectActionDef.class),
      @XmlElement(name = "sendEventAction", type = UISendEventActionDef.class)})
  private UIActionDef[] getActionDefs() {
    // Same copy-out pattern as getStateDefs; the element name comes from each action's runtime
    // class.
    UIActionDef retVal[] = new UIActionDef[actionDefinitions.size()];
    actionDefinitions.getAsArray(retVal);
    return retVal;
  }

  private void setActionDefs(final UIActionDef set[]) {
    actionDefinitions.populateFromArray(set);
  }

  @XmlElementWrapper(name = "stateTransitions")
  @XmlElement(name = "stateTransition")
  private StateTransitionMapping[] getStateTransitionMappings() {
    // One holder per entry, in the map's insertion order, so transitions are written in the order
    // they were added.
    StateTransitionMapping[] mappingAry = new StateTransitionMapping[stateTransitionMappings.size()];
    int i = 0;
    for (Map.Entry<IStateTransitionKey, IApplicationProcessDataMappings> entry : stateTransitionMappings.entrySet()) {
      mappingAry[i++] = new StateTransitionMapping(entry.getKey(), entry.getValue());
    }
    return mappingAry;
  }

  private void setStateTransitionMappings(final StateTransitionMapping[] ary) {
    // Cleared first so unmarshalling replaces any existing transitions rather than merging with
    // them.
    stateTransitionMappings.clear();
    for (StateTransitionMapping mapping : ary) {
      stateTransitionMappings.put(mapping.key, mapping.mappings);
    }
  }

  // Pairs one transition key with its mappings so the Map can be written as a list of
  // stateTransition elements.
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "StateTransitionMapping", namespace = "http://www.lorvemex.com/core")
  private static class StateTransitionMapping {
    @XmlElement(type = StateTransitionKey.class)
    private IStateTransitionKey key;
    @XmlElement(type = ApplicationProcessDataMappings.class)
    private IApplicationProcessDataMappings     mappings;

    /**
     * JAXB instantiates the holder through this no-argument constructor by reflection, so it must
     * stay even though no code calls it.
     */
    @SuppressWarnings("unused")
    private StateTransitionMapping() {
    }

    public StateTransitionMapping(final IStateTransitionKey key, final IApplicationProcessDataMappings mappings) {
      this.key = key;
      this.mappings = mappings;
    }
  }

  @XmlElement(name = "eventLink", type = UIEventLinkDef.class)
  private UIEventLinkDef[] getLinkDefs() {
    // Event links go out as repeated eventLink elements, typed as UIEventLinkDef.
    UIEventLinkDef retVal[] = new UIEventLinkDef[links.size()];
    links.getAsArray(retVal);
    return retVal;
  }

  private void setLinkDefs(final UIEventLinkDef set[]) {
    links.populateFromArray(set);
  }

  @XmlElementWrapper(name = "groups")
  private UIGroup[] getGroups() {
    // Returning null rather than an empty array makes JAXB leave out the groups wrapper element
    // entirely.
    if (groups.size() == 0) {
      return null;
    }
    // Storing into a UIGroup array means every group in the map must be a UIGroup.
    return groups.values().toArray(new UIGroup[0]);
  }

  private void setGroups(final UIGroup[] groupAry) {
    groups.populateFromArray(groupAry);
  }
}
