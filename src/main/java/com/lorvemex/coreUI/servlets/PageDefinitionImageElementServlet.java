/*
 * Serves image bytes for print page elements over GET. The bytes come either from data embedded in
 * a page definition element or from a URL resolved through an image key. composeURL builds the
 * query string that doGet later reads: a pageID plus an encoded elementID when the element carries
 * data, otherwise id, type, category and an optional ext. doGet looks that query string up in a
 * shared cache, resolves it through resolveImageData on a miss, and streams the resulting
 * ImageData. The cache is prepared once in a static initializer, with a timeout chosen by
 * development mode.
 */
package com.lorvemex.coreUI.servlets;

import com.lorvemex.core.image.IImageKey;
import com.lorvemex.core.image.ImageHelper;
import com.lorvemex.core.image.ImageKey;
import com.lorvemex.core.objectCache.CacheManager;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.pageDefinition.IPageDefinition;
import com.lorvemex.coreUI.pageDefinition.IPageDefinitionServer;
import com.lorvemex.coreUI.pageDefinition.IPageElementPath;
import com.lorvemex.coreUI.pageDefinition.PageDefinitionKey;
import com.lorvemex.coreUI.pageDefinition.PageDefinitionServer;
import com.lorvemex.coreUI.pageDefinition.PageElementPath;
import com.lorvemex.coreUI.print.IImageElement;
import com.lorvemex.objectCache.CacheMode;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class PageDefinitionImageElementServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	private static Logger logger = Logger.getLogger(PageDefinitionImageElementServlet.class.getName());
	
	private final static String PAGE_DEFINITION_SERVLET_URL = "/PageDefinitionImageElementServlet";

    public static final String PAGE_DEFINITION_URL_PARAM = "pageID";
    public static final String ELEMENT_ID_PARAM = "elementID";
    public static final String TYPE_PARAM = "type";	
    
    public static final String THEME_PARAM = "theme";	
    
    public static final String IMAGE_KEY_ID_PARAM = "id";
    /**
     * Shares the value "type" with TYPE_PARAM, so both constants name the same query parameter.
     */
    public static final String IMAGE_KEY_TYPE_PARAM = "type";
    public static final String IMAGE_KEY_CATEGORY_PARAM = "category";
    
	public static final String IMAGE_EXTENSION_PARAM = "ext";

    /**
     * 31363200000 ms is 363 days; doGet adds it to the current time to form the Expires header.
     */
    public static final long ONE_YEAR_MILLIS = 31363200000L;
    /**
     * Names the cache region that the static block prepares and that doGet reads and fills.
     */
    private static final String CACHE_ID = PageDefinitionImageElementServlet.class.getName();
    
    public static final int RUNTIME_MODE_CACHE_TIMEOUT = 8 * 60 * 60 * 1000; // 8 Hour
    public static final int DEVELOPMENT_MODE_CACHE_TIMEOUT = 60000; // 60 seconds
    
    /**
     * Read once when the class loads, so the cache timeout chosen below stays fixed while the
     * class is loaded.
     */
    private final static boolean developmentMode = PropertyRegistry.getDevelopmentMode();
    
    static {
    	CacheManager.prepareCache(CACHE_ID, developmentMode ? DEVELOPMENT_MODE_CACHE_TIMEOUT : RUNTIME_MODE_CACHE_TIMEOUT, 1000, CacheMode.UNSAFE);
    }
    
    @Override
    public void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
    	// The raw query string is the cache key, so the same parameters given in a different order
    	// are cached as separate entries.
    	String fullURL = req.getQueryString();
    	ImageData imageData = (ImageData)CacheManager.getCacheEntity(CACHE_ID, fullURL);
    	
    	if (imageData == null) {
	    	imageData = resolveImageData(req);
			
			// Only successful lookups are cached; a request that failed to resolve is resolved
			// again on the next call.
			if (imageData != null) {
				CacheManager.putCacheEntity(CACHE_ID, fullURL, imageData);
			}
    	}
    	
		if (imageData == null) {
			// Send error
			resp.sendError(HttpServletResponse.SC_BAD_REQUEST);
			return;
		}

		// Takes the text after the last dot, e.g. "logo.png" gives "png". A name without a dot
		// yields the whole name, and a null name yields ""; both leave the content type unset.
		String fileType = imageData.filename != null ? imageData.filename.substring(imageData.filename.lastIndexOf('.') + 1) : "";
		
		// Only lowercase extensions match these comparisons.
		if (fileType.equals("jpg") || fileType.equals("jpeg")) {
			resp.setContentType("image/jpeg");
		} else if(fileType.equals("gif")) {
			resp.setContentType("image/gif");
		} else if (fileType.equals("png")) {
			resp.setContentType("image/png");
		}

		long currentTime = System.currentTimeMillis();
        resp.setHeader("Cache-Control", "Public"); // Cache with public cache accessability
        resp.setDateHeader("Expires", currentTime + ONE_YEAR_MILLIS); // Make it about one year not expire from cache

		// Called before the body is written because the URL variant sets Last-Modified and
		// Content-Length, and headers must be set before output commits the response.
		InputStream in = imageData.getInputStream(resp);
		try {
			OutputStream out = resp.getOutputStream();
			byte[] buffer = new byte[2048];
			int r = 0;
			while ((r=in.read(buffer))!=-1) {
				out.write(buffer, 0, r);
			}
			out.flush();
		} finally {
			// Only the input stream is closed here; the response stream is left to the container.
			in.close();
		}
 
	}
	
	
	@Override
	public void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
    	// Deny POST calls...
		resp.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED);
	}





	/**
	 * pageID chooses between two modes. With it, the bytes come from the element that the
	 * elementID path names in the loaded page definition. Without it, id, type, category and ext
	 * form an image key that is resolved to a URL. Any request that can't be resolved returns
	 * null, which doGet turns into a 400 response.
	 */
	private ImageData resolveImageData(HttpServletRequest request) throws IOException {
		
		String pageURL = request.getParameter(PAGE_DEFINITION_URL_PARAM);
    	
		String elementID = request.getParameter(ELEMENT_ID_PARAM);
    	
    	if (StringUtils.notEmpty(elementID)) {
    		// composeURL encodes the element path with URLEncoder in UTF-8, so it is decoded here
    		// with the same charset.
    		elementID = URLDecoder.decode(elementID, "UTF-8");
    	}
    	
    	String theme = request.getParameter(THEME_PARAM);
    	
    	if (theme != null && theme.length() == 0) {
    		theme = null;
    	}
    	
    	if (StringUtils.notEmpty(pageURL)) {
	    	if (StringUtils.isEmpty(elementID)) {
	    		
	    		// A page ID without an element ID can't name an image.
	    		return null;
	    	}
	    	    	
	    	IPageDefinitionServer pageDefinitionServer = PageDefinitionServer.getServer();
	    	IPageDefinition pageDefinition = null; 
	    	
	    	try {
				// Loaded under a read lock; any failure is logged and handled as an unknown image.
				pageDefinition = pageDefinitionServer.load(new PageDefinitionKey(pageURL), LockType.READ_LOCK);
			} catch(Exception ex) {
				logger.log(1000, "Could not load page definition for url: "+pageURL, ex);
	    		
				return null;
			}
	    	
	    	IPageElementPath path = PageElementPath.reconstructFromString(elementID, pageDefinition);
	    	
	    	if (path == null) {
	    		logger.log(1000, "Could not reconstruct element path: "+elementID+" with page: "+pageURL);
	    		
	    		return null;
	    	}
	    	
	    	// The cast assumes the path names an image element; any other element type throws
	    	// ClassCastException.
	    	IImageElement image = (IImageElement)path.getElement();
	    	
	    	// The bytes come straight from the element, and its original filename is used only to
	    	// pick the content type.
	    	return new ImageData(image.getOriginalFilename(), image.getData());
    	} else {
    		String imageId = request.getParameter(IMAGE_KEY_ID_PARAM);
    		String imageType = request.getParameter(IMAGE_KEY_TYPE_PARAM);
    		String imageCategory = request.getParameter(IMAGE_KEY_CATEGORY_PARAM);
			String extension = request.getParameter(IMAGE_EXTENSION_PARAM);
    		
    		// Missing parameters pass through as null; when resolveImageURL finds no URL, this
    		// method returns null.
    		IImageKey key = new ImageKey(imageId, imageCategory, imageType);
    		URL url = ImageHelper.resolveImageURL(key, extension);
    		
    		// getFile gives the URL's path plus any query, and doGet takes the extension from it.
    		return (url != null) ? new ImageData(url.getFile(), url) : null;
    	}
	}
	
	
	public static String composeURL(String requestContextPath, IPageDefinition pageDefinition, IImageElement element) {
		return composeURL(requestContextPath, pageDefinition, element, null);
	}


	public static String composeURL(String requestContextPath, IPageDefinition pageDefinition, IImageElement element, String theme) {
		try {
			// Elements that carry bytes are addressed by page and element path. Others fall back
			// to their image key, and without a key no URL can be built.
			if (element.getData() != null && element.getData().length > 0) {
				// Only the element path is URL-encoded; the page URL and theme are appended as
				// they are. A non-null context path gets a trailing slash.
				return new StringBuilder()
					.append(requestContextPath != null ? requestContextPath + "/" : "")
					.append(PAGE_DEFINITION_SERVLET_URL)
					.append("?")
					.append(PAGE_DEFINITION_URL_PARAM)
					.append("=")
					.append(pageDefinition.getPageDefinitionUrl())
					.append("&")
					.append(ELEMENT_ID_PARAM)
					.append("=")
					.append(URLEncoder.encode(element.getPath().toString(), "UTF-8"))
					.append((theme != null ? "&theme="+theme : ""))
					.toString();
			} else {
				if (element.getImageKey() == null) {
					return null;
				}
				
				String extension = null;
				// Takes the extension after the last dot, e.g. "photo.v2.png" gives "png"; a
				// filename without a dot adds no ext parameter.
				if (element.getOriginalFilename() != null && element.getOriginalFilename().indexOf(".") != -1) {
					extension = element.getOriginalFilename().substring(element.getOriginalFilename().lastIndexOf(".")+1);
				}
				// The image key fields are appended without encoding.
				return new StringBuilder()
					.append(requestContextPath != null ? requestContextPath + "/" : "")
					.append(PAGE_DEFINITION_SERVLET_URL)
					.append("?")
					.append(IMAGE_KEY_ID_PARAM)
					.append("=")
					.append(element.getImageKey().getImageId())
					.append("&")
					.append(IMAGE_KEY_TYPE_PARAM)
					.append("=")
					.append(element.getImageKey().getType())
					.append("&")
					.append(IMAGE_KEY_CATEGORY_PARAM)
					.append("=")
					.append(element.getImageKey().getCategory())
					.append((extension != null ? "&ext="+extension : ""))
					.append((theme != null ? "&theme="+theme : ""))
					.toString();
			}
		} catch(UnsupportedEncodingException e) {
			// Every JVM must support UTF-8, so this wrapper is not expected to be reached.
			throw new RuntimeException(e);
		}
	}
	
	
	/**
	 * Holds either in-memory bytes or a URL, depending on which constructor was used. The instance
	 * is cached and shared across requests, so each request gets a fresh stream.
	 */
	private static class ImageData {
		private String filename;
		private byte[] data;
		private URL url;
		
		public ImageData(String filename, byte[] data) {
			this.filename = filename;
			this.data = data;
		}
		
		public ImageData(String filename, URL fullURL) {
			this.filename = filename;
			this.url = fullURL;
		}
		
		public InputStream getInputStream(HttpServletResponse resp) throws IOException {
			// Bytes take precedence over the URL; each call wraps the shared array in a new
			// stream.
			if (data != null) {
				return new ByteArrayInputStream(data);
			}
			
			return getURLStream(resp, url);
		}
		
		private InputStream getURLStream(HttpServletResponse resp, URL url) throws IOException {
			URLConnection conn = url.openConnection();
			
	        // URLConnection reports 0 for an unknown modification time and -1 for an unknown
	        // length, so these headers are skipped in those cases.
	        if (conn.getLastModified() != 0) {
	            resp.setDateHeader("Last-Modified", conn.getLastModified());
	        }
	        
	        if (conn.getContentLength() != -1) {
	            resp.setContentLength(conn.getContentLength());
	        }
			
			return conn.getInputStream();
		
		}		
		
		
	} 


}
