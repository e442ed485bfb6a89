package com.lorvemex.coreUI.processes.persistence;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.BaseEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.validators.Key;
import com.lorvemex.core.validators.ValidateString;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Key object.
 * 
 * An object that can be persisted to the data store.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UIPersistentProcessDataKey", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = UIPersistentProcessDataKey.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class UIPersistentProcessDataKey extends BaseEntityKey implements IUIPersistentProcessDataKey {

	/**
	 * The serial version UID.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * The entity name.
	 */
	public static final String ENTITY_NAME = "uiPersistentProcessDataKey";
	
	/**
	 * The entity QName.
	 */
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core",
			ENTITY_NAME, "core");
	
	/**
	 * The entity data type name.
	 */
	public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreUI.UIPersistentProcessDataKey";
	
	/**
	 * The entity data type.
	 */
	public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(
			ENTITY_DATA_TYPE_NAME, IUIPersistentProcessDataKey.class.getName());
		
	/**
	 * Not bound itself: the key is written to XML as its id, the attribute "id" of BaseEntityKey.
	 */
	@XmlTransient
	private String persistentProcessDataId = null;

    /**
     * Construct with no parameters.
     */
    public UIPersistentProcessDataKey(){
    	super();
    }

    /**
     * Construct with parameters.
     * 
     * @param persistentProcessDataId
     */
    public UIPersistentProcessDataKey(final String persistentProcessDataId){
    	super();
    	// Bypasses the validating setter and markDirty, so a key built here starts clean and
    	// unchecked.
    	this.persistentProcessDataId = persistentProcessDataId;
    }
    
	/**
	 * {@inheritDoc}
	 */
    @Override
    public QName getKeyedEntityQName() {
    	return UIPersistentProcessData.ENTITY_QNAME;
    }

    /**
	 * {@inheritDoc}
	 */
    @Key
    @ValidateString(maxLength = UIPersistentProcessData.MAX_PERSISTENT_PROCESS_DATA_ID_LENGTH, minLength = 0)
    public void setPersistentProcessDataId(final String persistentProcessDataId) throws PropertyValidationException {
        this.persistentProcessDataId = persistentProcessDataId;
        // Marks the key changed after the value is stored, so anything that checks dirtiness sees
        // the new id.
        this.markDirty();
    }

    /**
	 * {@inheritDoc}
     */
    @Override
    public String getPersistentProcessDataId() {
        return this.persistentProcessDataId;
    }

    /**
     * {@inheritDoc}
     */
    public String [][] getComponents() {
        // Single component pair; the name string must match the property name for code that maps
        // components back to setters.
        final String [][] components = {{"persistentProcessDataId", this.persistentProcessDataId}};
        return components;
    }

    /**
     * {@inheritDoc}
     */
    protected String getPrimaryId() {
        return getPersistentProcessDataId();
    }

    /**
     * {@inheritDoc}
     */
    protected void setPrimaryId(String primaryId) throws PropertyValidationException {
        // Routes through the validating setter so primary-id updates also enforce the 44-character
        // bound and mark the key dirty.
        setPersistentProcessDataId(primaryId);
    }

	/**
	 * Get the entity QName.
	 * 
	 * @return The entity QName.
	 */
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
