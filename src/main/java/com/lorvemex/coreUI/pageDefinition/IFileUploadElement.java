/*
 * Configures a file upload element: the resource types it accepts as a list, the selected
 * resources as a single string, and four buttons for add, file system, camera and finish. Each
 * button's label is described by the same three properties: a message id, a message base and
 * literal label text.
 */
package com.lorvemex.coreUI.pageDefinition;

import java.util.List;

public interface IFileUploadElement extends IPageElement
{
  List<String> getResourceTypes();
  void setResourceTypes(List<String> resourceTypes);
  String getSelectedResources();
  void setSelectedResources(String selectedResources);

  /**
   * The add, file system, camera and finish buttons each repeat this same triple of message id,
   * message base and label text. A further button added here would follow the same three-property
   * pattern to stay consistent with them.
   */
  String getAddButtonMessageId();
  void setAddButtonMessageId(String addButtonMessageId);
  String getAddButtonMessageBase();
  void setAddButtonMessageBase(String addButtonMessageBase);
  String getAddButtonLabelText();
  void setAddButtonLabelText(String addButtonLabelText);

  String getFileSystemButtonMessageId();
  void setFileSystemButtonMessageId(String fileSystemButtonMessageId);
  String getFileSystemButtonMessageBase();
  void setFileSystemButtonMessageBase(String fileSystemButtonMessageBase);
  String getFileSystemButtonLabelText();
  void setFileSystemButtonLabelText(String fileSystemButtonLabelText);

  String getCameraButtonMessageId();
  void setCameraButtonMessageId(String cameraButtonMessageId);
  String getCameraButtonMessageBase();
  void setCameraButtonMessageBase(String cameraButtonMessageBase);
  String getCameraButtonLabelText();
  void setCameraButtonLabelText(String cameraButtonLabelText);

  String getFinishButtonMessageId();
  void setFinishButtonMessageId(String finishButtonMessageId);
  String getFinishButtonMessageBase();
  void setFinishButtonMessageBase(String finishButtonMessageBase);
  String getFinishButtonLabelText();
  void setFinishButtonLabelText(String finishButtonLabelText);

}
