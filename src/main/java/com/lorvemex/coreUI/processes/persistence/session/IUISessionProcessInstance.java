package com.lorvemex.coreUI.processes.persistence.session;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.processes.persistence.IUIBaseProcessInstance;

/**
 * A persisted process instance that is associated with a session. It is keyed
 * by session id and history sequence number.
 */
public interface IUISessionProcessInstance extends IUIBaseProcessInstance<IUISessionProcessInstanceKey> {
    /**
     * Set the session identifier to use for the process instance.
     * 
     * @param sessionId
     *            the session identifier to use for the process instance.
     */
    void setSessionId(String sessionId);

    /**
     * Get the session identifier to use for the process instance.
     * 
     * @return the session identifier to use for the process instance.
     */
    String getSessionId();

    /**
     * Set the history sequence number of the process instance.
     * 
     * @param historySeqNo
     *            the historySeqNo to set
     * @throws PropertyValidationException
     *             If the historySeqNo is invalid.
     */
    void setHistorySeqNo(int historySeqNo) throws PropertyValidationException;

    /**
     * @return the history sequence number.
     */
    int getHistorySeqNo();
}
