/*
 * Five response codes, mapped to an XML type named ThinClientResponseCode through JAXB
 * annotations.
 */
package com.lorvemex.coreUI.thinClient;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name="ThinClientResponseCode")
@XmlEnum
public enum ThinClientResponseCode
{
    OK_FULL,
    OK_PARTIAL,
    RESTART,
    SERVER_ERROR,
    VIEW_CLOSED
}
