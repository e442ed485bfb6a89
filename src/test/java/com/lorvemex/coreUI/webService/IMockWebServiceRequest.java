package com.lorvemex.coreUI.webService;

import com.lorvemex.core.entities.IXMLSerializable;

import java.io.Serializable;

/**
 * Request marker type; it declares no methods of its own.
 */
public interface IMockWebServiceRequest extends IXMLSerializable, Serializable
{
    // marker interface used for testing; it declares no methods

}
