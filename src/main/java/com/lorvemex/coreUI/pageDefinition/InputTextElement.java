package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.application.process.IApplicationProcessDataExpression;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.jaxb.WrappedArrayListAdapter;
import com.lorvemex.core.jaxb.WrappedObjectAdapter;
import com.lorvemex.core.localisation.ILocale;
import com.lorvemex.core.localisation.Locale;
import com.lorvemex.core.utilities.ColourUtils;
import com.lorvemex.core.validators.IFieldValidationData;
import com.lorvemex.core.validators.ValidateString;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

/**
 * JAXB binds fields directly, so the propOrder list must name every serialised field of this
 * class; adding or renaming a field without updating it makes the JAXB context fail to build.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name       = "InputTextElement"
,namespace          = "http://www.lorvemex.com/core"
,propOrder          = {"passwordMode"
                              ,"editable"
                              ,"editableExpression"
                              ,"overwrite"
                              ,"textElementEvents"
                              ,"validationData"
                              ,"validationDataExpression"
                              ,"processData"
                              ,"forceCaps"
                              ,"clearExistingValue"
                              ,"locale"
                              ,"caretColour"
                              ,"hintText"
                              ,"hintTextMessageBase"
                              ,"hintTextMessageId"
                              ,"hintTextColour"
                              ,"selectionColour"
                              ,"selectedTextColour"
                              ,"valueChangedDelay" 
                              ,"scannerSupport"
                              ,"disableSystemKeyboard"
})
@XmlRootElement(name = "inputText"
               ,namespace = "http://www.lorvemex.com/core")
public class InputTextElement extends TextElement implements IInputTextElement
{
   private static final long serialVersionUID       = 1L;
   /** The AML name of the entity */
   public static final String ENTITY_NAME           = "inputText";
   /** The entity Q name */
   public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

   // Not read anywhere in this class; it limits nothing here.
   public static final int MAX_NAME_LENGTH = 30;
    
   // Most flags are boxed Booleans left null so an unset attribute is omitted from the XML, and
   // each getter supplies its own default.
   @XmlAttribute
   private Boolean          passwordMode                = null;

   @XmlAttribute(name = "editable")
   private Boolean          editable                    = null;

   // Held as a plain string, separate from the editable flag; isEditable never evaluates it.
   @XmlAttribute(name = "edit")
   private String           editableExpression          = null;

   @XmlAttribute(name = "overwrite")
   private Boolean             overwrite                = null;

   @XmlElement(name = "textElementEvents"
              ,type = TextElementEvents.class)
   private ITextElementEvents  textElementEvents        = null;

   // Written through WrappedObjectAdapter rather than as a plain attribute; clone gives the copy
   // its own instance of this object.
   @XmlJavaTypeAdapter (value = WrappedObjectAdapter.class)
   private IFieldValidationData			validationData = null;

   @XmlAttribute (name = "validationData")
   private String           validationDataExpression    = null;

   // The list stays null until the first data expression is added, so every reader must handle
   // null.
   @XmlJavaTypeAdapter (value = WrappedArrayListAdapter.class)
   @XmlElement (name = "data")
   private List<IApplicationProcessDataExpression> processData = null;

   @XmlAttribute (name = "forceCaps")
   private Boolean          forceCaps                   = null;

   @XmlAttribute             (name = "clearExistingValue")
   private Boolean           clearExistingValue          = null;

   @XmlElement               (name = "locale"    , type = Locale.class)
   private ILocale           locale                      = null;                       // locale for format purposes

   @XmlAttribute
   private String            caretColour                 = null;   
   // Cache of caretColour parsed to a Color; transient, so it is rebuilt lazily after
   // deserialisation.
   private transient Color   javaCaretColour             = null;

   @XmlAttribute
   private String            hintText                    = null;   
   
   @XmlAttribute
   private String            hintTextMessageBase         = null;   
   
   @XmlAttribute
   private String            hintTextMessageId           = null;   
   
   @XmlAttribute
   private String            hintTextColour              = null;   
   // Cache of hintTextColour parsed to a Color, rebuilt the same way as the caret colour.
   private transient Color   javaHintTextColour          = null;
   
   // Unlike the other colours, these two carry no annotation, but FIELD access still binds them as
   // child elements, so they stay in propOrder.
   private String            selectionColour             = null;
   private String            selectedTextColour          = null;
   
   // Kept as a string; nothing here checks that it is a number of milliseconds.
   @XmlAttribute
   private String            valueChangedDelay           = null;   

   @XmlElement               (name = "inputTextScannerSupport", type = InputTextScannerSupport.class)
   private IInputTextScannerSupport scannerSupport          = null;
   
    /**
    * Indicates whether or not the input text to be disabled with the system keyboard.
    */
   @XmlAttribute
   private Boolean          disableSystemKeyboard       = null;
   
   /**
    * Indicate whether this input is in password mode.
    *
    * @return      <code>true</code>           - Password mode is on
    *              <code>false</code>          - Password mode is off (default)
    */
   public boolean getPasswordMode()
   {
      // An unset flag reads as false.
      if (passwordMode != null)
      {
         return passwordMode.booleanValue();
      }

      return false;
   }


   /**
    * Set password mode for this input. If set then the text is replaced with the
    * password char.
    *
    * @param       passwordMode      The new password mode state.
    */
   public void setPasswordMode (boolean passwordMode) throws PropertyValidationException
   {
      this.passwordMode = passwordMode;
   }


   /**
    * Get whether the text is editable. Defaults to <code>true</code> if not set.
    *
    * @return  Whether the text is editable.
    */
   public boolean isEditable()
   {
      // Unlike the other flags, an unset value defaults to true.
      return editable != null ? editable : true; 
   }


   /**
    * Set whether the text is editable.
    *
    * @param  editable              Whether the text is editable.
    */
   public void setEditable (boolean editable) throws PropertyValidationException
   {
      this.editable = editable;
   }


   /**
    * Set the expression which when evaluated returns whether the text should
    * be editable.
    *
    * @param  editableExpression       The expression
    */
   public void setEditableExpression (String editableExpression) throws PropertyValidationException
   {
      this.editableExpression = editableExpression;
   }


   /**
    * Get the expression which when evaluated returns whether the text should
    * be editable.
    *
    * @return   The editable expression
    */
   public String getEditableExpression ()
   {
      return editableExpression;
   }


 // -----------------------------------------------------------------------
 // overwrite
 //
   /**
    * Set whether the value in this field should replace existing value when
    * data is added.
    *
    * @param  overwrite     Whether existing value should be overwrite when
    *                       new data is added.
    *
    * @throws PropertyValidationException The property validation failed.
    */
   public void setOverwrite (boolean overwrite)
                             throws PropertyValidationException
   {
      // Once set, the value is written out explicitly even when it equals the default.
      this.overwrite = Boolean.valueOf(overwrite);
   }


   /**
    * Get whether the value in this field should replace existing value when
    * data is added.
    *
    * @return Whether the input text should be overwritten.
    */
   public boolean getOverwrite ()
   {
      return (overwrite != null) ? overwrite.booleanValue() : false;
   }


   /**
    * Set whether the value in this field should be cleared each time the field
    * receives focus.
    *
    * @param  clearExisting     Is the value cleared each time the field
    *                           receives focus.
    *
    * @throws PropertyValidationException The property validation failed.
    */
   @Deprecated
   public void setClearExistingValue (boolean clearExisting)
                             throws PropertyValidationException
   {
      this.clearExistingValue = Boolean.valueOf(clearExisting);
   }


   /**
    * Get whether the value in this field should be cleared each time the fields
    * receives focus.
    *
    * @return Whether the current value is cleared when the object receives focus.
    */
   @Deprecated
   public boolean getClearExistingValue ()
   {
      // Unset defaults to true, so the value is cleared on focus unless it is explicitly turned
      // off.
      return (clearExistingValue != null) ? clearExistingValue.booleanValue() : true;
   }


   public void setFieldValidationData (IFieldValidationData validationData)
   {
      this.validationData = validationData;
   }


   /**
    * Get the field validation data.
    *
    * @return       The validation data.
    */
   @Override
   public IFieldValidationData getFieldValidationData()
   {
      return validationData;
   }


  /**
   * Set the TextElementEvents instance.
   *
   * @param  textElementEvents      A TextElementEvents instance.
   */
   public void setTextElementEvents (ITextElementEvents textElementEvents)
   {
      this.textElementEvents = textElementEvents;
   }


  /**
   * Get the TextElementEvents instance.
   *
   * @return  A TextElementEvents instance, <code>null</code> if no events
   *          defined.
   */
   public ITextElementEvents getTextElementEvents ()
   {
      return textElementEvents;
   }

   /**
    * Get the first data expression of this element.
    *
    * @return  The first data expression, <code>null</code> if none defined.
    */
   public IApplicationProcessDataExpression getDataExpression ()
   {
      // With several data expressions only index 0 is returned; the rest are ignored here.
      if (processData != null && processData.size() > 0)
      {
         return processData.get(0);
      }
      
      return null;
   } // getDataExpression


   /**
    * Get the data expressions for this element.
    *
    * @return  The data expressions, an empty array if none defined.
    */
   public IApplicationProcessDataExpression[] getDataExpressions ()
   {
      if (processData == null)
      {
         // Returns an empty array, never null, for callers that loop over the result.
         return new IApplicationProcessDataExpression[0];
      }

      return processData.toArray(new IApplicationProcessDataExpression[0]);
   } // getDataExpressions


   /**
    * Add a data expression to this element,
    *
    * @param   dataExpression      The data expression
    */
   public void addDataExpression (IApplicationProcessDataExpression dataExpression)
      throws PropertyValidationException
   {
      if (processData == null)
      {
         // Created lazily so that an element with no data writes no data elements.
         processData = new ArrayList<IApplicationProcessDataExpression>();
      }

      processData.add(dataExpression);
   } // addDataExpression


   /**
    * Remove a data expression from this element,
    *
    * @param   dataExpressionIndex      The index of the data expression
    */
   public void removeDataExpression (int dataExpressionIndex)
   {
      if (processData != null)
      {
         // Out-of-range indexes throw IndexOutOfBoundsException from the list; when the list is
         // null the call does nothing.
         processData.remove(dataExpressionIndex);
      }
   } // removeDataExpression


   /**
    * Replace the data expressions of this element,
    *
    * @param   dataExpressions      The data expressions
    */
   public void setDataExpressions (IApplicationProcessDataExpression[] dataExpressions)
                                  throws PropertyValidationException
   {
      if (processData != null)
      {
         // Cleared rather than replaced, so a null or empty argument leaves an empty list, not
         // null.
         processData.clear();
      }

      if (dataExpressions != null)
      {
         for (IApplicationProcessDataExpression dataExpression : dataExpressions)
         {
            this.addDataExpression(dataExpression);
         }
      }
   } // setDataExpressions


   /**
    * Set the field validation data expression.
    * This expression is used in place of the the fieldValidationData property
    * and is a more complicated expression.
    *
    * @param  fieldValidationDataExpression      The field validation data expression.
    */
   public void setFieldValidationDataExpression (String fieldValidationDataExpression)
   {
      this.validationDataExpression = fieldValidationDataExpression;
   }


   /**
    * Get the field validation data expression.
    *
    * @return  The field validation data expression.
    */
   @Override
   public String getFieldValidationDataExpression ()
   {
      return this.validationDataExpression;
   }

 // -----------------------------------------------------------------------
 // forceCaps
 //
   /**
    * Returns true if the text can be forced to upper case
    *
    * @return <code>true</code> if the text can be forced to upper case; <code>false</code> otherwise
    */
   public boolean getForceCaps()
   {
      return (forceCaps != null) ? forceCaps.booleanValue() : false;
   }


   /**
    * Force upper case characters for this input element.
    *
    * @param doUpperCase Should the text be forced upper case.
    */
   public void setForceCaps(boolean doUpperCase)
   {
      this.forceCaps = Boolean.valueOf(doUpperCase);
   }

 // -----------------------------------------------------------------------
 // locale
 //
   /**
    * Returns the locale for this input element
    *
    * @return      The locale for this input element
    */
   public ILocale getLocale()
   {
      return locale;
   }

   /**
    * Set the locale for this input element
    *
    * @param   locale           The new locale for this input element.
    */
   public void setLocale(ILocale locale)
   {
      this.locale = locale;
   } // setLocale

 // -----------------------------------------------------------------------
 // caretColour
 //
   @Override
   public void setCaretColour(String colour)
   {
      this.caretColour = colour;
      // Drops the cached Color so the next getJavaCaretColour reparses the new string.
      this.javaCaretColour = null;
   } // setCaretColour

   /**
    * Get the colour to use for the text caret. The caret allows the user to
    * position the cursor within the text. If not set the caret appears in the
    * default caret colour.
    *
    * @return  The caret colour in #RRGGBB format.
    */
   public String getCaretColour ()
   {
      // An unset colour is returned as "", while getJavaCaretColour returns null for it.
      return (this.caretColour != null) ? this.caretColour : "";
   }

   /**
    * Set the colour to use for the text caret.
    *
    * @param  colour    The colour to use for the caret.
    */
   public void setJavaCaretColour(Color colour)
   {
      this.javaCaretColour = colour;
      // Keeps the string and the cached Color in step, so serialising writes the same colour.
      this.caretColour = ColourUtils.colourToString(colour);
   } // setJavaCaretColour


   /**
    * Get the colour to use for the text caret. The caret allows the user to
    * position the cursor within the text. If not set the caret appears in the
    * default caret colour.
    *
    * @return  The caret colour.
    */
   public Color getJavaCaretColour()
   {
      // Parses only once; the result is reused until a setter resets it.
      if ((javaCaretColour == null) && (caretColour != null))
      {
        javaCaretColour = ColourUtils.createColor(caretColour);
      }

      return javaCaretColour;
   } // getJavaCaretColour

 // -----------------------------------------------------------------------
 // hintText
 //
   public void setHintText(String hintText)
   {
      this.hintText = hintText;
   } // setHintText

   /**
    * Get the text for the input text hint area.
    *
    * @return The text to display in the input text hint area.
    */
   public String getHintText()
   {
      return (hintText != null) ? hintText : "";
   } // getHintText

   // Length limits are enforced by the validation framework through this annotation, not by the
   // method body.
   @ValidateString(maxLength = 100, minLength = 0)
   public void setHintTextMessageBase(String hintTextMessageBase)
                                      throws PropertyValidationException
   {
       this.hintTextMessageBase = hintTextMessageBase;
   }

   public String getHintTextMessageBase()
   {
       return hintTextMessageBase;
   }

   @ValidateString(maxLength = 200, minLength = 0)
   public void setHintTextMessageId(String hintTextMessageId)
                                    throws PropertyValidationException
   {
       this.hintTextMessageId = hintTextMessageId;
   }

   public String getHintTextMessageId()
   {
       return hintTextMessageId;
   }

   @Override
   public void setHintTextColour(String colour)
   {
      this.hintTextColour = colour;
      // Drops the cached Color so it is reparsed from the new string.
      this.javaHintTextColour = null;
   } // setHintTextColour

   /**
    * Get the colour for the hint text. If not set the hint text is displayed
    * in the default text colour.
    *
    * @return  The hint text colour in #RRGGBB format.
    */
   public String getHintTextColour()
   {
      return (hintTextColour != null) ? hintTextColour : "";
   } // getHintTextColour

   /**
    * Set the colour to use for the hint text.
    *
    * @param  colour    The colour to use for the hint text.
    */
   public void setJavaHintTextColour(Color colour)
   {
      this.javaHintTextColour = colour;
      this.hintTextColour = ColourUtils.colourToString(colour);
   } // setJavaHintTextColour


   /**
    * Get the colour to use for the hint text. If not set the hint text is displayed
    * in the default text colour.
    *
    * @return  The hint text colour.
    */
   public Color getJavaHintTextColour()
   {
      // Lazily parses and caches the colour, the same way as the caret colour.
      if ((javaHintTextColour == null) && (hintTextColour != null))
      {
         javaHintTextColour = ColourUtils.createColor(hintTextColour);
      }

      return javaHintTextColour;
   } // getJavaHintTextColour

 // -----------------------------------------------------------------------
 // selectionColour
 //
   /**
    * Get the colour to be used for the text selection.
    *
    * @return  The selection colour code to be used for the text selection.
    */
   public String getSelectionColour ()
   {
      return selectionColour;
   } // getSelectionColour


   /**
    * Set the colour to be used for the text selection to be used.
    *
    * @param   selectionColour   The selection colour code to be used for the
    *                            text selection.
    */
   @Override
   public void setSelectionColour (String selectionColour)
   {
      this.selectionColour = selectionColour;
   } // setSelectionColour

 // -----------------------------------------------------------------------
 // selectedTextColour
 //
   /**
    * Get the colour to be used for the selected text.
    *
    * @return  The colour to be used for the selected text.
    */
   public String getSelectedTextColour ()
   {
      return selectedTextColour;
   } // getSelectedTextColour


   /**
    * Set the colour to be used for the selected text.
    *
    * @param   selectedTextColour   The colour to be used for the selected text.
    */
   @Override
   public void setSelectedTextColour (String selectedTextColour)
   {
      this.selectedTextColour = selectedTextColour;
   } // setSelectedTextColour
      
 // -----------------------------------------------------------------------
 // valueChangedDelay
 //
   /**
    * Return the delay period for the valueChanged user event
    *
    * @return      valueChangedDelay  The delay in ms of the valueChanged user event.
    */
   public String getValueChangedDelay ()
   {
       return valueChangedDelay;
   }


   /**
    * Sets the delay period for the valueChanged event.
    *
    * @param       valueChangedDelay The delay in ms for valueChanged user events.
    */
   public void setValueChangedDelay (String valueChangedDelay)
   {
       this.valueChangedDelay = valueChangedDelay;
   }
   
 // -----------------------------------------------------------------------
 // getScannerSupport
 //
   /**
    * Returns the configuration for the scanner support provided for AU InputTextElements.
    * 
    * @return The configuration for the scanner support provided for AU InputTextElements
    */
   @Override
   public IInputTextScannerSupport getScannerSupport()
   {
      return scannerSupport;
   }


   /**
    * Sets the configuration for the scanner support provided for AU InputTextElements
    * 
    * @param scannerSupport the new configuration for the scanner support provided for AU InputTextElements
    */
   public void setScannerSupport(IInputTextScannerSupport scannerSupport)
   {
      this.scannerSupport = scannerSupport;
   }

   
   /**
    * Is the system keyboard disabled for the input text field?
    * 
    *  @return true if the input text is to be disabled with the system keyboard; otherwise, false.
    */
   public Boolean getDisableSystemKeyboard()
   {
      // Unset reads as false, but the setter accepts null and so can return the field to unset.
      return this.disableSystemKeyboard == null ? false : disableSystemKeyboard;
   }
   

   /**
    * Sets whether the text field is to be disabled with the system keyboard.
    * 
    * @param disableSystemKeyboard true to diable the system keyboard; otherwise, false.
    */
   public void setDisableSystemKeyboard (Boolean disableSystemKeyboard)
   {
      this.disableSystemKeyboard = disableSystemKeyboard;
   }
   
   
   @Override
   public Object clone () throws CloneNotSupportedException
   {
      // The superclass clone is shallow for this class's fields; validationData and the data list
      // are copied, so the events, locale and scanner support stay shared with the original.
      InputTextElement result = (InputTextElement)super.clone();

      if (processData != null)
      {
          result.processData = new ArrayList<IApplicationProcessDataExpression>(processData);
      }
      
      if (validationData != null)
      {
          result.validationData = (IFieldValidationData)validationData.clone();
      }

      return result;
   } // clone

 // -----------------------------------------------------------------------
 // getEntityQName
 //
   /**
    * Get the entity Q name for this entity
    *
    * @return The Q name of the entity
    */
   @Override
   public QName getEntityQName ()
   {
      return ENTITY_QNAME;
   } // getEntityQName


 // -----------------------------------------------------------------------
 // afterUnmarshal
 //
   @Override
   public void afterUnmarshal (Unmarshaller u, Object parent)
   {
      // Adds no extra processing after unmarshalling; only the parent hook runs.
      super.afterUnmarshal(u, parent);
   } // afterUnmarshal
} // InputTextElement
