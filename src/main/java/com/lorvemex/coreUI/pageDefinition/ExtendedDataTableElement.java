package com.lorvemex.coreUI.pageDefinition;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * A Screen element that has the ability to render Table.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExtendedDataTableElement", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = ExtendedDataTableElement.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class ExtendedDataTableElement extends DataTableElement<ITableCellElement> implements IExtendedDataTableElement
{

   private static final long serialVersionUID = 1L;

   /** The name for this entity type within the Entity XML Schema */
   public static final String ENTITY_NAME = "extendedDataTable";

   /** The QName for this entity type */
   public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

   /** Assigned when selection is allowed */
   @XmlAttribute(name = "rowSelectionType")
   private String rowSelectionType;

   /** The expression which specifies which rows are selected */
   @XmlAttribute(name = "selectedRows")
   private String selectedRowsExpression;

   /** assigned if rows are selected */
   @XmlElement(name = "selectedRowIndices")
   private List<Integer> selectedRowIndices = null;

   /**
    * Construct a new ExtendedDataTableElement
    */
   public ExtendedDataTableElement()
   {
      super();
   }

   /**
    * Returns the string which represents row selection type assigned to the extended data table
    * 
    * @return rowSelectionType string which represents row Selection type
    */
   public String getRowSelectionType()
   {
      return rowSelectionType;
   }

   /**
    * Sets the row selection type of the extended data table
    * 
    * @param rowSelectionType the string which represents row selection type
    */
   public void setRowSelectionType(String rowSelectionType)
   {
      this.rowSelectionType = rowSelectionType;
   }

   /**
    * Gets the value of the expression that determines which rows are selected
    * 
    * @return selectedRowsExpression the expression that determines which rows are selected
    */
   public String getSelectedRowsExpression()
   {
      return selectedRowsExpression;
   }

   /**
    * Set Expression That determines which rows are selected
    * 
    * @param selectedRowsExpression the expression that determines which rows are selected
    */
   public void setSelectedRowsExpression(String selectedRowsExpression)
   {
      this.selectedRowsExpression = selectedRowsExpression;
   }

   /**
    * This method adds the index of a row that is selected
    * 
    * @param rowIndex the index of the row that is selected and needs to be rendered as selected.
    */
   public void addSelectedRowIndex(Integer rowIndex)
   {
      // The list is created on the first add. Duplicate indices are kept, for example adding 2
      // twice stores [2, 2].
      if (selectedRowIndices == null)
      {
         selectedRowIndices = new ArrayList<Integer>();
      }
      selectedRowIndices.add(rowIndex);
   }

   /**
    * This method is used to set the selected indices to null.
    */
   public void clearSelectedRowIndices()
   {
      // Resets to null instead of emptying, so getSelectedRowIndices returns null afterwards.
      if (selectedRowIndices != null)
      {
         selectedRowIndices = null;
      }
   }

   /**
    * This method returns all indices of the selected rows.
    * 
    * @return a list of <code>Integer</code> which represents the row indices that need to be rendered as
    *         selected.
    */
   public List<Integer> getSelectedRowIndices()
   {
      // Returns the live list or null; callers must handle null and changes to the list affect
      // this element.
      if (selectedRowIndices != null)
      {
         return selectedRowIndices;
      }
      return null;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public Object clone() throws CloneNotSupportedException
   {
      ExtendedDataTableElement clonedElement = null;
      clonedElement = (ExtendedDataTableElement) super.clone();
      // Copy the selected row indices
      if (selectedRowIndices != null)
      {
         // The index list is copied so adding to the clone does not change the original. Integer
         // values are immutable and can be shared.
         clonedElement.selectedRowIndices = new ArrayList<Integer>();
         for (Integer index : selectedRowIndices)
         {
            clonedElement.selectedRowIndices.add(index);
         }
      }
      return(clonedElement);
   } //clone

   /**
    * {@inheritDoc}
    */
   @Override
   public QName getEntityQName()
   {
      return(ExtendedDataTableElement.ENTITY_QNAME);
   }
}// ExtendedDataTableElement
