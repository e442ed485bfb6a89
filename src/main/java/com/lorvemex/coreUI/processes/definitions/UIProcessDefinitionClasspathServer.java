package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.servers.BaseClasspathServer;

import javax.xml.namespace.QName;

/**
 * A server that loads {@link IUIProcessDef}s from the classpath.
 */
public class UIProcessDefinitionClasspathServer extends BaseClasspathServer<IUIProcessDefKey, IUIProcessDef> implements
    IUIProcessDefinitionServer {

  /**
   * Default constructor.
   */
  public UIProcessDefinitionClasspathServer() {
    // Loads definitions from the default class loader.
    super();
  }

  /**
   * Constructor allowing loading with a specific classLoader
   *
   * @param loader class loader
   */
  public UIProcessDefinitionClasspathServer(final ClassLoader loader) {
    super(loader);
  }

  @Override
  public QName getServerQName() throws DatabaseException {
    // Looks up definitions under the process entity name.
    return UIProcessDef.ENTITY_QNAME;
  }
}
