/*
 * Returns an HTML file from the class path, named by the resource parameter, and reads it fully
 * into memory before writing it. Only names ending in ".html" are looked up, and the first match
 * from the class loader set in init is used. POST behaves as GET.
 */
package com.lorvemex.coreUI.servlets;

import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Enumeration;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/*
 * This Servlet is to be used only with small files which can be kept in memory.
 */

public class ResourceIncludeServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	private static Logger logger = Logger.getLogger(ResourceIncludeServlet.class.getName());
	
	public static final String RESOURCE_PARAM = "resource";
	
	private ClassLoader cl = null;

    @Override
    public void destroy() {
		super.destroy();
    }
    
	@Override
	public void init() throws ServletException {
		super.init();
		
		// Uses this class's loader and falls back to the system loader, so cl is non-null after
		// init.
		cl = this.getClass().getClassLoader();
		if ( cl == null ) {
			cl = ClassLoader.getSystemClassLoader();
		}
	}
    
	@Override
	public void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		OutputStream out = resp.getOutputStream();
		String resourceName = req.getParameter(RESOURCE_PARAM);
		
		// Any other name, including a null or empty one, gets an empty response.
		if (StringUtils.notEmpty(resourceName) && resourceName.endsWith(".html")) {
			byte[] bytes = findResource(resourceName);
			
			if (bytes != null) {
				String fileType = resourceName.substring(resourceName.lastIndexOf('.')+1);
		    	
				// Always true after the endsWith check above, since the text after the last dot is
				// then "html".
				if (fileType.equals("html")) {
					resp.setContentType("text/html");
				}
				
				resp.setContentLength(bytes.length);
				out.write(bytes);
			} else {
				// Nothing is written, so the response body stays empty.
				logger.log(600, "Could not find default resource for "+resourceName);
			}
		}
    }
	
	
	@Override
	public void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		doGet(req, resp);
	}
	
	/**
	 * Read resource taking it in as a stream
	 */
	private byte[] readResource(URL url) throws IOException {
		// Reads in 8 KB chunks until read returns -1, and the byte array output grows as needed.
		final int READ_CHUNK_SIZE = 8192;
		
		InputStream fis = url.openStream();
		InputStream in = new BufferedInputStream(fis);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
	    byte[] bytes = new byte[READ_CHUNK_SIZE];
	    int len = in.read(bytes);

	    while(len != -1){
	        baos.write(bytes, 0, len);
	        len = in.read(bytes);
	    }
	    in.close();
	    
		return baos.toByteArray();		
	}	

    
    private byte[] findResource(String resourceName) throws IOException {
    	// Only the first URL that getResources returns is read; the method returns null when there
    	// is no match.
    	Enumeration<URL> en = cl.getResources(resourceName);
    	if ( en.hasMoreElements() ) {
    		URL url = en.nextElement();
    		return readResource(url);
    	}
    	return null; 
    }
}
