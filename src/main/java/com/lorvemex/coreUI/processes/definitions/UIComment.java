/*
 * Free-text comment on a UI process definition, carrying its own UI hints and display options but
 * no action or key. The hints live in a TreeMap, so they are kept and marshalled in key order.
 * getUiHints hands out a read-only view over that same map.
 */
package com.lorvemex.coreUI.processes.definitions;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Comment for a UIProcessDefinition.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
name = "UIComment",
namespace = "http://www.lorvemex.com/core",
propOrder = {
    "uiHints",
    "flowOptions",
    "comment"
}
)
@XmlRootElement(name = UIComment.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class UIComment implements IUIComment {
  /** The entity name. */
  public static final String ENTITY_NAME = "comment";
  /** The entity QName. */
  public static final QName ENTITY_QNAME
      = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
  /** UI hints that are applied to this comment. */
  private Map<String, String> uiHints = new TreeMap<>();
  /** The display options of the comment. */
  @XmlElement(type = FlowOptions.class)
  private IFlowOptions flowOptions = null;
  /** The comment. */
  private String comment = null;


  public QName getEntityQName() {
    return ENTITY_QNAME;
  }


  public void clearUiHints() {
    uiHints.clear();
  }


  public String getUiHint(String key) {
    // Returns null both for a missing key and for a key mapped to null.
    return uiHints.get(key);
  }


  public Map<String, String> getUiHints() {
    // The view cannot be modified, but it reflects later setUiHint and clearUiHints calls.
    return Collections.unmodifiableMap(uiHints);
  }


  public void setUiHint(String key, String value) {
    // A TreeMap with natural ordering throws NullPointerException on a null key, and a repeated
    // key replaces the earlier value.
    uiHints.put(key, value);
  }


  public void setComment(String comment) {
    this.comment = comment;
  }


  public String getComment() {
    return this.comment;
  }


  public void setFlowOptions(IFlowOptions flowOptions) {
    this.flowOptions = flowOptions;
  }


  public IFlowOptions getFlowOptions() {
    return this.flowOptions;
  }


}
