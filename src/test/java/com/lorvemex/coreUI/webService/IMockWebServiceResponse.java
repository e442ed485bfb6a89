package com.lorvemex.coreUI.webService;

import com.lorvemex.core.entities.IXMLSerializable;

import java.io.Serializable;

/**
 * Response marker type; it declares no methods of its own.
 */
public interface IMockWebServiceResponse extends IXMLSerializable, Serializable
{
    // marker interface used for testing; it declares no methods

}
