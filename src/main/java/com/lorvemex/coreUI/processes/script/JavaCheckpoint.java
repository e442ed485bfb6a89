package com.lorvemex.coreUI.processes.script;

import com.lorvemex.core.application.process.IApplicationProcessData;

import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(namespace="http://www.lorvemex.com/core", name = "JavaCheckpoint")
@XmlRootElement(namespace="http://www.lorvemex.com/core", name = JavaCheckpoint.ENTITY_NAME)
public class JavaCheckpoint extends Checkpoint implements IJavaCheckpoint {

	//----------------------------
	// Static Constants//
	//----------------------------
	
	/** Serialization id. */
    private static final long serialVersionUID = 1L;
    
    /**
     * The name for the interface as an entity.
     */
    public static final String ENTITY_NAME = "javaCheckpoint";
    
    /**
     * The QName for the entity.
     */
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	
	//----------------------------
	// Members//
	//----------------------------
    private String classname;
    /**
     * Transient, so after deserialization the delegate is created again from classname on the next
     * run.
     */
    private transient ICheckpoint delegate;
    
	//----------------------------
	// Getters and Setters//
	//----------------------------
    
    /**
     * Gets the full class name of the custom checkpoint class (which must also contain the package name).
     *
     * @return the full class name of the custom checkpoint class as a string
     */
	@Override
	public String getClassname() {
		return classname;
	}
	
	/**
     * Sets the full class name of the custom checkpoint class (which must also contain the package name).
     * @param classname the full class name of the custom checkpoint class as a string
     */
	@Override
	public void setClassname(String classname) {
		this.classname = classname;
	}
	
	//----------------------------
	// Other Public Methods//
	//----------------------------

	@Override
	public void runCheck(ICheckpoint.Type type) throws CheckpointFailedException {
		// Create the implementation if it has not yet been created.
		try {
			if (delegate == null) {
				// Created once and reused; the class must have a public no-argument constructor
				// and implement ICheckpoint.
				delegate = (ICheckpoint)Class.forName(classname).newInstance();
			}
		} catch (Exception e) {
			// Throw an exception indicating that the implementation was not created.
			throw new CheckpointFailedException("Failed to construct delegate checkpoint with name '" + classname + "'", e);
		}
		// The stored type is passed on, while runCheck below gets the caller's type argument.
		delegate.setType(getType());
		
		// Copy the data across into the delegate instance.
		delegate.reset();
		// Maps are reset and refilled on every run so the reused delegate sees only the current
		// data.
		for (Map.Entry<String, IApplicationProcessData> entry : getLiveData()) {
			delegate.setLiveData(entry.getKey(), entry.getValue());
		}
		for (Map.Entry<String, IApplicationProcessData> entry : getEntryData()) {
			delegate.setEntryData(entry.getKey(), entry.getValue());
		}
		
		// Run the check on the delegate
		delegate.runCheck(type);
	}
	
	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
