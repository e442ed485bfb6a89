package com.lorvemex.coreUI.web.ajax;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * Response handed to a prompt page rendered for an Ajax reply. What the page writes is kept in a
 * buffer instead of being sent, so it becomes one window's content in the XML reply. A page can
 * instead name a URL for the window with {@link #setWindowContent(String)}.
 */
public class AjaxBufferedResponse extends HttpServletResponseWrapper
{
    /**
     * The Ajax reply being built
     */
    private final AjaxResponse ajaxResponse;

    /**
     * The window whose content is rendered
     */
    private final String windowId;

    /**
     * What the page wrote
     */
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    /**
     * Only one of outputStream and writer is ever created; each getter throws once the other
     * exists, as the servlet response contract requires.
     */
    private ServletOutputStream outputStream;

    private PrintWriter writer;

    /**
     * Whether the page set the window content itself
     */
    private boolean windowContentSet = false;

    /**
     * @param ajaxResponse The Ajax reply being built
     * @param windowId The window whose content is rendered
     * @param response The real response
     */
    public AjaxBufferedResponse(AjaxResponse ajaxResponse, String windowId, HttpServletResponse response)
    {
        super(response);
        this.ajaxResponse = ajaxResponse;
        this.windowId = windowId;
    }

    /**
     * Sets the window content to a URL the client fetches it from.
     *
     * @param url The URL of the content
     */
    public void setWindowContent(String url)
    {
        ajaxResponse.setWindowContent(windowId, url);
        windowContentSet = true;
    }

    /**
     * @return true if the page set the window content itself
     */
    public boolean isWindowContentSet()
    {
        return windowContentSet;
    }

    /**
     * @return the bytes the page wrote
     */
    public byte[] getBuffer()
    {
        // Flushing first moves characters still held by the PrintWriter and its encoder into the
        // buffer, so the returned bytes are complete.
        if (writer != null)
            writer.flush();
        return buffer.toByteArray();
    }

    @Override
    public ServletOutputStream getOutputStream() throws IOException
    {
        if (writer != null)
            throw new IllegalStateException("getWriter() has already been called");
        if (outputStream == null)
        {
            outputStream = new ServletOutputStream()
            {
                @Override
                public void write(int b)
                {
                    buffer.write(b);
                }

                @Override
                public void write(byte[] b, int off, int len)
                {
                    buffer.write(b, off, len);
                }

                @Override
                public boolean isReady()
                {
                    return true;
                }

                // Writes go to memory and never block, so isReady is always true and the listener
                // is never called.
                @Override
                public void setWriteListener(WriteListener listener)
                {
                }
            };
        }
        return outputStream;
    }

    @Override
    public PrintWriter getWriter() throws IOException
    {
        if (outputStream != null)
            throw new IllegalStateException("getOutputStream() has already been called");
        if (writer == null)
            writer = new PrintWriter(new OutputStreamWriter(buffer, getCharacterEncoding()));
        return writer;
    }

    @Override
    public void flushBuffer()
    {
        if (writer != null)
            writer.flush();
    }

    @Override
    public void resetBuffer()
    {
        // Flushing before the reset keeps pending characters from landing in the buffer after it
        // is cleared.
        if (writer != null)
            writer.flush();
        buffer.reset();
    }

    @Override
    public void reset()
    {
        // Only the buffer is cleared; status and headers already set on the real response are
        // kept.
        resetBuffer();
    }

    /**
     * The page's length is not the reply's length.
     */
    @Override
    public void setContentLength(int len)
    {
    }

    @Override
    public void setContentLengthLong(long len)
    {
    }

    /**
     * The buffer is never sent, so it is never committed.
     */
    @Override
    public boolean isCommitted()
    {
        return false;
    }
}
