/*
 * Holds one process's serialized bytes plus its process ID, user ID, last-updated timestamp and a
 * string key, mapped to XML through field access. JAXB writes the five bound fields in the order
 * listed in propOrder and leaves out the id field. The key lives in persistentProcessDataId:
 * getKey wraps that field in a UIPersistentProcessDataKey and setKeyProperties copies a key's
 * value back into it. The string getters turn null into "", while getKey and getProcessData hand
 * back whatever is stored. The entity type and QName are static constants shared by every
 * instance.
 */
package com.lorvemex.coreUI.processes.persistence;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.ITimestampedEntity;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.validators.Key;
import com.lorvemex.core.validators.ValidateString;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Data object.
 * 
 * An object that can be persisted to the data store.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UIPersistentProcessData", namespace = "http://www.lorvemex.com/core", propOrder = {
        "lastUpdated",
		"persistentProcessDataId", 
		"processData",
		"processId", "userId"
		})
@XmlRootElement(name = UIPersistentProcessData.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class UIPersistentProcessData implements IUIPersistentProcessData, ITimestampedEntity {
    
	private static final Logger logger = Logger.getLogger(UIPersistentProcessData.class);

	/**
	 * The serial version UID.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * The entity name.
	 */
	public static final String ENTITY_NAME = "uiPersistentProcessData";
	
	/**
	 * The entity QName.
	 */
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core",
			ENTITY_NAME, "core");
	
	/**
	 * The entity data type name.
	 */
	public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreUI.UIPersistentProcessData";
	
	/**
	 * The entity data type.
	 */
	public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(
			ENTITY_DATA_TYPE_NAME, IUIPersistentProcessData.class.getName());
	
	/**
	 * Max field length constants.
	 */
	public static final int MAX_PROCESS_ID_LENGTH = 200;

    // Same value as UIBaseProcessInstance.MAX_USER_ID_LENGTH (20), so a user ID within that limit
    // also fits here.
    public static final int MAX_USER_ID_LENGTH = 20;

	// UIPersistentProcessDataKey's setter uses this constant in its annotation, so the entity and
	// its key share the 44-character limit.
	public static final int MAX_PERSISTENT_PROCESS_DATA_ID_LENGTH = 44;

	/**
	 * Last updated reference.
	 */
	private Date lastUpdated = null;

	/**
	 * The process id.
	 */
	private String processId = null;

    /**
     * The userId.
     */
	private String userId = null;

	/**
	 * The process instance data.
	 */
	private byte[] processData = null;

	/**
	 * The unique id for this persistent data instance.
	 */
	private String persistentProcessDataId = null;
	
	// Kept out of XML. With field access, every bound field must appear in propOrder, so binding
	// this one would also mean adding it there.
	@XmlTransient
    private String id = null;
	
	// A public no-argument constructor lets JAXB create the object when unmarshalling; every field
	// starts as null.
	public UIPersistentProcessData(){
		// Default constructor
	}
	
    /**
     * {@inheritDoc}
     */
    public void setLastUpdated(Date lastUpdated) throws PropertyValidationException {
        // Stored as given, with no check in the body, so null is accepted.
        this.lastUpdated = lastUpdated;
    }

    /**
     * {@inheritDoc}
     */
    public Date getLastUpdated() {
        return this.lastUpdated;
    }

	/**
	 * @param processId The processId to set.
	 * @throws PropertyValidationException 
	 */
	@Override
	@ValidateString(maxLength = MAX_PROCESS_ID_LENGTH)
	public void setProcessId(final String processId) throws PropertyValidationException {
		// The 200-character bound comes only from the annotation; the body stores the value
		// unchanged, null included.
		this.processId = processId;
	}

	/**
	 * @return The processId.
	 */
	public String getProcessId() {
        // Null is reported as "", so a caller cannot tell an unset process ID from an empty one.
        return (this.processId == null ? "" : this.processId);
	}

	/**
	 * @param userId The userId to set.
	 * @throws PropertyValidationException 
	 */
	@Override
	@ValidateString(maxLength = MAX_USER_ID_LENGTH)
	public void setUserId(final String userId) throws PropertyValidationException {
		this.userId = userId;
	}

	/**
	 * @return The userId.
	 */
	public String getUserId() {
        return (this.userId == null ? "" : this.userId);
	}

    /**
     * {@inheritDoc}
     */
    @Override
    public void setProcessData(byte[] processData) throws PropertyValidationException {
        // The caller's array is kept by reference, so later changes to that array show through
        // getProcessData.
        this.processData = processData;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public byte[] getProcessData() {
        // Returns the stored array itself, or null if it was never set.
        return this.processData;
    }

    /**
	 * {@inheritDoc}
	 */
    @Override
    @Key
	@ValidateString(maxLength = MAX_PERSISTENT_PROCESS_DATA_ID_LENGTH)
	public void setPersistentProcessDataId(final String persistentProcessDataId)
			throws PropertyValidationException {
		this.persistentProcessDataId = persistentProcessDataId;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getPersistentProcessDataId() {
		// Null becomes "" here, but getKey reads the raw field. An unset entity therefore shows ""
		// through this getter, while its key holds null.
		return (this.persistentProcessDataId == null ? "" : this.persistentProcessDataId);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IUIPersistentProcessDataKey getKey() {
		// Builds a new key on every call straight from the field. For example, an ID of "p1" gives
		// a key whose getPersistentProcessDataId returns "p1".
		return new UIPersistentProcessDataKey(this.persistentProcessDataId);
	}

	/**
	 * {@inheritDoc}
	 */
    @Override
    public void setKeyProperties(final IUIPersistentProcessDataKey key) {
        // Writes the field directly instead of going through the annotated setter. A null key
        // throws NullPointerException.
        this.persistentProcessDataId = key.getPersistentProcessDataId();
    }
    
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
    
	/**
	 * {@inheritDoc}
	 */
	public IApplicationProcessDataType getEntityDataType() {
		// Every instance returns the same shared type object, built from ENTITY_DATA_TYPE_NAME and
		// the interface's class name.
		return ENTITY_DATA_TYPE;
	}
	
	/**
	 * Get the entity QName.
	 * 
	 * @return The entity QName.
	 */
	@Override
	public QName getEntityQName() {
		// UIPersistentProcessDataKey.getKeyedEntityQName returns this same QName, which is how a
		// key points back to this entity.
		return ENTITY_QNAME;
	}
}
