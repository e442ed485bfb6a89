/*
 * Fetches images from the barcode, button and page-definition image servlets of the web test
 * server and checks their sizes and refusals. The image helper requires status 200 and a
 * Content-Type of image/png, then decodes the body with ImageIO. The refusal tests look only at
 * the status codes.
 */
package com.lorvemex.coreUI.servlets;

import static org.testng.Assert.assertEquals;

import com.lorvemex.coreUI.web.WebTestServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.net.http.HttpResponse;

import javax.imageio.ImageIO;

import org.testng.annotations.Test;

/**
 * Images the barcode, button and page-definition image servlets make.
 */
public class GeneratedImagesTest
{
    private static BufferedImage image(String path) throws Exception
    {
        HttpResponse<byte[]> reply = WebTestServer.getBytes(WebTestServer.client(), path);
        assertEquals(reply.statusCode(), 200);
        // With orElse(""), a missing header fails this equality instead of throwing.
        assertEquals(reply.headers().firstValue("Content-Type").orElse(""), "image/png");
        return ImageIO.read(new ByteArrayInputStream(reply.body()));
    }

    @Test
    public void barcodesQrCodesAndButtonsAreMadeToTheSizeAsked() throws Exception
    {
        // Width and height go in as query parameters and the decoded image must match them
        // exactly, for example 200 by 80 for the EAN-13 code.
        BufferedImage ean = image("/barcode?data=012345678905&barcodeType=EAN_13&width=200&height=80");
        BufferedImage qr = image("/barcode?data=coreUI&barcodeType=QR_CODE&width=150&height=150");
        BufferedImage button = image("/buttons/button.png?width=120&height=40&state=DEFAULT");

        assertEquals(ean.getWidth() + "x" + ean.getHeight(), "200x80");
        assertEquals(qr.getWidth() + "x" + qr.getHeight(), "150x150");
        assertEquals(button.getWidth() + "x" + button.getHeight(), "120x40");
    }

    @Test
    public void theImageOfAPageDefinitionElementOrOfAnImageKeyIsServed() throws Exception
    {
        // One image is found through a page definition element and the other through an image key
        // of id, type and category; both are 20 pixels wide.
        BufferedImage element = image("/PageDefinitionImageElementServlet?pageID=WebExample/Logo&elementID=logo");
        BufferedImage keyed = image("/PageDefinitionImageElementServlet?id=logo&type=png&category=Example");

        assertEquals(element.getWidth(), 20);
        assertEquals(keyed.getWidth(), 20);
    }

    @Test
    public void aButtonWithoutItsWidthOrAnUnknownPageIsRefused() throws Exception
    {
        // A button request without a width gives 500, while an unknown page id gives 400.
        assertEquals(WebTestServer.get(WebTestServer.client(), "/buttons/button.png?height=40").statusCode(), 500);
        assertEquals(WebTestServer.get(WebTestServer.client(), "/PageDefinitionImageElementServlet?pageID=/Nope&elementID=x").statusCode(), 400);
    }

    @Test
    public void anImageKeyWithNoImageIsABadRequest() throws Exception
    {
        // A key that matches no image is answered with 400 rather than an empty image.
        assertEquals(WebTestServer.get(WebTestServer.client(), "/PageDefinitionImageElementServlet?id=nope&type=png&category=Nowhere").statusCode(), 400);
    }
}
