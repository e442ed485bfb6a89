/*
 * Static helpers that turn UI objects into inputs for resource lookup: a theme context built from
 * a process view, a sub-directory name chosen by a server resource's interface type, and a
 * resource type taken from a URL's file extension. The three methods share no state. Each reads
 * only its argument and the constants below, so they can be called in any order. Image URLs and
 * image resources both map to the same "Image" string, because both methods use one constant.
 */
package com.lorvemex.coreUI.utilities;

import com.lorvemex.core.resources.IResourceContext;
import com.lorvemex.core.resources.ResourceContext;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.thinClient.resources.IButtonImageResource;
import com.lorvemex.coreUI.thinClient.resources.IFontPackResource;
import com.lorvemex.coreUI.thinClient.resources.IImageResource;
import com.lorvemex.coreUI.thinClient.resources.IServerResource;
import com.lorvemex.coreUI.thinClient.resources.ITypedResource;
import com.lorvemex.coreUI.views.IProcessView;

/**
 * Static utilities for resolving resource contexts, resource directories and resource types.
 */
public abstract class ResourceUtils 
{
    /**
     * Shared logger, used only when a URL extension has no known type.
     */
    private static final Logger logger = Logger.getLogger(ResourceUtils.class);
    /**
     * The <code>CLASSPATH</code> root directories.
     */
    public static final String DEFAULT_CLASSPATH_LOCATION = "META-INF/resources";
    
	/**
	 * FontPack and Image also serve as sub-directory names in resolveDirectoryName, and HTML and
	 * Image are the results of resolveResourceTypeFromUrl, so changing a value affects both uses.
	 */
	private static final String FONTPACK_RESOURCE_TYPE = "FontPack";
	private static final String HTML_RESOURCE_TYPE = "HTML";
	private static final String IMAGE_RESOURCE_TYPE = "Image";

	/**
	 * The switch matches extensions exactly and case-sensitively, so "HTML" or "Js" fall to the
	 * default branch.
	 */
	private static final String HTML_EXTENSION = "html";
	private static final String JAVASCRIPT_EXTENSION = "js";
	private static final String CSS_EXTENSION = "css";
	
	/**
	 * Extract resource context from the given view.
	 * 
	 * @param view
	 * 					the process view
	 * @return <code>IResourceContext</code>
	 */
	public static IResourceContext extractResourceContext(IProcessView view)
	{
		// Starts from the view's own theme and parent theme, which take precedence over anything
		// in the process data.
		ResourceContext result = new ResourceContext(); 
		result.setTheme(view.getTheme());
		result.setParentTheme(view.getParentTheme());
		
		// The fallbacks are read up front from the process data map. Each is cast to String, so a
		// non-String value raises ClassCastException, and a missing key gives null.
		String theme = (String) view.getProcessData().get("lorvemex.pos.theme");
		String parentTheme = (String) view.getProcessData().get("lorvemex.pos.parentTheme");
		String defaultTheme = (String) view.getProcessData().get("lorvemex.pos.DefaultTheme");
		String defaultParentTheme =(String) view.getProcessData().get("lorvemex.pos.DefaultParentTheme"); 
				
		// Theme precedence is view theme, then process-data theme, then default theme. For
		// example, an empty view theme with process-data theme "Dark" yields "Dark". If both are
		// empty, the default is used even when it is also null or empty.
		if( StringUtils.isEmpty(result.getTheme()) && !StringUtils.isEmpty(theme) )
			result.setTheme(theme);
		else if( StringUtils.isEmpty(result.getTheme()) )
			result.setTheme(defaultTheme);
		
		// The parent theme follows the same three-step precedence, independently of how the theme
		// was chosen.
		if( StringUtils.isEmpty(result.getParentTheme()) && !StringUtils.isEmpty(parentTheme) )
			result.setParentTheme(parentTheme);
		else if( StringUtils.isEmpty(result.getParentTheme()) )
			result.setParentTheme(defaultParentTheme);
		
		return result;
	}
	
	/**
	 * Resolve <code>IServerResource</code> directory.
	 * 
	 * @param serverResource
	 * 					<code>IServerResource</code>
	 * @return the resource sub-directory name
	 */
	public static String resolveDirectoryName(IServerResource serverResource)
	{
		// An empty string, not null, is returned when the resource matches none of the interfaces
		// below.
		String resourceSubdir = StringUtils.emptyString();
        // The checks run in order, so a resource that is both an image and an ITypedResource maps
        // to Image, and a typed font pack maps to FontPack.
        if(serverResource instanceof IButtonImageResource || serverResource instanceof IImageResource)
	    {
	        resourceSubdir = IMAGE_RESOURCE_TYPE;
	    }
	    else if(serverResource instanceof IFontPackResource)
	    {
	    	resourceSubdir = FONTPACK_RESOURCE_TYPE;
	    }
	    else if(serverResource instanceof ITypedResource)
	    {
	        // Any other typed resource supplies its own directory name, which is returned as
	        // given.
	        resourceSubdir = ((ITypedResource) serverResource).getResourceType();
	    }
		return resourceSubdir;
	}
	
	/**
	 * Resolve the resource type from the extension of the given URL.
	 * 
	 * @param url
	 * 					the resource URL
	 * @return the resource type, or null if the URL has no known extension
	 */
	public static String resolveResourceTypeFromUrl(String url)
	{
		String urlExtension;
		// Despite its name, this holds the index of the last dot. The url must not be null, since
		// it is dereferenced here.
		int lastSlashIndex = url.lastIndexOf('.');
		String type = null;
		
		// With no dot there is no extension, so null is returned without logging.
		if (url.lastIndexOf(".") == -1)
		{
			return type;
		}
		
		// Everything after the last dot counts as the extension, including any query text. For
		// example, "img/logo.png" gives "png" and type Image, while "page.html?v=2" gives
		// "html?v=2" and falls to the default. A trailing dot gives an empty extension, which also
		// falls to the default.
		urlExtension = url.substring(lastSlashIndex + 1);
		
		switch (urlExtension)
		{
			case HTML_EXTENSION:
			case JAVASCRIPT_EXTENSION:
			case CSS_EXTENSION:
			{
				type = HTML_RESOURCE_TYPE;
				break;
			}
			case "jpg":
			case "png":
			{
				type = IMAGE_RESOURCE_TYPE;
				break;
			}
			default:
				// An unknown extension is logged, and null is returned.
				logger.log(1000, "URL : " + url +" doesn't have a type.");
				break;
			}
		return type;
	}
}
