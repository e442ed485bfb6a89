/*
 * Keeps an ordered list of script entries that JAXB writes as child elements of processScript, and
 * hands them out as an array cached until the next change. Every mutator clears the cache before
 * touching the list, so getEntries rebuilds the array only after a change.
 */
package com.lorvemex.coreUI.processes.script;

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
 * A script to achieve some UI intent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="UIProcessScript", namespace="http://www.lorvemex.com/core")
@XmlRootElement(name="processScript", namespace="http://www.lorvemex.com/core")
public class UIProcessScript implements IUIProcessScript
{
    private static final long serialVersionUID = 1L;

    public static final String ENTITY_NAME = "processScript";
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "processScript", "core");

    /**
     * Each entry is written and read through its own root-element mapping, so subclasses of
     * different types can share the list.
     */
    @XmlAnyElement(lax=true)
    private List<IScriptEntry> entryList = new ArrayList<IScriptEntry>();

    /**
     * Result of toArray() conversion kept in class just to avoid having to
     * do it every time; reset to null whenever the entries change.
     */
    private transient IScriptEntry ary[];

    /**
     * Constructor.
     */
    public UIProcessScript()
    {
        return;
    }

    public void addEntry(IScriptEntry entry)
    {
        // Clears the cached array before the change so that getEntries cannot return stale
        // entries.
        ary = null;
        entryList.add(entry);
    }

    public void clearEntries()
    {
        ary = null;
        entryList.clear();
    }

    public IScriptEntry[] getEntries()
    {
        // Callers share the same cached array until the next change, so a change one caller makes
        // to an element slot is seen by the others.
        if (ary == null)
            ary = entryList.toArray(new IScriptEntry[0]);
        return ary;
    }

    /**
     * Removes only the first entry equal to the argument; if none matches, the list is left
     * unchanged.
     */
    public void removeEntry(IScriptEntry entry)
    {
        ary = null;
        entryList.remove(entry);
    }

    /**
     * Replaces all current entries with those of the collection, in its iteration order.
     */
    public void setEntries(Collection<? extends IScriptEntry> entries)
    {
        ary = null;
        entryList.clear();
        entryList.addAll(entries);
    }

    public QName getEntityQName()
    {
        return ENTITY_QNAME;
    }

}
