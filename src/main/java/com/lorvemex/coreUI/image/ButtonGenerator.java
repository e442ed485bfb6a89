package com.lorvemex.coreUI.image;

import com.lorvemex.core.image.IImageKey;
import com.lorvemex.core.image.ImageHelper;
import com.lorvemex.core.image.ImageKey;
import com.lorvemex.core.image.UrlImageIcon;
import com.lorvemex.core.objectCache.CacheManager;
import com.lorvemex.core.resources.DefaultResourceResolver;
import com.lorvemex.core.resources.IResourceContext;
import com.lorvemex.core.resources.IResourceResolver;
import com.lorvemex.core.resources.ResourceContext;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.objectCache.CacheMode;

import java.awt.Graphics2D;
import java.awt.MediaTracker;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

public class ButtonGenerator {

	/** Logger */
	private static final Logger logger = Logger.getLogger(ButtonGenerator.class);

	/** Where cached images will be stored. */
	private static final File IMAGE_STORE;

	/**
	 * One cache is shared by every ButtonGenerator instance, keyed by getCacheKey.
	 */
	private static final String IMAGE_CACHE_ID = "ButtonGeneratorImageCache"; 

	public static enum State {
		DEFAULT, PRESSED, HOVER, DISABLED
	}
	
	/** Patern used to 'clean up' cache keys before they are used. */
	private static final Pattern PATTERN_CLEAN_UP_CACHE_KEY = Pattern.compile("[/\\\\:]+");

	/** How long to keep items in the cache (runtime mode). */
	public static final int RUNTIME_MODE_CACHE_TIMEOUT = 600000;
	/** How long to keep items in the cache (development mode). */
	public static final int DEVELOPMENT_MODE_CACHE_TIMEOUT = 600000;

	/**
	 * Read once when the class loads, so a later change of mode does not alter the cache timeout.
	 */
	private static boolean developmentMode = PropertyRegistry.getDevelopmentMode();

	static {
		// A failure to prepare the cache is only logged, so class loading still completes.
		try {
			CacheManager.prepareCache(IMAGE_CACHE_ID, (developmentMode) ? DEVELOPMENT_MODE_CACHE_TIMEOUT : RUNTIME_MODE_CACHE_TIMEOUT, 1000, CacheMode.UNSAFE);
		} catch (Throwable t) {
			logger.log(1000, "Failed to prepare cache", t);
		}

		String dataHome = PropertyRegistry.getApplicationDataHome();
		// Generated buttons are written here and reused across runs when their modification time
		// matches the texture's.
		IMAGE_STORE = new File(dataHome, "AutoGenImage");
		if (!IMAGE_STORE.exists()) {
			IMAGE_STORE.mkdirs();
		}
	}

	/** Whether or not to cache 'missings' (e.g. missing images). */
	private boolean cacheMissings = false;

	/**
	 * Class Constructor.
	 */
	public ButtonGenerator() {
	}

	/**
	 * Class Constructor.
	 *
	 * @param cacheMissings Whether or not 'missings' (e.g. missing images) will be cached - defaults to false.
	 */
	public ButtonGenerator(boolean cacheMissings) {
		this.cacheMissings = cacheMissings;
	}

	/**
	 * This allows clients to reference the file version of image.
	 * If the textureName is an absolute path to an existing file it is used directly,
	 * otherwise it is looked up in the list of resources.
	 *
	 * @param textureName In most cases the token/key name (e.g. key.png)
	 *
	 * @return The generated image File object (or null if there is none).
	 */
	public File getImageFile(String textureName, int width, int height, State state) throws IOException {
		return getImageFile(null, null, textureName, width, height, state);
	}

	/**
	 * This allows clients to reference the file version of image.
	 * If the textureName is an absolute path to an existing file it is used directly,
	 * otherwise it is looked up in the list of resources.
	 *
	 * @param parentTheme The parent theme to pick the resource from if theme resource URL not found.
	 * @param theme The name of the theme to get the image URL from (will be null in the majority of cases - null: not "themed").
	 * @param textureName In most cases the token/key name (e.g. key.png)
	 *
	 * @return The generated image File object (or null if there is none).
	 */
	public File getImageFile(String parentTheme, String theme, String textureName, int width, int height, State state) throws IOException {
		ButtonFile buttonFile = getButtonFile(parentTheme, theme, textureName, width, height, state);
		if (buttonFile != null) {
			return buttonFile.file;
		}

		return null;
	}

	/**
	 * Gets the generated button image together with its resource URL.
	 * This call isn't "themed".
	 *
	 * @param textureName The name of the texture to "make this button from" (e.g.: deleteFood.png)
	 * @param width The pixel width of the image (the texture width if not positive).
	 * @param height The pixel height of the image (the texture height if not positive).
	 * @param state The button state - the image returned will depend on this.
	 *
	 * @return The image with its URL (or null if there is none).
	 */
	public UrlImageIcon getImage(String textureName, int width, int height, State state) throws IOException {
		return getImage(null, null, textureName, width, height, state);
	}

	/**
	 * Gets the generated button image together with its resource URL.
	 *
	 * @param parentTheme The parent theme to pick the resource from if theme resource URL not found.
	 * @param theme The name of the theme to get the image URL from (will be null in the majority of cases - null: not "themed").
	 * @param textureName The name of the texture to "make this button from" (e.g.: deleteFood.png)
	 * @param width The pixel width of the image (the texture width if not positive).
	 * @param height The pixel height of the image (the texture height if not positive).
	 * @param state The button state - the image returned will depend on this.
	 *
	 * @return The image with its URL (or null if there is none).
	 */
	public UrlImageIcon getImage(String parentTheme, String theme, String textureName, int width, int height, State state) throws IOException {
		ButtonFile buttonFile = getButtonFile(parentTheme, theme, textureName, width, height, state);

		if (buttonFile != null) {
			if (buttonFile.image == null) {
				ImageIcon image = new ImageIcon(buttonFile.file.getAbsolutePath());
				if (image.getImageLoadStatus() == MediaTracker.ABORTED || image.getImageLoadStatus() == MediaTracker.ERRORED) {
					// Failure setting image - don't consider this to be a success...
					throw new IOException("Failed to complete load of image: " + buttonFile.file.getAbsolutePath());
				}

				// If the image load was successful, cache it!
				buttonFile.image = image;
			}

			// Return a new instance of UrlImageIcon - not something that is already being used/shared!
			return new UrlImageIcon(buttonFile.url, buttonFile.image);
		}

		return null;
	}

	/**
	 * Get cache key for image lookup, it needs to factor in the textureName (e.g. deleteFood.png),
	 * the theme (e.g. Table theme), the width and height (e.g. 48px) and the state (e.g. button over/hover).
	 *
	 * @param parentTheme The parent theme to pick the resource from if theme resource URL not found.
	 * @param theme The name of the theme to get the image URL from (will be null in the majority of cases - null: not "themed").
	 * @param textureName The name of the texture to "make this button from" (e.g.: deleteFood.png).
	 * @param width The pixel width of the image.
	 * @param height The pixel height of the image.
	 * @param state The button state - the image returned will depend on this.
	 *
	 * @return The cache lookup key.
	 */
	private String getCacheKey(String parentTheme, String theme, String textureName, int width, int height, State state) {
		StringBuilder cacheId = new StringBuilder(64);

		// Add the name of the theme.
		if (StringUtils.notEmpty(theme)) {
			cacheId.append(PATTERN_CLEAN_UP_CACHE_KEY.matcher(theme).replaceAll("_")).append("_");
		}

		// Add the name of the parent theme.
		if (StringUtils.notEmpty(parentTheme)) {
			cacheId.append(PATTERN_CLEAN_UP_CACHE_KEY.matcher(parentTheme).replaceAll("_")).append("_");
		}

		textureName = PATTERN_CLEAN_UP_CACHE_KEY.matcher(textureName).replaceAll("_");

		// Add the filename (without file extension - e.g.: deleteFood.png --> deleteFood).
		if (textureName.indexOf(".") != -1) {
			cacheId.append(textureName.substring(0, textureName.lastIndexOf(".")));
			// Size and state are placed before the extension, so the key keeps the texture's file
			// type; deleteFood.png at 48x48 HOVER becomes deleteFood-48-48-HOVER.png.
			cacheId.append("-").append(width).append("-").append(height).append("-").append(state.toString());

			// Add the file extension.
			cacheId.append(".").append(textureName.substring(textureName.lastIndexOf(".") + 1));

		} else {
			cacheId.append(textureName);
			cacheId.append("-").append(width).append("-").append(height).append("-").append(state.toString());
		}

		return cacheId.toString();
	}

	/**
	 * Gets the generated button file, generating it from the texture if needed.
	 *
	 * @param parentTheme The parent theme to pick the resource from if theme resource URL not found.
	 * @param theme The name of the theme to get the image URL from (will be null in the majority of cases - null: not "themed").
	 * @param textureName The name of the texture to "make this button from" (e.g.: deleteFood.png)
	 * @param width The pixel width of the image.
	 * @param height The pixel height of the image.
	 * @param state The button state - the image returned will depend on this.
	 *
	 * @return The image details (or null if no there is no button file to provide) - use this to get the image file.
	 */
	private ButtonFile getButtonFile(String parentTheme, String theme, String textureName, int width, int height, State state) throws IOException {
		// Create an id for this image.
		String imageKey = getCacheKey(parentTheme, theme, textureName, width, height, state);
		ButtonFile buttonFile = (ButtonFile) CacheManager.getCacheEntity(IMAGE_CACHE_ID, imageKey);

		if (buttonFile != null) {
			if (cacheMissings) {
				if (buttonFile.file != null) {
					// OK - found image!
					return buttonFile;
				} else {
					// Image not found!! Don't try again...
					return null;
				}

			} else {
				// Without cacheMissings, an entry whose file has since been deleted is ignored and
				// the image is rebuilt.
				if (buttonFile.file != null && buttonFile.file.exists()) {
					// Also remember to check if file exists,
					// if it doesn't cacheMissings == false so we don't want to use this...
					return buttonFile;
				}
			}
		}

		TextureFile textureFile = null;

		// Use an absolute texture path directly if the file exists.
		File file = new File(textureName);
		// An absolute path to an existing file skips resource lookup, and its state is taken to be
		// the requested state.
		if (file.isAbsolute() && file.exists()) {
			textureFile = new TextureFile(file, state, file.getAbsolutePath());
		} else {
			textureFile = getTextureFile(parentTheme, theme, textureName, state);
		}

		// Just confirm that the texture is OK...
		if (!textureFile.file.isFile()) {
			// Fallback order is theme first, then parent theme, then plain; each recursive result
			// is cached under the original key as well.
			if (StringUtils.notEmpty(theme)) {
				// Try the version without the theme.
				buttonFile = getButtonFile(parentTheme, null, textureName, width, height, state);
				if (buttonFile != null) {
					CacheManager.putCacheEntity(IMAGE_CACHE_ID, imageKey, buttonFile);
				}

				return buttonFile;

			} else if (StringUtils.notEmpty(parentTheme)) {
				// Try the version without the parent theme.
				buttonFile = getButtonFile(null, null, textureName, width, height, state);
				if (buttonFile != null) {
					CacheManager.putCacheEntity(IMAGE_CACHE_ID, imageKey, buttonFile);
				}

				return buttonFile;
			}

			// With cacheMissings, the null-file entry makes later calls return null instead of
			// throwing.
			if (cacheMissings) {
				CacheManager.putCacheEntity(IMAGE_CACHE_ID, imageKey, new ButtonFile(null));
			}

			throw new IOException("Could not find texture for button: " + textureName + ", file: "+ textureFile.file);
		}

		// Get key for cached image using *real* state (whilst this might not be the same as the requested state
		// it's good enough for use as the a key for things like cache lookup).
		String textureKey = getCacheKey(parentTheme, theme, textureName, width, height, textureFile.state);
		// If the texture came from a different state, typically DEFAULT standing in for HOVER, an
		// image already generated for that state is shared.
		if (textureFile.state != state) {
			// There is a 'master' generated image that can be used...
			buttonFile = (ButtonFile) CacheManager.getCacheEntity(IMAGE_CACHE_ID, textureKey);
			if (buttonFile != null) {
				// NB: Not attempting to verify age - relying on "normal" cache purging
				CacheManager.putCacheEntity(IMAGE_CACHE_ID, imageKey, buttonFile);
				return buttonFile;
			}
		}

		// The store file name uses the texture's real state, so states that fall back to the same
		// texture share one file on disk.
		File imageFile = new File(IMAGE_STORE, textureKey);

		// Reuse the stored image if it has the same modification time as the texture, otherwise re-create
		if (imageFile.isFile() &&
				imageFile.lastModified() == textureFile.file.lastModified()) {
			// OK - reused stored button file
			buttonFile = new ButtonFile(imageFile);
		} else {
			buttonFile = generateButton(textureFile.file, imageFile, width, height);
		}

		// Store the url in the image details so it can be used as a resource URL
		buttonFile.url = textureFile.relativePath;

		// Store button image in cache.
		CacheManager.putCacheEntity(IMAGE_CACHE_ID, imageKey, buttonFile);

		// Both keys point to the same ButtonFile, so its lazily loaded icon is shared.
		if (!textureKey.equals(imageKey)) {
			CacheManager.putCacheEntity(IMAGE_CACHE_ID, textureKey, buttonFile);
		}

		return buttonFile;
	}

	/**
	 * Given the button state get the "file suffix" of an image.
	 *
	 * @param state The button state (e.g. DEFAULT, HOVER, etc.).
	 *
	 * @return The "file suffix" (e.g. _hover, etc.) of the texture for this button state -
	 *         e.g.: deleteButton.png --> image for DEFAULT state,
	 *              deleteButton_hover.png --> image for HOVER state.
	 */
	private String getTextureSuffix(State state) {
		String textureSuffix = null;
		switch (state) {
			case DEFAULT:
				// DEFAULT has no suffix, so it matches the bare texture name.
				textureSuffix = "";
				break;
			case HOVER:
				textureSuffix = "_hover";
				break;
			case PRESSED:
				textureSuffix = "_pressed";
				break;
			case DISABLED:
				textureSuffix = "_disabled";
				break;
		}

		return textureSuffix;
	}

	/**
	 * Get the File and State of the Texture.
	 *
	 * @param parentTheme The parent theme to pick the resource from if theme resource URL not found.
	 * @param theme The name of the theme to get the image URL from (will be null in the majority of cases - null: not "themed").
	 * @param textureName The name of the texture to "make this button from" (e.g.: deleteFood.png)
	 * @param state The button state - the image returned will depend on this.
	 *
	 * @return The File and state of the found texture
	 */
	private TextureFile getTextureFile(String parentTheme, String theme, String textureName, State state) {
		// Get file suffix indicator for this state (e.g. 'key_hover.png', 'key_pressed.png', etc).
		String textureSuffix = getTextureSuffix(state);
		StringBuilder filePart = new StringBuilder(64);

		IImageKey imageKey = ImageKey.fromURL(textureName);
		if (imageKey != null) {
			textureName = ImageHelper.resolveRawImageFilename(imageKey);
		}

		int lastIndex = textureName.lastIndexOf(".");
		String ext = "";

		if (lastIndex < 0) {
			filePart.append(textureName);

		} else  {
			filePart.append(textureName.substring(0, lastIndex));
			ext = "." + textureName.substring(lastIndex + 1);
		}

		IResourceResolver resourceResolver = DefaultResourceResolver.getResourceResolver();
		IResourceContext context = new ResourceContext();

		String imagePath = null;

		String contextFileStore = PropertyRegistry.getApplicationDataHome() + File.separator + "Image";
		String commonFileStore = PropertyRegistry.getApplicationCommonDataHome() + File.separator + "Image";

		context.setTheme(theme);
		context.setParentTheme(parentTheme);

		// Try textureName (e.g. for deleteFood.png--> deleteFood_hover.png)
		context.setSearchRoot(contextFileStore);
		// Lookup order is the state-specific name in the application store, then in the common
		// store, then the plain name in each. The state returned is still the requested one, even
		// when the plain texture was found.
		imagePath = resourceResolver.resolveResouceURL(context, filePart.toString() + textureSuffix + ext, null);
		if (imagePath == null) {
			context.setSearchRoot(commonFileStore);
			imagePath = resourceResolver.resolveResouceURL(context, filePart.toString() + textureSuffix + ext, null);
		}

		// If the texture for this state is not found, get the texture for the 'normal' state (e.g. for deleteFood.png --> deleteFood.png)
		if (imagePath == null) {
			context.setSearchRoot(contextFileStore);
			imagePath = resourceResolver.resolveResouceURL(context, filePart.toString() + ext, null);
		}
		if (imagePath == null) {
			context.setSearchRoot(commonFileStore);
			imagePath = resourceResolver.resolveResouceURL(context, filePart.toString() + ext, null);
		}

		File textureFile = null;
		if (imagePath != null) {
			// getSearchRoot gives whichever root was set last, which is the one that produced the
			// match.
			textureFile = new File(context.getSearchRoot(), imagePath);
		} else {
			// Nothing was found, fall back to the texture name in the context file store.
			textureFile = new File(contextFileStore, textureName);
			imagePath = textureName;
		}

		// Do we try to find a png, gif or jpg extension if there is no file?
		if (!textureFile.exists() && StringUtils.isEmpty(ext)) {
			// An extensionless name is tried as .png, then .jpg, then .gif.
			if (new File(textureFile.getPath() + ".png").exists()) {
				textureFile = new File(textureFile.getPath() + ".png");
			} else if (new File(textureFile.getPath() + ".jpg").exists()) {
				textureFile = new File(textureFile.getPath() + ".jpg");
			} else if (new File(textureFile.getPath() + ".gif").exists()) {
				textureFile = new File(textureFile.getPath() + ".gif");
			}
		}

		return new TextureFile(textureFile, state, imagePath);
	}

	/**
	 * Generates a button image of the given size from a texture (9 "tile" scaling)
	 * and writes it to the image file.
	 *
	 * @param textureFile The file to use as a texture for the button.
	 * @param imageFile The place where the generated image will be stored.
	 * 
	 * @return The generated button file.
	 */
	private ButtonFile generateButton(File textureFile, File imageFile, int width, int height) throws IOException {
		BufferedImage texture = ImageIO.read(textureFile);
		if (texture == null) {
			throw new IOException("Failed to load texture from file: " + textureFile);

		} else {
			logger.log(300, "Generating button: " + imageFile + " from texture: " + textureFile);
		}

		int type = texture.getType();
		// A custom image type cannot be passed to the BufferedImage constructor, so an alpha-aware
		// or plain RGB type is chosen instead.
		if (type == BufferedImage.TYPE_CUSTOM) {
			// Pick the image type based on whether the texture has an alpha channel or not (e.g. PNG or JPEG).
			if (texture.getAlphaRaster() != null) {
				type = BufferedImage.TYPE_INT_ARGB;
			} else{
				type = BufferedImage.TYPE_INT_RGB;
			}
		}

		if (width <= 0) {
			// Default to the texture width.
			width = texture.getWidth();
		}

		if (height <= 0) {
			// Default to the texture height.
			height = texture.getHeight();
		}

		BufferedImage buffer;

		try {
			buffer = new BufferedImage(width, height, type);

		} catch (Throwable t) {
			throw new IOException(t);
		}

		// Corners are a third of the texture; for a 30x30 texture each corner is 10x10.
		int tileWidth = texture.getWidth() / 3;
		int tileHeight = texture.getHeight() / 3;

		// Targets narrower than two corners shrink the corners to half the target, so a 12-pixel
		// width gives 6-pixel corners and no middle.
		if (width  < (tileWidth * 2)) {
			tileWidth = (width / 2);
		}

		if (height < (tileHeight * 2)) {
			tileHeight = (height / 2);
		}

		/*
		 * Draw a scalable button, a 9 "tile" button with each of the corners being copied over from the source image.
		 */

		Graphics2D bufferG = (Graphics2D) buffer.getGraphics();

		// Top Left Corner
		bufferG.drawImage(texture, 
				0, 0, tileWidth, tileHeight,
				0, 0, tileWidth, tileHeight,
				null
		);

		// Top Right Corner
		bufferG.drawImage(texture, 
				width - tileWidth, 0, width, tileHeight,
				texture.getWidth() - tileWidth, 0, texture.getWidth(), tileHeight,
				null
		);

		// Bottom Left Corner
		bufferG.drawImage(texture, 
				0, height - tileHeight, tileWidth, height,
				0, texture.getHeight() - tileHeight, tileWidth, texture.getHeight(),
				null
		);

		// Bottom Right Corner
		bufferG.drawImage(texture, 
				width - tileWidth, height - tileHeight, width, height,
				texture.getWidth() - tileWidth, texture.getHeight() - tileHeight, texture.getWidth(), texture.getHeight(),
				null
		);

		// Edges and middle are stretched and drawn only when space remains between the corners.
		if (width > (tileWidth * 2)) {
			// Top Middle
			bufferG.drawImage(texture,
					tileWidth, 0, width - tileWidth, tileHeight,
					tileWidth, 0, texture.getWidth() - tileWidth, tileHeight,
					null
			);

			// Bottom Middle Section
			bufferG.drawImage(texture, 
					tileWidth, height - tileHeight, width - tileWidth, height,
					tileWidth, texture.getHeight() - tileHeight, texture.getWidth() - tileWidth, texture.getHeight(),
					null
			);
		}

		if (height > (tileHeight * 2)) {
			// Left Section
			bufferG.drawImage(texture,
					0, tileHeight, tileWidth, height - tileHeight,
					0, tileHeight, tileWidth, texture.getHeight() - tileHeight,
					null
			);

			// Right Section
			bufferG.drawImage(texture,
					width - tileWidth, tileHeight, width, height - tileHeight,
					texture.getWidth() - tileWidth, tileHeight, texture.getWidth(), texture.getHeight() - tileHeight,
					null
			);
		}

		if ((width > (tileWidth * 2)) && (height > (tileHeight * 2))) {
			// Middle
			bufferG.drawImage(texture, 
					tileWidth, tileHeight, width - tileWidth, height - tileHeight,
					tileWidth, tileHeight, texture.getWidth() - tileWidth, texture.getHeight() - tileHeight,
					null
			);
		}

		String name = textureFile.getName();
		// Output is written in the texture's own format, taken from its extension.
		String ext = name.substring(name.lastIndexOf(".") + 1);

		ImageIO.write(buffer, ext, imageFile);

		// Explicitly set the last modified date of the file to match the texture!!!
		imageFile.setLastModified(textureFile.lastModified());

		return new ButtonFile(imageFile);
	}

	/**
	 * Texture File representation (File and State).
	 */
	private class TextureFile {
		private File file;
		private State state;
		private String relativePath;

		/**
		 * relativePath is the resolved resource path, or the raw texture name when nothing
		 * resolved.
		 */
		public TextureFile(File file, State state, String relativePath) {
			this.file = file;
			this.state = state;
			this.relativePath = relativePath;
		}
	}

	/**
	 * Button File representation (file, loaded image and resource URL).
	 */
	private class ButtonFile {
		private File file;
		private ImageIcon image;
		private String url;
		
		/**
		 * A null file marks a cached miss when cacheMissings is on.
		 */
		public ButtonFile(File file) {
			this.file = file;
		}
	}
}
