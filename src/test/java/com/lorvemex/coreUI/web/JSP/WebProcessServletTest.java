/*
 * Drives the example process through the web application started by WebTestServer, as a browser
 * would. start fetches the process's first page. ids reads the hidden view and process ids from a
 * page and builds the start of a form, to which a test appends a _FormEvent before posting it to
 * /process. Each test makes its own client, whose cookie manager keeps that test's session across
 * its requests. An event posted with the tr-xhr-message header is answered with XML in the NS
 * namespace, holding a status, the kinds of change and the new page in Base64.
 */
package com.lorvemex.coreUI.web.JSP;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import com.lorvemex.coreUI.web.WebTestServer;

import java.io.ByteArrayInputStream;
import java.net.http.HttpClient;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.xml.parsers.DocumentBuilderFactory;

import org.testng.annotations.Test;
import org.w3c.dom.Document;

/**
 * Runs the example process WebExample/Welcome through the web process servlet and its JSP pages
 * in the servlet container, as a browser does.
 */
public class WebProcessServletTest
{
    /**
     * The namespace of the elements in an Ajax reply. The lookups by it find those elements only
     * because the parser is namespace aware.
     */
    private static final String NS = "http://www.lorvemex.com/core";

    private static String start(HttpClient client) throws Exception
    {
        HttpResponse<String> page = WebTestServer.get(client, "/WebExample/Welcome.process");
        // Asserting 200 here makes a failed start fail at this step rather than later, when hidden
        // fields are read from the body.
        assertEquals(page.statusCode(), 200);
        return page.body();
    }

    private static String ids(String page)
    {
        // Values are taken as they stand in the page. windowId is sent empty, and callers append
        // their event after it.
        return "_webVID=" + WebTestServer.field(page, "_webVID") + "&_webPID=" + WebTestServer.field(page, "_webPID") + "&windowId=";
    }

    @Test
    public void startingAProcessByUrlShowsItsPromptPage() throws Exception
    {
        String page = start(WebTestServer.client());

        assertTrue(page.contains("<h1 id=\"state\">First</h1>"), page);
        assertTrue(page.contains("Welcome to the first page"), page);
    }

    @Test
    public void aPostedEventShowsTheNextState() throws Exception
    {
        HttpClient client = WebTestServer.client();
        String first = start(client);

        // The same client is used so that the session cookie from the first page goes with the
        // post.
        HttpResponse<String> second = WebTestServer.postForm(client, "/process", ids(first) + "&_FormEvent=Next", null, null);

        assertEquals(second.statusCode(), 200);
        assertTrue(second.body().contains("<h1 id=\"state\">Second</h1>"), second.body());
        assertTrue(second.body().contains("You went on to the second page"), second.body());
    }

    @Test
    public void finishingTheProcessShowsTheWelcomePageAgain() throws Exception
    {
        HttpClient client = WebTestServer.client();
        // Finish is posted with the ids of the second page, the latest one shown.
        HttpResponse<String> second = WebTestServer.postForm(client, "/process", ids(start(client)) + "&_FormEvent=Next", null, null);

        HttpResponse<String> next = WebTestServer.postForm(client, "/process", ids(second.body()) + "&_FormEvent=Finish", null, null);

        assertEquals(next.statusCode(), 200);
        assertTrue(next.body().contains("<h1 id=\"state\">First</h1>"), next.body());
        assertTrue(next.body().contains("Welcome to the first page"), next.body());
    }

    @Test
    public void anAjaxEventIsAnsweredWithTheChangesAndTheNewPage() throws Exception
    {
        HttpClient client = WebTestServer.client();
        String first = start(client);

        HttpResponse<String> reply = WebTestServer.postForm(client, "/process", ids(first) + "&_FormEvent=Next", "tr-xhr-message", "1");

        // The Ajax reply is XML: a SUCCESS status, then the change kinds in document order
        // (DESTROYING before SHOWING), then the new page as Base64 text decoded as UTF-8.
        assertEquals(reply.headers().firstValue("Content-Type").orElse(""), "text/xml");
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document xml = factory.newDocumentBuilder().parse(new ByteArrayInputStream(reply.body().getBytes(StandardCharsets.UTF_8)));
        assertEquals(xml.getElementsByTagNameNS(NS, "status").item(0).getTextContent(), "SUCCESS");
        assertEquals(xml.getElementsByTagNameNS(NS, "kind").item(0).getTextContent(), "DESTROYING");
        assertEquals(xml.getElementsByTagNameNS(NS, "kind").item(1).getTextContent(), "SHOWING");
        String html = new String(Base64.getDecoder().decode(xml.getElementsByTagNameNS(NS, "html").item(0).getTextContent()),
            StandardCharsets.UTF_8);
        assertTrue(html.contains("<h1 id=\"state\">Second</h1>"), html);
    }

    @Test
    public void anAjaxEventWithoutAViewIsAnError() throws Exception
    {
        // A fresh client posting no ids has no view to act on, so the Ajax reply reports the error
        // in its body. The status code isn't checked.
        HttpResponse<String> reply = WebTestServer.postForm(WebTestServer.client(), "/process", "_FormEvent=Next", "tr-xhr-message", "1");

        assertTrue(reply.body().contains("ERROR"), reply.body());
        assertTrue(reply.body().contains("No existing view found"), reply.body());
    }

    @Test
    public void aRequestWithoutAViewOrProcessShowsTheFailedToRestoreViewPage() throws Exception
    {
        // Neither a view nor a process is named, yet the reply is a normal 200 page showing the
        // FailedToRestoreView state.
        HttpResponse<String> page = WebTestServer.get(WebTestServer.client(), "/process");

        assertEquals(page.statusCode(), 200);
        assertTrue(page.body().contains("<h1 id=\"state\">FailedToRestoreView</h1>"), page.body());
    }
}
