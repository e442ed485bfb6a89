/*
 * Streams a file named by the fileName request parameter from the application data home directory.
 * The name is resolved against that directory and canonicalized. The file is sent only if it
 * exists and its real path lies under the directory. POST is handled the same way as GET. Failures
 * are logged and not reported to the client.
 */
package com.lorvemex.coreUI.servlets;

import com.lorvemex.core.utilities.FileUtils;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.PropertyRegistry;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FileIncludeServlet extends HttpServlet
{
	private static final long serialVersionUID = 1L;

	private static Logger logger = Logger.getLogger(FileIncludeServlet.class.getName());

	/**
	 * Holds the simple class name, "FileIncludeServlet".
	 */
	public static final String SERVLET_NAME = FileIncludeServlet.class.getSimpleName();

	public static final String PARAM_FILE_NAME = "fileName";

	/**
	 * @see javax.servlet.GenericServlet#destroy()
	 */
	@Override
	public void destroy()
	{
		super.destroy();
	}

	/**
	 * @see javax.servlet.GenericServlet#init()
	 */
	@Override
	public void init() throws ServletException
	{
		super.init();
	}
	
	/**
	 * 
	 * {@inheritDoc}
	 * 
	 * @see javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest,
	 *      javax.servlet.http.HttpServletResponse)
	 */
	public void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException
	{
		String fileName = req.getParameter(PARAM_FILE_NAME);
		if(fileName == null)
		{
			// A missing parameter returns with nothing written.
			return;
		}
		OutputStream outputStream = null;
		InputStream fis = null;

		try
		{
			outputStream = resp.getOutputStream();
			
			String ext = FileUtils.getFileExtension(fileName);
			// The name is taken in the application data home; a file outside it is not sent
			File base = new File(PropertyRegistry.getApplicationDataHome()).getCanonicalFile();
			// Canonicalizing collapses ".." segments, so with base /data the name "../x" becomes
			// /x, fails the startsWith test, and only an empty body is flushed. An absolute
			// fileName replaces the base in Path.resolve.
			File file = base.toPath().resolve(fileName).toFile().getCanonicalFile();
			if (file.exists() && file.toPath().startsWith(base.toPath()))
			{
				// The extension is compared case-sensitively against these three strings; any
				// other value leaves the content type unset.
				if(ext.equals("HTML"))
				{
			    	resp.setContentType("text/html");
				}
				else if(ext.equals("XML"))
				{
			    	resp.setContentType("text/xml");
				}
				else if(ext.equals("pdf"))
				{
			    	resp.setContentType("application/pdf");
				}
				resp.setContentLength((int) file.length());
				resp.setHeader("Expires", "-1");
				resp.setHeader("Cache-control", "no-cache");
		
				fis = new FileInputStream(file);
	
				byte[] bytes = new byte[1024];
				int len = fis.read(bytes);
				while (len != -1)
				{
					outputStream.write(bytes, 0, len);
					len = fis.read(bytes);
				}
			}
			outputStream.flush();
		}
		catch (Exception e)
		{
			// Errors are only logged; no error status is set, so the client may receive a partial
			// or empty body.
			logger.log(1000, "Failed to load content from file "+fileName, e);
		}
		finally 
		{
			if(outputStream !=null)
			{
				outputStream.close();
			}
			if(fis !=null)
			{
				fis.close();
			}
		}
	}

	/**
	 * 
	 * {@inheritDoc}
	 * 
	 * @see javax.servlet.http.HttpServlet#doPost(javax.servlet.http.HttpServletRequest,
	 *      javax.servlet.http.HttpServletResponse)
	 */
	public void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException
	{
		// POST behaves exactly like GET, including reading fileName from the request parameters.
		doGet(req, resp);
	}

}
