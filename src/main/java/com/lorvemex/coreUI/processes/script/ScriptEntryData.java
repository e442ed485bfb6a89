/*
 * Holds script data as a map from data type to value, and lets JAXB write it as a list of data
 * elements and read it back. Values arrive one at a time or copied from an
 * IApplicationProcessData, with data-item wrappers unwrapped to their payload, and can be exported
 * into a new ApplicationProcessData. When written, getData builds one DataItem per map entry. A
 * DataItem stores boxed primitives as strings tagged with their class name, and Java-serialises
 * other values that are neither String nor IXMLSerializable to Base64; getValue reverses this.
 * After reading, afterUnmarshal rebuilds the map from the collected items, and the Adapter leaves
 * empty instances out of the enclosing XML.
 */
package com.lorvemex.coreUI.processes.script;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataItem;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.IXMLSerializable;
import com.lorvemex.core.utilities.Base64;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.objectCache.ObjectInputStreamWithLoader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlMixed;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlAdapter;
import javax.xml.namespace.QName;

/**
 * Default implementation of a collection of data for a Script.
 * Allows serialisation to and from XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="ScriptEntryData", namespace="http://www.lorvemex.com/core")
@XmlRootElement(name="scriptEntryData", namespace="http://www.lorvemex.com/core")
public class ScriptEntryData implements IScriptEntryData
{
    private static final long serialVersionUID = 1L;

    public static final String ENTITY_NAME = "scriptEntryData";
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "scriptEntryData", "core");

    /**
     * Used only by DataItem.getValue to log failed deserialisation of object data.
     */
    private static final Logger logger = Logger.getLogger(ScriptEntryData.class);

    /**
     * Each data type maps to at most one value, so a later put for the same type replaces the
     * earlier value. The map is kept out of direct binding and reaches XML only through getData
     * and setData.
     */
    @XmlTransient
    private Map<IApplicationProcessDataType, Object> datastore = new HashMap<IApplicationProcessDataType, Object>();

    // used only during unmarshalling to help us convert from xml to object
    private transient List<DataItem> unmarshalList;

    /**
     * Constructor.
     */
    public ScriptEntryData()
    {
        // empty data is left out of the XML by the Adapter below
        return;
    }

    /**
     * A null source is ignored. Each entry goes through put, so null types are skipped and data
     * items are unwrapped exactly as in a single put.
     */
    public void putAll(IApplicationProcessData data)
    {
        if (data == null)
            return;

        IApplicationProcessDataType type;
        Object value;

        // The iterator yields the data types, and each value is then fetched by type.
        for (Iterator it = data.iterator(); it.hasNext(); )
        {
            type = (IApplicationProcessDataType)it.next();
            value = data.get(type);
            put(type, value);
        }

        return;
    }

    /**
     * A null type is dropped silently. A null value is still stored under its type, and DataItem
     * later leaves it out of the XML.
     */
    public void put(IApplicationProcessDataType type, Object value)
    {
        if (type == null)
            return;
        
        // Stores the payload of a data-item wrapper rather than the wrapper itself.
        if (value instanceof IApplicationProcessDataItem)
            value = ((IApplicationProcessDataItem) value).getData();

        datastore.put(type, value);
    }

    public void clear()
    {
        datastore.clear();
    }

    /**
     * Remove object.
     * @param type
     */
    public void remove(IApplicationProcessDataType type)
    {
        datastore.remove(type);
    }

    /**
     * Copies every entry into a fresh ApplicationProcessData through setData; an empty store gives
     * an empty result.
     */
    public IApplicationProcessData toApplicationProcessData() throws ApplicationProcessException
    {
        Map.Entry<IApplicationProcessDataType, Object> entry;
        IApplicationProcessData data = new ApplicationProcessData();

        for (Iterator<Map.Entry<IApplicationProcessDataType, Object>> it = datastore.entrySet().iterator(); it.hasNext(); )
        {
            entry = it.next();
            data.setData(entry.getKey(), entry.getValue());
        }

        return data;
    }

    /**
     * Test if data store is empty
     * @return boolean
     */
    public boolean isEmpty()
    {
        return datastore.isEmpty();
    }

    public QName getEntityQName()
    {
        return ENTITY_QNAME;
    }

    /**
     * Builds a new list from the current map on every call and keeps it in unmarshalList, so a
     * list handed out during unmarshalling is the one afterUnmarshal later reads.
     */
    @XmlElement
    private List<DataItem> getData()
    {
        unmarshalList = new ArrayList<DataItem>();

        for (Iterator it = datastore.entrySet().iterator(); it.hasNext(); )
        {
            Map.Entry entry = (Map.Entry) it.next();
            unmarshalList.add(new DataItem((IApplicationProcessDataType)entry.getKey(), entry.getValue()));
        }

        return unmarshalList;
    }

    // called when unmarshalled
    private void setData(List<DataItem> unmarshalList)
    {
        // Clears first, so unmarshalled items replace any existing entries rather than merging
        // with them.
        datastore.clear();

        if (unmarshalList != null)
        {
            for (Iterator<DataItem> it = unmarshalList.iterator(); it.hasNext(); )
            {
                DataItem item = it.next();
                datastore.put(item.getType(), item.getValue());
            }

            // Drops the list after copying, so the same items are not applied twice.
            unmarshalList = null;
        }

        return;
    }

    /**
     * JAXB calls a method with this name and signature after it fills the object; it moves the
     * collected items into the map.
     */
    private void afterUnmarshal(final Unmarshaller u, final Object parent)
    {
        setData(unmarshalList);
        return;
    }

    /**
     * Helper class to carry the name, type and value that we want to place in the entry data hashmap.
     */
    @XmlType(name="DataItem", namespace="http://www.lorvemex.com/core")
    @XmlRootElement(name="data", namespace="http://www.lorvemex.com/core")
    static class DataItem
    {
        /**
         * name and javaInterfaceName are enough for getType to rebuild the map key.
         */
        @XmlAttribute
        private String name;
        @XmlAttribute
        private String javaInterfaceName;
        /**
         * Set only when Java serialisation of the value failed and the value was dropped.
         */
        @XmlAttribute
        private Boolean dataNotSerialized = null;
        /**
         * Set when the value is Base64 text of Java-serialised bytes and must be decoded on read.
         */
        @XmlAttribute
        private Boolean objectData = null;
        /**
         * Mixed, lax content lets the value be either text or an element bound by its own JAXB
         * type; the constructor adds at most one item.
         */
        @XmlMixed
        @XmlAnyElement(lax = true)
        private List<Object> value = new ArrayList<Object>();

        /**
         * For example, Integer 42 is stored as text "42" with javaInterfaceName
         * "java.lang.Integer". For boxed primitives the type's interface name is replaced by the
         * wrapper class name, and getType then reports that name.
         */
        public DataItem(IApplicationProcessDataType type, Object value)
        {
            name = type.getName();
            javaInterfaceName = type.getJavaInterfaceName();

            // if entity based thing we can leave it alone
            // if object data we need to clean so JAXB can do something with it,
            // other native Java types we need to go string
            if (value instanceof Boolean)
            {
                value = Boolean.toString(((Boolean) value).booleanValue());
                javaInterfaceName = Boolean.class.getName();
            }
            else
            if (value instanceof Short)
            {
                value = Short.toString(((Short) value).shortValue());
                javaInterfaceName = Short.class.getName();
            }
            else
            if (value instanceof Integer)
            {
                value = Integer.toString(((Integer) value).intValue());
                javaInterfaceName = Integer.class.getName();
            }
            else
            if (value instanceof Long)
            {
                value = Long.toString(((Long) value).longValue());
                javaInterfaceName = Long.class.getName();
            }
            else
            if (value instanceof Float)
            {
                value = Float.toString(((Float) value).floatValue());
                javaInterfaceName = Float.class.getName();
            }
            else
            if (value instanceof Double)
            {
                value = Double.toString(((Double) value).doubleValue());
                javaInterfaceName = Double.class.getName();
            }
            else
            if (value instanceof Character)
            {
                value = Character.toString(((Character) value).charValue());
                javaInterfaceName = Character.class.getName();
            }
            else
            if (value != null && !(value instanceof String) && !(value instanceof IXMLSerializable))
            {
                // Other objects, for example a list, are Java-serialised. If that throws, for
                // example because the object is not Serializable, the value is marked
                // dataNotSerialized and not written.
                try
                {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    ObjectOutputStream oos = new ObjectOutputStream(baos);
                    oos.writeObject(value);
                    objectData = true;
                    // Base64 turns the binary stream into text that can sit in the XML element.
                    value = Base64.encodeBytes(baos.toByteArray());
                } 
                catch (Exception ex)
                {
                    dataNotSerialized = true;
                    value = null;
                }
            }
            // null values are not stored
            if (value != null)
                this.value.add(value);
        }

        // needed by JAXB for unmarshalling
        public DataItem()
        {
            return;
        }

        public IApplicationProcessDataType getType()
        {
            return new ApplicationProcessDataType(name, javaInterfaceName);
        }

        public Object getValue()
        {
            // Only the first item is used; an empty or missing list gives null.
            Object value = (this.value != null && this.value.size() > 0) ? this.value.get(0) : null;

            if (value == null)
                return null;

            // if our boolean has been set we have to reverse the process
            if (objectData != null && objectData.booleanValue())
            {
                // Decodes the Base64 text and reads the object with the thread's context class
                // loader. Any failure is logged and yields null instead of an exception.
                try
                {
                    byte[] bytes = Base64.decode((String)value);
                    ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
                    ObjectInputStream ois = new ObjectInputStreamWithLoader(bais, Thread.currentThread().getContextClassLoader());
                    return ois.readObject();
                } 
                catch (Exception ex) 
                {
                    logger.log(1000, "Failed to deserialize object data", ex);
                    return null;
                } 
            }

            // Non-text values, such as IXMLSerializable elements, and items with no class name
            // come back unchanged.
            if (javaInterfaceName == null || !(value instanceof String))
                return value;

            // Reverses the constructor's conversion; for example, text "42" tagged
            // java.lang.Integer comes back as Integer 42, and a Character takes the first
            // character of the text.
            if (javaInterfaceName.equals(Boolean.class.getName()))
                return Boolean.valueOf((String) value);
            else
            if (javaInterfaceName.equals(Short.class.getName()))
                return Short.valueOf((String) value);
            else
            if (javaInterfaceName.equals(Integer.class.getName()))
                return Integer.valueOf((String) value);
            else
            if (javaInterfaceName.equals(Long.class.getName()))
                return Long.valueOf((String) value);
            else
            if (javaInterfaceName.equals(Float.class.getName()))
                return Float.valueOf((String) value);
            else
            if (javaInterfaceName.equals(Double.class.getName()))
                return Double.valueOf((String) value);
            else
            if (javaInterfaceName.equals(Character.class.getName()))
                return Character.valueOf(((String) value).charAt(0));

            // Text with any other class name, for example a plain String, is returned as it is.
            return value;
        }

    } // END static class DataItem

    /**
     * To give this class a specific appearance in the containing class.
     */
    public static class Adapter extends XmlAdapter<Object, IScriptEntryData>
    {
        /* (non-Javadoc)
         * @see javax.xml.bind.annotation.adapters.XmlAdapter#unmarshal(java.lang.Object)
         */
        public IScriptEntryData unmarshal(final Object v)
        {
            // Any object JAXB built for the element is cast to ScriptEntryData.
            return (ScriptEntryData)v;
        }

        /* (non-Javadoc)
         * @see javax.xml.bind.annotation.adapters.XmlAdapter#marshal(java.lang.Object)
         */
        public Object marshal(final IScriptEntryData v)
        {
            // Returning null for an empty store makes JAXB omit the element from the enclosing
            // XML.
            return (v.isEmpty()) ? null : v;
        }
    }

} // END class ScriptEntryData
