package com.lorvemex.coreUI.pageDefinition;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * The JAXB annotations come before the class Javadoc, so that comment is not attached to the class
 * as documentation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType  (name      = "KeyProperty"
          ,namespace = "http://www.lorvemex.com/core"
          ,propOrder = {"value"
                       ,"name"
                       }
          )
@XmlRootElement(name = "keyProperty"
 ,namespace = "http://www.lorvemex.com/core")
/**
 * Class for a key property defined via a key, value pair.
*/
public class KeyProperty implements  IKeyProperty 
{
   private static final long serialVersionUID = 1L;
   /** The AML name of the entity */
   public static final String ENTITY_NAME = "keyProperty";
   
   /** The entity Q name */
   public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");  

    // Both fields are attributes, so propOrder has no effect on their order in the output.
    @XmlAttribute
    private String name = null;

    @XmlAttribute
    private String value = null;

    // JAXB needs a no-argument constructor to create instances while unmarshalling.
    public KeyProperty()
    {
    }

    // Takes the name and value as given, with no null or empty checks.
    public KeyProperty(String name, String value)
    {
        this.name = name;
        this.value = value;
    }

    /**
     * Sets the key name
     * 
     * @param name The key name
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * Returns the key name
     * 
     * @return name The key name
     */
    @Override
    public String getName()
    {
        return name;
    }


    /**
     * Sets the key value
     * 
     * @param value The key value
     */
    public void setValue(String value)
    {
        this.value = value;
    }
    

    /**
     * Returns the key value
     * 
     * @return The key value
     */
    @Override
    public String getValue()
    {
        return value;
    }

   /**
    * Gets the entity Q name
    *
    * @return The entity Q name
    */
   public QName getEntityQName ()
   {
      return ENTITY_QNAME;
   } // getEntityQName

}
