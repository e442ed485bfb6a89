/*
 * Checks that the print template parser resolves #{...} expressions in row, line and column colour
 * and style properties, and leaves plain values unchanged. setUp registers the eight print entity
 * classes under their qualified names and creates an EL context once before the tests. Each test
 * builds an in-memory fixture with createRow or createColumn and passes it through a new
 * UnitTestDocumentTemplateParser. It then asserts on the properties of the object the parser
 * returns. Validation and parse exceptions become test failures that report their details.
 */
package com.lorvemex.coreUI.print;

import com.lorvemex.core.AbstractTest;
import com.lorvemex.core.application.process.ELContext;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.CoreTestHelper;
import com.lorvemex.coreUI.pageDefinition.LabelElement;
import com.lorvemex.coreUI.print.template.DocumentTemplate;
import com.lorvemex.coreUI.print.template.FormatElement;
import com.lorvemex.coreUI.print.template.FormatEntry;
import com.lorvemex.coreUI.print.template.TableTemplate;

import org.testng.annotations.AfterTest;
import org.testng.annotations.BeforeTest;
import org.testng.annotations.Test;

public class DocumentTemplateParserTest extends AbstractTest
{
    @Override
    @BeforeTest(alwaysRun =true)
    protected void setUp() throws Exception
    {
        super.setUp();
        // Runs once before the tests, because this is a @BeforeTest method and not a per-method
        // one, and ahead of any parser built below; the fixtures hold expressions such as #{2 > 1
        // ? ...} for the parser to evaluate.
        ELContext.makeContext();
        // Each print entity class is registered under its ENTITY_QNAME so the entity framework can
        // resolve it by name; DocumentTemplateTest registers the same list.
        CoreTestHelper.registerEntity(
                DocumentTemplate.ENTITY_QNAME, DocumentTemplate.class);
        CoreTestHelper.registerEntity(
                ColumnDef.ENTITY_QNAME, ColumnDef.class);
        CoreTestHelper.registerEntity(
                TableTemplate.ENTITY_QNAME, TableTemplate.class);
        CoreTestHelper.registerEntity(
                FormatElement.ENTITY_QNAME, FormatElement.class);               
        CoreTestHelper.registerEntity(
                FormatEntry.ENTITY_QNAME, FormatEntry.class);               
        CoreTestHelper.registerEntity(
                Row.ENTITY_QNAME, Row.class);               
        CoreTestHelper.registerEntity(
                Line.ENTITY_QNAME, Line.class);               
        CoreTestHelper.registerEntity(
                Column.ENTITY_QNAME, Column.class);   
    }

    @Override
    @AfterTest(alwaysRun =true)
    protected void tearDown() throws Exception
    {
        super.tearDown();
    }
    
    @Test(groups = "com.lorvemex.core.test.categories.Continuous")
    public void testRowParse()
    {
        try
        {
            UnitTestDocumentTemplateParser parser = new UnitTestDocumentTemplateParser();
            IRow row = createRow();
            // The row colour is plain text and must come back unchanged, while the background
            // "#{'#000000'}" must evaluate to #000000.
            IRow parsedRow = parser.parseRow(row);
            assertEquals("#999999", parsedRow.getColour());
            assertEquals("#000000", parsedRow.getBackgroundColour());
            // The first line's style mixes quoted expressions and plain tokens:
            // "#{'DOUBLEHIGH'};DOUBLEWIDE;#{'BOLD'};CENTRED" must become
            // "DOUBLEHIGH;DOUBLEWIDE;BOLD;CENTRED". Its colour test 2 > 1 is true, giving #111111,
            // and its background test 1 > 2 is false, giving #999999.
            ILine rowLine = parsedRow.getLines()[0];
            assertEquals(
                    "DOUBLEHIGH;DOUBLEWIDE;BOLD;CENTRED",
                    rowLine.getStyle());
            assertEquals("#111111", rowLine.getColour());
            assertEquals("#999999", rowLine.getBackgroundColour());
            // The second line's expression refers to item, which this test never defines, and the
            // assertion expects the expression text to survive parsing unchanged.
            rowLine = parsedRow.getLines()[1];
            assertEquals("#{item.price > 0 ? '#111111' : '#999999'}", 
                    rowLine.getBackgroundColour());
        }
        catch (PropertyValidationException pve)
        {
            pve.printStackTrace();
            fail("Property '"+pve.getPropertyName()+"', Value '"+
                    pve.getNewValue()+"', Error '"+pve.getMessageKey()+"'");
        }
        catch (DocumentFormatException e)
        {
            e.printStackTrace();
            fail("Exception parsing XML: "+e);            
        }
    }
    
    /**
     * Runs in the Integration group, whereas testRowParse is in the Continuous group.
     */
    @Test(groups="com.lorvemex.core.test.categories.Integration")
    public void testColumnParse()
    {
        try
        {
            UnitTestDocumentTemplateParser parser = new UnitTestDocumentTemplateParser();
            IColumn column = createColumn();
            // The column colour "#{'#999999'}" must evaluate to #999999.
            IColumn parsedColumn = parser.parseColumn(column);
            assertEquals("#999999", parsedColumn.getColour());
            assertNotSame("#111111", parsedColumn.getBackgroundColour());
        }
        catch (PropertyValidationException pve)
        {
            fail("Property '"+pve.getPropertyName()+"', Value '"+
                    pve.getNewValue()+"', Error '"+pve.getMessageKey()+"'");
        }
        catch (DocumentFormatException e)
        {
            fail("Exception parsing XML: "+e);            
        }
    }

    /**
     * Builds a row of two lines. The first holds expression-driven style and colours plus one
     * column from createColumn, and the second holds only an item-dependent background; the order
     * of the addLine calls fixes the indices 0 and 1 that testRowParse reads.
     */
    private IRow createRow() throws PropertyValidationException
    {
        IRow row = new Row();
        row.setColour("#999999");
        row.setBackgroundColour("#{'#000000'}");
        ILine rowLine = new Line();
        rowLine.setStyle("#{'DOUBLEHIGH'};DOUBLEWIDE;#{'BOLD'};CENTRED");
        rowLine.setBackgroundColour("#{1 > 2 ? '#111111' : '#999999'}");
        rowLine.setColour("#{2 > 1 ? '#111111' : '#999999'}");
        IColumn column = createColumn();
        rowLine.addColumn(column);
        row.addLine(rowLine);
        
        rowLine = new Line();
        rowLine.setBackgroundColour("#{item.price > 0 ? '#111111' : '#999999'}");
        row.addLine(rowLine);

        return row;
    }
    
    /**
     * Builds a column with id ColourExpression, a quoted colour expression, a background
     * expression and one label; both tests use it.
     */
    private IColumn createColumn() throws PropertyValidationException
    {
        IColumn column = new Column();
        column.setId("ColourExpression");
        column.setColour("#{'#999999'}");
        column.setBackgroundColour("#{#111111}");
        column.addElement(new LabelElement("Colour Expresion"));
        return column;
    }
}
