/*
 * Supplies TestNG data rows for table template tests, building each document and table template it
 * needs from fresh objects. The "getTable" rows pair a table id and a document template with the
 * table expected to be found, or null when none should be. The "parseTable" rows pair a table
 * template, a document template holding the line format, list data of a given size, and the page
 * elements expected once that list is laid out as table rows. The helper methods only construct
 * templates and data, so the row order and the sizes passed in decide each case.
 */
package com.lorvemex.coreUI.print;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.pageDefinition.IPageElement;
import com.lorvemex.coreUI.pageDefinition.IPageElementList;
import com.lorvemex.coreUI.print.template.DocumentTemplate;
import com.lorvemex.coreUI.print.template.FormatElement;
import com.lorvemex.coreUI.print.template.FormatEntry;
import com.lorvemex.coreUI.print.template.IDocumentTemplate;
import com.lorvemex.coreUI.print.template.IFormatElement;
import com.lorvemex.coreUI.print.template.IFormatEntry;
import com.lorvemex.coreUI.print.template.ITableTemplate;
import com.lorvemex.coreUI.print.template.TableTemplate;

import java.util.ArrayList;
import java.util.List;

import org.testng.annotations.DataProvider;

public class UnitTestTableTemplateProvider {

    /**
     * Data type named "list" holding a java.util.List; the second parseTable row uses list
     * expression "list", the same name, and createApplicationProcessData stores its rows under
     * this type.
     */
    private static final ApplicationProcessDataType TEST_LIST_DATA_TYPE = new ApplicationProcessDataType("list", List.class);
    
    @SuppressWarnings("boxing")
    @DataProvider(name = "getTable", parallel = true)
    private Object[][] getTableParameters() throws Exception {
        List<Object[]> parameters = new ArrayList<>();
        
        // Null and empty ids both expect null even though the root template holds a table.
        parameters.add(new Object[] { null, getRootTableTemplate(), null });
        parameters.add(new Object[] { "", getRootTableTemplate(), null });
        parameters.add(new Object[] { "rootTable", getRootTableTemplate(), new TableTemplate("rootTable")});
        
        // The root template only contains "rootTable" at the top level, so looking up "childTable"
        // there expects null.
        parameters.add(new Object[] { "childTable", getRootTableTemplate(), null });
        
        //if tables are found in child elements then they should be found
        parameters.add(new Object[] { "childTable", getChildlessTableTemplate(), null });
        // Only this template puts "childTable" inside a format entry, so it is the one childTable
        // case expected to return a table.
        parameters.add(new Object[] { "childTable", getChildTableTemplate(), new TableTemplate("childTable")});
        
        // Passing an Object[n][] array makes toArray return the Object[][] shape TestNG requires
        // from a data provider.
        return parameters.toArray(new Object[parameters.size()][]);
    }
    
    private IDocumentTemplate getRootTableTemplate() throws PropertyValidationException {
        IDocumentTemplate getTableTemplate = new DocumentTemplate();
        getTableTemplate.setPageDefinitionUrl("Test/GetTableTemplate");
        ITableTemplate rootTable = new TableTemplate("rootTable");
        getTableTemplate.getElementsList().add(rootTable);
        
        return getTableTemplate;
    }
    
    /**
     * Holds only a format element with no matching format entry, so no table exists anywhere in
     * the document.
     */
    private IDocumentTemplate getChildlessTableTemplate() throws PropertyValidationException {
        IDocumentTemplate getTableTemplate = new DocumentTemplate();
        getTableTemplate.setPageDefinitionUrl("Test/GetTableTemplate");
        IFormatElement formatElement = new FormatElement("rootFormat");
        getTableTemplate.getElementsList().add(formatElement);
        
        return getTableTemplate;
    }
    
    private IDocumentTemplate getChildTableTemplate() throws PropertyValidationException {
        IDocumentTemplate getTableTemplate = new DocumentTemplate();
        getTableTemplate.setPageDefinitionUrl("Test/GetTableTemplate");
        IFormatElement formatElement = new FormatElement("rootFormat");
        getTableTemplate.getElementsList().add(formatElement);
        // The entry shares the name "rootFormat" with the format element added above, and the
        // child table is placed only in the entry's element list, not in the document's own list.
        IFormatEntry formatEntry = new FormatEntry("rootFormat");
        ITableTemplate childTable = new TableTemplate("childTable");
        formatEntry.getElementsList().add(childTable);
        getTableTemplate.addFormatEntry(formatEntry);
        
        return getTableTemplate;
    }



    @SuppressWarnings("boxing")
    @DataProvider(name = "parseTable", parallel = true)
    private Object[][] getParseTableParameters() throws Exception {
        List<Object[]> parameters = new ArrayList<>();
        
        parameters.add(new Object[] {
                getTableTemplateForList(""),
                getDocumentTemplate(),
                createApplicationProcessData(0),
                getExpectedOutput(0) 
        });
        parameters.add(new Object[] {
                getTableTemplateForList("list"),
                getDocumentTemplate(),
                createApplicationProcessData(3),
                getExpectedOutput(3) 
        });
        
        return parameters.toArray(new Object[parameters.size()][]);
    }
    
    /**
     * The table id "testTable" and format name "lineFormat" must match the Table id built in
     * getExpectedOutput and the format entry in getDocumentTemplate.
     */
    private ITableTemplate getTableTemplateForList(String listExpression) throws PropertyValidationException {
        ITableTemplate tableTemplate = new TableTemplate("testTable");
        tableTemplate.setListExpression(listExpression);
        IFormatElement lineFormat = new FormatElement("lineFormat");
        tableTemplate.addFormat(lineFormat);
        
        return tableTemplate;
    }
    
    /**
     * The "lineFormat" entry holds one Line with id "testLine", which is what each expected row in
     * getExpectedOutput repeats.
     */
    private IDocumentTemplate getDocumentTemplate() throws PropertyValidationException {
        IDocumentTemplate getTableTemplate = new DocumentTemplate();
        getTableTemplate.setPageDefinitionUrl("Test/ParseTableTemplate");
        IFormatEntry formatEntry = new FormatEntry("lineFormat");
        ILine line = new Line();
        line.setId("testLine");
        formatEntry.getElementsList().add(line);
        getTableTemplate.addFormatEntry(formatEntry);
        
        return getTableTemplate;
    }
    
    private IApplicationProcessData createApplicationProcessData(int rows) throws ApplicationProcessException {
        List<String> list = new ArrayList<>();
        // Counts down from rows to 1, so rows of 3 adds three "testValue" strings and rows of 0
        // leaves the list empty.
        for (int i=rows; i>0; i--) {
            list.add("testValue");
        }
        IApplicationProcessData data = new ApplicationProcessData();
        data.setData(TEST_LIST_DATA_TYPE, list);
        
        return data;
    }
    
    @SuppressWarnings({ "rawtypes", "unchecked" })
    private IPageElementList<IPageElement> getExpectedOutput(int rows) {
        // Container is cast through the raw IPageElementList type, which is why rawtypes and
        // unchecked warnings are suppressed.
        IPageElementList<IPageElement> output = (IPageElementList) new Container();
        ITable table = new Table("testTable");
        // Builds one row per data item, each holding a single Line "testLine"; rows of 3 gives a
        // table with three identical rows.
        for (int i=rows; i>0; i--) {
            IRow row = new Row();
            ILine line = new Line();
            line.setId("testLine");
            row.addLine(line);
            table.addRow(row);
        }
        output.getElementsList().add(table);
        
        return output;
    }
}
