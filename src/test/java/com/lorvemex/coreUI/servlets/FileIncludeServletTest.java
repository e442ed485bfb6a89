/*
 * Checks the file include servlet against files written under the application's homes. A name
 * relative to the data home returns that file's content. An absolute path to a file in the
 * application home returns an empty body.
 */
package com.lorvemex.coreUI.servlets;

import static org.testng.Assert.assertEquals;

import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.coreUI.web.WebTestServer;

import java.io.File;
import java.net.URLEncoder;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.testng.annotations.Test;

/**
 * Files of the application data home through the file include servlet.
 */
public class FileIncludeServletTest
{
    @Test
    public void aFileOfTheDataHomeIsIncludedByItsName() throws Exception
    {
        WebTestServer.start(); // the application sets its data home as it starts
        File file = new File(PropertyRegistry.getApplicationDataHome(), "include/page.html");
        // The include folder may not exist yet under a fresh data home.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "<p>included</p>".getBytes(StandardCharsets.UTF_8));

        HttpResponse<String> reply = WebTestServer.get(WebTestServer.client(), "/FileIncludeServlet?fileName=include/page.html");

        assertEquals(reply.statusCode(), 200);
        assertEquals(reply.body(), "<p>included</p>");
    }

    @Test
    public void aFileOutsideTheDataHomeIsNotIncluded() throws Exception
    {
        // The file lies outside the data home and is asked for by its absolute path.
        File file = new File(PropertyRegistry.getApplicationHome(), "outside.html");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "<p>outside</p>".getBytes(StandardCharsets.UTF_8));

        // The path is URL-encoded so that its separators and any spaces survive the query string.
        HttpResponse<String> reply = WebTestServer.get(WebTestServer.client(),
            "/FileIncludeServlet?fileName=" + URLEncoder.encode(file.getAbsolutePath(), "UTF-8"));

        // Only the body is checked: an empty body means nothing was included.
        assertEquals(reply.body(), "");
    }
}
