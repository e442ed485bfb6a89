/*
 * Identifies one session process instance by the pair of session id and history sequence number.
 * It is built either by the two-argument constructor, which UISessionProcessInstance.getKey uses,
 * or through the annotated setters, which also call markDirty. getComponents exposes the same pair
 * as name/value strings.
 */
package com.lorvemex.coreUI.processes.persistence.session;

import com.lorvemex.core.entities.BaseEntityComplexKey;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.validators.Key;
import com.lorvemex.core.validators.Required;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Key representing the primary key of a {@link UISessionProcessInstance}
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = UISessionProcessInstanceKey.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = UISessionProcessInstanceKey.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class UISessionProcessInstanceKey extends BaseEntityComplexKey implements IUISessionProcessInstanceKey {
    private static final long serialVersionUID = 1L;

    public static final String ENTITY_NAME = "UISessionProcessInstanceKey";
    @SuppressWarnings("hiding")
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

    // Key fields
    private String sessionId;
    private int historySeqNo;

    /**
     * Default constructor
     * 
     */
    public UISessionProcessInstanceKey() {
        // The no-argument constructor lets JAXB create the key before it fills the fields. It
        // starts with a null session id and sequence number 0.
        sessionId = null;
        historySeqNo = 0;
    }

    public UISessionProcessInstanceKey(String sessionId, int historSeqNo) {
        // Fields are assigned directly here, so unlike the setters this path never calls
        // markDirty.
        this.sessionId = sessionId;
        this.historySeqNo = historSeqNo;
    }

    @Override
    public QName getKeyedEntityQName() {
        // The keyed entity is the instance class, so this returns UISessionProcessInstance's QName
        // rather than this key's own ENTITY_QNAME, which getEntityQName returns.
        return UISessionProcessInstance.ENTITY_QNAME;
    }

    @Required
    @Key
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
        markDirty();
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Required
    @Key
    public void setHistorySeqNo(int historySeqNo) throws PropertyValidationException {
        this.historySeqNo = historySeqNo;
        markDirty();
    }

    @Override
    public int getHistorySeqNo() {
        return historySeqNo;
    }

    public String[][] getComponents() {
        // A new array is built on each call. The int is turned into text, so sequence number 7
        // gives {"historySeqNo", "7"}, while a null session id stays null in its pair.
        String[][] components = { { "sessionId", this.sessionId }, { "historySeqNo", Integer.toString(this.historySeqNo) } };
        return components;
    }

    public QName getEntityQName() {
        return ENTITY_QNAME;
    }
}
