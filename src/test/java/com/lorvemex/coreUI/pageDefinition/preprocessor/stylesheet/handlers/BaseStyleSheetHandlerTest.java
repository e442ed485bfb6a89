/*
 * Checks two stylesheet helpers: merging returns null only when both stylesheets are null, and
 * theme expansion turns a slash-separated theme path into every run of consecutive segments.
 * Before each test, setUp installs mock factories and makes the factory return a mock stylesheet
 * server. After each test, tearDown pops the module context. TestNG drives both methods through
 * their annotations, even though the class extends the JUnit TestCase.
 */
package com.lorvemex.coreUI.pageDefinition.preprocessor.stylesheet.handlers;

import com.lorvemex.core.ModuleContext;
import com.lorvemex.core.factories.IDBServerFactory;
import com.lorvemex.core.utilities.CoreTestHelper;
import com.lorvemex.core.utilities.UnsupportedOperationExceptionAnswer;
import com.lorvemex.coreUI.web.css.IStyleSheetServer;
import com.lorvemex.coreUI.web.css.StyleSheet;
import com.lorvemex.coreUI.web.css.StylesheetUtil;

import junit.framework.TestCase;

import org.mockito.Mockito;
import org.testng.annotations.AfterMethod;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

public class BaseStyleSheetHandlerTest extends TestCase {

   /**
    * One handler instance is shared by every test method, and getThemedUrls is called on it with
    * no further setup.
    */
   BaseStyleSheetHandler testClass = new BaseStyleSheetHandler();

   @Override
   @BeforeMethod(alwaysRun = true)
   protected void setUp() throws Exception {
      super.setUp();
      IDBServerFactory mockFactory = CoreTestHelper.installMockFactories();
      IStyleSheetServer mockServer = Mockito.mock(IStyleSheetServer.class,
            UnsupportedOperationExceptionAnswer.getInstance());
      // Any lookup for the stylesheet entity name through the mock factory now returns the mock
      // server.
      Mockito.doReturn(mockServer).when(mockFactory).getServerByName(StyleSheet.ENTITY_QNAME);
   }

   @Override
   @AfterMethod(alwaysRun = true)
   protected void tearDown() throws Exception {
      super.tearDown();
      ModuleContext.popModuleContext();
   }

   @Test(groups = "com.lorvemex.core.test.categories.Continuous")
   public void testMergeStylesheet() {
      // With both stylesheets null the merge gives null, but a stylesheet on either side is enough
      // for a non-null result.
      assertNull(StylesheetUtil.mergeStylesheet(null, null, null));
      assertNotNull(StylesheetUtil.mergeStylesheet(null, new StyleSheet(), null));
      assertNotNull(StylesheetUtil.mergeStylesheet(null, null, new StyleSheet()));
   }

   @Test(groups = "com.lorvemex.core.test.categories.Continuous")
   public void testGetThemedUrls() {
      String theme = null;
      String[] urls = testClass.getThemedUrls(theme);
      assertEquals(0, urls.length);
      urls = testClass.getThemedUrls("");
      assertEquals(0, urls.length);
      // Null and empty themes give no URLs, while a blank theme is not trimmed and comes back as
      // its single entry.
      urls = testClass.getThemedUrls("  ");
      assertEquals(1, urls.length);
      assertEquals("  ", urls[0]);

      // A path of n segments gives n(n+1)/2 entries: for a, b, c, u that is 4+3+2+1 = 10. Entries
      // are ordered by start segment and, for each start, run from the longest path down to the
      // single segment.
      theme = "a/b/c/u";
      urls = testClass.getThemedUrls(theme);
      assertEquals(10, urls.length);
      assertEquals("a/b/c/u", urls[0]);
      assertEquals("a/b/c", urls[1]);
      assertEquals("a/b", urls[2]);
      assertEquals("a", urls[3]);
      assertEquals("b/c/u", urls[4]);
      assertEquals("b/c", urls[5]);
      assertEquals("b", urls[6]);
      assertEquals("c/u", urls[7]);
      assertEquals("c", urls[8]);
      assertEquals("u", urls[9]);

      // A segment with a size-like suffix such as b1024x768 is kept whole and expands exactly as b
      // did above.
      theme = "a/b1024x768/c/u";
      urls = testClass.getThemedUrls(theme);
      assertEquals(10, urls.length);
      assertEquals("a/b1024x768/c/u", urls[0]);
      assertEquals("a/b1024x768/c", urls[1]);
      assertEquals("a/b1024x768", urls[2]);
      assertEquals("a", urls[3]);
      assertEquals("b1024x768/c/u", urls[4]);
      assertEquals("b1024x768/c", urls[5]);
      assertEquals("b1024x768", urls[6]);
      assertEquals("c/u", urls[7]);
      assertEquals("c", urls[8]);
      assertEquals("u", urls[9]);

      // Two segments give 2+1 = 3 entries: the full path, then each segment alone.
      theme = "NextGen/NextGen1024x768";
      urls = testClass.getThemedUrls(theme);
      assertEquals(3, urls.length);
      assertEquals("NextGen/NextGen1024x768", urls[0]);
      assertEquals("NextGen", urls[1]);
      assertEquals("NextGen1024x768", urls[2]);
   }
}
