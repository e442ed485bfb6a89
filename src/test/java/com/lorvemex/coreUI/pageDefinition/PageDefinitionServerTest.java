/*
 * Loads page definitions through PageDefinitionServer and checks the result of each source, then
 * runs the style sheet preprocessor and the style classes it relies on. Registered package
 * deployments and a temporary data home are set up once before any test; the file server saves
 * into that data home, and the style sheet tests write their .css files under its StyleSheet
 * folder. Views are built as dynamic proxies of IPromptView whose only answer is their process
 * data, which names the style sheet or carries a branding sheet. The preprocessor is then run over
 * a loaded or deserialized page, and its element colours and font styles are asserted.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.database.NoSuchRecordException;
import com.lorvemex.core.jndi.InMemoryJNDIInitialiser;
import com.lorvemex.core.utilities.PackageDeployerUtil;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.core.xml.XMLSerializerUtil;
import com.lorvemex.coreUI.pageDefinition.preprocessor.PageDefinitionPreProcessorContext;
import com.lorvemex.coreUI.pageDefinition.preprocessor.stylesheet.StyleSheetPreProcessor;
import com.lorvemex.coreUI.prompts.IPromptView;
import com.lorvemex.coreUI.web.css.IStyleBuilder;
import com.lorvemex.coreUI.web.css.StyleBuilder;
import com.lorvemex.coreUI.web.css.StyleSheet;
import com.lorvemex.coreUI.web.css.StyleSheetServer;
import com.lorvemex.coreUI.web.css.StylesheetUtil;

import java.io.File;
import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.EnumSet;

import org.testng.Assert;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * Page definitions as the program loads them: from the class path, from packages' deployments
 * (resource reader), from the data home (file server) and from the database, themed, and styled
 * by the style sheet preprocessor.
 */
@Test
public class PageDefinitionServerTest
{
	/**
	 * Runs once: registering packages makes deployed definitions such as Test/Deployed findable,
	 * and the data home property set here is global and is read by the file server and the style
	 * sheet server in later tests.
	 */
	@BeforeClass
	public void setUp() throws Exception
	{
		PackageDeployerUtil.registerPackages();
		PropertyRegistry.getCoreConfigs().setProperty("Common.ApplicationDataHome",
				Files.createTempDirectory("pageDefinitions").toString());
	}

	/** A page definition is found by each of the four servers in turn. */
	public void testLoadFromEachServer() throws Exception
	{
		// The server returned here tries its sources in turn; Test/Sample and Test/Deployed come
		// from the class path and deployments, with no prior save.
		IPageDefinitionServer server = PageDefinitionServer.getServer();
		IPageDefinition sample = server.loadPageDefinition("Test/Sample");
		Assert.assertEquals(sample.getTitle(), "Sample page");
		Assert.assertTrue(sample.getElement("main") instanceof PanelElement);
		// An element read from the page has the page itself as its parent, not a copy.
		Assert.assertSame(sample.getElement("main").getParent(), sample);
		Assert.assertEquals(server.loadPageDefinition("Test/Deployed").getTitle(), "Deployed page");

		PageDefinition onFile = new PageDefinition();
		onFile.setPageDefinitionUrl("Test/OnFile");
		onFile.setTitle("Saved to the data home");
		// Saving through the file server writes into the temporary data home, after which the
		// general server finds the page by its url.
		new PageDefinitionFileServer().save(onFile);
		Assert.assertEquals(server.loadPageDefinition("Test/OnFile").getTitle(), "Saved to the data home");

		// The database server needs the in-memory JNDI context set up before it saves; only
		// getServerWithDatabaseSupport, not getServer, is asked to load the database copy.
		InMemoryJNDIInitialiser.init();
		PageDefinition inDatabase = new PageDefinition();
		inDatabase.setPageDefinitionUrl("Test/InDatabase");
		inDatabase.setTitle("Saved to the database");
		new PageDefinitionDBServer().save(inDatabase);
		Assert.assertEquals(PageDefinitionServer.getServerWithDatabaseSupport().loadPageDefinition("Test/InDatabase").getTitle(),
				"Saved to the database");
	}

	public void testThemeVariantIsPreferredAndThemePathWalksBack() throws Exception
	{
		IPageDefinitionServer server = PageDefinitionServer.getServer();
		// A theme of "Blue/Dark" yields the Blue variant's title, while "Red" yields the plain
		// page title.
		Assert.assertEquals(server.loadPageDefinition("Test/Sample", "Blue/Dark", null).getTitle(), "Blue sample page");
		Assert.assertEquals(server.loadPageDefinition("Test/Sample", "Red", null).getTitle(), "Sample page");
	}

	@Test(expectedExceptions = NoSuchRecordException.class)
	public void testMissingPageDefinitionIsNoSuchRecord() throws Exception
	{
		// An unknown url must throw NoSuchRecordException; returning null or another exception
		// fails the test.
		PageDefinitionServer.getServer().loadPageDefinition("Test/Missing");
	}

	public void testTemplateConstraintsComeFromTheElementThenItsList() throws Exception
	{
		// The name element sits inside the main panel, so it is reached through the panel's
		// getElement, not the page's.
		IPageDefinition sample = PageDefinitionServer.getServer().loadPageDefinition("Test/Sample");
		IPageElement name = ((IPanelElement<?>) sample.getElement("main")).getElement("name");
		// Edit and removal are refused and replacement allowed for name, while greeting allows
		// removal, so the effective constraints differ from element to element.
		Assert.assertFalse(name.getEffectiveTemplateConstraints().getAllowEdit());
		Assert.assertFalse(name.getEffectiveTemplateConstraints().getAllowRemoval());
		Assert.assertTrue(name.getEffectiveTemplateConstraints().getAllowReplacement());
		Assert.assertTrue(sample.getElement("greeting").getEffectiveTemplateConstraints().getAllowRemoval());
	}

	public void testXmlRoundTripKeepsTheElementTree() throws Exception
	{
		IPageDefinition sample = PageDefinitionServer.getServer().loadPageDefinition("Test/Sample");
		// Serializing the copy must give exactly the same XML, so no attribute or child element is
		// dropped or reordered by a round trip.
		String xml = XMLSerializerUtil.getInstance().getXML(sample);
		IPageDefinition copy = (IPageDefinition) XMLDeserializerUtil.getInstance().createFromXML(xml);
		Assert.assertEquals(XMLSerializerUtil.getInstance().getXML(copy), xml);
		// The data table keeps its expression and its column list, with description as the first
		// column.
		IDataTableElement<?> table = (IDataTableElement<?>) copy.getElement("items");
		Assert.assertEquals(table.getDataExpression(), "#{basket.items}");
		Assert.assertEquals(table.getElementsList().get(0).getId(), "description");
	}

	public void testStyleSheetPreProcessorStylesTagClassAndId() throws Exception
	{
		final ApplicationProcessData viewData = new ApplicationProcessData();
		// The style sheet name is given as process data under lorvemex.StylesheetName, which is
		// where the preprocessor looks for it.
		viewData.setData("lorvemex.StylesheetName", "Test/pos.css");
		// A view with no theme whose process data names the style sheet.
		IPromptView view = (IPromptView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IPromptView.class },
				(proxy, method, args) -> "getProcessData".equals(method.getName()) ? viewData : null);
		IPageDefinition sample = PageDefinitionServer.getServer().loadPageDefinition("Test/Sample");
		// The second argument of the context is left null; the view alone supplies what the
		// preprocessor needs.
		PageDefinitionPreProcessorContext context = new PageDefinitionPreProcessorContext(view, null);
		StyleSheetPreProcessor preProcessor = new StyleSheetPreProcessor();

		// isApplicable must be true for this view before process is meaningful.
		Assert.assertTrue(preProcessor.isApplicable(sample, context));
		preProcessor.process(sample, context);
		// Rules in Test/pos.css colour greeting red, give main a green background and turn the
		// nested ok button blue, so tag, class and id selectors all reach the elements.
		Assert.assertEquals(sample.getElement("greeting").getColour(), "#FF0000");
		Assert.assertEquals(sample.getElement("main").getBackgroundColour(), "#00FF00");
		Assert.assertEquals(((IPanelElement<?>) sample.getElement("main")).getElement("ok").getColour(), "blue");
	}

	/** A style sheet in the data home, StyleSheet/<name>.css or under a theme folder, is found by name. */
	public void testStyleSheetInTheDataHomeIsFound() throws Exception
	{
		// Written under the data home's StyleSheet folder, with a Blue subfolder for the themed
		// copy.
		File sheets = new File(PropertyRegistry.getApplicationDataHome(), "StyleSheet");
		new File(sheets, "Blue").mkdirs();
		Files.write(new File(sheets, "till.css").toPath(), ".till { color: red }".getBytes());
		Files.write(new File(sheets, "Blue/till.css").toPath(), ".till { color: blue }".getBytes());
		// A bare name "till" finds StyleSheet/till.css, so the extension is added; "Blue/till.css"
		// finds the copy under Blue, and each sheet keeps its own colour.
		Assert.assertEquals(StyleSheetServer.getServer().loadStyleSheet("till", null, null).getStyle(".till").get(StyleBuilder.COLOR), "red");
		Assert.assertEquals(StyleSheetServer.getServer().loadStyleSheet("Blue/till.css", null, null).getStyle(".till").get(StyleBuilder.COLOR), "blue");
	}

	/** Quoted text, unquoted urls and comments in at-rules stay where they are written. */
	public void testStyleSheetReadsQuotesUrlsAndCommentsInAtRules() throws Exception
	{
		StyleSheet sheet = new StyleSheet();
		// Covers an @import with a quoted name, a quoted attribute value, an unquoted url
		// containing "//" and ":", and a comment inside an @media block, followed by an ordinary
		// rule that must still be read.
		sheet.loadStyleSheet(new StringReader("@import \"base.css\";\n"
				+ "a[href=\"help\"] { color: red }\n"
				+ ".logo { background-image: url(http://example.com/logo.png); color: green }\n"
				+ "@media print { /* no menu */ .menu { display: none } }\n"
				+ ".after { color: blue }\n"), null);
		// The quoted attribute value is looked up without its quotes, as a[href=help].
		Assert.assertEquals(sheet.getStyle("a[href=help]").get(StyleBuilder.COLOR), "red");
		// The url keeps its colon and slashes, and the colour after it in the same rule is still
		// read as green.
		Assert.assertEquals(sheet.getStyle(".logo").get(StyleBuilder.BACKGROUND.IMAGE), "url(http://example.com/logo.png)");
		Assert.assertEquals(sheet.getStyle(".logo").get(StyleBuilder.COLOR), "green");
		Assert.assertEquals(sheet.getStyle(".after").get(StyleBuilder.COLOR), "blue");
		// At-rules are kept as text in order: the @import loses its quotes, and the comment is
		// removed from the @media block, leaving two spaces after the opening brace.
		Assert.assertEquals(sheet.getAtRules(), Arrays.asList("@import base.css;", "@media print {  .menu { display: none } }"));
	}

	/** A font style list written with spaces keeps every style; "@ignoreElementStyle big" takes class big. */
	public void testStyleSheetPreProcessorReadsFontStyleListsAndIgnoredElementStyle() throws Exception
	{
		File sheets = new File(PropertyRegistry.getApplicationDataHome(), "StyleSheet");
		sheets.mkdirs();
		// The first rule applies a comma-separated font style list to three tag selectors at once;
		// the button rule would colour b red unless its style class stops it.
		Files.write(new File(sheets, "fonts.css").toPath(),
				"pageDefinition, text, panel { font-style: bold, italic }\nbutton { color: red }\n.big { color: blue }".getBytes());
		final ApplicationProcessData viewData = new ApplicationProcessData();
		viewData.setData("lorvemex.StylesheetName", "fonts.css");
		IPageDefinition page = stylePage(viewData);
		// The page and both of its elements get the two styles BOLD and ITALIC, not only the
		// first.
		Assert.assertEquals(page.getFontStyle(), EnumSet.of(Style.BOLD, Style.ITALIC));
		Assert.assertEquals(((ITextElement) page.getElement("t")).getFontStyle(), EnumSet.of(Style.BOLD, Style.ITALIC));
		Assert.assertEquals(((IPanelElement<?>) page.getElement("p")).getFontStyle(), EnumSet.of(Style.BOLD, Style.ITALIC));
		// The button takes blue from the big class and not red from its button tag rule.
		Assert.assertEquals(((IPanelElement<?>) page.getElement("p")).getElement("b").getColour(), "blue");
	}

	/** Views alike but for their branding style sheets each get their own branding. */
	public void testStyleSheetPreProcessorAppliesEachViewsBranding() throws Exception
	{
		// Runs twice with the same page layout; only the branding sheet in the view's data
		// differs, so a colour left over from the first run would fail the second.
		for (String colour : new String[] { "red", "green" })
		{
			StyleSheet branding = new StyleSheet();
			// A StyleSheet built in memory and passed as an object under
			// lorvemex.BrandingStylesheet, not by name.
			branding.addRule("text", "color: " + colour);
			final ApplicationProcessData viewData = new ApplicationProcessData();
			viewData.setData("lorvemex.BrandingStylesheet", branding);
			Assert.assertEquals(stylePage(viewData).getElement("t").getColour(), colour);
		}
	}

	/** A page of a text and a panel holding a button of class "@ignoreElementStyle big", styled for a view of this data. */
	private IPageDefinition stylePage(final ApplicationProcessData viewData) throws Exception
	{
		// Same proxy view as in the preprocessor test: process data answers, every other method
		// returns null.
		IPromptView view = (IPromptView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IPromptView.class },
				(proxy, method, args) -> "getProcessData".equals(method.getName()) ? viewData : null);
		// A fresh page is deserialized on each call, so styles applied on one call never carry
		// into the next.
		IPageDefinition page = (IPageDefinition) XMLDeserializerUtil.getInstance().createFromXML(
				"<core:pageDefinition xmlns:core=\"http://www.lorvemex.com/core\" url=\"Test/Styled\"><core:elements><core:text id=\"t\"/>"
				+ "<core:panel id=\"p\"><core:elements><core:button id=\"b\" styleClass=\"@ignoreElementStyle big\"/></core:elements></core:panel>"
				+ "</core:elements></core:pageDefinition>");
		new StyleSheetPreProcessor().process(page, new PageDefinitionPreProcessorContext(view, null));
		return page;
	}

	/**
	 * mergeStyles takes builders in order, later ones overriding earlier ones for the same
	 * property, and a null builder in the list is passed over.
	 */
	public void testStylesMergeWithTheLaterWinning()
	{
		StyleBuilder tag = new StyleBuilder();
		tag.parseStyles("color: red; border-top: 1px solid #C0C0C0");
		StyleBuilder id = new StyleBuilder();
		id.parseStyles("color: #0000FF");
		IStyleBuilder merged = StylesheetUtil.mergeStyles(tag, null, id);
		// The id's colour replaces the tag's, while the border, which only the tag sets, carries
		// through.
		Assert.assertEquals(merged.get(StyleBuilder.COLOR), "#0000FF");
		Assert.assertEquals(merged.get(StyleBuilder.BORDER.TOP), "1px solid #C0C0C0");
		// getColor parses "#0000FF" into a colour whose blue component is 255.
		Assert.assertEquals(((StyleBuilder) merged).getColor(StyleBuilder.COLOR).getBlue(), 255);
		// The tag builder still holds red afterwards, so merging leaves its inputs unchanged.
		Assert.assertEquals(tag.get(StyleBuilder.COLOR), "red");
	}
}
