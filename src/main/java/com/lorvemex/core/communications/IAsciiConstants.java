/*
 * Holds the ASCII control-character codes, plus space and delete, as byte constants for code that
 * compares or writes raw bytes.
 */
package com.lorvemex.core.communications;

public interface IAsciiConstants
{
   /**
    * Interface fields are always public, static and final, so these are as visible as bDEL even
    * without the public keyword; every value is below 0x80, so each byte cast keeps its numeric
    * value.
    */
   final static byte bNUL = (byte) 0x00;
   final static byte bSOH = (byte) 0x01;
   final static byte bSTX = (byte) 0x02;
   final static byte bETX = (byte) 0x03;
   final static byte bEOT = (byte) 0x04;
   final static byte bENQ = (byte) 0x05;
   final static byte bACK = (byte) 0x06;
   final static byte bBEL = (byte) 0x07;
   final static byte bBS = (byte) 0x08;
   final static byte bTAB = (byte) 0x09;
   final static byte bLF = (byte) 0x0A;
   final static byte bVT = (byte) 0x0B;
   final static byte bFF = (byte) 0x0C;
   final static byte bCR = (byte) 0x0D;
   final static byte bSO = (byte) 0x0E;
   final static byte bSI = (byte) 0x0F;
   final static byte bDLE = (byte) 0x10;
   /**
    * XON and XOFF are the ASCII names for DC1 and DC3, the flow-control characters.
    */
   final static byte bXON = (byte) 0x11;
   final static byte bDC2 = (byte) 0x12;
   final static byte bXOFF = (byte) 0x13;
   final static byte bDC4 = (byte) 0x14;
   final static byte bNAK = (byte) 0x15;
   final static byte bSYN = (byte) 0x16;
   final static byte bESC = (byte) 0x1B;
   final static byte bFS = (byte) 0x1C;
   final static byte bGS = (byte) 0x1D;
   final static byte bRS = (byte) 0x1E;
   final static byte bUS = (byte) 0x1F;
   final static byte bSP = (byte) 0x20;
   
   public final static byte bDEL = (byte) 0x7F;
}
