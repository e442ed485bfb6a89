package com.lorvemex.coreUI.format.java;

import com.lorvemex.core.utilities.StringUtils;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

/**
 * Utility to apply a user-defined input/text format mask to input data. It is intended that this
 * Format can be used with text fields.
 * 
 * The mask is made of the placeholder characters defined as constants in this class; any other
 * character in the mask is copied to the output as a literal separator. If no mask is given, no
 * format will be applied.
 */
public class MaskFormat extends Format
{
  private static final long serialVersionUID = 1L;

  protected String mask = "";
  
  protected int maxCharactersAllowed = 0;
  
  protected boolean allowSpaces = false;
  
  public static final char MANDATORY_NUMERIC_DASH_FILLED      = '~'; 
  public static final char MANDATORY_NUMERIC_ZERO_FILLED      = '!';
  public static final char OPTIONAL_NUMERIC                   = '#';
  public static final char OPTIONAL_ALPHA_ZERO_FILLED    = '*'; // Optional and is zero-filled.
  public static final char OPTIONAL_ALPHA             = '@';  // Optional and not zero or underscore-filled.
  public static final char MANDATORY_ALPHA                    = '&';  // Mandatory and not zero or underscore-filled.
  public static final char MANDATORY_ALPHA_UNDERSCORE_FILLED  = '%';  
  
  /**
   * Constructor for the Mask Format.
   */
  public MaskFormat()
  {
    super();
  }
  
  /**
   * Constructor for the Mask Format, with a user-defined content mask supplied.
   * @param mask The user-defined content masked used in the data field; null masks
   *             are not accepted
   */
  public MaskFormat(final String mask)
  {
    super();
    this.applyMask(mask);
  }
  
  /**
   * @param mask              the mask to apply.  
   * @param allowSpaces       whether to allow spaces in the input data.
   */
  public MaskFormat(final String mask, boolean allowSpaces)
  {
    super();
    this.applyMask(mask);
    this.allowSpaces = allowSpaces;
  }
  
  /**
   * Handle the user entering/changing the data: the new text is inserted into the current text at
   * the position's begin index and the mask is applied to the result.
   */
  @Override
  public StringBuffer format(final Object obj, final StringBuffer toAppendTo, final FieldPosition pos)
  {   
    // The new text is inserted at the begin index of the position, and the whole current text is
    // formatted again each time.
    String str = this.applyMask(pos.getBeginIndex(), (String) obj, toAppendTo.toString(), this.mask);    
    return new StringBuffer(str);
  }

  @Override
  public Object parseObject(final String source, final ParsePosition pos)
  {
    boolean found = false;
    String result = ""; 
    // Removes every character that also occurs in the mask, so placeholder and literal characters
    // are both dropped, e.g. mask "##-##" turns "12-34" into "1234".
    for (int i = source.length()-1; i >= 0; i--)
    {
      found = false;
      char inputChar = source.charAt(i);

      for (int j = mask.length()-1; j >= 0; j--)
      {
        if (inputChar == mask.charAt(j)) 
        {
          found = true;
          break;
        }
      }
      
      if (!found)
        result = inputChar + result;
    }
    
    pos.setIndex(source.length()); 
    return result;
  }

  public void applyMask(final String mask)
  {
    this.mask = mask;
    // Only placeholder characters count towards the input limit; literals make up the remainder of
    // the mask length.
    this.maxCharactersAllowed = 0;
    for (int i = 0; i < mask.length(); i++)
    {
      char patternChar = mask.charAt(i);
      
      switch (patternChar)
      {
        case MANDATORY_NUMERIC_ZERO_FILLED:
        case OPTIONAL_NUMERIC:
        case OPTIONAL_ALPHA_ZERO_FILLED:
        case OPTIONAL_ALPHA:
        case MANDATORY_NUMERIC_DASH_FILLED:
        case MANDATORY_ALPHA:
        case MANDATORY_ALPHA_UNDERSCORE_FILLED:
          maxCharactersAllowed++;
          break;
      }
    }
  }
  
  /**
   * Returns the current mask. If no mask has been provided, returns an empty string.
   * @return the current mask
   */
  public String getMask()
  {
    return this.mask;
  }
  
  /**
   * Returns the maximum length of the formatted text.
   *
   * @return currently the length of the mask string
   */
  public int getMaxLengthAllowed()
  {
    if (mask != null)
    {
      return mask.length();
    }
    else
    {
      return 0;
    }
  }
  
  public int getMaxInputAllowed()
  {
    return maxCharactersAllowed;
  }
  
  /**
   * Checks whether a character in a (regular) string matches one in a given pattern
   * @param str the regular string to check for pattern conformance
   * @param offsetToTest the character offset in the string to check for pattern conformance
   * @param mask the pattern mask to test against
   * @return true if the character occurs in the mask
   */
  public boolean isMaskChar(final String str, int offsetToTest, final String mask)
  {
    // Check for a pattern match
    char testChar = str.charAt(offsetToTest);
    
    for (int i = 0; i < mask.length(); i++)
    {
      if (mask.charAt(i) == testChar)
      {
        return true;
      }
    }
    
    return false;  
  }
  
  /**
   * Applies the current mask to the supplied string.
   * @param offset      the position in the current string at which the new string is inserted
   * @param str         the string to which the mask is applied
   * @param currentStr  the current text
   * @param mask        the current mask format to apply
   * @return            the resulting string, formatted according to the supplied mask
   */
  private String applyMask(int offset, String str, String currentStr, final String mask)
  {
    String modifiedStr = "";
    char patternChar, inputChar;
    
    if (mask != null && mask.length() > 0) 
    {
      String strippedStr = "";
      String zeroStrippedStr = "";
      String addStr = "";
      int adjustedOffset = offset;
      
      patternChar = ' ';
      inputChar = ' ';
      boolean found = false;
      boolean anyFound = false;
      
      // Cutting first keeps the mask-character scan below bounded by the mask length.
      if (str.length() > mask.length())
      {
        // The new text can never be longer than the mask, so truncate it now.
        str = str.substring(0, mask.length());
      }
      
      // addStr will contain the characters of the new string that are not mask characters.
      for (int i = str.length()-1; i >= 0; i--)
      {
        inputChar = str.charAt(i);
        found = false;
        for (int j = mask.length()-1; j >= 0; j--)
        {
          if (inputChar == mask.charAt(j)) 
          {
            found = true;
            anyFound = true;
            break;
          }
        }
        
        if (!found)
          addStr = inputChar + addStr;
      }

      // Leading zeros are stripped only when the new text held mask characters, as with pasted,
      // already-formatted text, where zeros could be fill characters.
      if (anyFound)
      {
        // The new string contained mask characters, so strip its leading zeros.
        addStr = StringUtils.stripLeadingZeros(addStr);
      }

      // strippedStr will contain the characters of the current string that are not mask characters;
      // the offset is adjusted for every mask character removed before it.
      for (int i = currentStr.length()-1; i >= 0; i--)
      {
        inputChar = currentStr.charAt(i);
        found = false;
        for (int j = mask.length()-1; j >= 0; j--)
        {
          if (inputChar == mask.charAt(j)) 
          {
            found = true;
            // Each mask character removed before the caret moves the insert position back one, so
            // the position keeps pointing into the stripped text.
            if (i < offset)
            {
              adjustedOffset--;
            }
            break;
          }
        }
        
        if(!found)
          strippedStr = inputChar + strippedStr;
      }

      int strippedLen = strippedStr.length();

      // Step 1: Strip any leading 0's.
      zeroStrippedStr = StringUtils.stripLeadingZeros(strippedStr);

      // Step 2: Now strip any leading '-' or '_'.
      while(zeroStrippedStr.length() > 0 && (zeroStrippedStr.charAt(0) == '-' || zeroStrippedStr.charAt(0) == '_'))
      {
        zeroStrippedStr = zeroStrippedStr.substring(1, zeroStrippedStr.length());
      }

      // Step 3: Finally, strip any '-' or '_' that appear anywhere.
      int zeroStrippedLen = zeroStrippedStr.length();
      String zeroAndDashedStrippedStr = "";
      for(int i = 0; i < zeroStrippedLen; i++)
      {
        if(zeroStrippedStr.charAt(i) != '-' && zeroStrippedStr.charAt(i) != '_')
        {
          zeroAndDashedStrippedStr = zeroAndDashedStrippedStr + zeroStrippedStr.charAt(i);
        }
      }
      
      // A single character typed at the end of the text is appended, unless there is no more room
      // or the text ends in a dash or underscore.
      if (addStr.length() == 1 && offset >= currentStr.length() && zeroStrippedLen < maxCharactersAllowed
          && (zeroStrippedLen <= 0 || ((zeroStrippedStr.charAt(zeroStrippedLen - 1) != '-') && (zeroStrippedStr.charAt(zeroStrippedLen - 1) != '_'))))
      {
        strippedStr = strippedStr + addStr; 
      }
      else
      {
        // The current text holds only zeros, dashes or underscores and the new text goes at the start.
        if (zeroAndDashedStrippedStr.length() == 0 && str.length() >= 1 && offset == 0)
        {
          strippedStr = addStr;
        }
        
        // Insert the new string at the current position.
        else if (adjustedOffset >= 0 && adjustedOffset <= strippedLen)
        {
          String newStripped = "";
          
          // When full, the new text replaces the character before the caret instead of growing the
          // value; a caret at 0 is treated as 1, so the first character is replaced.
          if (strippedLen >= maxCharactersAllowed)
          {
            // The maximum number of characters has been reached, so the new text replaces the
            // character before the offset.
            if(adjustedOffset == 0)
            {
              adjustedOffset = 1;
            }
            
            if(adjustedOffset > 0)
            {
              newStripped = strippedStr.substring(0, adjustedOffset - 1);
              
              newStripped = newStripped + addStr;
                
              if (adjustedOffset < strippedLen)
              {
                newStripped = newStripped + strippedStr.substring(adjustedOffset, strippedStr.length());
              }
            }
          }
          else
          {
            newStripped = strippedStr.substring(0, adjustedOffset);
            
            newStripped = newStripped + addStr;
            if (adjustedOffset < strippedLen)
            {
              newStripped = newStripped + strippedStr.substring(adjustedOffset, strippedLen);
            }
          }
          
          strippedStr = newStripped;
        }
        else
        {
          // The offset is outside the current text, so append.
          strippedStr = strippedStr + addStr;
        }
      }

      // Stripped again, since an insertion may have put zeros at the front.
      strippedStr = StringUtils.stripLeadingZeros(strippedStr);
      
      // Match the stripped string against the mask from the end. Characters the mask position does
      // not accept are skipped; literal mask characters are copied into the output.
      int i = mask.length()-1, ii = strippedStr.length()-1;
      // The mask is matched right to left, so short values are right-aligned against the mask and
      // the fill characters land on the left.
      for (; i >= 0 && ii >= 0; i--, ii--) 
      { 
        patternChar = mask.charAt(i); 
        inputChar = strippedStr.charAt(ii);    
        
        switch (patternChar) 
        { 
          case OPTIONAL_ALPHA_ZERO_FILLED:  
          case OPTIONAL_ALPHA:
          case MANDATORY_ALPHA_UNDERSCORE_FILLED:
          case MANDATORY_ALPHA:
            if ( (inputChar >= 0x30 && inputChar <= 0x39) // 0-9
                     || (inputChar >=  0x61 && inputChar <= 0x7A) // a-z
                     || (inputChar >=  0x41 && inputChar <= 0x5A) // A-Z
                     || (inputChar ==  0x5f)) // _
            {
              modifiedStr = inputChar + modifiedStr;
            }
            else if (allowSpaces && inputChar == ' ')
            {
              modifiedStr = inputChar + modifiedStr;
            }
            // else skip the input character and keep the mask position
            else
            {                
              // Raising i against the i-- of the loop keeps the same mask position while the
              // rejected input character is skipped.
              ++i;
            }
            break;
          
          case MANDATORY_NUMERIC_ZERO_FILLED:  
          case OPTIONAL_NUMERIC:
          case MANDATORY_NUMERIC_DASH_FILLED:
            if( (inputChar >= 0x30 && inputChar <= 0x39)
                || inputChar == '-')
            {
              modifiedStr = inputChar + modifiedStr;
            }
            else if (allowSpaces && inputChar == ' ')
            {
              modifiedStr = inputChar + modifiedStr;
            }
            // else skip the input character and keep the mask position
            else
            {                
              ++i;
            }
            break;
          
          default:
          {
            modifiedStr = patternChar + modifiedStr;
            if (inputChar != patternChar)
            {
              // When the input character is not the literal, ii is kept so that character is tried
              // on the next mask position; a matching literal is used up.
              ++ii;
            }
            break;
          }
        }
      }
        
      // Fill the remaining mask positions with their fill characters and literals.
      for ( ; i >= 0; i--) 
      { 
        patternChar = mask.charAt(i); 
                
        switch (patternChar) 
        { 
          case OPTIONAL_NUMERIC:
            break;
            
          case MANDATORY_NUMERIC_ZERO_FILLED:
            modifiedStr = '0' + modifiedStr;
            break;
            
          case MANDATORY_NUMERIC_DASH_FILLED:
            modifiedStr = '-' + modifiedStr;
            break;
          
          case OPTIONAL_ALPHA:
            break;
            
          case OPTIONAL_ALPHA_ZERO_FILLED:
            modifiedStr = '0' + modifiedStr;
            break;       
            
          case MANDATORY_ALPHA:
            break;
            
          case MANDATORY_ALPHA_UNDERSCORE_FILLED:
            modifiedStr = '_' + modifiedStr;
            break;       

          default:
            modifiedStr = patternChar + modifiedStr;
            break;
        }
      }
    }
    
    return modifiedStr;
  }

  public boolean isAllowSpaces()
  {
    return allowSpaces;
  }

  public void setAllowSpaces(boolean allowSpaces)
  {
    this.allowSpaces = allowSpaces;
  }
}
