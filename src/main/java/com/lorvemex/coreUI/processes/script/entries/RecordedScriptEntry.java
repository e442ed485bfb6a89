/*
 * Abstract base for entries recorded against checkpoints, keeping an ordered checkpoint list and a
 * delay value that both go to XML by field access. The add, remove, clear and set methods change
 * the list, while getCheckpoints exposes the live list for iteration.
 */
package com.lorvemex.coreUI.processes.script.entries;

import com.lorvemex.core.jaxb.WrappedArrayListAdapter;
import com.lorvemex.coreUI.processes.script.ICheckpoint;
import com.lorvemex.coreUI.processes.script.ScriptEntry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

/**
 * Base class for all script entries which are recorded against checkpoints
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RecordedScriptEntry", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = RecordedScriptEntry.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public abstract class RecordedScriptEntry extends ScriptEntry implements IRecordedScriptEntry {

	private static final long serialVersionUID = 1L;
	
	public static final String ENTITY_NAME = "recordedScriptEntry";
	public static final QName ENTITY_QNAME = new QName( "http://www.lorvemex.com/core", ENTITY_NAME, "core" );
	
	/**
	 * The wrapped list adapter controls how the list appears in XML, and the list allows
	 * duplicates and keeps insertion order.
	 */
	@XmlJavaTypeAdapter( value = WrappedArrayListAdapter.class )
	private List<ICheckpoint> checkpoints = new ArrayList<ICheckpoint>();
	private long delay;
	
	protected RecordedScriptEntry() {
		
	}
	
	protected RecordedScriptEntry(String id) {
		super(id);
	}

	public void addCheckpoint(ICheckpoint checkpoint) {
		
		checkpoints.add(checkpoint);
	}
	
	public void clearCheckpoints() {
		
		checkpoints.clear();
	}
	
	/**
	 * Returns the backing list itself, not a copy, so later changes show up in an iteration.
	 * Changing the list while iterating makes the ArrayList iterator throw
	 * ConcurrentModificationException.
	 */
	public Iterable<ICheckpoint> getCheckpoints() {
		return checkpoints;
	}
	
	/**
	 * Removes only the first checkpoint equal to the argument and does nothing if none matches.
	 */
	public void removeCheckpoint(ICheckpoint checkpoint) {
		
		checkpoints.remove(checkpoint);
	}
	
	/**
	 * Replaces the contents in place, keeping the same list object that getCheckpoints may already
	 * have handed out.
	 */
	public void setCheckpoints(Collection<? extends ICheckpoint> checkpoint) {
		
		checkpoints.clear();
		checkpoints.addAll( checkpoint );
	}
	
	@Override
	public long getDelay() {
		return delay;
	}
	
	@Override
	public void setDelay( long delay ) {
		this.delay = delay;
	}
	
	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
