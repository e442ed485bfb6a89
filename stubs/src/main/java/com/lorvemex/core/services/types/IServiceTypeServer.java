// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.services.types;

import com.lorvemex.core.servers.IServer;

public interface IServiceTypeServer extends IServer<IServiceTypeKey, IServiceType> {
}
