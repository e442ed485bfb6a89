/*
 * Tests resolving stylesheets from theme folders on disk and merging a parent theme's sheet with a
 * child theme's sheet. setUp installs mock server factories, points the application home and data
 * home at a temp directory, and builds a preprocessor context around a mocked prompt view whose
 * process data names pos.css. Each test clears the handler caches, writes one or both CSS files
 * under StyleSheet/<theme>/, and resolves the parent and the child through
 * InnerBaseStyleSheetHandler. It then merges them with StylesheetUtil.mergeStylesheet and checks
 * property values selector by selector. The handler, context and temp directory are shared across
 * tests, and each test deletes TEST_HOME when it finishes.
 */
package com.lorvemex.coreUI.pageDefinition.preprocessor.stylesheet;

import com.lorvemex.core.AbstractTest;
import com.lorvemex.core.ModuleContext;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.factories.IDBServerFactory;
import com.lorvemex.core.objectCache.CacheManager;
import com.lorvemex.core.utilities.CoreTestHelper;
import com.lorvemex.core.utilities.FileUtils;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.core.utilities.UnsupportedOperationExceptionAnswer;
import com.lorvemex.coreUI.pageDefinition.preprocessor.IPageDefinitionPreProcessorContext;
import com.lorvemex.coreUI.pageDefinition.preprocessor.PageDefinitionPreProcessorContext;
import com.lorvemex.coreUI.pageDefinition.preprocessor.stylesheet.handlers.BaseStyleSheetHandler;
import com.lorvemex.coreUI.prompts.IPromptView;
import com.lorvemex.coreUI.web.css.IStyleBuilder;
import com.lorvemex.coreUI.web.css.IStyleSheet;
import com.lorvemex.coreUI.web.css.IStyleSheetServer;
import com.lorvemex.coreUI.web.css.StyleBuilder;
import com.lorvemex.coreUI.web.css.StyleSheet;
import com.lorvemex.coreUI.web.css.StylesheetUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.mockito.Mockito;
import org.testng.annotations.AfterTest;
import org.testng.annotations.BeforeTest;

public class StylesheetTest extends AbstractTest
{
    /**
     * Temp directory created in setUp that serves as both application home and data home; it is
     * deleted at the end of each test and again in tearDown.
     */
    private File TEST_HOME = null;
    /**
     * First path segment under the data home; the tests build paths as StyleSheet/<theme>/pos.css.
     */
    private static final String STYLESHEET_DIR      = "/StyleSheet";
    
    /**
     * The child theme's folder name; its file is resolved second and passed last to
     * mergeStylesheet.
     */
    private static final String THEME             = "theme";
    private static final String PARENT_THEME      = "parentTheme";
    private static final String STYLESHEET_FILENAME = "pos.css";
    
    /**
     * A multi-line keyframes at-rule with tabs and newlines; testTheme compares the stored at-rule
     * against this exact string, so any whitespace change here must match what the parser keeps.
     */
    private static final String keyFrameRule = 
                    "@keyframes gradient {\n" + 
                    "\t 0% {\n" + 
                    "\t\t background: radial-gradient(circle at center, rgba(184, 197, 255, 0) 0%, #b8c5ff 0%, #b8c5ff 100%);\n" + 
                    "\t}\n" + 
                    "\t 25% {\n" + 
                    "\t\t background: radial-gradient(circle at center, rgba(184, 197, 255, 0.3) 24%, #b8c5ff 25%, #b8c5ff 100%);\n" + 
                    "\t}\n" + 
                    "\t 50% {\n" + 
                    "\t\t background: radial-gradient(circle at center, rgba(184, 197, 255, 0.5) 49%, #b8c5ff 50%, #b8c5ff 100%);\n" + 
                    "\t}\n" + 
                    "\t 75% {\n" + 
                    "\t\t background: radial-gradient(circle at center, rgba(184, 197, 255, 0.8) 74%, #b8c5ff 75%, #b8c5ff 100%);\n" + 
                    "\t}\n" + 
                    "\t 100% {\n" + 
                    "\t\t color: #fff;\n" + 
                    "\t\t background: radial-gradient(circle at center, #b8c5ff 99%, #b8c5ff 100%, #b8c5ff 100%);\n" + 
                    "\t}\n" + 
                    "}";
    
    /**
     * Content of the parent theme file; rules are concatenated with no separators, and selectors
     * with and without a leading dot (style1 vs .style2) are looked up by their literal text.
     */
    private static final String STYLESHEET_1_STYLES       = 
                    "style1 {" + 
                    "\tfont-size: 10;" + 
                    "\tcolor: WHITE;" + 
                    "\tbackground-color: RED;" + 
                    "}" +
                    ".style2 {" + 
                    "\tfont-size: 20;" + 
                    "\tcolor: BLACK;" + 
                    "\tvertical-align: middle;" + 
                    "\tbackground-color: BLUE;" +
                    "}" +                     
                    "style4 {" + 
                    "\tfont-size: 40;" + 
                    "\tcolor: GREY;" + 
                    "\tbackground-color: orange;" + 
                    "}" +
                    ".style5 {" + 
                    "\tfont-size: 20;" + 
                    "\tcolor: BLACK;" + 
                    "\tbackground-color: BLUE;" + 
                    "}"+
                                                                    
                    keyFrameRule;    
    
    /**
     * Content of the child theme file; style6 to style8 cover double-quoted, single-quoted and
     * unquoted URLs (style8 lacks a trailing semicolon), style9 a quoted colour expected back
     * without quotes, and style10 to style12 sit inside block or line comments and must not be
     * parsed as rules.
     */
    private static final String STYLESHEET_2_STYLES       = 
                    "style1 {" + 
                    "\tfont-size: 20;" + 
                    "\tcolor: BLACK;" + 
                    "\tbackground-color: RED;" + 
                    "}" +
                    ".style2 {" + 
                    "\tbackground-color: BLUE;" + 
                    "}" +                     
                    "style3 {" + 
                    "\tfont-size: 30;" + 
                    "\tcolor: GREEN;" + 
                    "\tvertical-align: top;" + 
                    "\tbackground-color: YELLOW;" + 
                    "}" + 
                    ".style5 {" + 
                    "\tvertical-align: middle;" + 
                    "}" + 
                    keyFrameRule +
                    ".style6 { background-image: \"image://OTHER/background.jpg\";}" +
                    ".style7 { background-image: 'image://OTHER/background.jpg';}" +
                    ".style8 { background-image: 'https://www.pexels.com/search/dog/dog.jpg'}" +
                    ".style9 { color: \"BLACK\";} /* .style10 { color: \"BLACK;} */ \n" + 
                    " // .style11 { color: \"BLACK;}  \n" + 
                    " // .style12 { color: 'BLACK;}"
                    ;                     
    
    /**
     * Cache name derived from the handler class name plus ".Cache"; clearCache uses it with the
     * two names below.
     */
    private static final String CACHE_ID = BaseStyleSheetHandler.class.getName() + ".Cache";
    
    private static final String URL_CACHE_ID = "URLCache";
    
    private static final String MISSINGS_CACHE_ID = "Missing";
    
    private InnerBaseStyleSheetHandler handler;
    
    private IPromptView mockedView;
    
    private IApplicationProcessData mockedProcessData;
    
    private IPageDefinitionPreProcessorContext mockedContext;
    
    /*
     * (non-Javadoc)
     * 
     * @see com.lorvemex.core.AbstractTest#setUp()
     */
    @Override
    @BeforeTest(alwaysRun = true)
    protected void setUp() throws Exception
    {
        super.setUp();
        
        // mock db server
        IDBServerFactory mockFactory = CoreTestHelper.installMockFactories();
        // Every call on this server that is not stubbed gets the
        // UnsupportedOperationExceptionAnswer default, and no call is stubbed here.
        IStyleSheetServer mockServer = Mockito.mock(IStyleSheetServer.class, UnsupportedOperationExceptionAnswer.getInstance());
        // The mock factory hands out the mock server whenever the stylesheet entity's server is
        // requested by name.
        Mockito.doReturn(mockServer).when(mockFactory).getServerByName(StyleSheet.ENTITY_QNAME);
                
        TEST_HOME = CoreTestHelper.createTempDir("StyleSheet_Test");
                                
        // Points the application home at the temp directory so the files the tests write land
        // inside it.
        PropertyRegistry.getCoreConfigs().setProperty("Common.ApplicationHome",
                                                      TEST_HOME.getPath());
                
        // Reads the application home back from the registry, so this line has to stay after the
        // one that sets it; the tests then write under getApplicationDataHome.
        PropertyRegistry.getCoreConfigs().setProperty("Common.ApplicationDataHome",
                                                      PropertyRegistry.getApplicationHome());
        
        handler    = new InnerBaseStyleSheetHandler();
        
        initMockedView();
        
        // The context wraps the mocked view, which gives the handler access to the view's process
        // data.
        mockedContext = new PageDefinitionPreProcessorContext(mockedView, null);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.lorvemex.core.AbstractTest#tearDown()
     */
    @Override
    @AfterTest(alwaysRun = true)
    protected void tearDown() throws Exception
    {
        // Base teardown runs first, then the module context is popped and the temp directory
        // removed.
        super.tearDown();
        ModuleContext.popModuleContext();
        FileUtils.delete(TEST_HOME);
    }
        
    public void testAllStylesheets() throws Exception
    {
        // Cleared before writing files so that results cached under these names by an earlier test
        // cannot stand in for the files written here.
        clearCache();

        try
        {
            createStylesheets(PropertyRegistry.getApplicationDataHome(),
                              STYLESHEET_DIR + File.separator + PARENT_THEME + File.separator + STYLESHEET_FILENAME,
                              STYLESHEET_1_STYLES);
                        
            createStylesheets(PropertyRegistry.getApplicationDataHome(),
                              STYLESHEET_DIR + File.separator + THEME + File.separator + STYLESHEET_FILENAME,
                              STYLESHEET_2_STYLES);
        }
        catch(IOException e)
        {
            fail(e);
        }
        
        // The mocked process data answers "lorvemex.StylesheetName" with pos.css, matching the
        // file names written above.
        IStyleSheet parentStylesheet = handler.resolveStylesheet(mockedContext, PARENT_THEME, "lorvemex.StylesheetName");
        
        IStyleSheet stylesheet = handler.resolveStylesheet(mockedContext, THEME, "lorvemex.StylesheetName");
        
        // Parent first, child second; for style1 the parent has WHITE/10/RED and the child
        // BLACK/20/RED, and the checks expect BLACK, 20 and RED, so the child wins on a shared
        // property.
        stylesheet = StylesheetUtil.mergeStylesheet(mockedContext, parentStylesheet, stylesheet);
        
        IStyleBuilder style = stylesheet.getStyle("style1"); 
        validateStyle(style, "BLACK", StyleBuilder.COLOR);
        validateStyle(style, "RED", StyleBuilder.BACKGROUND.COLOR);
        validateStyle(style, "20", StyleBuilder.FONT.SIZE);
        
        // The child's .style2 only sets background-color, so the expected colour, font size and
        // vertical-align come from the parent: properties merge one by one rather than the whole
        // rule being replaced.
        style = stylesheet.getStyle(".style2");
        validateStyle(style, "BLACK", StyleBuilder.COLOR);
        validateStyle(style, "BLUE", StyleBuilder.BACKGROUND.COLOR);
        validateStyle(style, "20", StyleBuilder.FONT.SIZE);
        validateStyle(style, "middle", StyleBuilder.VERTICAL_ALIGN);
        
        style = stylesheet.getStyle("style3");
        validateStyle(style, "GREEN", StyleBuilder.COLOR);
        validateStyle(style, "YELLOW", StyleBuilder.BACKGROUND.COLOR);
        validateStyle(style, "top", StyleBuilder.VERTICAL_ALIGN);
        validateStyle(style, "30", StyleBuilder.FONT.SIZE);
        
        style = stylesheet.getStyle("style4");
        validateStyle(style, "GREY", StyleBuilder.COLOR);
        validateStyle(style, "40", StyleBuilder.FONT.SIZE);
        validateStyle(style, "orange", StyleBuilder.BACKGROUND.COLOR);
        
        // .style5 combines the parent's color, background-color and font-size with the child's
        // vertical-align middle.
        style = stylesheet.getStyle(".style5");
        validateStyle(style, "BLACK", StyleBuilder.COLOR);
        validateStyle(style, "BLUE", StyleBuilder.BACKGROUND.COLOR);
        validateStyle(style, "middle", StyleBuilder.VERTICAL_ALIGN);
        validateStyle(style, "20", StyleBuilder.FONT.SIZE);

        // style6 is double-quoted and style7 single-quoted in the file, yet both are expected
        // without quotes.
        style = stylesheet.getStyle(".style6");
        validateStyle(style, "image://OTHER/background.jpg", StyleBuilder.BACKGROUND.IMAGE);        
        
        style = stylesheet.getStyle(".style7");
        validateStyle(style, "image://OTHER/background.jpg", StyleBuilder.BACKGROUND.IMAGE);
        
        style = stylesheet.getStyle(".style8");
        validateStyle(style, "https://www.pexels.com/search/dog/dog.jpg", StyleBuilder.BACKGROUND.IMAGE);

        style = stylesheet.getStyle(".style9");
        validateStyle(style, "BLACK", StyleBuilder.COLOR);
          
        // .style10 is written inside a block comment, so the parser must skip it.
        style = stylesheet.getStyle(".style10");
        assertTrue(style == null);
        
        // .style11 and .style12 follow "//" on their own lines and are expected to be absent as
        // well.
        style = stylesheet.getStyle(".style11");
        assertTrue(style == null);

        style = stylesheet.getStyle(".style12");
        assertTrue(style == null);
        
        // Removes the written files so the next test starts with an empty stylesheet directory;
        // createStylesheets recreates the folders.
        FileUtils.delete(TEST_HOME);
    }    
    
    public void testParentTheme() throws Exception
    {
        clearCache();
        
        try
        {
            createStylesheets(PropertyRegistry.getApplicationDataHome(),
                          STYLESHEET_DIR + File.separator + PARENT_THEME + File.separator + STYLESHEET_FILENAME,
                          STYLESHEET_1_STYLES);
        }
        catch(IOException e)
        {
            fail(e);
        }
        
        // Only the parent file exists in this test, so the child resolves without a file and the
        // merged result should match the parent alone.
        IStyleSheet parentStylesheet = handler.resolveStylesheet(mockedContext, PARENT_THEME, "lorvemex.StylesheetName");
        
        IStyleSheet stylesheet = handler.resolveStylesheet(mockedContext, THEME, "lorvemex.StylesheetName");
        
        stylesheet = StylesheetUtil.mergeStylesheet(mockedContext, parentStylesheet, stylesheet);
        
        // Style1 (though defined in the theme) will be from the parentTheme only..since the themeFile doesnt have that style..
        IStyleBuilder style = stylesheet.getStyle("style1"); 
        validateStyle(style, "WHITE", StyleBuilder.COLOR);
        validateStyle(style, "RED", StyleBuilder.BACKGROUND.COLOR);
        validateStyle(style, "10", StyleBuilder.FONT.SIZE);
        
        style = stylesheet.getStyle(".style2");
        validateStyle(style, "BLACK", StyleBuilder.COLOR);
        validateStyle(style, "BLUE", StyleBuilder.BACKGROUND.COLOR);
        validateStyle(style, "20", StyleBuilder.FONT.SIZE);
        validateStyle(style, "middle", StyleBuilder.VERTICAL_ALIGN);
        
        // Style3 will be null since it is defined only in theme file.
        style = stylesheet.getStyle("style3");
        assertTrue(style == null);
                
        //Style4 only in parentStyle
        style = stylesheet.getStyle("style4");
        validateStyle(style, "GREY", StyleBuilder.COLOR);
        validateStyle(style, "40", StyleBuilder.FONT.SIZE);
        validateStyle(style, "orange", StyleBuilder.BACKGROUND.COLOR);
        
        // style5 both in this parent and theme .. only the properties in the parent theme will be applied.
        style = stylesheet.getStyle(".style5");
        validateStyle(style, "BLACK", StyleBuilder.COLOR);
        validateStyle(style, "BLUE", StyleBuilder.BACKGROUND.COLOR);
        // The child file was not written in this test, so the vertical-align middle that the child
        // would add to .style5 is expected to be missing.
        assertTrue(style.get(StyleBuilder.VERTICAL_ALIGN) == null);
        validateStyle(style, "20", StyleBuilder.FONT.SIZE);
        
        FileUtils.delete(TEST_HOME);
    }
    
    public void testTheme() throws Exception
    {
        clearCache();

        try
        {
            createStylesheets(PropertyRegistry.getApplicationDataHome(),
                              STYLESHEET_DIR + File.separator + THEME + File.separator + STYLESHEET_FILENAME,
                              STYLESHEET_2_STYLES);
        }
        catch(IOException e)
        {
            fail(e);
        }
        
        // The parent file is missing in this test, so every expected value comes from the child
        // file.
        IStyleSheet parentStylesheet = handler.resolveStylesheet(mockedContext, PARENT_THEME, "lorvemex.StylesheetName");        
        IStyleSheet stylesheet = handler.resolveStylesheet(mockedContext, THEME, "lorvemex.StylesheetName");
        
        stylesheet = StylesheetUtil.mergeStylesheet(mockedContext, parentStylesheet, stylesheet);        
        
        IStyleBuilder style = stylesheet.getStyle("style1"); 
        
        validateStyle(style, "BLACK", StyleBuilder.COLOR);
        validateStyle(style, "RED", StyleBuilder.BACKGROUND.COLOR);
        validateStyle(style, "20", StyleBuilder.FONT.SIZE);
        
        // Style2 wont have color, font-size or vertical-align
        style = stylesheet.getStyle(".style2");
        validateStyle(style, "BLUE", StyleBuilder.BACKGROUND.COLOR);
        // .style2 in the child sets only background-color, and with no parent file nothing fills
        // in the other three properties.
        assertTrue(style.get(StyleBuilder.COLOR) == null);
        assertTrue(style.get(StyleBuilder.FONT.SIZE) == null);
        assertTrue(style.get(StyleBuilder.VERTICAL_ALIGN) == null);
        
        // style3 will have all the elements..
        style = stylesheet.getStyle("style3");
        validateStyle(style, "GREEN", StyleBuilder.COLOR);
        validateStyle(style, "YELLOW", StyleBuilder.BACKGROUND.COLOR);
        validateStyle(style, "30", StyleBuilder.FONT.SIZE);
        validateStyle(style, "top", StyleBuilder.VERTICAL_ALIGN);
                
        //Style4 is not part of the theme and needs to be absent..
        style = stylesheet.getStyle("style4");
        // style4 is defined only in the parent file, which was not written here.
        assertTrue(style == null);
        
        // style5 will not have color, font-size and background-color (i.e from parent).. But it will have vertical-align (i.e from theme)
        style = stylesheet.getStyle(".style5");
        validateStyle(style, "middle", StyleBuilder.VERTICAL_ALIGN);
        assertTrue(style.get(StyleBuilder.COLOR) == null);
        assertTrue(style.get(StyleBuilder.FONT.SIZE) == null);
        assertTrue(style.get(StyleBuilder.BACKGROUND.COLOR) == null);
        
        List<String> atRules     = stylesheet.getAtRules();        
        // The keyframes block is also written into the theme file (STYLESHEET_2_STYLES), so this
        // test expects it as the first at-rule after merging, even though only the theme file was
        // written.
        String styleValue = atRules.get(0);
        
        assertTrue(StringUtils.notEmpty(styleValue));
        // The at-rule is kept verbatim, with newlines and tabs exactly as in keyFrameRule.
        assertEquals(keyFrameRule, styleValue);
        
        style = stylesheet.getStyle(".style6");
        validateStyle(style, "image://OTHER/background.jpg", StyleBuilder.BACKGROUND.IMAGE);
        
        style = stylesheet.getStyle(".style7");
        validateStyle(style, "image://OTHER/background.jpg", StyleBuilder.BACKGROUND.IMAGE);
        
        style = stylesheet.getStyle(".style8");
        validateStyle(style, "https://www.pexels.com/search/dog/dog.jpg", StyleBuilder.BACKGROUND.IMAGE);

        style = stylesheet.getStyle(".style9");
        validateStyle(style, "BLACK", StyleBuilder.COLOR);
        
        style = stylesheet.getStyle(".style10");
        assertTrue(style == null);
        
        style = stylesheet.getStyle(".style11");
        assertTrue(style == null);

        style = stylesheet.getStyle(".style12");
        assertTrue(style == null);
        
        FileUtils.delete(TEST_HOME);
    }
    
    /**
     * Clears the handler's stylesheet cache, the "URLCache" cache and the "Missing" cache by name;
     * the last suggests lookups that found no file are remembered as well, which would affect
     * later tests that write that file.
     */
    private void clearCache()
    {
        CacheManager.clearCache(CACHE_ID);
        CacheManager.clearCache(URL_CACHE_ID);
        CacheManager.clearCache(MISSINGS_CACHE_ID);
    }
    
    /**
     * Checks for a non-empty value first, so a missing property fails the notEmpty assertion
     * rather than the equality check; a null style makes the get call throw instead.
     */
    private void validateStyle(IStyleBuilder style, String value, StyleBuilder.Property property)
    {
        String styleValue = style.get(property);
        
        assertTrue(StringUtils.notEmpty(styleValue));
        assertEquals(value, styleValue);
    }
    
    //-----------------------------------------------------------------
    // Init
    //-----------------------------------------------------------------
    
    private void initMockedView()
    {
        // initialize mock
        mockedView = Mockito.mock(IPromptView.class);

        // view return's
        Mockito.when(mockedView.getTheme()).thenReturn(THEME);
        // Theme names are stubbed on the view as well, although the tests pass them to
        // resolveStylesheet directly.
        Mockito.when(mockedView.getParentTheme()).thenReturn(PARENT_THEME);
        
        // View return the process data
        mockedProcessData = Mockito.mock(IApplicationProcessData.class);
        // The handler gets at the stylesheet name through the view's process data, so the view has
        // to return this mock.
        Mockito.when(mockedView.getProcessData()).thenReturn(mockedProcessData);
        
        // processData should always return the test stylesheet
        try
        {
            // Stubbed only for this exact key with a null default; other keys or defaults get
            // Mockito's null. The catch is needed because getStringData declares
            // ApplicationProcessException even when called inside when().
            Mockito.when(mockedProcessData.getStringData("lorvemex.StylesheetName", null)).thenReturn(STYLESHEET_FILENAME);
        }
        catch(ApplicationProcessException e)
        {
            fail(e);
        }
                
    }
    
    private void createStylesheets(String directory, String filename, String styles) throws IOException
    {
        // The file name is a relative path such as "/StyleSheet/theme/pos.css", resolved against
        // the data home directory.
        File file  = new File(directory, filename);
        
        // Needed on every call because each test deletes TEST_HOME, while setUp creates it only
        // once.
        if(!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        
        // Written as UTF-8.
        FileUtils.writeStringToFile(file, styles, false, StandardCharsets.UTF_8.toString());
    }
    
    //-----------------------------------------------------------------
    // Inner classes
    //-----------------------------------------------------------------
    
    private class InnerBaseStyleSheetHandler extends BaseStyleSheetHandler
    {
        /**
         * Redeclaring the protected method in this nested class places it in the test's package,
         * so the test methods can call it through the handler field; it only delegates to the base
         * implementation.
         */
        @Override
        protected IStyleSheet resolveStylesheet(IPageDefinitionPreProcessorContext context, String themeName, String stylesheetName)
        {
            return super.resolveStylesheet(context, themeName, stylesheetName);
        }
    } 
}
