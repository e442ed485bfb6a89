/*
 * Fetches themed resources from the test web server and checks the URLs that the resource and
 * image servlets compose. A stylesheet asked for under theme Blue/Dark is served from
 * Resources/Blue, so the servlet searches up the theme path. Images come from the Image folder of
 * the theme, and a missing resource gives an empty reply with status 200.
 */
package com.lorvemex.coreUI.servlets;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import com.lorvemex.coreUI.web.WebTestServer;

import java.io.File;
import java.net.http.HttpResponse;
import java.nio.file.Files;

import org.testng.annotations.Test;

/**
 * Themed files of the web application through the resource and image servlets.
 */
public class ResourceLoaderServletTest
{
    @Test
    public void aThemedStyleSheetIsFoundUpTheThemePath() throws Exception
    {
        HttpResponse<String> css = WebTestServer.get(WebTestServer.client(), "/ResourceLoaderServlet?resource=portalstyles.css&theme=Blue/Dark");

        assertEquals(css.statusCode(), 200);
        assertEquals(css.headers().firstValue("Content-Type").orElse(""), "text/css");
        assertEquals(css.headers().firstValue("Cache-Control").orElse(""), "Public");
        // The served stylesheet must equal the Blue file on disk, read as UTF-8, even though
        // Blue/Dark was asked for.
        assertEquals(css.body(), new String(Files.readAllBytes(new File(WebTestServer.WEBAPP, "Resources/Blue/portalstyles.css").toPath()), "UTF-8"));
    }

    @Test
    public void aThemedImageComesFromTheImageFolder() throws Exception
    {
        HttpResponse<byte[]> png = WebTestServer.getBytes(WebTestServer.client(), "/images?resource=logo.png&theme=Blue");

        assertEquals(png.headers().firstValue("Content-Type").orElse(""), "image/png");
        // The bytes must match exactly, so the image is served without any change.
        assertEquals(png.body(), Files.readAllBytes(new File(WebTestServer.WEBAPP, "Image/Blue/logo.png").toPath()));
    }

    @Test
    public void aMissingResourceGivesAnEmptyReply() throws Exception
    {
        HttpResponse<String> reply = WebTestServer.get(WebTestServer.client(), "/ResourceLoaderServlet?resource=missing.css&theme=Blue");

        assertEquals(reply.statusCode(), 200);
        // A missing resource is not an HTTP error: the status stays 200 and only the body is
        // empty.
        assertTrue(reply.body().isEmpty());
    }

    @Test
    public void composedURLsKeepTheirTokensAndServlet()
    {
        // Tokens are numbered from 0 in the order given, and the space in "a b" is encoded as "+".
        assertEquals(ResourceLoaderServlet.composeURL("/coreUI", "download.js", "a b", "c"),
            "/coreUI/ResourceLoaderServlet?resource=download.js&TOKEN_0=a+b&TOKEN_1=c");
        // The image servlet's URL uses the /images path and carries no tokens.
        assertEquals(ImageLoaderServlet.composeURL("/coreUI", "logo.png"), "/coreUI/images?resource=logo.png");
    }
}
