/*
 * Host response entity that adds one readable and writable ThinClientResponseCode to IEntity.
 */
package com.lorvemex.coreUI.thinClient;

import com.lorvemex.core.entities.IEntity;

public interface IThinClientHostResponse extends IEntity
{
    ThinClientResponseCode getResponseCode();
    void setResponseCode(ThinClientResponseCode responseCode);
}
