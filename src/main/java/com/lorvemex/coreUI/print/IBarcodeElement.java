package com.lorvemex.coreUI.print;

import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.pageDefinition.IPageElement;
import com.lorvemex.coreUI.pageDefinition.ITextElement;
import com.lorvemex.coreUI.peripherals.printer.BarcodeType;
import com.lorvemex.coreUI.peripherals.printer.IPrinter;

import java.util.List;

/**
 * Barcode on a printed page. Type, size and HRI together drive IPrinter.printBarcode.
 */
public interface IBarcodeElement extends IPageElement, IEntity {

    /**
     * Barcode data. either the input expression or the literal text/number
     * 
     * @param data expression or barcode text/number
     * @throws PropertyValidationException
     */
    public void setData(String data) throws PropertyValidationException;

    /**
     * May be an expression that is resolved later, not the final barcode text.
     */
    public String getData();
    
    
    /**
     * HRI/Code text. Remember dataString holds the full expression.
     * But in XML this needs to be part of the barcodeElement, so move

     * @param textElement The text (or just code)
     * @throws com.lorvemex.core.entities.PropertyValidationException
     */
    public void addTextElement(ITextElement textElement) throws PropertyValidationException;

    /**
     * Text elements that give the human-readable line under or over the barcode.
     */
    public List<ITextElement> getTextElements();

    /**
     * Replaces the whole text element list instead of adding to it.
     */
    public void setTextElements(List<ITextElement> textElementList);

    /**
     * Set the barcode type.
     * 
     * @param type
     * @throws PropertyValidationException type must be a valid type
     */
    public void setBarcodeType(BarcodeType type) throws PropertyValidationException;
    
    /**
     * Barcode symbology; UNKNOWN when none has been set.
     */
    public BarcodeType getBarcodeType();

    /**
     * Uses the printer BarcodeStyle, so the barcode scales with the print.
     */
    public void setBarcodeSize(IPrinter.BarcodeStyle size) throws PropertyValidationException;
    
    public IPrinter.BarcodeStyle getBarcodeSize();

    /**
     * When true, the human-readable text is printed with the bars.
     */
    public void setHri(boolean hri) throws PropertyValidationException;

    public boolean getHri();
}
