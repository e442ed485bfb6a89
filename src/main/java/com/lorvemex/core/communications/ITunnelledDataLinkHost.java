/*
 * Exposes, as an array, the tunnelled data links an implementing object carries.
 */
package com.lorvemex.core.communications;

public interface ITunnelledDataLinkHost
{
   public ITunnelledDataLink[] getTunnelledDataLinks();
}
