package com.lorvemex.coreUI.web.ajax;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Represents an Ajax response.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="AjaxResponse", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name="response", namespace = "http://www.lorvemex.com/core")
public class AjaxResponse
{
    /**
     * The status of an Ajax response.
     *
     */
    @XmlType(name="AjaxResponseStatus", namespace = "http://www.lorvemex.com/core")
    public enum Status
    {
        /**
         * Processing resulted in an error
         */
        ERROR,

        /**
         * Processing resulted in a rejection
         */
        REJECTED,

        /**
         * Processing was successful
         */
        SUCCESS,

        /**
         * Processing resulted in a redirect
         */
        REDIRECT
    }

    public static final String ENTITY_NAME = "ajaxResponse";
    /**
     * The prefix "core" matches the one declared for this package's namespace.
     */
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

    /**
     * The status of the response
     */
    private Status status;

    /**
     * The message associated with a rejection or error
     */
    private String message;

    /**
     * Prompt Changes (optional)
     */
    @XmlElementWrapper(name="promptChanges")
    @XmlElement(name="change")
    private List<PromptChange> promptChanges;

    /**
     * HTML content to replace in windows designated by their window IDs or inline content
     */
    @XmlTransient
    private Map<String, WindowContent> windowHtml;

    /**
     * Gets the status.
     * 
     * @return The status
     */
    public Status getStatus()
    {
        return status;
    }

    /**
     * Sets the status.
     * 
     * @param status The status
     */
    public void setStatus(Status status)
    {
        this.status = status;
    }

    /**
     * Gets the message associated with a rejection or error.
     * 
     * @return The message
     */
    public String getMessage()
    {
        return message;
    }

    /**
     * Sets the message associated with a rejection or error.
     * 
     * @param message The message
     */
    public void setMessage(String message)
    {
        this.message = message;
    }

    /**
     * Gets the prompt changes
     * 
     * @return The prompt changes
     */
    public List<PromptChange> getPromptChanges()
    {
        return promptChanges;
    }

    /**
     * Sets the prompt changes
     * 
     * @param promptChanges The changes
     */
    public void setPromptChanges(List<PromptChange> promptChanges)
    {
        this.promptChanges = promptChanges;
    }

    /**
     * Gets the window content for a given window ID 
     * - may be HTML inline or a URL to fetch the content from.
     *
     * @param windowId The window ID
     * @return The content
     */
    public Object getWindowContent(String windowId)
    {
        if (windowHtml == null)
        {
            return null;
        }
        else
        {
            WindowContent content = windowHtml.get(windowId);
            if (content == null)
            {
                return null;
            }
            else
            {
                if (content.type == WindowContent.ContentType.HTML)
                {
                    return content.html;
                }
                else
                {
                    return content.url;
                }
            }
        }
    }

    /**
     * Sets the inline window content for a given window ID
     *
     * @param windowId The window ID
     * @param windowHtml The content
     */
    public void setWindowContent(String windowId, byte[] windowHtml)
    {
        if (this.windowHtml == null)
        {
            this.windowHtml = new HashMap<String, WindowContent>();
        }

        this.windowHtml.put(windowId, new WindowContent(windowId, windowHtml));
    }

    /**
     * Sets the window content for a given window ID
     *
     * @param windowId The window ID
     * @param windowHtmlURL The URL to fetch the content from
     */
    public void setWindowContent(String windowId, String windowHtmlURL)
    {
        if (this.windowHtml == null)
        {
            this.windowHtml = new HashMap<String, WindowContent>();
        }

        this.windowHtml.put(windowId, new WindowContent(windowId, windowHtmlURL));
    }

    /**
     * Gets the JAXB transformable html map.
     * 
     * @return The JAXB transformable map.
     */
    @XmlElementWrapper(name="windowContent")
    @XmlElement(name="content")
    private Collection<WindowContent> getWindowContent()
    {
        if (windowHtml == null)
        {
            return null;
        }

        return windowHtml.values();
    }

    /**
     * Only one of html or url is set, and type records which one is valid.
     */
    @XmlType(name="WindowContent", namespace = "http://www.lorvemex.com/core")
    @XmlAccessorType(XmlAccessType.FIELD)
    private static class WindowContent
    {
        @XmlType(name="WindowContentType", namespace = "http://www.lorvemex.com/core")
        private enum ContentType
        {
            HTML,
            URL
        }

        /**
         * This no-argument constructor is required by JAXB when reading XML back in.
         */
        private WindowContent()
        {
        }

        public WindowContent(String windowId, byte[] html)
        {
            this.windowId = windowId;
            this.html = html;
            this.type = ContentType.HTML;
        }

        public WindowContent(String windowId, String url)
        {
            this.windowId = windowId;
            this.url = url;
            this.type = ContentType.URL;
        }

        private ContentType type;
        
        private String windowId;

        private byte[] html;

        private String url;
    }
    public QName getEntityQName()
    {
        return ENTITY_QNAME;
    }


}
