package com.lorvemex.coreUI.entities.mapping;

import com.lorvemex.core.servers.IServer;

/**
 * 
 * Interface for UIEntityMappingServer
 *
 */
public interface IUIEntityMappingServer extends IServer<IUIEntityMappingKey, IUIEntityMapping> {

}
