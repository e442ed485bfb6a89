package com.lorvemex.coreUI.pageDefinition.preprocessor.stylesheet.handlers;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.objectCache.CacheManager;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.pageDefinition.preprocessor.IPageDefinitionPreProcessorContext;
import com.lorvemex.coreUI.views.ViewException;
import com.lorvemex.coreUI.web.css.IStyleSheet;
import com.lorvemex.coreUI.web.css.IStyleSheetServer;
import com.lorvemex.coreUI.web.css.StyleSheet;
import com.lorvemex.coreUI.web.css.StyleSheetServer;
import com.lorvemex.coreUI.web.css.StylesheetUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Base for stylesheet handlers: finds stylesheets by name and theme, merges the found sheets, and
 * caches the result per name and theme key.
 */
public class BaseStyleSheetHandler {
	
	private static final Logger LOGGER = Logger.getLogger(BaseStyleSheetHandler.class);
	
	public static final String DEFAULT_STYLESHEET_DATA_NAME= "lorvemex.DefaultStylesheetName";
	public static final String STYLESHEET_DATA_NAME= "lorvemex.StylesheetName";
	public static final String BRANDING_STYLESHEET_DATA_NAME= "lorvemex.BrandingStylesheet";

	private static final String CACHE_ID = BaseStyleSheetHandler.class.getName() + ".Cache";
	/**
	 * Cached in place of a missing result, so a lookup that found nothing is not repeated; callers
	 * get null, never this instance.
	 */
	private static final StyleSheet NULL_STYLESHEET = new StyleSheet();

	
	
	private static final String STYLESHEETS = "StyleSheet";
	
	static {
		// Shared cache of merged stylesheets, holding at most 100 entries with the long timeout.
		CacheManager.createCacheBuilder(CACHE_ID)
        .setCacheTimeoutMillis(CacheManager.CacheTimeout.LONG)
        .setMaxSize(100)
        .prepareCache();

	}

	/**
	 * Loads the sheet under every themed prefix of themeName, or the bare name when there is no
	 * theme, and merges the hits into one. Returns null when stylesheetName is null, nothing is
	 * found, or any exception is thrown.
	 */
	protected IStyleSheet resolveStylesheet (IPageDefinitionPreProcessorContext context, String themeName, String stylesheetName) {
		try {
			StyleSheet stylesheet = null;
			
			if (stylesheetName == null){
				return null;
			}
					
			List<IStyleSheet> stylesheets = new ArrayList<IStyleSheet>();
			String [] themedUrls = getThemedUrls(themeName);

			if(themedUrls.length > 0){
				for(String lookupUrl : themedUrls){
					// The local stylesheet is still null here, so a missing sheet gives null and
					// is skipped.
					IStyleSheet sheet = getStylesheet(null, stylesheet, lookupUrl + "/" + stylesheetName);
					if (sheet != null) stylesheets.add(sheet);
				}
			}
			else{
				IStyleSheet sheet = getStylesheet(null, stylesheet, stylesheetName);
				if (sheet != null) stylesheets.add(sheet);
			}
			
			
			
			// merge Stylesheets into one
			Iterator<IStyleSheet> iter = stylesheets.iterator();
			// The first hit comes from the longest prefix and is kept aside, so it is merged in
			// last.
			StyleSheet foundstyleSheet = null;
			if (iter.hasNext()){
				foundstyleSheet = (StyleSheet) iter.next();
			}
				
			// With one hit it is returned as it is. With several, the remaining hits are folded
			// together, then the first hit is merged over the result.
			if (iter.hasNext()){
				while (iter.hasNext()){
					if (stylesheet == null){
						// First one should maintain path 
						stylesheet = (StyleSheet) iter.next();								
					}
					else {
						// subsiquent ones will merge in to the each other with the first having precedence, if required 
						// each style is added / merged to the stylesheet returned from last loop
						IStyleSheet stylesheet2 = iter.next();
						stylesheet = (StyleSheet) StylesheetUtil.mergeStylesheet(context, stylesheet2, stylesheet);
					}
				}
				
				if (foundstyleSheet != null){
					// finaly we resolve against found most specific one which by now should have file paths
					stylesheet = (StyleSheet) StylesheetUtil.mergeStylesheet(context, stylesheet, foundstyleSheet);
				}
			} else{
				stylesheet = foundstyleSheet;
			}

			return stylesheet;
		} catch (Exception e) {
			LOGGER.log(1000, "Failed to get stylesheet from prompt/view", e);
		} 
		return null;
	}
	/**
	 * A DatabaseException is logged and the passed stylesheet is returned in place of a result, so
	 * callers passing null get null.
	 */
	private IStyleSheet getStylesheet(String themeName, IStyleSheet stylesheet, String stylesheetName) {
		IStyleSheetServer server = StyleSheetServer.getServer();
		
		try {
			stylesheet = server.loadStyleSheet(stylesheetName, themeName, null);
		} catch (DatabaseException e) {
			LOGGER.log(300, "Failed to get stylesheet from prompt/view", e);
		}
		return stylesheet;
	}
	protected IStyleSheet resolveStylesheet (String rawName, String themeName) {
		IStyleSheet stylesheet = null;
		return getStylesheet(themeName, stylesheet, rawName);
	}
	
	/**
	 * Resolution order: explicit sheet, then the base sheet under the parent theme and then the
	 * view theme, then branding from view data. The result, or NULL_STYLESHEET, is cached under
	 * the names and both themes.
	 */
	protected IStyleSheet 	resolveAndMergeStylesheet(IPageDefinitionPreProcessorContext context, String stylesheetDataName, String defaultStylesheetDataName, String brandingStylesheetDataName ){
		IStyleSheet stylesheet = null;
		
		// Get the name of the properties stylesheet we should be using
		String stylesheetName = null;
		String baseStyleSheetName = null;
		
		try {
			// If the first lookup throws, both names stay null and the cache key holds the text
			// "null" for them.
			stylesheetName = getStylesheetName(context, stylesheetDataName);
			baseStyleSheetName = getStylesheetName(context, defaultStylesheetDataName);
		} catch (ViewException | ApplicationProcessException e) {
			LOGGER.log(800, "Failed to resolve Stylesheet name for " + stylesheetDataName, e);
		}

		// Branding comes from view data and is not part of the key, so branded results are not cached.
		boolean branded = false;
		try {
			branded = getDataFromView(context, brandingStylesheetDataName) != null;
		} catch (ViewException | ApplicationProcessException | NullPointerException e) {
			LOGGER.log(800, "Failed to resolve Stylesheet name for " + brandingStylesheetDataName, e);
		}

		// Return from cache if we found it cause we created it before if it exists.
		String cacheKey = stylesheetName + "|" + baseStyleSheetName + "|" + context.getView().getTheme() + "|" + context.getView().getParentTheme();
		stylesheet = branded ? null : getCachedStyleSheet(cacheKey);
		if (stylesheet != null){
			return (stylesheet == NULL_STYLESHEET ) ? null : stylesheet;
		}
		


		
		
		// try explicit styles
		// resolve all styles are defined from root according to hirrarchy
		// this merges src styles into target styles without loading overriden styles.
		stylesheet = resolveStylesheet(context, null, stylesheetName);
		
		// Get the name of the properties stylesheet we should be using for finding base Styles
		if (stylesheet != null && StringUtils.notEmpty(stylesheet.getStyleSheetBasePath())){
			// A base path set on the explicit sheet takes the place of the configured default
			// name.
			baseStyleSheetName = stylesheet.getStyleSheetBasePath() ;
		}

		
		IStyleSheet themedStylesheet = null;
		IStyleSheet parentStylesheet = null;

		// Parent theme first, then the view theme. In the merge below the themed sheet is passed
		// second, the same place the explicit sheet takes over the themed sheet.
		parentStylesheet = resolveStylesheet(context, context.getView().getParentTheme(), baseStyleSheetName);
		themedStylesheet = resolveStylesheet(context, context.getView().getTheme(), baseStyleSheetName);
		
		// Do combining of themed items of specific stylesheet
		if (parentStylesheet != null && themedStylesheet != null){
			themedStylesheet = StylesheetUtil.mergeStylesheet(context, parentStylesheet, themedStylesheet);
		}
		else if (parentStylesheet != null){
			themedStylesheet = parentStylesheet;
		}
		
		// Do themeing if explicit styles are not defined
		if (stylesheet != null && themedStylesheet != null){
			stylesheet = StylesheetUtil.mergeStylesheet(context, themedStylesheet, stylesheet);			
		}
		else if (stylesheet == null && themedStylesheet != null){
			stylesheet = themedStylesheet;
		}

		// Second apply branding to prompt
		IStyleSheet brandingStylesheet;
		try {
			// Branding is a stylesheet object held in the view data, not a name. A failed lookup
			// or a NullPointerException is logged, and the sheet built so far is still cached.
			brandingStylesheet = (IStyleSheet) getDataFromView(context, brandingStylesheetDataName);
			if (stylesheet != null && brandingStylesheet != null){
				// Do styling if explicit & themes styles are defined
				stylesheet  = StylesheetUtil.mergeStylesheet(context, stylesheet, brandingStylesheet);
			}
			else if (stylesheet == null && brandingStylesheet != null){
				// we dont have any stylesheets yet but lets  resolve sub style stylesheets
				stylesheet = brandingStylesheet;
			}

		} catch (ViewException | ApplicationProcessException | NullPointerException e) {
			LOGGER.log(800, "Failed to resolve Stylesheet name for " + brandingStylesheetDataName, e);
		}

		
		if (!branded && stylesheet != null){
			// Save to cache
			CacheManager.putCacheEntity(CACHE_ID, cacheKey, stylesheet);			
		}
		else if (!branded) {
			// Add null style sheet instance to cache for quick exit in future requests.
			LOGGER.log(300, "***** Saving NULL_STYLESHEET");
			CacheManager.putCacheEntity(CACHE_ID, cacheKey, NULL_STYLESHEET);
		}
		
		return stylesheet;
	}
	
	/**
	 * Prompt input data comes before view process data. Returns null when context is null and
	 * typeName is not null.
	 */
	protected String getStylesheetName(IPageDefinitionPreProcessorContext context, String typeName) throws ViewException, ApplicationProcessException{
		String stylesheetName = null;
		
		if (context == null && typeName != null){
			return stylesheetName;
		}
		
		if (context.getPrompt() != null && context.getPrompt().getInputData() != null){
			stylesheetName = context.getPrompt().getInputData().getStringData(typeName, null);
		}

		if (stylesheetName == null ){
			stylesheetName = context.getView().getProcessData().getStringData(typeName, null);
		}
		
		return stylesheetName;
	}
	@SuppressWarnings("unchecked")
	private StyleSheet getCachedStyleSheet(String cacheKey) {
		
		return (StyleSheet) CacheManager.getCacheEntity(CACHE_ID, cacheKey);
	}
	
	/**
	 * Lists every '/'-separated suffix path of the theme, longest prefix first within each start,
	 * with duplicates dropped. For example "a/b/c" gives a/b/c, a/b, a, b/c, b, c. Null or empty
	 * gives an empty array.
	 */
	protected String[] getThemedUrls(String theme){
		if(theme == null || theme.length() == 0){
			return new String[0];
		}
		String [] parts = theme.indexOf('/') == -1 ? new String[]{theme} : theme.split("/");
		Set  <String> themedUrls = new LinkedHashSet<String>();
		
		for(int a=0;a<parts.length;a++){
			StringBuilder currentPrefix = new StringBuilder();
			List <String>currentThemedUrls = new ArrayList<String>();
			
			for(int i=a;i < parts.length;i++){
				if(currentPrefix.length() != 0){
					currentPrefix.append("/");
				}
				currentPrefix.append(parts[i]);
				currentThemedUrls.add(currentPrefix.toString());
			}
			Collections.reverse(currentThemedUrls);
			themedUrls.addAll(currentThemedUrls);
		}
		return themedUrls.toArray(new String[themedUrls.size()]);
	}
	
	@SuppressWarnings("unchecked")
	protected <T> T getDataFromView(IPageDefinitionPreProcessorContext context, String typeName) throws ViewException, ApplicationProcessException{
		Object obj=null;	
		
		if (context == null && typeName != null){
			return (T) obj;
		}
		
		if (context != null){			
			if (context.getPrompt() != null && context.getPrompt().getInputData() != null && context.getPrompt().getInputData().containsNotNullData(typeName))
			{
				obj= context.getPrompt().getInputData().getData(typeName);		
			}
			
			if (obj == null && context.getView().getProcessData().containsNotNullData(typeName)){
				obj = context.getView().getProcessData().getData(typeName);
			}
		}


		
		return (T) obj;
	}

}
