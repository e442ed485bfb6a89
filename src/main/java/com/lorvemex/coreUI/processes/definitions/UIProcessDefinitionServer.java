package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.persistence.IEntityPersister;
import com.lorvemex.core.resources.DefaultResourceReader;
import com.lorvemex.core.servers.BaseDeployedEntityServer;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.IServer;
import com.lorvemex.core.utilities.Logger;

import javax.xml.namespace.QName;

/**
 * This is a {@link BaseDeployedEntityServer} for {@link IUIProcessDef}s.
 */
public class UIProcessDefinitionServer extends BaseDeployedEntityServer<IUIProcessDefKey, IUIProcessDef> implements
  IUIProcessDefinitionServer {


  /**
   * Retrieves the server dedicated to managing {@link IUIProcessDef} entities
   * <p>
   * The server is resolved through the {@link EntityServerProxy}. If that is not possible,
   * a new {@link UIProcessDefinitionServer} is created.
   *
   * @return a {@link IUIProcessDefinitionServer}
   */
  public static IUIProcessDefinitionServer getServer() {
    try {
      // Throws ClassCastException, caught below, if the registered server does not implement
      // IUIProcessDefinitionServer.
      return (IUIProcessDefinitionServer) EntityServerProxy.getServer(UIProcessDef.ENTITY_QNAME, IServer.ServerType.DEPLOYED_ENTITY);
    }
    catch (final Exception ex) {
      // The fallback gives each caller a new, unshared instance.
      LOGGER.log(1000, "Failed to resolve server using the EntityServerProxy", ex);
      return new UIProcessDefinitionServer();
    }
  }

  /**
   * Declared after getServer but still set before any call, since static fields are initialised
   * when the class loads.
   */
  private static final Logger LOGGER = Logger.getLogger(UIProcessDefinitionServer.class);

  /**
   * Constructs a new {@link UIProcessDefinitionServer} backed by a {@link UIProcessDefinitionFileServer},
   * a {@link UIProcessDefinitionResourceReaderServer} and a {@link UIProcessDefinitionClasspathServer}.
   */
  public UIProcessDefinitionServer() {
    // Order matters: index 0 is the file server, which the two methods below depend on for the
    // name and for saves.
    super(new IServer[] { new UIProcessDefinitionFileServer(), new UIProcessDefinitionResourceReaderServer(DefaultResourceReader.getInstance()), new UIProcessDefinitionClasspathServer() });
  }

  /**
   * Constructor allowing to set a different file persister to the FileServer
   *
   * @param entityPersister A <code>IEntityPersister</code>
   */
  public UIProcessDefinitionServer(final IEntityPersister entityPersister) {
    super(new IServer[] { new UIProcessDefinitionFileServer(entityPersister), new UIProcessDefinitionResourceReaderServer(DefaultResourceReader.getInstance()),
        new UIProcessDefinitionClasspathServer() });
  }

  public QName getServerQName() throws DatabaseException {
    // Takes the name from the first server, the file server.
    return getServers().get(0).getServerQName();
  }

  protected IServer<IUIProcessDefKey, IUIProcessDef> getModificationServer() {
    // Saves go only to the file server; the resource and classpath servers are read only here.
    return getServers().get(0);
  }


}
