package com.lorvemex.coreUI.views.promptMappings;

import com.lorvemex.core.servers.IServer;

/**
 * The <code>IViewPromptsServer</code> interface should be implemented by all
 * server interfaces that return <code>IViewPrompts</code>
 * entities from a persistent store.
 */

public interface IViewPromptsServer extends IServer<IViewPromptsKey, IViewPrompts> {
}
