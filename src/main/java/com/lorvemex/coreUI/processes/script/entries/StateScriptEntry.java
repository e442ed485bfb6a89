package com.lorvemex.coreUI.processes.script.entries;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * <p>Base class for Process Script entries that refer to a particular state of a process.</p>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="StateScriptEntry", namespace="http://www.vendor.example/core")
@XmlRootElement(name="stateScriptEntry", namespace="http://www.vendor.example/core")
public abstract class StateScriptEntry extends ProcessScriptEntry implements IStateScriptEntry {

    //
    // If you need to add fields to the class, make sure they are either marked transient or can be
    // serializable as well. Also whenever you change fields, make sure you increment the version.
    //
    private static final long serialVersionUID = 1L;

    //
    // The XML entity name of this entry.
    //
    public static final String ENTITY_NAME = "stateScriptEntry";
    /**
     * Qualified name under the "core" prefix, returned by getEntityQName so subclasses report this
     * element name unless they override it.
     */
    public static final QName ENTITY_QNAME = new QName("http://www.vendor.example/core", ENTITY_NAME, "core");

    /**
     * Identifies the process state this entry refers to; null until set, as neither constructor
     * assigns it.
     */
    private String stateID;
    
    protected StateScriptEntry() {
        
    }
    
    /**
     * Passes the entry id to the base entry; the state ID still has to be set separately.
     */
    protected StateScriptEntry(String id) {
        super(id);
    }
    
    public String getStateID() {
        return stateID;
    }

    public void setStateID(String stateID) {
        this.stateID = stateID;
    }

    @Override
    public QName getEntityQName() {
        return ENTITY_QNAME;
    }
}
