/*
 * Serialises an HttpEvent for a source, posts its bytes to /eventMonitor on the web test server,
 * and checks the reply. When a queue named EventMonitor: plus the source id is registered with the
 * QueueManager, the event's data appears on that queue and the reply body is empty. For a source
 * with no such queue, the body decodes as an HttpEventResponse that carries the DISCONNECT code
 * and the same source id.
 */
package com.lorvemex.coreUI.servlets;

import static org.testng.Assert.assertEquals;

import com.lorvemex.core.queues.IPollingQueueReader;
import com.lorvemex.core.queues.InMemoryMultiReaderPollingQueue;
import com.lorvemex.core.queues.managers.QueueManager;
import com.lorvemex.coreUI.eventMonitor.HttpEvent;
import com.lorvemex.coreUI.eventMonitor.HttpEventResponse;
import com.lorvemex.coreUI.web.WebTestServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.URI;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

import org.testng.annotations.Test;

/**
 * Posts events to the event monitor servlet, as an event monitor listener does.
 */
public class EventMonitorServletTest
{
    /**
     * Builds an event with the fixed name Sale and the XML as UTF-8 data, writes it with
     * writeBytes into a byte array, and posts those raw bytes; the reply is kept as bytes so that
     * it can be decoded as an HttpEventResponse.
     */
    private static HttpResponse<byte[]> post(String sourceId, String xml) throws Exception
    {
        HttpEvent event = new HttpEvent();
        event.setSourceId(sourceId);
        event.setEventName("Sale");
        event.setData(xml.getBytes(StandardCharsets.UTF_8));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        event.writeBytes(new DataOutputStream(bytes));
        return WebTestServer.client().send(HttpRequest.newBuilder(URI.create(WebTestServer.start() + "/eventMonitor"))
            .POST(HttpRequest.BodyPublishers.ofByteArray(bytes.toByteArray())).build(), HttpResponse.BodyHandlers.ofByteArray());
    }

    @Test
    public void anEventIsWrittenToTheQueueOfItsSource() throws Exception
    {
        // The queue name is EventMonitor: plus the source id, so it matches the POS-TEST source
        // posted below.
        InMemoryMultiReaderPollingQueue<String> queue = new InMemoryMultiReaderPollingQueue<String>("EventMonitor:POS-TEST");
        QueueManager.getInstance().addQueue(queue);
        IPollingQueueReader<String> reader = (IPollingQueueReader<String>) queue.getReader();

        HttpResponse<byte[]> reply = post("POS-TEST", "<sale/>");

        assertEquals(reply.statusCode(), 200);
        // On success the servlet answers with no body; only the refused case below carries a
        // response.
        assertEquals(reply.body().length, 0);
        // The queue receives the event's data as text, the same XML that was posted.
        assertEquals(reader.read(), "<sale/>");
    }

    @Test
    public void anEventOfASourceWithoutAQueueIsAnsweredDisconnect() throws Exception
    {
        HttpResponse<byte[]> reply = post("POS-NONE", "<sale/>");

        HttpEventResponse response = new HttpEventResponse();
        // readBytes decodes the binary reply body into its code and source id.
        response.readBytes(new DataInputStream(new ByteArrayInputStream(reply.body())));
        assertEquals(response.getCode(), HttpEventResponse.DISCONNECT);
        assertEquals(response.getSourceId(), "POS-NONE");
    }
}
