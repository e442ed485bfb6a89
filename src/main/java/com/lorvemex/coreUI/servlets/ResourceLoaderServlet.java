package com.lorvemex.coreUI.servlets;

import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.net.UnknownServiceException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Base servlet used to find a resource, with theme support (e.g. look in
 * sub-directories before backing off to main directory). Replace tokens are
 * avilable to support sending through "download url".
 */
public class ResourceLoaderServlet extends HttpServlet{
	private static final long serialVersionUID = 1L;

	private static Logger logger = Logger.getLogger(ResourceLoaderServlet.class.getName());

	/**
	 * Param in URL for the resource
	 */
	public static final String RESOURCE_PARAM = "resource";
	/**
	 * Param in URL for the theme
	 */
	public static final String THEME_PARAM = "theme";
	/**
	 * Param in URL for the parent theme
	 */
	public static final String PARENT_THEME_PARAM = "parentTheme";
	/**
	 * Default resource base - directory where the root of resources are held.
	 * This can be modified to help alternate arrangements within a web app.
	 */
	public static final String DEFAULT_RESOURCE_BASE = "Resources";

	/**
	 * mount one year for expires cache header.
	 */
	public static final long ONE_YEAR_MILLIS = 31363200000L;

	/**
	 * URL of servlet, standard across apps
	 */
	private static final String SERVLET_URL = "/ResourceLoaderServlet";
	/**
	 * URL param prefix for a token substitution
	 */
	private static final String TOKEN_PARAM_PREFIX = "TOKEN_";

	/**
	 * Class loader used to get resources.
	 */
	private ClassLoader cl = null;

	/**
	 * Test instance used for comparing if classes exist. Do not use this in any
	 * other manner. It should only be used if superficial checking for a
	 * classpath resource at renders
	 */
	private static ResourceLoaderServlet testInstance;

	@Override
	public void destroy(){
		super.destroy();
		// Only clears the shared instance if this servlet set it, so destroying a subclass or
		// second instance leaves another registration in place.
		if (testInstance == this){
			testInstance = null;
		}
	}

	@Override
	public void init() throws ServletException{
		super.init();
		// Falls back from the context loader to this class's loader, then the system loader, so
		// resolveURL always has a non-null loader.
		cl = Thread.currentThread().getContextClassLoader();
		if (cl == null){
			cl = getClass().getClassLoader();
		}
		if (cl == null){
			cl = ClassLoader.getSystemClassLoader();
		}
		// Subclasses are never registered, so checkExists always searches with this class's
		// resource base and lookup rules.
		if (getClass() == ResourceLoaderServlet.class){
			testInstance = this;
		}
	}

	@Override
	public void doGet(HttpServletRequest req,HttpServletResponse resp) throws ServletException,
			IOException{
		byte[] bytes = null;
		URL url = null;
		ServletOutputStream sos = resp.getOutputStream();

		String resourceName = req.getParameter(RESOURCE_PARAM);
		if (resourceName != null){
			List<String> tokens = new ArrayList<String>();
			int token = 0;
			// Tokens must be numbered from TOKEN_0 with no gaps; reading stops at the first
			// missing index, so TOKEN_0 and TOKEN_2 without TOKEN_1 yields one token.
			while (req.getParameterMap().containsKey(TOKEN_PARAM_PREFIX + token)){
				tokens.add(req.getParameter(TOKEN_PARAM_PREFIX + token));
				++token;
			}
			String themeName = req.getParameter(THEME_PARAM);

			String currentThemeName = themeName;
			// A missing theme becomes "" so the search starts at the resource base and does not
			// reach the "/" default of the four-argument findResource.
			if (currentThemeName == null){
				currentThemeName = "";
			}
			url = findResource(currentThemeName, resourceName, false);

			if (url != null){
				bytes = readResource(url);
			}
			if (bytes != null){
				// With no dot, lastIndexOf gives -1 and the whole name is compared as the type,
				// which matches no branch and returns 404.
				String fileType = resourceName.substring(resourceName.lastIndexOf('.') + 1);
				if (fileType.equals("css")){
					resp.setContentType("text/css");
				}else if (fileType.equals("jpg") || fileType.equals("jpeg")){
					resp.setContentType("image/jpeg");
				}else if (fileType.equals("gif")){
					resp.setContentType("image/gif");
				}else if (fileType.equals("png")){
					resp.setContentType("image/png");
				}else if (fileType.equals("js")){
					resp.setContentType("text/javascript");
					// Only JavaScript gets token substitution; other types are sent byte for byte.
					bytes = replaceTokens(bytes, tokens);
				}else if (fileType.equals("xml")){
					resp.setContentType("text/xml");
				}else if (fileType.equals("eot")){
					resp.setContentType("application/vnd.ms-fontobject");
				}else if (fileType.equals("svg")){
					resp.setContentType("image/svg+xml");
				}else if (fileType.equals("ttf")){
					resp.setContentType("font/ttf");
				}else if (fileType.equals("otf")){
					resp.setContentType("font/otf");
				}else if (fileType.equals("woff")){
					resp.setContentType("font/x-woff");
				}else{
					// Unlisted types get a 404 even when the resource was found, so a new file
					// type needs its own branch here.
					resp.sendError(404);
					return;
				}
				resp.setContentLength(bytes.length);
				long currentTime = System.currentTimeMillis();
				// Runs the theme lookup a second time, using the raw theme parameter, to read the
				// resource timestamp.
				resp.setDateHeader("Last-Modified", getLastModified(req));
				resp.setHeader("Cache-Control", "Public");
				resp.setDateHeader("Expires", currentTime + ONE_YEAR_MILLIS);
				sos.write(bytes);
				sos.flush();
			}else{
				// A missing resource writes an empty 200 response rather than an error status.
				logger.log(300, "Could not find resource for " + resourceName);
			}
		}
		sos.close();
	}

	/**
	 * Finds any named tokens and replaces them with the token values provided
	 * in the request - this supports download url's so allows any toke to be
	 * e.g. surfaced to the client.
	 * 
	 * @param bytes
	 * @param tokens
	 * @return
	 */
	private byte[] replaceTokens(byte[] bytes,List<String> tokens){
		// Decodes and re-encodes with the platform default charset, so the script must be in that
		// charset to pass through unchanged.
		String buffer = new String(bytes);
		for (int i = 0 ; i < tokens.size() ; ++i){
			// Placeholders are "{0}", "{1}" and so on, in the same order as the TOKEN_n
			// parameters; each value is escaped first.
			buffer = buffer.replace("{" + i + "}", escapeScriptValue(tokens.get(i)));
		}
		return buffer.getBytes();
	}

	/**
	 * Escapes a token value so that it is emitted as literal text within the
	 * served script.
	 * 
	 * @param value
	 * @return
	 */
	private static String escapeScriptValue(String value){
		// A null value is returned as is, and String.replace then throws a NullPointerException.
		if (value == null){
			return value;
		}
		StringBuilder sb = new StringBuilder(value.length() + 16);
		for (int i = 0 ; i < value.length() ; ++i){
			char c = value.charAt(i);
			switch (c){
				case '\\':
					sb.append("\\\\");
					break;
				case '"':
					sb.append("\\\"");
					break;
				case '\'':
					sb.append("\\'");
					break;
				case '\n':
					sb.append("\\n");
					break;
				case '\r':
					sb.append("\\r");
					break;
				case '<':
				case '>':
				case '&':
				case '\u2028':
				case '\u2029':
					sb.append(String.format("\\u%04X", (int) c));
					break;
				default:
					if (c < 0x20){
						sb.append(String.format("\\u%04X", (int) c));
					}else{
						sb.append(c);
					}
			}
		}
		return sb.toString();
	}

	@Override
	public void doPost(HttpServletRequest req,HttpServletResponse resp) throws ServletException,
			IOException{
		doGet(req, resp);
	}

	protected byte[] readResource(URL url) throws IOException{
		final int READ_CHUNK_SIZE = 8192;

		if (url == null){
			return null;
		}
		// The stream is closed only if the read finishes; an IOException partway through leaves it
		// open.
		InputStream fis = url.openStream();
		InputStream in = new BufferedInputStream(fis);

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] bytes = new byte[READ_CHUNK_SIZE];
		int len = in.read(bytes);

		while (len != -1){
			baos.write(bytes, 0, len);
			len = in.read(bytes);
		}
		in.close();
		return baos.toByteArray();
	}

	/**
	 * Helper to provide default resource base - which is used as part of 
	 * methods that detected default resource. This method helps convert to
	 * another style (e.g. override for some case) of asset storage.
	 * 
	 * @return
	 */
	protected String getResourceBase(){
		return DEFAULT_RESOURCE_BASE;
	}

	/**
	 * Find a resource relative to the resource base
	 * 
	 * @param themeName
	 * @param resourceName
	 * @param exact
	 * 
	 * @return
	 * @throws IOException
	 */
	protected URL findResource(String themeName, String resourceName,boolean exact)
			throws IOException{
		URL url = null;
		try{
			// Errors are swallowed here, including the ".." rejection, so callers see a blocked
			// path as a missing one (null).
			url = findResource(getResourceBase(), themeName, resourceName, exact);
		}catch (IOException ex){
			// ignore this error
		}
		return url;
	}

	protected URL findResource(String resourceBase,String themeName,String resourceName,boolean exact) throws IOException{
		String currentThemeName = themeName;
		if (currentThemeName == null){
			// A null theme starts the search at "/", giving "Resources//name" as the first path,
			// and then falls back to the base.
			currentThemeName = "/";
		}else{
			currentThemeName = themeName;
		}

		String pathRoot = "";
		if (resourceBase != null){
			pathRoot = resourceBase + "/";
		}

		while (currentThemeName != null){
			String path = null;
			if (currentThemeName.length() > 0){
				if (currentThemeName.endsWith("/")){
					path = pathRoot + currentThemeName + resourceName;
				}else{
					path = pathRoot + currentThemeName + "/" + resourceName;
				}
			}else{
				path = pathRoot + resourceName;
			}
			// The check runs on the whole built path, so ".." in the theme or the resource name
			// stops the search.
			if (path.contains("..")){
				throw new IOException("Access to files outside of web server is restricted.");
			}
			URL url = resolveURL(path);
			if (url != null){
				return url;
			}
			if (exact){
				break;
			}
			// Walks back one theme level at a time: "a/b" goes to "a", then "", then stops. With
			// exact set, only the first path is tried.
			if (currentThemeName.length() == 0){
				currentThemeName = null;
			}else if (currentThemeName.indexOf("/") != -1){
				currentThemeName = currentThemeName.substring(0, currentThemeName
						.lastIndexOf("/"));
			}else{
				currentThemeName = "";
			}
		}
		return null;
	}

	protected URL resolveURL(String path) throws MalformedURLException{
		// Files in the web application take precedence over classpath resources at the same path.
		// The container gives no real path for a path it cannot map to a file.
		String realPath = getServletContext().getRealPath(path);
		File file = (realPath != null) ? new File(realPath) : null;
		if (file != null && file.exists()){
			return file.toURI().toURL();
		}

		URL result = cl.getResource(path);
		if (result != null){
			return result;
		}
		return null;
	}

	@Override
	protected long getLastModified(HttpServletRequest req){
		String resourceName = req.getParameter(RESOURCE_PARAM);
		String themeName = req.getParameter(THEME_PARAM);
		long lastModified = 0;
		try{
			URL url = findResource(themeName, resourceName, false);
			if (url == null){
				return 0;
			}
			URLConnection conn = url.openConnection();
			// The connection is opened and closed only to read the timestamp; a connection that
			// cannot give input throws UnknownServiceException, which is ignored.
			conn.setDoInput(false);
			conn.setDoOutput(false);
			lastModified = conn.getLastModified();
			try{
				InputStream is = conn.getInputStream();
				if (is != null){
					is.close();
				}
			}catch (UnknownServiceException se){
				// this means he url doesn't accept input so ignore
			}
		}catch (Exception e){
			// On any failure, falls back to the HttpServlet default, which returns -1 (unknown).
			lastModified = super.getLastModified(req);
		}
		return lastModified;
	}

	/**
	 * Composes a URL to a resource including possible substitution tokens. A
	 * single token is given as an array, as one string alone names the theme.
	 * 
	 * @param contextBase
	 * @param resourceName
	 * @param tokens
	 * @return
	 */
	public static String composeURL(String contextBase,String resourceName,String... tokens){
		return composeURL(contextBase, resourceName, null, tokens);
	}

	protected static final String[] EMPTY_STRING_ARRAY = new String[0];

	/**
	 * Composes a URL to a resource including possible substitution tokens.
	 * 
	 * @param contextBase
	 * @param resourceName
	 * @return
	 */
	public static String composeURL(String contextBase,String resourceName){
		return composeURL(contextBase, resourceName, null, EMPTY_STRING_ARRAY);
	}

	/**
	 * Composes a URL to a resource including possible substitution tokens.
	 * 
	 * @param contextBase
	 * @param resourceName
	 * @param themeName
	 * @return
	 */
	public static String composeURL(String contextBase,String resourceName,String themeName){
		return composeURL(contextBase, resourceName, themeName, EMPTY_STRING_ARRAY);
	}

	/**
	 * Composes a URL to a resource including possible substitution tokens.
	 * 
	 * @param contextBase
	 * @param resourceName
	 * @param themeName
	 * @param tokens
	 * @return
	 */
	public static String composeURL(String contextBase,String resourceName,String themeName,String[] tokens){
		StringBuilder compose = new StringBuilder(64);
		// The resource and theme names are added unencoded; only token values are URL-encoded.
		compose.append(contextBase).append(SERVLET_URL).append("?").append(RESOURCE_PARAM).append(
				"=").append(resourceName);
		if (themeName != null){
			compose.append("&").append(THEME_PARAM).append("=").append(themeName);
		}
		if (tokens != null){
			try{
				for (int i = 0 ; i < tokens.length ; ++i){
					// Empty tokens are skipped but keep their index, which leaves a gap, so the
					// servlet stops reading tokens at that index.
					if (StringUtils.notEmpty(tokens[i])){
						compose.append("&").append(TOKEN_PARAM_PREFIX).append(i).append("=").append(
								URLEncoder.encode(tokens[i], "UTF-8"));
					}
				}
			}catch (UnsupportedEncodingException ex){
				// encoding will definitely exist
			}
		}
		return compose.toString();
	}

	/**
	 * Helper to check a resource exists during render. This helps decide
	 * which markup to add for a resource - logic is required in order to avoid
	 * excessive lookups to load the same resource when is doesn't exist.
	 * <p>
	 * The check is only made when a test instance is available; otherwise the
	 * resource is assumed to exist.
	 * 
	 * @param resourceName
	 *            to check
	 * @param themeName
	 * @return true is the resource exists
	 */
	public static boolean checkExists(String resourceName,String themeName){
		// Until the servlet has been initialised, every resource is reported as present.
		if (testInstance == null){
			return true;
		}
		try{
			// An exact lookup checks only the given theme directory, with no fallback to parent
			// themes or the base.
			return testInstance.findResource(themeName, resourceName, true) != null;
		}catch (IOException ex){
			return false;
		}
	}

}
