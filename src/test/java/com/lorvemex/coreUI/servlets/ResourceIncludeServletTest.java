/*
 * Fetches help/cafe.html through the resource include servlet and requires the reply to match,
 * byte for byte, the same file read from the class path.
 */
package com.lorvemex.coreUI.servlets;

import static org.testng.Assert.assertEquals;

import com.lorvemex.coreUI.web.WebTestServer;

import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.testng.annotations.Test;

/**
 * A class-path file through the resource include servlet.
 */
public class ResourceIncludeServletTest
{
    @Test
    public void anIncludedHtmlFileArrivesByteForByte() throws Exception
    {
        HttpResponse<byte[]> html = WebTestServer.getBytes(WebTestServer.client(), "/ResourceIncludeServlet?resource=help/cafe.html");

        assertEquals(html.statusCode(), 200);
        // Paths.get on the resource URI works only when the resource is a plain file, not an entry
        // inside a jar.
        assertEquals(html.body(), Files.readAllBytes(Paths.get(getClass().getResource("/help/cafe.html").toURI())));
    }
}
