package com.lorvemex.coreUI.pageDefinition;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Provides configuration for the scanner support provided as standard for AU {@link InputTextElement}s.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType  (name      = "InputTextScannerSupport"
          ,namespace = "http://www.lorvemex.com/core"
          ,propOrder = {
         }
          )
@XmlRootElement (name      = "inputTextScannerSupport"
                ,namespace = "http://www.lorvemex.com/core")
public class InputTextScannerSupport implements IInputTextScannerSupport
{
   // The empty propOrder leaves JAXB free to order the child elements as it likes.
   private static final long serialVersionUID = 1L;
   /** The AML name of the entity */
   public static final String ENTITY_NAME = "inputTextScannerSupport";
   /** The entity Q name */
   public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
   
   // Title values are attributes, while the scan button label and message fields below are child
   // elements; keep that split, or existing XML stops binding.
   @XmlAttribute
   private String  scannerTitleMessageId   = null;

   @XmlAttribute
   private String  scannerTitleMessageBase = null;

   @XmlAttribute
   private String  scannerTitle            = null;

   // @XmlElement with no name uses the field name as the element name, so renaming the field
   // changes the XML.
   @XmlElement
   private String  scanButtonLabelText     = null;

   @XmlElement
   private String  scanButtonMessageId     = null;

   @XmlElement
   private String  scanButtonMessageBase   = null;

   @XmlAttribute
   private String  scanButtonImageUrl = null;

   @XmlAttribute
   private String  scanButtonPressedImageUrl = null;

   // Stored as a raw string; this class performs no colour parsing.
   @XmlAttribute
   private String  scanButtonBackgroundColor = null;

   /**
    * Get the message Id for the scanner title
    *
    * @return message id for the scanner title
    */
   public String getScannerTitleMessageId ()
   {
      return scannerTitleMessageId;
   }
   

   /**
    * Set the message Id for the scanner title
    *
    * @param scannerTitleMessageId message id for the scanner title
    */
   public void setScannerTitleMessageId (String scannerTitleMessageId)
   {
      this.scannerTitleMessageId = scannerTitleMessageId;
   }


   // The message base and message id together look up a localised title; scannerTitle holds
   // literal text.
   public String getScannerTitleMessageBase ()
   {
      return scannerTitleMessageBase;
   }
   

   public void setScannerTitleMessageBase (String scannerTitleMessageBase)
   {
      this.scannerTitleMessageBase = scannerTitleMessageBase;
   }


   /**
    * Get the text for the scanner title
    *
    * @return The scanner title
    */
   public String getScannerTitle ()
   {
      return scannerTitle;
   }
   

   /**
    * Set the text for the scanner title
    *
    * @param scannerTitle The scanner title
    */
   public void setScannerTitle (String scannerTitle)
   {
      this.scannerTitle = scannerTitle;
   }


   // Literal label text, kept alongside the message id and base used for a localised label.
   public String getScanButtonLabelText ()
   {
      return scanButtonLabelText;
   }
   

   public void setScanButtonLabelText (String scanButtonLabelText)
   {
      this.scanButtonLabelText = scanButtonLabelText;
   }


   /**
    * Get the Id for the message for the scan button
    *
    * @return the Id for the message for the scan button
    */
   public String getScanButtonMessageId ()
   {
      return scanButtonMessageId;
   }
   

   /**
    * Set the Id for the message for the scan button
    *
    * @param scanButtonMessageId the Id for the message for the scan button
    */
   public void setScanButtonMessageId (String scanButtonMessageId)
   {
      this.scanButtonMessageId = scanButtonMessageId;
   }


   public String getScanButtonMessageBase ()
   {
      return scanButtonMessageBase;
   }

   public void setScanButtonMessageBase (String scanButtonMessageBase)
   {
      this.scanButtonMessageBase = scanButtonMessageBase;
   }


   /**
    * Get the image URL to use as the image on the scan button
    *
    * @return The image URL to use as the image on the scan button
    */
   public String getScanButtonImageUrl()
   {
      return scanButtonImageUrl;
   }
   

   /**
    * Set the image URL to use as the image on the scan button
    *
    * @param scanButtonImageUrl      The image URL to use as the image on the scan button
    */
   @Override
   public void setScanButtonImageUrl(String scanButtonImageUrl)
   {
      this.scanButtonImageUrl = scanButtonImageUrl;
   }


   /**
    * Get the pressed image URL to use as the image on the scan button
    *
    * @return The image URL to use as the image on the scan button when it is
    *         in the pressed state
    */
   public String getScanButtonPressedImageUrl()
   {
      return scanButtonPressedImageUrl;
   }
   

   /**
    * Set the pressed image URL to use as the image on the scan button
    *
    * @param scanButtonPressedImageUrl      The image URL to use as the image on the scan button when it is
    *                                       in the pressed state
    */
   @Override
   public void setScanButtonPressedImageUrl(String scanButtonPressedImageUrl)
   {
      this.scanButtonPressedImageUrl = scanButtonPressedImageUrl;
   }


   public String getScanButtonBackgroundColor()
   {
      return scanButtonBackgroundColor;
   }


   @Override
   public void setScanButtonBackgroundColor(String scanButtonBackgroundColor)
   {
      this.scanButtonBackgroundColor = scanButtonBackgroundColor;
   }


   // Returns the constant QName matching @XmlRootElement; both must change together.
   public QName getEntityQName ()
   {
      return ENTITY_QNAME;
   } // getEntityQName

} // InputTextScannerSupport
