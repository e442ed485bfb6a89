/*
 * Checks that page definitions map to and from XML correctly. testXML reads a bundled sample file
 * and asserts the properties of the resulting window definition and its nested tree: a table
 * holding a row, the row holding a cell, the cell holding five children, and a panel inside the
 * cell holding a custom element. It then checks the page-level variables, style sheets and
 * function libraries. testSerialize builds a PageDefinition with eight top-level elements, some
 * with nested tables and tabs, and checks parent links as it goes. It then round-trips the
 * definition through verifyXML and compares properties, element classes and parent links on the
 * rebuilt tree.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.utilities.PackageDeployerUtil;
import com.lorvemex.core.validators.IStringFieldValidationData;
import com.lorvemex.core.xml.IXMLDeserializerUtil;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.core.xml.XMLSerializerUtil;
import com.lorvemex.coreUI.print.Column;
import com.lorvemex.coreUI.print.IColumn;
import com.lorvemex.coreUI.print.ILine;
import com.lorvemex.coreUI.print.LineElement;
import com.lorvemex.coreUI.print.Row;
import com.lorvemex.coreUI.print.template.TableTemplate;

import java.io.InputStream;

import org.custommonkey.xmlunit.XMLTestCase;

/**
 * XMLTestCase comes from XMLUnit and supplies assertXMLEqual, which verifyXML relies on.
 */
public class PageDefinitionTest extends XMLTestCase {

    @Override
    public void setUp() {
        // Package registration runs before each test, ahead of any serializer or deserializer
        // call.
        PackageDeployerUtil.registerPackages();
    }
    
    public void testXML() throws Exception {
        IXMLDeserializerUtil deserializerUtil = XMLDeserializerUtil.getInstance();
        
        // The resource name is resolved relative to this class's package, so the sample file must
        // sit in that package on the test classpath; Class.getResourceAsStream returns null if it
        // is missing.
        InputStream in = PageDefinitionTest.class.getResourceAsStream("PageDefinitionTest-Sample.xml");
        
        // The cast succeeds only if the sample's root element deserializes to a page definition
        // type.
        IPageDefinition pageDef = (IPageDefinition) deserializerUtil.createFromXML(in);
        // The sample's root must produce a window definition, and the checks below read its
        // window-only properties such as help, pause and size.
        assertTrue(pageDef instanceof IWindowDefinition);
        
        IWindowDefinition windowDef = (IWindowDefinition) pageDef;
        assertEquals(true, windowDef.getAllowHelp());
        assertEquals(true, windowDef.getAllowPause());
        assertEquals(1234, windowDef.getHeight());
        assertEquals(1234, windowDef.getWidth());
        assertEquals(UpdateMode.UPDATE_ELEMENTS, windowDef.getUpdateMode());
        assertEquals("MANAGEMENT_BEAN_CLASS", windowDef.getManagementBeanClassname());
        assertEquals("MANAGEMENT_BEAN_NAME", windowDef.getManagementBeanName());
        assertEquals("MESSAGE_BASE", windowDef.getDefaultMessageResource());
        assertEquals("TITLE", windowDef.getTitleMessageId());
        assertEquals("URL", windowDef.getPageDefinitionUrl());
        
        // The page must have exactly one top-level element, the table checked next, so index 0 is
        // unambiguous.
        assertEquals(1, windowDef.getElementsList().size());
        
        assertTrue(windowDef.getElement(0) instanceof ITableElement);
        ITableElement table = (ITableElement) windowDef.getElement(0);
        assertEquals("STYLE_CLASS", table.getStyleClass());
        assertEquals("TABLE_1", table.getId());
        assertTrue(table.getConstraint() instanceof IFlowConstraint);
        IFlowConstraint flow = (IFlowConstraint) table.getConstraint();
        // Boxing makes assertEquals compare through Float.equals, an exact match with no
        // tolerance, so both percentages must be exactly 1.0.
        assertEquals(Float.valueOf(1.0f), Float.valueOf(flow.getPercentageWidth()));
        assertEquals(Float.valueOf(1.0f), Float.valueOf(flow.getPercentageHeight()));
        
        // Table, row and cell each hold exactly one child, forming a single chain down to the
        // cell's contents.
        assertEquals(1, table.getElementsList().size());
        
        assertTrue(table.getElement(0) instanceof ITableRowElement);
        ITableRowElement row = table.getElement(0);
        assertEquals("TABLE_ROW_1", row.getId());
        
        assertEquals(1, row.getElementsList().size());
        
        assertTrue(row.getElementsList().get(0) instanceof ITableCellElement);
        ITableCellElement cell = row.getElementsList().get(0);
        assertEquals("TABLE_CELL_1", cell.getId());
        
        // The cell holds five children in a fixed order: button, label, input text, error label,
        // panel. The indices below depend on that order.
        assertEquals(5, cell.getElementsList().size());
        assertTrue(cell.getElement(0) instanceof IButtonElement);
        IButtonElement button = (IButtonElement) cell.getElement(0);
        assertEquals("MESSAGE_ID", button.getMessageId());
        assertEquals("VISIBILITY", button.getVisibilityExpression());
        assertEquals("BUTTON", button.getId());
        // The button's value is the event name it raises, not a display label.
        assertEquals("EventName", button.getValue());
        
        assertTrue(cell.getElement(1) instanceof ILabelElement);
        ILabelElement label = (ILabelElement) cell.getElement(1);
        assertEquals("LABEL", label.getId());
        assertTrue(label.getConstraint() instanceof IFlowConstraint);
        flow = (IFlowConstraint) label.getConstraint();
        // The label's flow constraint is set to size itself automatically in both directions,
        // unlike the table's fixed percentages.
        assertTrue(flow.isAutoWidth());
        assertTrue(flow.isAutoHeight());
        
        assertTrue(cell.getElement(2) instanceof IInputTextElement);
        IInputTextElement inputText = (IInputTextElement) cell.getElement(2);
        assertEquals("EDITABLE", inputText.getEditableExpression());
        assertEquals("INPUT_TEXT", inputText.getId());
        assertEquals("TEXT", inputText.getValue());
        assertTrue(inputText.getFieldValidationData() instanceof IStringFieldValidationData);
        IStringFieldValidationData fieldValidationData = (IStringFieldValidationData) inputText.getFieldValidationData();
        assertEquals("String", fieldValidationData.getType());
        // getMaxLength returns a boxed value; intValue would throw a NullPointerException, not
        // fail an assertion, if the sample omitted the length.
        assertEquals(100, fieldValidationData.getMaxLength().intValue());
        
        assertTrue(cell.getElement(3) instanceof IErrorLabelElement);
        IErrorLabelElement errorLabel = (IErrorLabelElement) cell.getElement(3);
        assertEquals("FIELD_ID", errorLabel.getErrorFieldId());
        assertEquals("ERROR", errorLabel.getId());
        
        assertTrue(cell.getElement(4) instanceof IPanelElement);
        // A raw cast assigned to a wildcard type, so the element's children can be read without
        // naming their type.
        IPanelElement<?> panelElement = (IPanelElement) cell.getElement(4);
        assertEquals("PANEL", panelElement.getId());
        
        assertEquals(1, panelElement.getElementsList().size());
        // The nesting here is panel, then custom element, then panel again; the inner panel is the
        // custom element's only content.
        assertTrue(panelElement.getElement(0) instanceof ICustomElement);
        ICustomElement customElement = (ICustomElement) panelElement.getElement(0);
        
        assertEquals(1, customElement.getElementsList().size());
        assertTrue(customElement.getElement(0) instanceof IPanelElement);
        panelElement = (IPanelElement) customElement.getElement(0);
        assertEquals("CUSTOM_CONTENT", panelElement.getId());
        
        // The custom element handles exactly one view id, and the handler class is looked up by
        // that id.
        assertEquals(1, customElement.getHandledViewIds().length);
        assertEquals("JSFMaintenance", customElement.getHandledViewIds()[0]);
        assertEquals("CustomHandler", customElement.getHandlerClassname("JSFMaintenance"));
        
        // The order of property names matters: index 0 and index 1 are checked against specific
        // names and values.
        assertEquals(2, customElement.getPropertyNames().length);
        assertEquals("customProperty1", customElement.getPropertyNames()[0]);
        assertEquals("CUSTOM_PROPERTY_1", customElement.getProperty("customProperty1"));
        assertEquals("customProperty2", customElement.getPropertyNames()[1]);
        assertEquals("CUSTOM_PROPERTY_2", customElement.getProperty("customProperty2"));
        
        // pageDef and windowDef refer to the same object, so the remaining page-level checks read
        // the same deserialized definition.
        assertEquals(ConstraintType.FLOW, pageDef.getPreferredConstraintType());
        
        assertEquals(1, pageDef.getVariableDeclarations().length);
        assertEquals("VARIABLE_NAME", pageDef.getVariableDeclarations()[0].getName());
        assertEquals("VARIABLE_TYPE", pageDef.getVariableDeclarations()[0].getJavaInterfaceName());
        assertEquals(true, pageDef.getVariableDeclarations()[0].isRequired());
        
        assertEquals(1, pageDef.getPreviewStyleSheets().length);
        assertEquals("STYLESHEET_PATH", pageDef.getPreviewStyleSheets()[0]);
        
        assertEquals(1, pageDef.getFunctionLibraries().length);
        assertEquals("FUNCTION_LIBRARY_NAME", pageDef.getFunctionLibraries()[0].getName());
        assertEquals("FUNCTION_LIBRARY_PATH", pageDef.getFunctionLibraries()[0].getLibraryPath());
        // The function library must have been deserialized into the CLASS library type.
        assertEquals(LibraryType.CLASS, pageDef.getFunctionLibraries()[0].getLibraryType());
    }
    
    /**
     * Sets every scalar property to a non-default value, so any property lost in the round trip
     * shows up as a mismatch in the comparisons below.
     */
    public void testSerialize() throws Exception {
        PageDefinition pageDef = new PageDefinition();
        pageDef.setPageDefinitionUrl("test/PageDefinition1");
        pageDef.setBackgroundColour("FFFFFF");
        pageDef.setBackgroundImageURL("http://www.aurl.com");
        pageDef.setDefaultMessageResource("test/AMessageResource");
        pageDef.setEditable(true);
        pageDef.setEditableExpression("#{an.expression == true}");
        pageDef.setEnabled(true);
        pageDef.setEnabledExpression("#{an.expression == true}");
        pageDef.setStyle("ASTYLE");
        pageDef.setSubTitle("subTitle");
        pageDef.setSubTitleMessageId("SUB_TITLE");
        pageDef.setTemplateURL("test/templateURL");
        pageDef.setTimeout(123);
        pageDef.setTitle("Title");
        pageDef.setTitleMessageId("TITLE");
        pageDef.setTransparentBackground(true);
        
        TextElement t = new TextElement();
        t.setValue("Sample Text");
        // Two custom properties are set, but only CustomProperty is compared after rebuilding;
        // both still take part in the XML equality check.
        t.setProperty("CustomProperty", "This is my custom property");
        t.setProperty("SecondProperty", "This is my second property");
        pageDef.addElement(t);
        
        LabelElement la = new LabelElement();
        la.setValue("Sample Label");
        pageDef.addElement(la);
        
        // A print-package line element is added straight to the page alongside the UI elements.
        LineElement l = new LineElement();
        l.setValue("Sample Line");
        pageDef.addElement(l);
        
        InputTextElement i = new InputTextElement();
        i.setValue("Sample Input Text");
        pageDef.addElement(i);
        
        ButtonElement b = new ButtonElement();
        b.setValue("Sample Button");
        pageDef.addElement(b);
        
        // The table template holds one row; the row's line holds a text element and a column, and
        // the column holds its own text element.
        TableTemplate tt = new TableTemplate();
        tt.setId("Sample Table");
        Row r = new Row();
        tt.addRow(r);
        
        // addLine creates the line and attaches it to the row, then returns it so it can be
        // filled.
        ILine li = r.addLine();
        t = new TextElement();
        t.setValue("Sample Text (on line)");
        li.addElement(t);
        
        IColumn c = new Column();
        c.setId("col1");
        c.setColumnDefId("columnDef");
        li.addColumn(c);
        t = new TextElement();
        t.setValue("Sample Text (on column)");
        c.addElement(t);
        
        // The template is added to the page only after its row, line and column are complete.
        pageDef.addElement(tt);
        
        TableElement te = new TableElement();
        te.setId("TableElem");
        // The table element is attached to the page before it gets rows; addRow still records the
        // table as the row's parent, as the next assertion checks.
        pageDef.addElement(te);
        
        TableRowElement re = new TableRowElement();
        re.setId("RowElem");
        te.addRow(re);
        assertEquals(re.getParent(), te);
        
        TableCellElement ce = new TableCellElement();
        ce.setId("CellElem");
        re.addCell(ce);
        assertEquals(ce.getParent(), re);
        
        t = new TextElement();
        t.setValue("Sample Text (on cell)");
        ce.addElement(t);
        assertEquals(t.getParent(), ce);
        
        TabContainerElement tce = new TabContainerElement();
        tce.setId("TabContainer");
        pageDef.addElement(tce);
        // A top-level element's parent is the page definition itself.
        assertEquals(tce.getParent(), pageDef);

        TabPanelElement tpe = new TabPanelElement();
        tpe.setId("TabElement1");
        tce.addTab(tpe);
        assertEquals(tpe.getParent(), tce);
        
        t = new TextElement();
        t.setValue("Sample Text (on tab 1)");
        tpe.addElement(t);
        assertEquals(t.getParent(), tpe);
        
        tpe = new TabPanelElement();
        tpe.setId("TabElement2");
        // A second tab is added to the same container, so the container holds two tabs, each with
        // one text element.
        tce.addTab(tpe);
        assertEquals(tpe.getParent(), tce);
        
        t = new TextElement();
        t.setValue("Sample Text (on tab 2)");
        tpe.addElement(t);
        assertEquals(t.getParent(), tpe);
        
        // verifyXML prints the XML, checks that serializing the rebuilt object gives equal XML,
        // and returns the rebuilt copy for the property-by-property checks.
        IPageDefinition rebuilt = verifyXML(pageDef, true);
        
        assertEquals(pageDef.getPageDefinitionUrl(), rebuilt.getPageDefinitionUrl());
        assertEquals(pageDef.getBackgroundColour(), rebuilt.getBackgroundColour());
        assertEquals(pageDef.getBackgroundImageURL(), rebuilt.getBackgroundImageURL());
        assertEquals(pageDef.getDefaultMessageResource(), rebuilt.getDefaultMessageResource());
        assertEquals(pageDef.isEditable(), rebuilt.isEditable());
        assertEquals(pageDef.getEditableExpression(), rebuilt.getEditableExpression());
        assertEquals(pageDef.isEnabled(), rebuilt.isEnabled());
        assertEquals(pageDef.getEnabledExpression(), rebuilt.getEnabledExpression());
        assertEquals(pageDef.getStyle(), rebuilt.getStyle());
        assertEquals(pageDef.getSubTitle(), rebuilt.getSubTitle());
        assertEquals(pageDef.getSubTitleMessageId(), rebuilt.getSubTitleMessageId());
        assertEquals(pageDef.getTemplateURL(), rebuilt.getTemplateURL());
        assertEquals(pageDef.getTimeout(), rebuilt.getTimeout());
        assertEquals(pageDef.getTitle(), rebuilt.getTitle());
        assertEquals(pageDef.getTitleMessageId(), rebuilt.getTitleMessageId());
        assertEquals(pageDef.getTransparentBackground(), rebuilt.getTransparentBackground());
        
        // Indices 0 to 7 follow the order of the addElement calls: text, label, line, input text,
        // button, table template, table, tab container.
        assertEquals(rebuilt.getElementsList().get(0).getClass(), TextElement.class);
        TextElement originalElement = (TextElement) pageDef.getElementsList().get(0);
        TextElement rebuiltElement = (TextElement) rebuilt.getElementsList().get(0);
        assertEquals(originalElement.getValue(), rebuiltElement.getValue());
        assertEquals(originalElement.getProperty("CustomProperty"), rebuiltElement.getProperty("CustomProperty"));
        
        // Deserialization must restore parent links, so each rebuilt top-level element points back
        // to the rebuilt page.
        assertEquals(rebuilt, rebuilt.getElementsList().get(0).getParent());
        
        assertEquals(rebuilt.getElementsList().get(1).getClass(), LabelElement.class);
        assertEquals(((LabelElement)pageDef.getElementsList().get(1)).getValue(), ((LabelElement)rebuilt.getElementsList().get(1)).getValue());
        assertEquals(rebuilt, rebuilt.getElementsList().get(1).getParent());
        
        assertEquals(rebuilt.getElementsList().get(2).getClass(), LineElement.class);
        assertEquals(((LineElement)pageDef.getElementsList().get(2)).getValue(), ((LineElement)rebuilt.getElementsList().get(2)).getValue());
        assertEquals(rebuilt, rebuilt.getElementsList().get(2).getParent());
        
        assertEquals(rebuilt.getElementsList().get(3).getClass(), InputTextElement.class);
        assertEquals(((InputTextElement)pageDef.getElementsList().get(3)).getValue(), ((InputTextElement)rebuilt.getElementsList().get(3)).getValue());
        assertEquals(rebuilt, rebuilt.getElementsList().get(3).getParent());
        
        assertEquals(rebuilt.getElementsList().get(4).getClass(), ButtonElement.class);
        assertEquals(((ButtonElement)pageDef.getElementsList().get(4)).getValue(), ((ButtonElement)rebuilt.getElementsList().get(4)).getValue());
        assertEquals(rebuilt, rebuilt.getElementsList().get(4).getParent());
        
        assertEquals(rebuilt.getElementsList().get(5).getClass(), TableTemplate.class);
        assertEquals(((TableTemplate)pageDef.getElementsList().get(5)).getId(), ((TableTemplate)rebuilt.getElementsList().get(5)).getId());
        assertEquals(rebuilt, rebuilt.getElementsList().get(5).getParent());
        
        assertEquals(rebuilt.getElementsList().get(6).getClass(), TableElement.class);
        assertEquals(((TableElement)pageDef.getElementsList().get(6)).getId(), ((TableElement)rebuilt.getElementsList().get(6)).getId());
        assertEquals(rebuilt, rebuilt.getElementsList().get(6).getParent());
        
        // Walks the rebuilt table down through its row and cell to the text element, checking each
        // parent link one level at a time.
        te = (TableElement) rebuilt.getElementsList().get(6);
        assertEquals(rebuilt, te.getParent());
                
        re = (TableRowElement) te.getElementsList().get(0);
        assertEquals(te, re.getParent());
        
        ce = (TableCellElement) re.getElementsList().get(0);
        assertEquals(re, ce.getParent());
        
        t = (TextElement) ce.getElementsList().get(0);
        assertEquals(ce, t.getParent());
        
        assertEquals(rebuilt.getElementsList().get(7).getClass(), TabContainerElement.class);
        assertEquals(((TabContainerElement)pageDef.getElementsList().get(7)).getId(), ((TabContainerElement)rebuilt.getElementsList().get(7)).getId());
        assertEquals(rebuilt, rebuilt.getElementsList().get(7).getParent());
        
        tce = (TabContainerElement) pageDef.getElementsList().get(7);
        // Two tabs are expected, each holding one element whose parent is that tab.
        assertEquals(2, tce.getElementsList().size());

        tpe = (TabPanelElement) tce.getElementsList().get(0);
        assertEquals(tce, tpe.getParent());
        assertEquals(1, tpe.getElementsList().size());
        assertEquals(tpe, tpe.getElementsList().get(0).getParent());
        
        tpe = (TabPanelElement) tce.getElementsList().get(1);
        assertEquals(tce, tpe.getParent());
        assertEquals(1, tpe.getElementsList().size());
        assertEquals(tpe, tpe.getElementsList().get(0).getParent());
    }

    /**
     * Serializes, deserializes and serializes again, then requires the two XML texts to match. The
     * cast back to T is unchecked, so a wrong root type shows up only when the caller uses the
     * result.
     */
    private <T> T verifyXML(T entity, boolean logXML) throws Exception {
        String entityXML;
        T rebuiltEntity;
        String rebuiltEntityXML;
    
        entityXML = XMLSerializerUtil.getInstance().getXML(entity);
        if (logXML) {
            // Logging goes to standard output, only when logXML is true.
            System.out.println("Entiy XML:\n" + entityXML);
        }
    
        rebuiltEntity = (T) XMLDeserializerUtil.getInstance().createFromXML(entityXML);
        rebuiltEntityXML = XMLSerializerUtil.getInstance().getXML(rebuiltEntity);
        // Fails with XMLUnit's difference report if the rebuilt entity's XML differs from the
        // original's.
        assertXMLEqual(entityXML, rebuiltEntityXML);
        return rebuiltEntity;
    }
}
