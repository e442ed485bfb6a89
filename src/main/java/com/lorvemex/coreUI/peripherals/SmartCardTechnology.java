/*
 * Enumerates smart card technologies, each tied to a fixed integer code, so getNumericValue and
 * findByNumericValue map between constants and codes in both directions.
 */
package com.lorvemex.coreUI.peripherals;

import java.util.Arrays;
import java.util.Iterator;

public enum SmartCardTechnology
{
   ISO14443A(1),
   ISO14443B(2),
   MIFARE_STANDARD(3),
   MIFARE_ULTRALIGHT(4),
   ISO14443A_NO_PART_4(5),
   ISO14443B_NO_PART_4(6),
   ISO14443A_AND_MIFARE_1K(7),
   ISO14443A_AND_MIFARE_4K(8),
   DES_FIRE(9),
   FELICA(10),
   /**
    * Codes are not contiguous: 11, 12 and 14 to 19 have no constant.
    */
   MIFARE_4K(13),
   NFC_TYPE_F(20),
   ;

   private int numericValue;

   private SmartCardTechnology(int NumericValue)
   {
      numericValue = NumericValue;
   }

   public int getNumericValue()
   {
      return numericValue;
   }

   /**
    * Searches values() in declaration order and returns the first constant with a matching code,
    * or null if none matches; 13 gives MIFARE_4K and 11 gives null.
    */
   public static SmartCardTechnology findByNumericValue(int NumericValue)
   {
      SmartCardTechnology result = null;
      Iterator<SmartCardTechnology> resultIterator = Arrays.asList(SmartCardTechnology.values()).iterator();
      while (resultIterator.hasNext())
      {
         SmartCardTechnology candidateResult = resultIterator.next();
         if (candidateResult.numericValue == NumericValue)
         {
            result = candidateResult;
            break;
         }
      }
      return result;
   }
}
