/*
 * Subclass of DocumentTemplateParser whose constructors and overrides only pass straight through
 * to the superclass. Re-declaring the protected parse methods in this package makes them reachable
 * from other classes in it, so row, column, assign, text and table parsing can be driven one step
 * at a time.
 */
package com.lorvemex.coreUI.print;

import com.lorvemex.coreUI.format.IDataFormatter;
import com.lorvemex.coreUI.pageDefinition.IPageElement;
import com.lorvemex.coreUI.pageDefinition.IPageElementList;
import com.lorvemex.coreUI.pageDefinition.ITextElement;
import com.lorvemex.coreUI.print.template.DocumentTemplateParser;
import com.lorvemex.coreUI.print.template.IAssign;
import com.lorvemex.coreUI.print.template.ITableTemplate;

class UnitTestDocumentTemplateParser
        extends DocumentTemplateParser {

    public UnitTestDocumentTemplateParser() {
        super();
    }

    /**
     * Passes the formatter on to the parent constructor; the no-argument form leaves that choice
     * to the parent.
     */
    public UnitTestDocumentTemplateParser(IDataFormatter formatter) {
        super(formatter);
    }

    @Override
    protected IRow parseRow(IRow inputRow)
            throws DocumentFormatException {

        return super.parseRow(inputRow);
    }

    @Override
    protected IColumn parseColumn(IColumn inputColumn)
            throws DocumentFormatException {

        return super.parseColumn(inputColumn);
    }

    @Override
    protected void parseAssignElement(IAssign assignElement)
            throws DocumentFormatException {

        super.parseAssignElement(assignElement);
    }

    @Override
    protected ITextElement parseTextElement(ITextElement textElement)
            throws DocumentFormatException {

        return super.parseTextElement(textElement);
    }

    @Override
    protected void parseTableTemplate(ITableTemplate tableTemplate,
            IPageElementList<IPageElement> outputList)
            throws DocumentFormatException {

        // Writes into the caller's outputList instead of returning a result, unlike the row,
        // column and text hooks.
        super.parseTableTemplate(tableTemplate, outputList);
    }

    @Override
    protected ITableTemplate getTableTemplate(String tableTemplateId) {

        return super.getTableTemplate(tableTemplateId);
    }
}
