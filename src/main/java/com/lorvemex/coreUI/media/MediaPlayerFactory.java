/*
 * Creates IMediaPlayer instances by reflection, either from one of two type keys or from any class
 * name. getPlayer maps the key to a fixed class name and hands it to getPlayerByClassname. That
 * method loads the class, calls its public no-argument constructor and casts the result to
 * IMediaPlayer. Failures are reported as MediaControllerException with code CREATE_FAILED.
 */
package com.lorvemex.coreUI.media;

import com.lorvemex.core.utilities.StringUtils;

import java.lang.reflect.Constructor;

/**
 * MediaPlayer factory
 */
public class MediaPlayerFactory {

	public static final String DEFAULT_PACKAGE_NAME = "com.lorvemex.peripherals.media";
	public static final String JMF_PLAYER_NAME      = "com.lorvemex.peripherals.media.JMFMediaPlayer";
	public static final String FMJ_PLAYER_NAME      = "com.lorvemex.peripherals.media.FMJMediaPlayer";
	public static final String TYPE_JMF = "JMF";
	public static final String TYPE_FMJ = "FMJ";
	
	/**
	 * Create a new player for the specified player type.
	 * @param type The player type
	 * @return IMediaPlayer The player
	 * @throws MediaControllerException on error
	 */
	public static IMediaPlayer getPlayer(String type) throws MediaControllerException {
		// Keys are matched exactly and with case. A null or unknown type fails both checks and
		// ends in the unrecognised-type exception.
		if (TYPE_JMF.equals(type)) {
			return getPlayerByClassname(JMF_PLAYER_NAME);
		}
		else if (TYPE_FMJ.equals(type)) {
			return getPlayerByClassname(FMJ_PLAYER_NAME);
		}
		else {
			throw new MediaControllerException(MediaControllerException.CREATE_FAILED,  "Unrecognised type '" + type + "'");
		}
	}
	
	/**
	 * Create a new player using the given class name.
	 * 
	 * @param classname The player class name
	 * @return IMediaPlayer The player
	 * @throws MediaControllerException on error
	 */
	public static IMediaPlayer getPlayerByClassname(String classname) throws MediaControllerException {

		IMediaPlayer player = null;
		
		// Rejects null and empty names before they reach makeFullClassName or Class.forName.
		if (classname == null || classname.length() == 0) {
			throw new MediaControllerException(MediaControllerException.CREATE_FAILED, "ClassName is null");
		}
		
		// StringUtils.makeFullClassName combines the name with DEFAULT_PACKAGE_NAME before the
		// class is loaded.
		classname = StringUtils.makeFullClassName(DEFAULT_PACKAGE_NAME, classname);
		
		try {
			
			Class<?> clazz = Class.forName(classname);
			Constructor<?> constructor = null;
			
			try {
				// getConstructor finds only a public no-argument constructor. If there is none,
				// the exception is swallowed here and player stays null, which the check below
				// turns into a failure.
				constructor = clazz.getConstructor();
				// A class that does not implement IMediaPlayer fails this cast and is handled by
				// the ClassCastException branch.
				player = (IMediaPlayer)constructor.newInstance();
			}
			catch (NoSuchMethodException nsme) {
			}
			
			if (player == null) {
				throw new MediaControllerException(MediaControllerException.CREATE_FAILED, "Expected constructor not found in '" + classname + "'");
			}
			
			return player;
		}
		catch (ClassNotFoundException cnfe) {
			throw new MediaControllerException(MediaControllerException.CREATE_FAILED, "Class not found '" + classname + "'");
		}
		catch (ClassCastException cce) {
			throw new MediaControllerException(MediaControllerException.CREATE_FAILED, "Wrong class type '" + classname + "' " + cce);
		}
		catch (Exception e) {
			throw new MediaControllerException(MediaControllerException.CREATE_FAILED, "Error loading '" + classname + "' " + e);
		}
		catch (Throwable t) {
			// Catching Throwable also turns Errors from loading, such as a failed static
			// initialiser, into a CREATE_FAILED exception.
			throw new MediaControllerException(MediaControllerException.CREATE_FAILED, "Error creating class '" + classname + "' " + t);
		}
	}
}
