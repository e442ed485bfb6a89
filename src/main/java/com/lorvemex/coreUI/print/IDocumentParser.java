package com.lorvemex.coreUI.print;

import com.lorvemex.coreUI.peripherals.DeviceException;

/**
 * Turns a print document into the output format of a printer.
 */
public interface IDocumentParser {
    
    /**
     * Reads in the document and adds to internal format
     * 
     * @param receipt the receipt document to parse
     * @throws DeviceException
     */
    public void outputDocument(IPrintDocument receipt) throws DeviceException;

}
