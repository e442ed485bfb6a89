/*
 * Exercises the attachment servlet of the test web server over HTTP. An attachment uploaded as a
 * multipart form is fetched again by its reference and write time, and comes back with its file
 * name, content type and data. An image saved directly through the attachment entity server is
 * found by its content id. A request that names neither a reference nor a content id gets a 500
 * reply that says the request is unknown.
 */
package com.lorvemex.coreUI.servlets;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.mail.EmailAttachmentHelper;
import com.lorvemex.core.mail.store.EmailAttachment;
import com.lorvemex.core.mail.store.IEmailAttachmentServer;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.coreUI.web.WebTestServer;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import org.testng.annotations.Test;

/**
 * Stores an e-mail attachment through the attachment servlet and fetches it again.
 */
public class EmailAttachmentServletTest
{
    @Test
    public void anUploadedAttachmentIsDownloadedByItsReference() throws Exception
    {
        HttpClient client = WebTestServer.client();
        // The boundary in the header must match the one before each part and the closing one
        // ending in "--".
        String boundary = "part-boundary";
        // The first part carries the write time in milliseconds and the size: 17 is the length of
        // "hello attachment\n". In the second part, the text after "file:" in the field name is
        // the file name, and the filename attribute is the reference id. The download asks for
        // REF-TEST and gets report.txt back.
        String body = "--" + boundary + "\r\n"
            + "Content-Disposition: form-data; name=\"descriptorDetails\"\r\n\r\n"
            + "written:1700000000000;size:17\r\n"
            + "--" + boundary + "\r\n"
            + "Content-Disposition: form-data; name=\"file:report.txt\"; filename=\"REF-TEST\"\r\n"
            + "Content-Type: text/plain\r\n\r\n"
            + "hello attachment\n\r\n"
            + "--" + boundary + "--\r\n";
        HttpResponse<String> upload = client.send(HttpRequest.newBuilder(URI.create(WebTestServer.start() + "/attachment"))
            .header("Content-Type", "multipart/form-data; boundary=" + boundary)
            .POST(HttpRequest.BodyPublishers.ofString(body, StandardCharsets.UTF_8)).build(),
            HttpResponse.BodyHandlers.ofString());
        assertEquals(upload.statusCode(), 200);

        // The reference and the time must match the upload's filename attribute and its written
        // value.
        HttpResponse<String> download = WebTestServer.get(client, "/attachment?refId=REF-TEST&dateTimeWrit=1700000000000");

        assertEquals(download.statusCode(), 200);
        assertEquals(download.headers().firstValue("Content-Disposition").orElse(""), "attachment;filename=\"report.txt\"");
        assertEquals(download.headers().firstValue("Content-Type").orElse(""), "text/plain");
        // The CRLF before the closing boundary belongs to the delimiter, so the stored data ends
        // with the single newline.
        assertEquals(download.body(), "hello attachment\n");
    }

    @Test
    public void anEmbeddedImageIsSentWithItsContentType() throws Exception
    {
        EmailAttachment image = new EmailAttachment();
        image.setReferenceId("REF-IMAGE");
        image.setDateTimeWritten(new Date(1700000000000L));
        image.setFileName("logo.png");
        image.setContentType("image/png");
        image.setContentId("<logo@example>");
        image.setData(new ByteArrayInputStream(new byte[] {1, 2, 3}));
        EmailAttachmentHelper.saveFile(image);
        // the data source is bound in the web application's naming context
        WebTestServer.context().handle(() -> {
            try
            {
                // The session is opened and closed on the thread that runs inside the web
                // application's context, around the save.
                DataAccessContext.openSession();
                ((IEmailAttachmentServer) EntityServerProxy.getServer(EmailAttachment.ENTITY_QNAME)).save(image);
                DataAccessContext.getCurrentSession().close();
            }
            catch (Exception e)
            {
                // Any checked failure of the save is rethrown unchecked from the lambda.
                throw new IllegalStateException(e);
            }
        });

        // The image is asked for with a "cid:" prefix and without the angle brackets it was stored
        // with, and the reply must still find it.
        HttpResponse<byte[]> reply = WebTestServer.getBytes(WebTestServer.client(), "/attachment?cid=cid:logo@example");

        assertEquals(reply.statusCode(), 200);
        assertEquals(reply.headers().firstValue("Content-Type").orElse(""), "image/png");
        assertEquals(reply.body(), new byte[] {1, 2, 3});
    }

    @Test
    public void aRequestNamingNoAttachmentIsUnknown() throws Exception
    {
        HttpResponse<String> reply = WebTestServer.get(WebTestServer.client(), "/attachment");

        // With neither refId nor cid in the query, the servlet answers with a server error.
        assertEquals(reply.statusCode(), 500);
        assertTrue(reply.body().contains("Unknown Request"), reply.body());
    }
}
