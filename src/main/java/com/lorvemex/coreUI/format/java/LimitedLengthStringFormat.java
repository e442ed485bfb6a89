package com.lorvemex.coreUI.format.java;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

/**
 * A text field formatter for limiting the length of entered data.
 */
public class LimitedLengthStringFormat extends Format
{
  private static final long serialVersionUID = -5935217671196100163L;

  private int maxLength;

  /**
   * Public constructor.
   * @param maxLength The maximum length of allowable characters.
   */
  public LimitedLengthStringFormat(int maxLength)
  {
    // A zero or negative limit would make every insertion fail, so it is refused when the object
    // is built.
    if (maxLength < 1)
    {
      throw new IllegalArgumentException("maxLength must be positive.");
    }
    this.maxLength = maxLength;
  }

  @Override
  public StringBuffer format(Object newString, StringBuffer inputStringBuffer, FieldPosition fieldPosition)
  {
    StringBuffer returnStringBuffer;

    if (inputStringBuffer != null)
    {
      // A copy is made, so the caller's buffer is never changed.
      returnStringBuffer = new StringBuffer(inputStringBuffer.toString());
    }
    else
    {
      returnStringBuffer = new StringBuffer();
    }

    if (newString instanceof String)
    {
      String stringToAdd = (String) newString;
      // An insertion that would exceed maxLength is dropped as a whole rather than cut short, and
      // the current text is returned unchanged; input that is not a String is ignored the same
      // way.
      if (returnStringBuffer.length() + stringToAdd.length() <= maxLength && fieldPosition != null)
      {
        returnStringBuffer.insert(fieldPosition.getBeginIndex(), stringToAdd);
      }
    }

    return returnStringBuffer;
  }

  @Override
  public Object parseObject(String source, ParsePosition pos)
  {
    // Text is returned as it is, with the parse position moved to its end.
    pos.setIndex(source.length());
    return source;
  }
}
