/*
 * Builds the sample document template that the XML round-trip test uses. createDocumentTemplate
 * sets a title and one column definition, then adds three page elements: two header format
 * elements and a table template whose three format elements pick a layout per list item.
 * addFormatEntries then adds format entries whose ids match the MerchItem, SaleHeader and
 * RefundHeader format ids. The methods are static and protected, so callers in this package use
 * them without creating an instance.
 */
package com.lorvemex.coreUI.print;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.pageDefinition.IPageElement;
import com.lorvemex.coreUI.pageDefinition.LabelElement;
import com.lorvemex.coreUI.print.template.DocumentTemplate;
import com.lorvemex.coreUI.print.template.FormatElement;
import com.lorvemex.coreUI.print.template.FormatEntry;
import com.lorvemex.coreUI.print.template.IDocumentTemplate;
import com.lorvemex.coreUI.print.template.IFormatElement;
import com.lorvemex.coreUI.print.template.IFormatEntry;
import com.lorvemex.coreUI.print.template.ITableTemplate;
import com.lorvemex.coreUI.print.template.TableTemplate;

public class DocumentTemplateTestStub
{
    /**
     * DocumentTemplateTest reads this back to check that the title survives serialisation.
     */
    public static final String VALID_TITLE = "A Document Template";
    
    protected static IDocumentTemplate createDocumentTemplate() throws PropertyValidationException
    {
        IDocumentTemplate entity = new DocumentTemplate();

        entity.setTitle(VALID_TITLE);
        
        // Defines column Col1, centred across positions 0 to 20; the MerchItem entry below puts
        // the product id in a column with this id.
        IColumnDef columnDef = new ColumnDef();
        columnDef.setId("Col1");
        columnDef.setAlign(Alignment.CENTRE);
        columnDef.setStart(0);
        columnDef.setEnd(20);
        entity.addColumnDef(columnDef);
        
        
        ITableTemplate tableTemplate = new TableTemplate();
        tableTemplate.setId("ReceiptList");
        // Expression that names the collection the table lays out; the applicability expressions
        // below are written against item.
        tableTemplate.setListExpression("basket.basketItems");
        
        // MerchItem and MerchItemVoid apply to the merchandiseItem entity name and each carry an
        // applicability expression, while TenderItem is selected by a fully qualified interface
        // name instead.
        IFormatElement formatElement = new FormatElement();
        formatElement.setFormatId("MerchItem");
        formatElement.setApplicableEntityName("merchandiseItem");
        formatElement.setApplicability("item.netValue >= 0");
        tableTemplate.addFormat(formatElement);
                
        formatElement = new FormatElement();
        formatElement.setFormatId("MerchItemVoid");
        formatElement.setApplicableEntityName("merchandiseItem");
        formatElement.setApplicability("item.voided");
        tableTemplate.addFormat(formatElement);
                
        formatElement = new FormatElement();
        formatElement.setFormatId("TenderItem");
        formatElement.setApplicableClassName("com.lorvemex.mfc.basket.items.ITenderItem");
        tableTemplate.addFormat(formatElement);
                
        formatElement = new FormatElement();
        formatElement.setFormatId("SaleHeader");
        // The header applicability uses #{...} syntax, unlike the bare table expressions above; a
        // total of 0 matches SaleHeader (>= 0) and not RefundHeader (< 0).
        formatElement.setApplicability("#{basket.total >= 0}");
        entity.addElement((IPageElement) formatElement);
                
        formatElement = new FormatElement();
        formatElement.setFormatId("RefundHeader");
        formatElement.setApplicability("#{basket.total < 0}");
        entity.addElement((IPageElement) formatElement);
        
        // Added after the two headers, so the document elements run SaleHeader, RefundHeader,
        // ReceiptList.
        entity.addElement((IPageElement) tableTemplate);
        
        addFormatEntries(entity);
        return entity;
    }

    /**
     * Adds some format entries to a template
     * 
     * @param template
     * @throws PropertyValidationException
     */
    protected static void addFormatEntries(IDocumentTemplate template)
            throws PropertyValidationException
    {
        //Merch item
        IFormatEntry formatEntry = new FormatEntry();
        formatEntry.setId("MerchItem");
        // The line text picks the sale or return caption from item.netValue; a netValue of 0 gives
        // text.MERCH_ITEM_SALE.
        formatEntry.addElement(new LineElement("#{item.netValue >= 0 ? text.MERCH_ITEM_SALE : text.MERCH_ITEM_RETURN}"));
        IColumn column = new Column();
        column.setId("Col1");
        column.addElement(new LabelElement("#{item.productId}"));
        formatEntry.addElement((IPageElement) column);
        column = new Column();
        column.setId("Col5");
        column.addElement(new LabelElement("#{formatAmount(item.netValue)}"));
        formatEntry.addElement((IPageElement) column);
        // The empty LineElement separates the Col1 and Col5 columns from the description column
        // that follows.
        formatEntry.addElement(new LineElement());// blank line
        column = new Column();
        column.setId("Col2");
        column.addElement(new LabelElement("#{item.description}"));
        formatEntry.addElement((IPageElement) column);
        template.addFormatEntry(formatEntry);
        
        //Sale Header
        formatEntry = new FormatEntry("SaleHeader");
        // The enclosing entry gets its id through the constructor, matching the SaleHeader format
        // element; its single line uses the same four style tokens that the parser test expects.
        ILineElement line = new LineElement("SALE");
        line.setStyle("DOUBLEHIGH;DOUBLEWIDE;BOLD;CENTRED");
        formatEntry.addElement((IPageElement) line);
        template.addFormatEntry(formatEntry);
        
        //Refund Header
        formatEntry = new FormatEntry("RefundHeader");
        // The REFUND caption sits between two asterisk lines, added as three elements in that
        // order.
        formatEntry.addElement(new LineElement(
                "**********"));
        line = new LineElement("REFUND");
        line.setStyle("DOUBLEHIGH;DOUBLEWIDE;BOLD;CENTRED");
        formatEntry.addElement((IPageElement) line);
        formatEntry.addElement(new LineElement(
        "**********"));
        template.addFormatEntry(formatEntry);
    }
}
