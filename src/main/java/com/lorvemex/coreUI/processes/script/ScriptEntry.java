package com.lorvemex.coreUI.processes.script;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Abstract implementation for all script entries (commands)
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="ScriptEntry", namespace="http://www.lorvemex.com/core")
@XmlRootElement(name="scriptEntry", namespace="http://www.lorvemex.com/core")
public abstract class ScriptEntry implements IScriptEntry
{
    private static final long serialVersionUID = 1L;

    public static final String ENTITY_NAME = "scriptEntry";
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "scriptEntry", "core");

    /**
     * The name of this entry.
     */
    private String name;
    
    /**
     * Under FIELD access, id is written as an XML attribute and name is still written, as a child
     * element.
     */
    @XmlAttribute
    private String id;

    /**
     * Constructor.
     */
    protected ScriptEntry()
    {
        // Subclasses need a no-argument path for JAXB to create them. id and name stay null until
        // the reader or the setters fill them.
        return;
    }

    /**
     * Constructor with Id
     * @param id
     */
    protected ScriptEntry(String id)
    {
        this.id = id;
    }

    /**
     * Get the name of this entry
     * @return the name
     */
    public String getName()
    {
        return name;
    }

    /**
     * Set the name of this entry
     * @param name the name to set
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /*
     * (non-Javadoc)
     * @see com.lorvemex.coreUI.processes.script.IScriptEntry#verifyCheckpoints()
     */
    public void verifyCheckpoints()
    {
        // By default there are no checkpoints to verify, so this does nothing.
        return;
    }
    
    /**
     * Gets the Id.
     * @return the id
     */
    public String getId()
    {
        return id;
    }

    /**
     * Sets the Id.
     * @param id the id to set
     */
    public void setId(String id)
    {
        this.id = id;
    }

    /**
     * Subclasses that do not override this report the base scriptEntry QName, not their own
     * element name.
     */
    public QName getEntityQName()
    {
        return ENTITY_QNAME;
    }

}
