package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.persistence.FileEntityPersister;
import com.lorvemex.core.persistence.IEntityPersister;
import com.lorvemex.core.servers.BaseFileServer;
import com.lorvemex.core.utilities.BaseFileUtils;
import com.lorvemex.core.utilities.XMLException;

public class UIProcessDefinitionFileServer extends BaseFileServer<IUIProcessDefKey, IUIProcessDef> implements
    IUIProcessDefinitionServer {

  private final IEntityPersister entityPersister;

  /**
   * Default constructor.
   */
  public UIProcessDefinitionFileServer() {
    // Default persister created with the flag set to true.
    this(new FileEntityPersister(true));
  }

  /**
   * Constructor allowing customisation of the {@link IEntityPersister} used to persist definitions.
   *
   * @param entityPersister persister for the definition
   */
  public UIProcessDefinitionFileServer(final IEntityPersister entityPersister) {
    super();
    this.entityPersister = entityPersister;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void save(final IUIProcessDef definition) throws DatabaseException {
    final IEntityPersister fileWriter = getEntityPersister();

    // Set the id to the file name built from the key of the object.
    try {
      // The id is the file name built from the key with the underscore separator, so the saved
      // file name follows processID and version.
      final String id = BaseFileUtils.constructFilename(definition.getKey(), UIProcessDefKey.PROCESS_DEF_KEY_FILE_SEPARATOR);
      definition.setId(id);
    }
    catch (final XMLException e) {
      // A key that cannot form a file name is reported as a DatabaseException and nothing is
      // written.
      throw new DatabaseException("InvalidKey", "Invalid Key", e);
    }
    fileWriter.save(definition);
  }

  /**
   * Returns the entityPersister.
   *
   * @return entityPersister
   */
  protected IEntityPersister getEntityPersister() {
    return entityPersister;
  }

  /**
   * Processes a URL, inserting the defined variant into correct position of the URL.
   * <p>
   * If the URL has a protocol, the variant is inserted after the protocol separator.
   *
   * @param variant The variant to insert into the URL
   * @param url The URL to insert the variant into
   * @return A new URL with the variant inserted into the URL
   */
  public static String getVariantUrl(final String variant, final String url) {

    // Only the first colon counts; for "file:a/b" and variant "v" the result is "file:/va/b".
    int i = url.indexOf(':');
    if (i != -1) {
      // this will be the case if the file url format is <protocol>:<principle>
      // in this case we skip past the :
      i++; // point to the next char...
      return url.substring(0, i) + "/" + variant + url.substring(i);
    }
    else if (url.charAt(0) == '/') {
      return variant + url;
    }
    else {
      // For "a/b" and variant "v" the result is "v/a/b".
      return variant + '/' + url;
    }
  }
}
