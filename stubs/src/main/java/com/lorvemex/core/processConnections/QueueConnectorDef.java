// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.processConnections;

import javax.xml.bind.annotation.XmlType;

/**
 * A queue connector ({@code <core:queueConnector processId= hostId= name=/>}).
 */
@XmlType(name = "QueueConnectorDef", namespace = "http://www.lorvemex.com/core")
public class QueueConnectorDef extends ConnectedApplicationProcessDef implements IQueueConnectorDef {
	private static final long serialVersionUID = 1L;
}
