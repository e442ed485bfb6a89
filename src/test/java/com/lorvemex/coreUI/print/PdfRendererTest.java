/*
 * Renders a small print document to a PDF file with PdfFixedFontPrintDocumentRenderer. It asserts
 * nothing about the output and fails only when building the document, opening the file or
 * rendering throws. The document has a title, a width of 78, a page length of 80 and one line of W
 * characters, and it is written to a file under the application home.
 */
package com.lorvemex.coreUI.print;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.coreUI.peripherals.DeviceException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import junit.framework.TestCase;

/**
 * Test for PDF renderer
 */

public class PdfRendererTest extends TestCase
{
    /**
     * Default constructor
     * 
     * @param arg0
     *            test name
     */
    public PdfRendererTest(String arg0)
    {
        super(arg0);
    }

    //----------------------------------------------------------------------------
    // Initialisation    
    //----------------------------------------------------------------------------

    /* (non-Javadoc)
     * @see junit.framework.TestCase#setUp()
     */
    @Override
    protected void setUp() throws Exception
    {
        super.setUp();
    }

    /* (non-Javadoc)
     * @see junit.framework.TestCase#tearDown()
     */
    @Override
    protected void tearDown() throws Exception
    {
        super.tearDown();
    }
    
    public void testOutputDocument()
    {
        IPrintDocument document = new PrintDocument();
        try
        {
            document.setTitle("Test Print Document");
            document.setWidth(78);
            document.setPageLength(80);
            document.addElement(new LineElement("WWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWW"));
        }
        catch (PropertyValidationException pve)
        {
            // The setters can reject values with PropertyValidationException; fail then ends the
            // test before any file is opened.
            fail("Error creating PDF document "+pve);
        }
        FileOutputStream fos = null;
        try
        {
            fos = new FileOutputStream(
                    PropertyRegistry.getApplicationHome() 
                    + File.separatorChar 
                    + "\\TestPrint.pdf");
            // The renderer writes into the stream it is given, and the test closes the stream
            // itself afterwards.
            new PdfFixedFontPrintDocumentRenderer(fos).outputDocument(document);
            fos.close();
            // Setting the stream to null tells the finally block it is already closed, so it is
            // not closed a second time.
            fos = null;
        }
        catch (IOException ioe)
        {
            fail("Error creating PDF document "+ioe);
        }
        catch (DeviceException de)
        {
            fail("Error writing PDF document "+de);
        }
        finally
        {
            // Closes the stream only when an exception left it open; an IOException from this
            // close is ignored so it cannot hide the earlier failure.
            if (fos != null)
            {
                try
                {
                    
                    fos.close();
                }
                catch (IOException ioe)
                {
                    
                }
            }
        }
            
    }
}
