/*
 * Serves theme and class-path resources named by the part of the request URI after "resource". A
 * development variant reads from a fixed local directory instead. doGet picks the variant by
 * whether the URI contains "devresource", and POST is handled the same way. The release path tries
 * the requested theme, then looks outside the resource base for web file types, then tries the
 * default theme, and writes the bytes with long-lived cache headers. The development path disables
 * caching, and both paths close the output stream when they finish.
 */
package com.lorvemex.coreUI.servlets;

import com.lorvemex.core.utilities.FileUtils;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.channels.Channels;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class PathBasedResourceLoaderServlet extends ResourceLoaderServlet {

	private static final long serialVersionUID = 1L;

	private static Logger logger = Logger.getLogger(PathBasedResourceLoaderServlet.class.getName());
	
	public static final String DEV_RESOURCE_PARAM = "devresource";
	public static final String RESOURCE_PARAM = "resource";
    public static final String THEME_PARAM = "theme";
	/**
	 * This theme is tried again when a lookup under another named theme finds nothing.
	 */
	public static final String DEFAULT_THEME = "Blue";
	public static final String RESOURCE_BASE = "Resources";

    public static final long ONE_YEAR_MILLIS = 31363200000L;
    
	private ClassLoader cl = null;

	@Override
    public void destroy() {
		super.destroy();
    }
    
	@Override
	public void init() throws ServletException {
		super.init();
		
		// Tries the context loader first, then this class's loader, then the system loader, so cl
		// is non-null after init.
		cl = Thread.currentThread().getContextClassLoader();
		if ( cl == null ) {
			cl = this.getClass().getClassLoader();
		}
		if ( cl == null ) {
			cl = ClassLoader.getSystemClassLoader();
		}
	}
	
	
	/**
	 * There will be two type of doGet() calls, one during the development and
	 * other during the release mode. The switch is the usage of "devresource"
	 * string as part of the resource requesting URL
	 */
    @Override
	public void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		String requestUri = req.getRequestURI();
		// Any URI containing "devresource" anywhere takes the development path.
		if ( requestUri.contains(DEV_RESOURCE_PARAM)) {
			doGet_Dev(req, resp);
		} else {
			doGet_Release(req, resp);
		}
    }
		
	@Override
	public void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		doGet(req, resp);
	}
	
	
	/**
	 * This will be the doGet version used in release mode.
	 */
	protected void doGet_Release(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
    	// The stream is obtained up front and closed at the end whether or not a resource was
    	// found, so a missing resource gives an empty body.
    	ServletOutputStream sos = resp.getOutputStream();
    	
    	String requestUri = req.getRequestURI();    	    	
    	    	
    	// Remove all before resource
    	String[] requestParts = StringUtils.splitString(requestUri, RESOURCE_PARAM);
    	
    	if (requestParts.length > 1) {
	    	String themeName = req.getParameter(THEME_PARAM);
	    	String currentThemeName = themeName;
	    	
	    	// An absent theme becomes "" for the lookups, but themeName stays null, so the
	    	// default-theme retry below is skipped.
	    	if (currentThemeName == null) {
	    		currentThemeName = "";
	    	}
	    	
	    	String resourceName = requestParts[1];
	    	
	    	// Strips one leading slash, e.g. "/js/app.js" becomes "js/app.js".
	    	if (resourceName.startsWith("/")) {
	    		resourceName = resourceName.substring(1);
	    	}
	    	
	    	URL url = findResource(currentThemeName, resourceName, false);
	    	// Outside the resource base only the file types served here are looked for, so no class
	    	// or configuration file of the class path is served.
	    	if (url == null && resourceName.matches("(?i).*\\.(html?|js|css|jpe?g|gif|png)")) {
	    		url = findResource(null, currentThemeName, resourceName, false);
	    	}    	
	    	    	
	    	// Retries only when a theme other than the default was named; a null theme or "Blue"
	    	// has already had its only themed lookup.
	    	if (url == null && themeName != null && !themeName.equals(DEFAULT_THEME)) {
	    		logger.log(300, "Could not find resource "+resourceName+" for theme "+themeName+", trying default theme");
	    		// Try again using Default Theme naming convention
	    		url = findResource(DEFAULT_THEME, resourceName, false);
	    	}

	    	byte[] bytes = null;
	    	
	    	if (url != null) {
	    		bytes = readResource(url);
	    	}
	    	
	    	if (bytes != null) {
	    		setupContentType(resourceName, resp);
	    		resp.setContentLength(bytes.length);
	    		long currentTime = System.currentTimeMillis();
	            // All headers are set before sos.write, since writing the body may commit the
	            // response.
	            resp.setDateHeader("Last-Modified", getLastModified(req));
	            resp.setHeader("Cache-Control", "Public"); // Cache with public cache accessability
	            resp.setDateHeader("Expires", currentTime + ONE_YEAR_MILLIS); // Make it about one year not expire from cache
	    		sos.write(bytes);
	    		sos.flush();
	    	} else {
	    		logger.log(300, "Could not find resource for "+resourceName);
	    	}
    	}
		
    	sos.close();
	}
	
	/**
	 * This is for Internal Development use
	 */
	public void doGet_Dev(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
    	ServletOutputStream sos = resp.getOutputStream();
    	
    	String requestUri = req.getRequestURI();    	    	
    	    	
    	// Remove all before resource
    	String[] requestParts = StringUtils.splitString(requestUri, RESOURCE_PARAM);
    	
    	if (requestParts.length > 1) {
    	
	    	String resourceName = requestParts[1];
	    	
	    	if (resourceName.startsWith("/")) {
	    		resourceName = resourceName.substring(1);
	    	}
	    	
	    	// A fixed development directory; isWithin below confines every request to it.
	    	File base = new File("/home/developer/Development/Projects/Sample/Resources/JSRichTextEditor/main/target/js-rich-text-editor");
	    	File file = new File(base, resourceName);
	    	// Rejects names that resolve outside base, e.g. "../x", by throwing
	    	// FileNotFoundException.
	    	if (!isWithin(base, file)) {
	    		throw new FileNotFoundException(resourceName);
	    	}
	    	// A name inside base that doesn't exist also throws FileNotFoundException here.
	    	InputStream resourceIn = new FileInputStream(file);
	    	
    		setupContentType(resourceName, resp);
    		resp.setContentLength((int)file.length());
    		
    		long currentTime = System.currentTimeMillis();
    		resp.setDateHeader("Last-Modified", file.lastModified());
            // Cache-Control "None" and Expires set to now make clients fetch again on each request
            // during development.
            resp.setHeader("Cache-Control", "None");
            resp.setDateHeader("Expires", currentTime); // Expire immediately

    		FileUtils.fastChannelCopy(Channels.newChannel(resourceIn), Channels.newChannel(sos), resourceIn.available());
    		sos.flush();
    	}
		
    	sos.close();
	}	
	
	/**
	 * Compares canonical paths, which resolve "..". A trailing separator is added so that base
	 * "/a/b" doesn't accept "/a/bc/x". Failures while finding the canonical path propagate as
	 * IOException.
	 */
	private static boolean isWithin(File base, File file) throws IOException {
		String basePath = base.getCanonicalPath();
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		return file.getCanonicalPath().startsWith(basePath);
	}
	
	
	/**
	 * Set up content type using the end part of the resource
	 */
    private void setupContentType(String resourceName, HttpServletResponse resp) throws IOException {
		// Takes the text after the last dot; with no dot the whole name is used. HTML variants and
		// js match in any case, but css and image types match only in lowercase. Any other type
		// leaves the content type unset.
		String fileType = resourceName.substring(resourceName.lastIndexOf('.')+1);
    	
		if (fileType.matches("[Hh][Tt][Mm][Ll]?")) {
			resp.setContentType("text/html");
		} else if (fileType.equalsIgnoreCase("js")) {
			resp.setContentType("text/javascript");
		} else if (fileType.equals("css")) {
			resp.setContentType("text/css");
		} else if (fileType.equals("jpg") || fileType.equals("jpeg")) {
			resp.setContentType("image/jpeg");
		} else if(fileType.equals("gif")) {
			resp.setContentType("image/gif");
		} else if (fileType.equals("png")) {
				resp.setContentType("image/png");
		}
    }	
}
