package com.lorvemex.coreUI.actions;

import com.lorvemex.coreUI.PackageInfo;

import javax.xml.bind.annotation.XmlType;

/**
 * This describes how the action needs a DataSession.
 * Currently we usually assume that the action requires the current data session (if there is one). However some
 * actions may start or end their own data sessions.
 *
 */
@XmlType(name="DataSessionManagementType", namespace=PackageInfo.NSURI_CORE_UI)
public enum DataSessionManagementType
{
    /**
     * The action does not require a Data Session.
     */
    NONE,

    /**
     * The action manages its own Data Session (including starting and ending the session).
     */
    MANAGE_OWN_SESSION,

    /**
     * The action requires an existing Data Session, but should not create one if it doesn't find one.
     */
    NEEDS_CURRENT_SESSION,

    /**
     * The action needs a Data Session, and should create one if not defined.
     */
    MAKE_SESSION_IF_NO_CURRENT,

    /**
     * The action needs a new Data Session (any existing one needs to be ended and new one started).
     */
    MAKE_NEW_SESSION;

}
