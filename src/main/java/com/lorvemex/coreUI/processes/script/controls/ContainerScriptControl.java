/*
 * Keeps an ordered list of child script entries for an abstract control and binds that list to XML
 * by field access, so any recognised child element is mapped to its own class. Every mutator drops
 * the cached array before it changes the list, so getEntries rebuilds the array lazily on the
 * first read after any change.
 */
package com.lorvemex.coreUI.processes.script.controls;

import com.lorvemex.coreUI.processes.script.IScriptEntry;
import com.lorvemex.coreUI.processes.script.ScriptEntry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Control containing a series of other script entries
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContainerScriptControl", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = ContainerScriptControl.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public abstract class ContainerScriptControl extends ScriptEntry implements IContainerScriptControl {

	private static final long serialVersionUID = 1L;
	
	public static final String ENTITY_NAME = "containerScriptControl";
	/**
	 * getEntityQName returns this name, which uses the same local part and namespace as the root
	 * element annotation, with the prefix core.
	 */
	public static final QName ENTITY_QNAME = new QName( "http://www.lorvemex.com/core", ENTITY_NAME, "core" );
	
	/**
	 * Lax binding unmarshals each child element whose name matches a known root element into that
	 * class, and the list keeps the order in which entries were added or read.
	 */
	@XmlAnyElement( lax = true )
	private List<IScriptEntry> entryList = new ArrayList<IScriptEntry>();
	// Cached array view of entryList, reset on every change
	private transient IScriptEntry[] ary;

	protected ContainerScriptControl() {
		
	}
	
	public ContainerScriptControl( String id ) {
		super( id );
	}

	public void addEntry( IScriptEntry entry ) {

		ary = null;
		entryList.add( entry );
	}
	
	public void clearEntries() {
		
		ary = null;
		entryList.clear();
	}
	
	public IScriptEntry[] getEntries() {
		
		// The array is built only when it is missing, so repeated reads with no change in between
		// return the same array instance. An empty list yields a zero-length array, not null.
		if( ary == null ) {
			ary = entryList.toArray( new IScriptEntry[0] );
		}
		
		return ary;
	}
	
	/**
	 * Removes only the first element equal to the argument, and the cache is dropped even if
	 * nothing matched.
	 */
	public void removeEntry( IScriptEntry entry ) {
	
		ary = null;
		entryList.remove( entry );
	}
	
	public void setEntries( Collection<? extends IScriptEntry> entries ) {

		ary = null;
		entryList.clear();
		entryList.addAll( entries );
	}
		
	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}	
}
