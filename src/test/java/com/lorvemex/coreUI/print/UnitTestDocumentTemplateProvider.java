/*
 * Supplies TestNG rows for formatting rows from document templates. Each row holds an item object,
 * a template, empty process data and a list of one new Row. Private builders assemble the
 * templates in code, with indentation mirroring nesting: a table with a format element bound to
 * the item's class, optionally linked by id to a format entry in the document. The failure rows
 * cover a null template, a null item, a format id with no matching entry, and an entry with no
 * elements.
 */
package com.lorvemex.coreUI.print;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.print.template.DocumentTemplate;
import com.lorvemex.coreUI.print.template.FormatElement;
import com.lorvemex.coreUI.print.template.FormatEntry;
import com.lorvemex.coreUI.print.template.IDocumentTemplate;
import com.lorvemex.coreUI.print.template.IFormatElement;
import com.lorvemex.coreUI.print.template.IFormatEntry;
import com.lorvemex.coreUI.print.template.ITableTemplate;
import com.lorvemex.coreUI.print.template.TableTemplate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.testng.annotations.DataProvider;

public class UnitTestDocumentTemplateProvider {

    /**
     * The three success rows share the item type, empty data and one-Row list, and differ only in
     * template: a class format on a table, a format entry holding a child table, and a format
     * entry holding a row.
     */
    @DataProvider(
            name = "formatRows",
            parallel = true)
    private Object[][] getFormatRowsParameters() throws Exception {

        List<Object[]> parameters = new ArrayList<Object[]>();

        parameters.add(new Object[] {
                new UnitTestItem(),
                getSimpleTemplate(),
                withNoTestData(),
                Arrays.asList(new Row())});

        parameters.add(new Object[] {
                new UnitTestItem(),
                getSimpleChildTemplate(),
                withNoTestData(),
                Arrays.asList(new Row())});

        parameters.add(new Object[] {
                new UnitTestItem(),
                getFormatEntryTemplate(),
                withNoTestData(),
                Arrays.asList(new Row())});

        return parameters.toArray(new Object[parameters.size()][]);
    }

    @DataProvider(
            name = "failFormatRows",
            parallel = true)
    private Object[][] getFailFormatRowsParameters() throws Exception {

        List<Object[]> parameters = new ArrayList<Object[]>();

        // The first row pairs a plain Object item with a null template; the second gives a null
        // item to a valid template.
        parameters.add(new Object[] {
                new Object(),
                null,
                withNoTestData(),
                Arrays.asList(new Row())});

        parameters.add(new Object[] {
                null,
                getSimpleTemplate(),
                withNoTestData(),
                Arrays.asList(new Row())});

        // The format element names "classFormat", but the template has no entry with that id.
        parameters.add(new Object[] {
                new UnitTestItem(),
                getNoFormatEntryTemplate(),
                withNoTestData(),
                Arrays.asList(new Row())});

        // An entry with the matching id exists but holds no elements.
        parameters.add(new Object[] {
                new UnitTestItem(),
                getEmptyFormatEntryTemplate(),
                withNoTestData(),
                Arrays.asList(new Row())});

        return parameters.toArray(new Object[parameters.size()][]);
    }

    /**
     * Every builder sets the same page definition URL. The unnamed FormatElement is bound by class
     * name; getName on the nested item class gives the binary name ending in
     * "UnitTestDocumentTemplateProvider$UnitTestItem".
     */
    private IDocumentTemplate getSimpleTemplate()
            throws PropertyValidationException {

        IDocumentTemplate formatRowsTemplate = new DocumentTemplate();

        formatRowsTemplate.setPageDefinitionUrl("Test/FormatRowsTemplate");

        ITableTemplate rootTable = new TableTemplate("rootTable");
            IFormatElement formatElement = new FormatElement();
                formatElement.setApplicableClassName(UnitTestItem.class
                        .getName());
                rootTable.addFormat(formatElement);
            formatRowsTemplate.getElementsList().add(rootTable);

        return formatRowsTemplate;
    }

    private IDocumentTemplate getSimpleChildTemplate()
            throws PropertyValidationException {

        IDocumentTemplate formatRowsTemplate = new DocumentTemplate();

        formatRowsTemplate.setPageDefinitionUrl("Test/FormatRowsTemplate");

        // The root element is a format element with id "rootFormat" and no class. The entry
        // created next with the same id supplies its content: a child table whose own format
        // targets UnitTestItem.
        IFormatElement formatElement = new FormatElement("rootFormat");
            formatRowsTemplate.getElementsList().add(formatElement);

        IFormatEntry formatEntry = new FormatEntry("rootFormat");
            ITableTemplate childTable = new TableTemplate("childTable");
            IFormatElement classElement = new FormatElement();
                classElement.setApplicableClassName(UnitTestItem.class
                        .getName());
                childTable.addFormat(classElement);
            formatEntry.getElementsList().add(childTable);
        formatRowsTemplate.addFormatEntry(formatEntry);

        return formatRowsTemplate;
    }

    private IDocumentTemplate getFormatEntryTemplate()
            throws PropertyValidationException {

        IDocumentTemplate formatRowsTemplate = new DocumentTemplate();

        formatRowsTemplate.setPageDefinitionUrl("Test/FormatRowsTemplate");

        ITableTemplate rootTable = new TableTemplate("rootTable");
            // Named "classFormat" and bound to UnitTestItem; the entry below, under the same id,
            // holds a single Row.
            IFormatElement formatElement = new FormatElement("classFormat");
                formatElement.setApplicableClassName(UnitTestItem.class
                        .getName());
                rootTable.addFormat(formatElement);
            formatRowsTemplate.getElementsList().add(rootTable);

        IFormatEntry formatEntry = new FormatEntry("classFormat");
            IRow row = new Row();
                formatEntry.getElementsList().add(row);
        formatRowsTemplate.addFormatEntry(formatEntry);

        return formatRowsTemplate;
    }

    /**
     * Same table and format as getFormatEntryTemplate, but the "classFormat" entry is added with
     * no elements.
     */
    private IDocumentTemplate getEmptyFormatEntryTemplate()
            throws PropertyValidationException {

        IDocumentTemplate formatRowsTemplate = new DocumentTemplate();

        formatRowsTemplate.setPageDefinitionUrl("Test/FormatRowsTemplate");

        ITableTemplate rootTable = new TableTemplate("rootTable");
            IFormatElement formatElement = new FormatElement("classFormat");
                formatElement.setApplicableClassName(UnitTestItem.class
                        .getName());
                rootTable.addFormat(formatElement);
            formatRowsTemplate.getElementsList().add(rootTable);

        IFormatEntry formatEntry = new FormatEntry("classFormat");
        formatRowsTemplate.addFormatEntry(formatEntry);

        return formatRowsTemplate;
    }

    /**
     * Same table and format, but no format entry is added, so no entry carries the id
     * "classFormat".
     */
    private IDocumentTemplate getNoFormatEntryTemplate()
            throws PropertyValidationException {

        IDocumentTemplate formatRowsTemplate = new DocumentTemplate();

        formatRowsTemplate.setPageDefinitionUrl("Test/FormatRowsTemplate");

        ITableTemplate rootTable = new TableTemplate("rootTable");
            IFormatElement formatElement = new FormatElement("classFormat");
                formatElement.setApplicableClassName(UnitTestItem.class
                        .getName());
                rootTable.addFormat(formatElement);
            formatRowsTemplate.getElementsList().add(rootTable);

        return formatRowsTemplate;
    }

    /**
     * Returns an empty ApplicationProcessData; being protected, a subclass can override it to
     * supply source data.
     */
    protected IApplicationProcessData withNoTestData() 
            throws ApplicationProcessException {

        return new ApplicationProcessData();
    }

    /**
     * Empty type whose instances are the items passed in, and whose class name the format elements
     * are bound to.
     */
    private static class UnitTestItem {
    }
}
