package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.IVersion;
import com.lorvemex.core.Version;
import com.lorvemex.core.entities.BaseEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.jaxb.VersionAdapter;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.core.validators.Key;
import com.lorvemex.core.validators.Required;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

/**
 * {@link IEntityKey} implementation for {@link IUIProcessDef} entities.
 * <p>
 * The processID and version uniquely identify a specific process definition.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UIProcessDefKey", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "processKey", namespace = "http://www.lorvemex.com/core")
public class UIProcessDefKey extends BaseEntityKey implements IUIProcessDefKey {

  /**
   * Character used to separate the processID and version in key file names.
   */
  public static final char     PROCESS_DEF_KEY_FILE_SEPARATOR = '_';

  /**
   * The version is written with VersionAdapter while processID is left out of XML.
   */
  private static final long    serialVersionUID               = 1L;

  public static final String   ENTITY_NAME = "processKey";
  public static final QName    ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

  // instance variables **********************************************************************************. ***
  @XmlTransient
  private String               processID                      = "";
  @XmlJavaTypeAdapter(VersionAdapter.class)
  private IVersion             version                        = Version.getInstance();

  /**
   * Creates a new <code>UIProcessDefKey</code> initialised with the supplied
   * component values.
   *
   * @param processID process ID
   * @param version process version
   */
  public UIProcessDefKey(final String processID, final IVersion version) {
    // A single leading slash is dropped so that "/Sales" and "Sales" give equal keys and the same
    // file name.
    if (!StringUtils.isEmpty(processID) && processID.charAt(0) == '/') {
      this.processID = processID.substring(1);
    }
    else {
      this.processID = processID;
    }
    // A null version keeps the default from Version.getInstance(), so version is never null here.
    if (version != null) {
      this.version = version;
    }
  }

  /**
   * Creates a new <code>UIProcessDefKey</code> with uninitialised values.
   */
  public UIProcessDefKey() {
  }

  // get/set methods *************************************************************************************. ***
  /**
   * Sets the process ID for the process for this key.
   *
   * @param processID new process ID
   */
  @Required
  @Key
  public void setProcessID(final String processID) {
    // Unlike the constructor, no leading slash is removed here.
    this.processID = processID;
    markDirty();
  }

  /**
   * Returns the process ID for the process for this key.
   *
   * @return current process ID
   */
  @Override
  public String getProcessID() {
    return processID;
  }

  /**
   * Sets the version of the process for this key.
   *
   * @param version new version
   */
  @Required
  @Key
  public void setVersion(final IVersion version) {
    // A null version is ignored and does not mark the key dirty.
    if (version != null) {
      this.version = version;
      markDirty();
    }
  }

  /**
   * Returns the version of the process for this key.
   *
   * @return current version
   */
  @Override
  public IVersion getVersion() {
    return version;
  }

  /**
   * {@inheritDoc}
   */
  protected String getPrimaryId() {
    return getProcessID();
  }

  /**
   * {@inheritDoc}
   */
  protected void setPrimaryId(final String primaryId) throws PropertyValidationException {
    setProcessID(primaryId);
  }

  @Override
  public char getKeyFileSeparatorChar() {
    return PROCESS_DEF_KEY_FILE_SEPARATOR;
  }

  @Override
  public QName getKeyedEntityQName() {
    return UIProcessDef.ENTITY_QNAME;
  }

  /**
   * {@inheritDoc}
   */
  public String[][] getComponents() {
    // Calls getVersionString on version, which the constructor and setter keep non-null.
    return new String[][] { { "processID", processID }, { "version", version.getVersionString() } };
  }

  /**
   * {@inheritDoc}
   */
  public boolean isEmpty() {
    // Empty means no processID; the version plays no part.
    return StringUtils.isEmpty(processID);
  }

  public QName getEntityQName() {
    return ENTITY_QNAME;
  }
}
