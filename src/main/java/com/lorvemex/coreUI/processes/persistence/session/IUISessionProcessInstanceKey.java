package com.lorvemex.coreUI.processes.persistence.session;

import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;

/**
 * Entity key for an IUISessionProcessInstance.
 * 
 */
public interface IUISessionProcessInstanceKey extends IEntityKey {
    /** Property name for the session id. */
    String PROPERTY_SESSION_ID = "sessionId";

    /** Property name for the history sequence number. */
    String PROPERTY_HISTORY_SEQ_NO = "historySeqNo";

    /**
     * Set the session identifier for the object.
     * 
     * @param sessionId
     *            the sessionId to set
     */
    void setSessionId(String sessionId);

    /**
     * Get the session identifier for the object.
     * 
     * @return the session identifier.
     */
    String getSessionId();

    /**
     * Set the history sequence number of the process instance.
     * 
     * @param historySeqNo
     *            the historySeqNo to set.
     * @throws PropertyValidationException
     *             If the historySeqNo is invalid.
     */
    void setHistorySeqNo(int historySeqNo) throws PropertyValidationException;

    /**
     * @return the historySeqNo
     */
    int getHistorySeqNo();

}
