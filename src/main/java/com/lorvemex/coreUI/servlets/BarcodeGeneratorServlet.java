/*
 * Generates a barcode image for GET and POST requests alike, reading the data, barcode type and
 * optional width and height from request parameters and writing the PNG straight to the response
 * stream.
 */
package com.lorvemex.coreUI.servlets;

import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.image.BarcodeGenerator;
import com.lorvemex.coreUI.peripherals.printer.BarcodeType;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class BarcodeGeneratorServlet extends HttpServlet
{
    private static final long serialVersionUID = 1L;

    private static final String DATA_PARAMETER = "data";
    private static final String BARCODE_TYPE_PARAMETER = "barcodeType";
    private static final String WIDTH_PARAMETER = "width";
    private static final String HEIGHT_PARAMETER = "height";

    /*************************************************************************
     * Request entry points
     ************************************************************************/
    @Override
    public void doGet(HttpServletRequest req, HttpServletResponse resp)
            throws ServletException, IOException
    {
        generateBarcode(req, resp);
    }

    @Override
    public void doPost(HttpServletRequest req, HttpServletResponse resp)
            throws ServletException, IOException
    {
        generateBarcode(req, resp);
    }

    private void generateBarcode(HttpServletRequest req, HttpServletResponse resp)
            throws IOException
    {
        BarcodeGenerator barcodeGenerater = new BarcodeGenerator();

        String data = req.getParameter(DATA_PARAMETER);
        String barcodeType = req.getParameter(BARCODE_TYPE_PARAMETER);

        // Width and height stay null when their parameter is absent or empty; a non-numeric value
        // makes Integer.parseInt throw NumberFormatException.
        Integer width = null;
        String widthParameter = req.getParameter(WIDTH_PARAMETER);
        if (StringUtils.notEmpty(widthParameter))
        {
            width = Integer.parseInt(widthParameter);
        }

        Integer height = null;
        String heightParameter = req.getParameter(HEIGHT_PARAMETER);
        if (StringUtils.notEmpty(heightParameter))
        {
            height = Integer.parseInt(heightParameter);
        }

        // The content type is set before the output stream is written, since headers must be in
        // place before the body starts.
        resp.setContentType("image/png");

        // BarcodeType.valueOf needs the exact constant name: an unknown name throws
        // IllegalArgumentException, and a missing barcodeType parameter (null) throws
        // NullPointerException.
        barcodeGenerater.writeBarcode(data, BarcodeType.valueOf(barcodeType), width, height, resp.getOutputStream());
    }
}
