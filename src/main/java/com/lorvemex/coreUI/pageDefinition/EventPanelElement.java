/*
 * Describes a page panel that carries a value string and an ordered list of process data
 * expressions, mapped to XML through JAXB field access. The list is written as data elements
 * through WrappedArrayListAdapter. It is created lazily on the first add, so a panel that was
 * never given expressions holds null. The readers turn that null into null for the
 * single-expression getter and an empty array for the array getter. setDataExpressions rebuilds
 * the list through addDataExpression, and clone gives the copy its own list.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.application.process.IApplicationProcessDataExpression;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.jaxb.WrappedArrayListAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="EventPanelElement", namespace="http://www.lorvemex.com/core")
@XmlRootElement(name=EventPanelElement.ENTITY_NAME, namespace="http://www.lorvemex.com/core")
public class EventPanelElement extends PanelElement
                               implements IEventPanelElement
{

   private static final long serialVersionUID = 1L;

   public static final String ENTITY_NAME = "eventPanel";

   public static final QName ENTITY_QNAME =
      new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

   @XmlAttribute
   private String value;

   @XmlElement(name="data")
   @XmlJavaTypeAdapter(WrappedArrayListAdapter.class)
   private List<IApplicationProcessDataExpression> data = null;

   /**
    * The value of the panel to show if the field referened by <ind>bindExpression</ind>
    * contains this value
    *
    * @return the value of the panel to show
    */
   public String getValue()
   {
      return(value);
   } //getValue

   /**
    * Set the value of the panel to show if the field referened by <ind>bindExpression</ind>
    * contains this value
    *
    * @param value the value of the panel to show
    */
   public void setValue(String value)
               throws PropertyValidationException
   {
      this.value = value;
   } //setValue

   /**
    * Returns the first expression, or null when the list is absent or empty; with expressions [a,
    * b] it returns a.
    */
   public IApplicationProcessDataExpression getDataExpression()
   {
      if ((data != null) && (data.size() > 0))
      {
         return data.get(0);
      }
      else
      {
         return null;
      }
   }

   public IApplicationProcessDataExpression[] getDataExpressions()
   {
      if (data != null)
      {
         // toArray fills a new array, so changes to the returned array do not alter the list.
         return data.toArray(new IApplicationProcessDataExpression[0]);
      }
      else
      {
         return new IApplicationProcessDataExpression[0];
      }
   }

   public void addDataExpression(IApplicationProcessDataExpression expression)
               throws PropertyValidationException
   {
      // Null expressions are not rejected and are added like any other entry.
      if (data == null)
      {
         data = new ArrayList<IApplicationProcessDataExpression>();
      }
      data.add(expression);
   }

   public void removeDataExpression(int index)
   {
       // With no list nothing happens. With a list, an index outside 0..size-1 throws
       // IndexOutOfBoundsException from List.remove, and later expressions shift down by one.
       if (data != null)
       {
          data.remove(index);
       }
   }

   public void setDataExpressions(IApplicationProcessDataExpression[] expressions)
               throws PropertyValidationException
   {
      // Clearing first makes the new array replace the old entries rather than append to them. A
      // null array therefore leaves the list empty, or null if it was never created.
      if (data != null)
      {
         data.clear();
      }
      if (expressions != null)
      {
         for (IApplicationProcessDataExpression expr: expressions)
         {
            addDataExpression(expr);
         }
      }
   }

   /**
    * The data list is copied, so changing the copy's expressions leaves this panel's alone.
    */
   @Override
   public Object clone() throws CloneNotSupportedException
   {
      EventPanelElement copy = (EventPanelElement)super.clone();
      if (data != null)
      {
         // The new list holds the same expression objects, so adding or removing entries in the
         // copy leaves this panel's list unchanged.
         copy.data = new ArrayList<IApplicationProcessDataExpression>(data);
      }
      return(copy);
   }

   /**
    * {@inheritDoc}
    */
   @Override
  public QName getEntityQName()
   {
      return(EventPanelElement.ENTITY_QNAME);
   } //getEntityQName

   /**
    * {@inheritDoc}
    */
   @Override
  public void afterUnmarshal(Unmarshaller u, Object parent)
   {
      // JAXB calls this after unmarshalling, and it only passes on to the superclass.
      super.afterUnmarshal(u, parent);
   } //afterUnmarshal
} //EventPanelElement
