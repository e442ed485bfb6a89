/*
 * Describes a file upload control on a page definition, bound to XML in the core namespace through
 * JAXB field access. It carries a list of accepted resource types and a selected-resources string.
 * For each of four buttons (add, file system, camera, finish) it also carries a message id, a
 * message base and a literal label text, each stored as an optional XML attribute. Apart from the
 * list of types, every field is a plain string read and written directly, with no checks or
 * defaults.
 */
package com.lorvemex.coreUI.pageDefinition;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="FileUploadElement", propOrder = {"resourceTypes", "selectedResources"}, namespace="http://www.lorvemex.com/core")
@XmlRootElement(name=FileUploadElement.ENTITY_NAME, namespace="http://www.lorvemex.com/core")
public class FileUploadElement extends PageElement 
                               implements IFileUploadElement
{
   private static final long serialVersionUID = 1L;

   /** The name for this entity type within the Entity XML Schema */
   public static final String ENTITY_NAME = "fileUploadElement";

   /** The QName for this entity type */
   public static final QName ENTITY_QNAME =
      new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
   
   // Written as a resourceTypes wrapper element holding one resourceType element per entry, placed
   // before selectedResources by propOrder. It starts as an empty list, so a new element has no
   // types rather than null.
   @XmlElementWrapper(name="resourceTypes")
   @XmlElement(name="resourceType", type=String.class)
   private List<String> resourceTypes = new ArrayList<String>();

   // It has no annotation, but with field access JAXB still binds it as a child element named
   // after the field, and propOrder puts it after the resource types.
   private String selectedResources;

   // The add button's text comes from three attributes, a message id, a message base and a literal
   // label. The same triple is repeated for the file system, camera and finish buttons, and each
   // starts as null, which keeps the attribute out of the XML.
   @XmlAttribute
   private String addButtonMessageId = null;

   @XmlAttribute
   private String addButtonMessageBase = null;

   @XmlAttribute
   private String addButtonLabelText = null;

   // File system button triple, with the same form and null default as the add button.
   @XmlAttribute
   private String fileSystemButtonMessageId = null;
   
   @XmlAttribute
   private String fileSystemButtonMessageBase = null;
   
   @XmlAttribute
   private String fileSystemButtonLabelText = null;
   
   // Camera button triple, with the same form and null default.
   @XmlAttribute
   private String cameraButtonMessageId = null;
   
   @XmlAttribute
   private String cameraButtonMessageBase = null;
   
   @XmlAttribute
   private String cameraButtonLabelText = null;
   
   // Finish button triple, with the same form and null default.
   @XmlAttribute
   private String finishButtonMessageId = null;
   
   @XmlAttribute
   private String finishButtonMessageBase = null;
   
   @XmlAttribute
   private String finishButtonLabelText = null;
   
   // Returns the stored list itself, not a copy, so a caller that adds to it changes this
   // element's resource types directly.
   public List<String> getResourceTypes()
   {
      return resourceTypes;
   }

   // Keeps the caller's list reference, so later changes to that list show up here. Passing null
   // replaces the initial empty list with null, and getResourceTypes then returns null.
   public void setResourceTypes(List<String> resourceTypes)
   {
      this.resourceTypes = resourceTypes;
   }

   // Returned exactly as stored, with no parsing of its contents.
   public String getSelectedResources() {
      return selectedResources;
   }

   public void setSelectedResources(String selectedResources) {
      this.selectedResources = selectedResources;
   }

   //#########################################################################################
   // Begin Accessors for Message Strings
   //#########################################################################################

   public String getAddButtonMessageId() {
      return addButtonMessageId;
   }

   public void setAddButtonMessageId(String addButtonMessageId) {
      this.addButtonMessageId = addButtonMessageId;
   }
   
   public String getAddButtonMessageBase() {
      return addButtonMessageBase;
   }

   public void setAddButtonMessageBase(String addButtonMessageBase) {
      this.addButtonMessageBase = addButtonMessageBase;
   }

   public String getAddButtonLabelText() {
      return addButtonLabelText;
   }

   public void setAddButtonLabelText(String addButtonLabelText) {
      this.addButtonLabelText = addButtonLabelText;
   }

   public String getFileSystemButtonMessageId() {
      return fileSystemButtonMessageId;
   }
   
   public void setFileSystemButtonMessageId(String fileSystemButtonMessageId) {
      this.fileSystemButtonMessageId = fileSystemButtonMessageId;
   }
   
   public String getFileSystemButtonMessageBase() {
      return fileSystemButtonMessageBase;
   }
   
   public void setFileSystemButtonMessageBase(String fileSystemButtonMessageBase) {
      this.fileSystemButtonMessageBase = fileSystemButtonMessageBase;
   }
   
   public String getFileSystemButtonLabelText() {
      return fileSystemButtonLabelText;
   }
   
   public void setFileSystemButtonLabelText(String fileSystemButtonLabelText) {
      this.fileSystemButtonLabelText = fileSystemButtonLabelText;
   }
   
   public String getCameraButtonMessageId() {
      return cameraButtonMessageId;
   }
   
   public void setCameraButtonMessageId(String cameraButtonMessageId) {
      this.cameraButtonMessageId = cameraButtonMessageId;
   }
   
   public String getCameraButtonMessageBase() {
      return cameraButtonMessageBase;
   }
   
   public void setCameraButtonMessageBase(String cameraButtonMessageBase) {
      this.cameraButtonMessageBase = cameraButtonMessageBase;
   }
   
   // The finish and camera accessors appear out of field order, but each pair still reads and
   // writes only its own field.
   public String getFinishButtonLabelText() {
      return finishButtonLabelText;
   }
   
   public void setFinishButtonLabelText(String finishButtonLabelText) {
      this.finishButtonLabelText = finishButtonLabelText;
   }
   
   public String getFinishButtonMessageId() {
      return finishButtonMessageId;
   }
   
   public void setFinishButtonMessageId(String finishButtonMessageId) {
      this.finishButtonMessageId = finishButtonMessageId;
   }
   
   public String getFinishButtonMessageBase() {
      return finishButtonMessageBase;
   }
   
   public void setFinishButtonMessageBase(String finishButtonMessageBase) {
      this.finishButtonMessageBase = finishButtonMessageBase;
   }
   
   public String getCameraButtonLabelText() {
      return cameraButtonLabelText;
   }
   
   // Like every setter here, it stores the value without trimming or validation, and null clears
   // the attribute.
   public void setCameraButtonLabelText(String cameraButtonLabelText) {
      this.cameraButtonLabelText = cameraButtonLabelText;
   }

   //#########################################################################################
   // End Accessors for Message Strings
   //#########################################################################################

}
