/*
 * Holds paired XML namespace URIs and prefixes; the core UI pair names the JAXB namespace of
 * DataSessionManagementType.
 */
package com.lorvemex.coreUI;

/**
 * Information about the core UI package.
 *
 */
public class PackageInfo
{
    public static final String NSURI_CORE_UI = "http://www.lorvemex.com/core";
    public static final String PREFIX_CORE_UI = "core";

    public static final String NSURI_MFC = "http://www.lorvemex.com/retail";
    public static final String PREFIX_MFC = "retail";
    
}
