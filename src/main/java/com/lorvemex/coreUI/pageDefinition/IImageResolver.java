/*
 * Defines string keys for the kinds of image URL an element can carry. These are a general URL, an
 * image, a sized image, and the button variants: normal, pressed, hover, disabled, selected and
 * background.
 */
package com.lorvemex.coreUI.pageDefinition;

public interface IImageResolver
{
  public static final String URL = "URL";

  public static final String IMAGE_URL = "ImageURL";

  public static final String BUTTON_IMAGE_URL = "ButtonImageURL";

  public static final String BUTTON_PRESSED_IMAGE_URL = "ButtonPressedImageURL";

  public static final String BUTTON_HOVER_IMAGE_URL = "ButtonHoverImageURL";

  public static final String BUTTON_DISABLED_IMAGE_URL = "ButtonDisabledImageURL";

  public static final String BUTTON_BACKGROUND_IMAGE_URL = "ButtonBackgroundImageURL";

  public static final String BUTTON_SELECTED_IMAGE_URL = "ButtonSelectedImageURL";

  public static final String  IMAGE_TYPE_SIZED = "SizedImageURL";
}
