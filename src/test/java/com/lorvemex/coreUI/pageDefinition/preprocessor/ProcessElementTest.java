/*
 * Runs the stylesheet handler chosen for each page element type over a text, panel and button
 * element whose style classes are EL expressions. setUp installs mock factories and registers the
 * element entities. It then points the application home and data home at a temporary directory,
 * builds the mocked prompt view, evaluator and preprocessor context, and writes a stylesheet file
 * under the parent theme. Finally it stubs the stylesheet server lookup. testProcessElement asks
 * the factory for a handler per element and processes each one without a parent, and tearDown pops
 * the module context and deletes the temporary directory.
 */
package com.lorvemex.coreUI.pageDefinition.preprocessor;

import com.lorvemex.core.AbstractTest;
import com.lorvemex.core.ModuleContext;
import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.ELContext;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.factories.IDBServerFactory;
import com.lorvemex.core.signOn.IPrivilegeManager;
import com.lorvemex.core.signOn.PrivilegeManager;
import com.lorvemex.core.utilities.CoreTestHelper;
import com.lorvemex.core.utilities.FileUtils;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.core.utilities.UnsupportedOperationExceptionAnswer;
import com.lorvemex.coreUI.pageDefinition.ButtonElement;
import com.lorvemex.coreUI.pageDefinition.ElementExpressionEvaluator;
import com.lorvemex.coreUI.pageDefinition.IElementExpressionEvaluator;
import com.lorvemex.coreUI.pageDefinition.IPageElement;
import com.lorvemex.coreUI.pageDefinition.PageElement;
import com.lorvemex.coreUI.pageDefinition.PanelElement;
import com.lorvemex.coreUI.pageDefinition.TextElement;
import com.lorvemex.coreUI.pageDefinition.preprocessor.stylesheet.IStyleSheetHandler;
import com.lorvemex.coreUI.pageDefinition.preprocessor.stylesheet.StyleSheetElementHandlerFactory;
import com.lorvemex.coreUI.processes.IUIProcessRunner;
import com.lorvemex.coreUI.processes.MockUIProcessRunner;
import com.lorvemex.coreUI.processes.UIProcessContext;
import com.lorvemex.coreUI.prompts.IPromptView;
import com.lorvemex.coreUI.views.IProcessView;
import com.lorvemex.coreUI.views.ProcessView;
import com.lorvemex.coreUI.web.css.IStyleSheetServer;
import com.lorvemex.coreUI.web.css.StyleSheet;

import java.io.File;
import java.io.IOException;

import org.mockito.Mockito;
import org.testng.annotations.AfterTest;
import org.testng.annotations.BeforeTest;

public class ProcessElementTest extends AbstractTest {

    /**
     * Created by setUp as a temporary directory that serves as both application home and data
     * home, and deleted again in tearDown.
     */
    private File                       TEST_HOME                    = null;
    private static final String        THEME                        = "theme";
    private static final String        PARENT_THEME                 = "parentTheme";
    private static final String        STYLESHEET_FILENAME          = "pos.css";
    private static final String        STYLESHEET_DIR               = "/StyleSheet";

    /**
     * Tag rules keyed by element tag name, while the class rule below is keyed by the style class
     * that the element expressions resolve to.
     */
    private static final String        TEXT_TAG_STYLE               = "text {color: WHITE;font-size: 13;font-family: OpenSans;font-style: bold;padding: 1px 2px 3px 4px;text-align: right;background-image: Pos/DropDownButton35x35.png;}";
    private static final String        PANEL_TAG_STYLE              = "panel {color: WHITE;padding: 1px 2px 3px 4px;text-align: right;background-image: Pos/DropDownButton35x35.png;}";
    private static final String        BUTTON_TAG_STYLE             = "button {color: WHITE;font-size: 13;font-family: OpenSans;font-style: bold;padding: 1px 2px 3px 4px;text-align: right;background-image: Pos/DropDownButton35x35.png;}";
    private static final String        CLASS_STYLE                  = ".classStyle {\tbackground-color: RED;visibility: true;border-width: 2px;border-style: solid;border-color: #dddddd;}";
    /**
     * All four rules are written into one file, with the class rule first and then the text, panel
     * and button tag rules.
     */
    private final static String        STYLESHEET_STYLES            = CLASS_STYLE + TEXT_TAG_STYLE + PANEL_TAG_STYLE + BUTTON_TAG_STYLE;

    private IPromptView                mockedView;
    private IProcessView               mockedProcessView;
    private IApplicationProcessData    processData;
    /**
     * Static, but reassigned on every setUp run; the preprocessor context holds this same
     * instance, so inputs added to it after the context is built are still visible through the
     * context.
     */
    private static IElementExpressionEvaluator     evaluator;
    private IPageDefinitionPreProcessorContext context;
    private IStyleSheetHandler<IPageElement> handler;
    private IPageElement               textElement;
    private IPageElement               panelElement;
    private IPageElement               buttonElement;

    public static final String                           BOOLEAN_NAME           = "lorvemex.coreUI.BooleanData";
    public static final IApplicationProcessDataType      BOOLEAN                = new ApplicationProcessDataType(BOOLEAN_NAME, Boolean.class.getName());

    public static final String                           STRING_NAME            = "lorvemex.coreUI.StringData";
    public static final IApplicationProcessDataType      STRING                 = new ApplicationProcessDataType(STRING_NAME, String.class.getName());

    public static final String                           STYLESHEET_DATA_NAME   = "lorvemex.StylesheetName";
    /**
     * Process data type under which the stylesheet file name is stored in the view's process data.
     */
    public static final IApplicationProcessDataType      STYLESHEET_DATA        = new ApplicationProcessDataType(STYLESHEET_DATA_NAME, String.class.getName());

    IUIProcessRunner processRunner;
    IPrivilegeManager mockedPrivilegeManager;

    /**
     * {@inheritDoc}
     */
    @Override
    @BeforeTest(alwaysRun = true)
    protected void setUp() throws Exception {

        super.setUp();

        // The returned factory is kept so that its server lookup can be stubbed once the
        // stylesheet file exists.
        IDBServerFactory mockFactory = CoreTestHelper.installMockFactories();
        ELContext.makeContext();
        CoreTestHelper.registerEntity(PageElement.ENTITY_QNAME, PageElement.class);
        CoreTestHelper.registerEntity(TextElement.ENTITY_QNAME, TextElement.class);
        CoreTestHelper.registerEntity(PanelElement.ENTITY_QNAME, PanelElement.class);
        CoreTestHelper.registerEntity(ButtonElement.ENTITY_QNAME, ButtonElement.class);

        TEST_HOME = CoreTestHelper.createTempDir("StyleSheet_Test");
        // Both homes must be set before createStylesheets, which reads the data home to find where
        // to write; the data home is copied from the application home, so both resolve to the
        // temporary directory.
        PropertyRegistry.getCoreConfigs().setProperty("Common.ApplicationHome", TEST_HOME.getPath());
        PropertyRegistry.getCoreConfigs().setProperty("Common.ApplicationDataHome", PropertyRegistry.getApplicationHome());

        initMocksAndElements();

        // The file is placed under the parent theme rather than the theme, e.g.
        // <temp>/StyleSheet/parentTheme/pos.css, because the mocked view reports "theme" as its
        // theme and "parentTheme" as its parent theme.
        createStylesheets(PropertyRegistry.getApplicationDataHome(), STYLESHEET_DIR + File.separator + PARENT_THEME + File.separator + STYLESHEET_FILENAME, STYLESHEET_STYLES);

        // The mock uses UnsupportedOperationExceptionAnswer as its default answer, so any server
        // call that is not stubbed is handled by that answer instead of Mockito's default.
        IStyleSheetServer mockServer = Mockito.mock(IStyleSheetServer.class, UnsupportedOperationExceptionAnswer.getInstance());
        Mockito.doReturn(mockServer).when(mockFactory).getServerByName(StyleSheet.ENTITY_QNAME);

    }

    /**
     * {@inheritDoc}
     */
    @Override
    @AfterTest(alwaysRun = true)
    protected void tearDown() throws Exception {
        super.tearDown();
        // Runs after the base tear-down and before the temporary directory is removed.
        ModuleContext.popModuleContext();
        FileUtils.delete(TEST_HOME);
    }

    /*
     * Unit test for processElement() (IPageElement element, IPageElement parent, IPageDefinitionPreProcessorContext context)
     */
    public void testProcessElement() {

        // Each element is passed with a null parent, so it is processed as a top-level element
        // with the shared context.
        handler = StyleSheetElementHandlerFactory.getHandler(textElement);
        handler.processElement(textElement, null, context);

        handler = StyleSheetElementHandlerFactory.getHandler(panelElement);
        handler.processElement(panelElement, null, context);

        handler = StyleSheetElementHandlerFactory.getHandler(buttonElement);
        handler.processElement(buttonElement, null, context);

    }

    /**
     * The evaluator must exist before the context is constructed around it, and the element
     * instances are created last with their style class expressions.
     */
    private void initMocksAndElements() {

        mockedView = Mockito.mock(IPromptView.class);
        Mockito.when(mockedView.getTheme()).thenReturn(THEME);
        Mockito.when(mockedView.getParentTheme()).thenReturn(PARENT_THEME);

        processData = new ApplicationProcessData();
        try {
            processData.setData(STYLESHEET_DATA, STYLESHEET_FILENAME);
        } catch (ApplicationProcessException e) {
            // A failure to store the stylesheet name aborts setup through the test's fail, since
            // the view would otherwise return process data without a stylesheet entry.
            fail(e);
        }
        Mockito.when(mockedView.getProcessData()).thenReturn(processData);

        mockedProcessView = Mockito.mock(ProcessView.class);

        // The runner wraps the mocked process view and is installed together with the mocked
        // privilege manager through UIProcessContext.makeContext.
        processRunner = new MockUIProcessRunner(mockedProcessView);
        mockedPrivilegeManager = Mockito.mock(PrivilegeManager.class);

        UIProcessContext.makeContext(processRunner,mockedPrivilegeManager);

        evaluator = new ElementExpressionEvaluator();

        context = new PageDefinitionPreProcessorContext(mockedView, evaluator);

        // The boolean input is TRUE and the string input is "string", which are the values the
        // style class expressions below test against.
        evaluator.addInputData(BOOLEAN, Boolean.TRUE);
        evaluator.addInputData(STRING, "string");

        textElement = new TextElement();
        panelElement = new PanelElement();
        buttonElement = new ButtonElement();

        // When booleanData evaluates to true the class becomes 'classStyle', which matches the
        // .classStyle rule; otherwise it becomes an empty string.
        textElement.setStyleClass("#{booleanData ? 'classStyle' : ''}");
        panelElement.setStyleClass("#{booleanData ? 'classStyle' : ''}");
        // The button needs both conditions: stringData must equal 'string' and booleanData must be
        // true before it gets 'classStyle'.
        buttonElement.setStyleClass("#{stringData == 'string' && booleanData ? 'classStyle' : ''}");

    }

    private void createStylesheets(String directory, String filename, String styles) throws IOException {

        // The relative file name already contains separators, so the parent directories may not
        // exist yet and are created first with mkdirs.
        final File file = new File(directory, filename);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // The style text is written in UTF-8 encoding.
        FileUtils.writeStringToFile(file, styles, false, "UTF-8");
    }

}
