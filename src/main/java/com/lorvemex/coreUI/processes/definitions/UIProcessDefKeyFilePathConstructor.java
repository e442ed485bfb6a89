/*
 * Turns a process definition key into the relative XML file path used for persistence, and accepts
 * only IUIProcessDefKey keys.
 */
package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.persistence.AbstractEntityKeyFilePathConstructor;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.core.utilities.XMLException;

import java.io.File;

/**
 * Implementation of {@link AbstractEntityKeyFilePathConstructor} for creating a file path for a {@link IUIProcessDef} instance.
 */
public class UIProcessDefKeyFilePathConstructor extends AbstractEntityKeyFilePathConstructor {
  /**
   * {@inheritDoc}
   */
  protected boolean isValidEntityKey(final IEntityKey key) {
    return key instanceof IUIProcessDefKey;
  }

  /**
   * {@inheritDoc}
   */
  protected String constructFilePath(final IEntityKey key) throws Exception {
    final IUIProcessDefKey source = (IUIProcessDefKey) key;
    // A null key or a null or empty processID raises XMLException instead of producing a nameless
    // file.
    if (source != null && StringUtils.notEmpty(source.getProcessID())) {
      // E.g. processID "orders" yields "Process/orders_" plus the version's string form plus
      // ".xml", with the platform's path separator.
      return "Process" + File.separator + source.getProcessID() + UIProcessDefKey.PROCESS_DEF_KEY_FILE_SEPARATOR + source.getVersion() + ".xml";
    }
    else {
      throw new XMLException("Failed to create file path for process definition key " + source);
    }
  }
}
