package com.lorvemex.coreUI.servlets;

import com.lorvemex.core.utilities.PropertyRegistry;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ImageLoaderServlet extends ResourceLoaderServlet {
	private static final long serialVersionUID = 1L;
	private final static String ALTERNATIVE_PARAM = "alt";
	private final static String SERVLET_URL = "/images";
	private final static String IMAGES_RESOURCE_BASE = "Image";

	private final static ThreadLocal<String> ALTERNATIVE_NAME_HOLDER = new ThreadLocal<String>();

	@Override
	protected void service(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		// Set for the whole request, as getLastModified looks the image up too, before doGet.
		ALTERNATIVE_NAME_HOLDER.set(req.getParameter(ALTERNATIVE_PARAM));
		try {
			super.service(req, resp);
		} finally {
			ALTERNATIVE_NAME_HOLDER.remove();
		}
	}

	@Override
	protected URL findResource( String themeName, String resourceName, boolean exact ) throws IOException {
		// Caters for Server.dependencies images coming here in the following format :
		// alres:/Jersey/auth/images/img.png?alt=image://Product/login_padlock.png
		// Strip image:// starting part of the resource name
		if ((resourceName != null) && resourceName.toLowerCase().startsWith("image://")) {
			resourceName = resourceName.substring("image://".length());
		}
		
		URL result = super.findResource( themeName, resourceName, exact );
		// Try again with alternative name
		if ( result == null ) {
			result = super.findResource( themeName, ALTERNATIVE_NAME_HOLDER.get(), exact );
		}
		return result;
	}
	
	@Override
	protected URL resolveURL(String path) throws MalformedURLException {
        URL	url = super.resolveURL(path);
        // If still not found locate in the application common data home
        if (url == null) {
        	String commonDataHome = PropertyRegistry.getApplicationCommonDataHome();
        	File base = new File(commonDataHome + File.separatorChar);
        	File file = new File(commonDataHome + File.separatorChar + path);
        	if (isWithin(base, file) && file.exists()) {
        		return file.toURI().toURL();
        	}
        }
        return url;
    }

	private static boolean isWithin(File base, File file) {
		try {
			String basePath = base.getCanonicalPath();
			if (!basePath.endsWith(File.separator)) {
				basePath = basePath + File.separator;
			}
			return file.getCanonicalPath().startsWith(basePath);
		} catch (IOException e) {
			return false;
		}
	}
	
	@Override
	protected String getResourceBase() {
		return IMAGES_RESOURCE_BASE;
	}

	/**
	 * Composes an image url for the given resource
	 */
	public static String composeURL(String contextBase, String resourceName) {
        return composeURL(contextBase, resourceName, null, (String) null);
	}

	/**
	 * Composes an image url for the given resource, identifying the theme and parent theme
	 */
	public static String composeURL(String contextBase, String resourceName, String parentTheme, String themeName) {
		// Caters for Server.dependencies images coming here in the following format :
		// alres:/Jersey/auth/images/img.png?alt=image://Product/login_padlock.png
		// Strip image:// starting part of the resource name
		if (resourceName != null && resourceName.startsWith("image://")) {
			resourceName = resourceName.substring("image://".length());
		}
		StringBuilder compose = new StringBuilder(64);
		compose.append(contextBase).append(SERVLET_URL).append("?").append("resource").append("=").append(resourceName);
		if (themeName != null)
			compose.append("&").append("theme").append("=").append(themeName);
		if (parentTheme != null)	
			compose.append("&").append("parentTheme").append("=").append(parentTheme);
		
		return compose.toString();
	}
}
