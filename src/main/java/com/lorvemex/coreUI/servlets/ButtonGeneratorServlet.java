package com.lorvemex.coreUI.servlets;

import com.lorvemex.core.objectCache.CacheManager;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.image.ButtonGenerator;
import com.lorvemex.coreUI.image.ButtonGenerator.State;
import com.lorvemex.objectCache.CacheMode;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.activation.MimetypesFileTypeMap;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ButtonGeneratorServlet extends HttpServlet
{
    private static final long serialVersionUID = 1L;

    private static final Logger logger = Logger
	    .getLogger(ButtonGeneratorServlet.class);

    /**
     * The URL pattern for the button servlet. This contains a path wildcard
     * meaning that the request can be treated to be for a virtual directory
     * that has a structure of: /buttons/{imageName}? B {imageName} = base image
     * name that will have parameters applied to it (specifically width and
     * height). See {@link ButtonGenerator} for valid image names.
     */
    private static final String BUTTON_GENERATOR_SERVLET_URL = "/buttons";

    public static final String WIDTH_PARAM = "width";
    public static final String HEIGHT_PARAM = "height";
    public static final String STATE_PARAM = "state";
    public static final String THEME_PARAM = "theme";
    public static final String PARENT_THEME_PARAM = "parentTheme";

    /*
     * MIME type resolution.
     */
    private static final MimetypesFileTypeMap MIME_MAP = new MimetypesFileTypeMap();

    private ButtonGenerator buttonGenerator = new ButtonGenerator();

    /**
     * Cache id for the cache that is used to hold button generator file data
     * for repeat acccess to that data. This is really just a set of image
     * files on the file system of which this servlet is merely a conduit.
     */
    public static final String FILE_DATA_CACHE_ID = "ButtonGeneratorServlet.FileDataImageCache";

    /**
     * The standard cache retention time in milliseconds for the button image
     * cache when in runtime mode.
     */
    public static final int RUNTIME_MODE_CACHE_TIMEOUT = 600000; // 10 mins

    /**
     * The standard cache retention time in milliseconds for the button image
     * cache when in development mode.
     */
    public static final int DEVELOPMENT_MODE_CACHE_TIMEOUT = 600000; // 10 mins

    private static boolean developmentMode = PropertyRegistry.getDevelopmentMode();

    /**
     * This runs once when the class loads. Any failure is logged and swallowed, so the servlet
     * class still loads.
     */
    static
    {
	try
	{
	    CacheManager
		    .prepareCache(FILE_DATA_CACHE_ID, developmentMode ? DEVELOPMENT_MODE_CACHE_TIMEOUT
			    : RUNTIME_MODE_CACHE_TIMEOUT, 1000, CacheMode.UNSAFE);
	}
	catch (Throwable t)
	{
	    logger.log(1000, "Failed to prepare cache", t);
	}

    }

    public ButtonGeneratorServlet()
    {
    }

    @Override
    public void destroy()
    {
	super.destroy();
    }

    @Override
    public void init() throws ServletException
    {
	super.init();

    }

    /*************************************************************************
     * Request entry points
     ************************************************************************/
    @Override
    public void doGet(HttpServletRequest req, HttpServletResponse resp)
	    throws ServletException, IOException
    {
	doService(req, resp);
    }

    @Override
    public void doPost(HttpServletRequest req, HttpServletResponse resp)
	    throws ServletException, IOException
    {
	doService(req, resp);
    }

    private void doService(HttpServletRequest request, HttpServletResponse response)
	    throws ServletException, IOException
    {
	String textureName = request.getPathInfo();
	// The leading slash must be stripped before checkRelativePath, which rejects it. For example,
	// a path info of "/ok.png" becomes "ok.png".
	if (textureName.startsWith("/"))
	{
	    textureName = textureName.substring(1);
	}

	// Both sizes are mandatory. A missing or non-integer value ends the request with a
	// ServletException.
	int width = this.getIntParam(request, WIDTH_PARAM);
	int height = this.getIntParam(request, HEIGHT_PARAM);
	String stateStr = request.getParameter(STATE_PARAM);

	State state = null;
	// Enum.valueOf throws for a null or unknown name, so an absent or misspelt state falls back to
	// DEFAULT.
	try
	{
	    state = Enum.valueOf(State.class, stateStr);
	}
	catch (Exception ex)
	{
	    // fall back to the default state
	    state = State.DEFAULT;
	}
	String theme = request.getParameter(THEME_PARAM);
	String parentTheme = request.getParameter(PARENT_THEME_PARAM);

	// All three names are checked before the file lookup, so none of them reaches it as an
	// absolute path or with a parent segment.
	checkRelativePath("path", textureName);
	checkRelativePath(THEME_PARAM, theme);
	checkRelativePath(PARENT_THEME_PARAM, parentTheme);

	File file = buttonGenerator.getImageFile(parentTheme, theme, textureName, width,
		height, state);
	ButtonFile buttonFile = (ButtonFile) CacheManager.getCacheEntity(FILE_DATA_CACHE_ID,
		file);

	// A cache miss builds a fresh ButtonFile, whose MIME type and length are computed on first
	// use.
	if (buttonFile == null)
	{
	    buttonFile = new ButtonFile(file);
	}

	response.setContentType(buttonFile.getMimeType());
	long length = buttonFile.getContentLength();
	// A length of 0, which File.length gives for an empty or missing file, leaves the header
	// unset.
	if (length > 0)
	{
	    response.setContentLength((int) length);
	}

	OutputStream out = new BufferedOutputStream(response.getOutputStream());
	InputStream in = new BufferedInputStream(new FileInputStream(buttonFile.file));

	try
	{
	    byte[] buffer = new byte[2048];
	    int bytesRead = 0;
	    while ((bytesRead = in.read(buffer)) != -1)
	    {
		out.write(buffer, 0, bytesRead);
	    }
	}
	finally
	{
	    // Only the file stream is closed here, since the response stream belongs to the container.
	    // The flush is still needed to push out bytes held in the BufferedOutputStream.
	    in.close();
	    out.flush();
	}
    }

    /**
     * A null value means the parameter was omitted, and it passes. Values with a leading slash or
     * backslash, any colon (such as a drive letter), or an absolute path are rejected.
     */
    private static void checkRelativePath(String name, String value)
	    throws ServletException
    {
	if (value == null)
	{
	    return;
	}
	if (value.startsWith("/") || value.startsWith("\\") || value.indexOf(':') >= 0
		|| new File(value).isAbsolute())
	{
	    throw new ServletException("The parameter: " + name + " must be a relative name");
	}
	// Splits on both separators and rejects only whole ".." segments: "a/../b" fails, while "a..b"
	// passes.
	for (String part : value.split("[/\\\\]"))
	{
	    if ("..".equals(part))
	    {
		throw new ServletException("The parameter: " + name
			+ " must not refer to a parent directory");
	    }
	}
    }

    private int getIntParam(HttpServletRequest request, String name)
	    throws ServletException
    {
	String valueStr = request.getParameter(name);
	if (StringUtils.isEmpty(valueStr))
	{
	    throw new ServletException("The parameter: " + name + " must be supplied");
	}

	try
	{
	    return Integer.parseInt(valueStr);
	}
	catch (NumberFormatException ex)
	{
	    throw new ServletException("The parameter: " + name
		    + " must be an integer. Was: " + valueStr);
	}
    }

    /**
     * Composes the URL for the specified parameters for the default button.
     * 
     * @param requestContextPath
     *                as returned by
     *                {@link HttpServletRequest#getContextPath()} or equivalent.
     * @param textureName
     *                the base image name.
     * @param width
     *                of the requested image.
     * @param height
     *                of the requested image.
     * @return a string which represents a valid URL for the specified
     *         parameters.
     */
    public static String composeURL(String requestContextPath, String textureName, int width,
	    int height)
    {
	return composeURL(requestContextPath, textureName, width, height, null);
    }

    /**
     * Values are appended without encoding, so names must already be URL-safe. A null state omits
     * the parameter: composeURL("/app", "ok.png", 80, 24, null) gives
     * "/app/buttons/ok.png?width=80&height=24".
     */
    public static String composeURL(String requestContextPath, String textureName, int width,
	    int height, State state)
    {
	StringBuilder compose = new StringBuilder(128);

	compose.append(requestContextPath).append(BUTTON_GENERATOR_SERVLET_URL).append("/")
		.append(textureName);

	compose.append("?").append(WIDTH_PARAM).append("=").append(width).append("&").append(
		HEIGHT_PARAM).append("=").append(height);
	if (state != null)
	{
	    compose.append("&").append(STATE_PARAM).append("=").append(state.toString());
	}

	return compose.toString();
    }

    /**
     * Same layout as above, but adds theme and then parentTheme after state, each only when
     * non-null.
     */
    public static String composeURL(String requestContextPath, String textureName,
	    String parentThemeName, String themeName, int width, int height, State state)
    {
	StringBuilder compose = new StringBuilder(128);

	compose.append(requestContextPath).append(BUTTON_GENERATOR_SERVLET_URL).append("/")
		.append(textureName);

	compose.append("?").append(WIDTH_PARAM).append("=").append(width).append("&").append(
		HEIGHT_PARAM).append("=").append(height);
	if (state != null)
	{
	    compose.append("&").append(STATE_PARAM).append("=").append(state.toString());
	}
	if (themeName != null)
	{
	    compose.append("&").append(THEME_PARAM).append("=").append(themeName);
	}
	if (parentThemeName != null)
	{
	    compose.append("&").append(PARENT_THEME_PARAM).append("=").append(parentThemeName);
	}

	return compose.toString();
    }

    /**
     * Remembers the MIME type and length of one file. It is looked up in the cache by the File
     * itself.
     */
    private class ButtonFile
    {
	private File file;
	private String mimeType;
	private Long contentLength;

	public ButtonFile(File file)
	{
	    super();
	    this.file = file;
	}

	public String getMimeType()
	{
	    // The MIME type comes from the file name's extension through MIME_MAP, and it is resolved
	    // once.
	    if (mimeType != null)
	    {
		return mimeType;
	    }
	    else
	    {
		return mimeType = MIME_MAP.getContentType(file);
	    }
	}

	public long getContentLength()
	{
	    // A Long is used so that null marks "not yet read"; this way a length of 0 is remembered
	    // too.
	    if (contentLength != null)
	    {
		return contentLength;
	    }
	    else
	    {
		return contentLength = file.length();
	    }
	}

    }
}
