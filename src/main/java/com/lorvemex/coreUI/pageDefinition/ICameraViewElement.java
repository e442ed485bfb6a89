/*
 * Declares a page element whose action is to capture either an image or a barcode, with a capture
 * event string.
 */
package com.lorvemex.coreUI.pageDefinition;

public interface ICameraViewElement extends IPageElement
  {
  public enum CameraAction
    {
    CAPTURE_IMAGE,
    CAPTURE_BARCODE
    }

  public CameraAction getCameraAction();
  public void setCameraAction(CameraAction cameraAction);

  public String getCaptureEvent();
  public void setCaptureEvent(String field);
  }
