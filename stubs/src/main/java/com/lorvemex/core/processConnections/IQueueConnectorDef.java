// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.processConnections;

/**
 * A connected process that carries the items of a queue on to where its connections lead.
 */
public interface IQueueConnectorDef extends IConnectedApplicationProcessDef {
}
