package com.lorvemex.coreUI.processes.script;

import com.lorvemex.core.application.process.IApplicationProcessData;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Base for checkpoints that compare live data with entry data; subclasses read both maps through
 * getLiveData and getEntryData.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(namespace="http://www.lorvemex.com/core", name = "Checkpoint")
@XmlRootElement(namespace="http://www.lorvemex.com/core", name = Checkpoint.ENTITY_NAME)
public abstract class Checkpoint implements ICheckpoint {

	//----------------------------
	// Static Constants//
	//----------------------------
	
	/** Serialization id. */
    private static final long serialVersionUID = 1L;
    
    /**
     * The name for the interface as an entity.
     */
    public static final String ENTITY_NAME = "checkpoint";
    
    /**
     * The QName for the entity.
     */
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	//----------------------------
	// Members//
	//----------------------------
    
    /**
     * The type of checkpoint, used to distinguish checkpoints at the
     * pre checkpoint stage and the post checkpoint stage.
     */
    private ICheckpoint.Type type;
    
    /**
     * The live data map.
     */
    private transient Map<String, IApplicationProcessData> liveDataMap = new HashMap<String, IApplicationProcessData>();
    
    /**
     * The entry data map.
     */
    private transient Map<String, IApplicationProcessData> entryDataMap = new HashMap<String, IApplicationProcessData>();
    
	//----------------------------
	// Getters and Setters//
	//----------------------------

    /**
     * Gets the type of checkpoint, used to distinguish checkpoints at the
     * pre checkpoint stage and the post checkpoint stage.
     *
     * @return the type of checkpoint
     */
    public ICheckpoint.Type getType() {
		return type;
	}
    
    /**
     * Sets the type of checkpoint, used to distinguish checkpoints at the
     * pre checkpoint stage and the post checkpoint stage.
     * @param type the type of checkpoint
     */
	@Override
	public void setType(final ICheckpoint.Type type) {
		this.type = type;
	}

	//----------------------------
	// Other Public Methods//
	//----------------------------
    
    /**
     * Resets any stored state to prepare for running the check again. This method should be
     * called before populating entry and live data for the new check.
     */
	@Override
	public void reset() {
		// Both maps are emptied so keys from an earlier run cannot leak into the next check.
		liveDataMap.clear();
		entryDataMap.clear();
	}
	
	@Override
	public void setEntryData(String key, IApplicationProcessData applicationProcessData) {
		// A repeated key replaces the earlier value; a null key is kept as its own entry, which
		// subclasses treat specially.
		entryDataMap.put(key, applicationProcessData);
	}

	@Override
	public void setLiveData(String key, IApplicationProcessData applicationProcessData) {
		liveDataMap.put(key, applicationProcessData);
	}

	//----------------------------
	// Other Protected Methods//
	//----------------------------
	
	/**
	 * Returns an iterable that can be used to iterate over the entry data map.
	 * @return an iterable that can be used to iterate over the entry data map
	 */
	protected Iterable<Map.Entry<String, IApplicationProcessData>> getEntryData() {
		// Returns the live map view rather than a copy, so changes made through setEntryData show
		// up while iterating.
		return entryDataMap.entrySet();
	}
	
	/**
	 * Returns an iterable that can be used to iterate over the live data map.
	 * @return an iterable that can be used to iterate over the live data map
	 */
	protected Iterable<Map.Entry<String, IApplicationProcessData>> getLiveData() {
		return liveDataMap.entrySet();
	}
	
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
