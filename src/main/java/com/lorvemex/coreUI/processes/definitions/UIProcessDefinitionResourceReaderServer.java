/*
 * Serves process definitions through the supplied resource reader, which the base class uses.
 */
package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.resources.IResourceReader;
import com.lorvemex.core.servers.BaseResourceReaderServer;

import javax.xml.namespace.QName;

public class UIProcessDefinitionResourceReaderServer extends BaseResourceReaderServer<IUIProcessDefKey, IUIProcessDef> implements
    IUIProcessDefinitionServer {

  public UIProcessDefinitionResourceReaderServer(final IResourceReader reader) {
    super(reader);
  }

  @Override
  public QName getServerQName() throws DatabaseException {
    return UIProcessDef.ENTITY_QNAME;
  }
}
