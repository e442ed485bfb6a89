/*
 * Holds one process instance snapshot that belongs to a user session, adding a session id and a
 * history sequence number to the base instance data. Those two fields are the whole identity:
 * getKey builds a key from them, and setKeyProperties copies them back from a key. The
 * memory-backed manager stores these instances per session and finds them by comparing the keys
 * that getKey returns.
 */
package com.lorvemex.coreUI.processes.persistence.session;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.processes.persistence.UIBaseProcessInstance;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * A concrete implementation of a process instance which can be persisted within
 * the user's session.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UISessionProcessInstance", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = UISessionProcessInstance.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class UISessionProcessInstance extends UIBaseProcessInstance<IUISessionProcessInstanceKey> implements
        IUISessionProcessInstance {
    private static final long serialVersionUID = 1L;

    public static final String ENTITY_NAME = "UISessionProcessInstance";
    @SuppressWarnings("hiding")
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

    // Properties
    private String sessionId;

    private int historySeqNo;

    /**
     * Default Constructor
     */
    public UISessionProcessInstance() {
        sessionId = null;
        historySeqNo = 0;
    }

    @Override
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public void setHistorySeqNo(int historySeqNo) throws PropertyValidationException {
        // Any int is stored as given, negative included, because nothing here checks the range.
        this.historySeqNo = historySeqNo;
    }

    @Override
    public int getHistorySeqNo() {
        return historySeqNo;
    }

    @Override
    public IUISessionProcessInstanceKey getKey() {
        // A new key object is built on every call from the current field values. A key taken
        // before a later setSessionId or setHistorySeqNo call keeps the old pair.
        return new UISessionProcessInstanceKey(sessionId, historySeqNo);
    }

    @Override
    public void setKeyProperties(IUISessionProcessInstanceKey key) {
        // Both fields are read from the key, so a null key throws NullPointerException before
        // either field changes.
        this.sessionId = key.getSessionId();
        this.historySeqNo = key.getHistorySeqNo();
    }

    @Override
    public QName getEntityQName() {
        return ENTITY_QNAME;
    }
}
