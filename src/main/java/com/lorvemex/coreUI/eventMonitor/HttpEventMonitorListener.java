package com.lorvemex.coreUI.eventMonitor;

import com.lorvemex.core.net.HttpRequestResponse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Posts each event as an HttpEvent to a URL and stops once the server replies DISCONNECT.
 */
public class HttpEventMonitorListener
        implements IEventMonitorListener {

    public static final String URL_PREFIX = "HTTP://";

    private String url = null;
    private String sourceId = null;
    private boolean stopRequested = false;

    /**
     * Creates HTTPEventMonitorlistener.
     * 
     * @param sourceId the source id
     * @param url the url
     */
    public HttpEventMonitorListener( String sourceId, String url ) {
        this.url = url;
        this.sourceId = sourceId;
    }

    /**
     * Dispatch's Event to the Monitored URL
     * 
     * @param eventName name of the event
     * @param xmlData The data to be sent
     * @throws EventMonitorException throws exception
     */
    @Override
    public void dispatchEvent( String eventName, String xmlData ) throws EventMonitorException {
        try {
            // post the event and get the result
            HttpRequestResponse reqResp = new HttpRequestResponse();
            HttpEvent httpEvent = new HttpEvent();
            httpEvent.setSourceId( sourceId );
            httpEvent.setEventName( eventName );
            // xmlData must not be null; a NullPointerException here is wrapped as
            // EventMonitorException.
            httpEvent.setData( xmlData.getBytes( "UTF-8" ) );

            // convert to byte array
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream( bos );
            httpEvent.writeBytes( dos );

            // post
            byte[] respBytes = reqResp.doPost( url, bos.toByteArray(), true );

            // nothing to do if no response.
            if ( respBytes == null || respBytes.length <= 0 ) {
                return;
            }

            // parse the response and process
            DataInputStream dis = new DataInputStream( new ByteArrayInputStream( respBytes ) );
            HttpEventResponse response = new HttpEventResponse();
            response.readBytes( dis );
            dis.close();

            processResponse( response );
        }
        catch ( Exception e ) {
            throw new EventMonitorException( e );
        }
    }

    /**
     * Processes response
     * 
     * @param response Response to be processed.
     */
    private void processResponse( HttpEventResponse response ) {
        // A response with no code leaves code null, which makes this throw; the exception is
        // wrapped by dispatchEvent.
        if ( response.getCode().equals( HttpEventResponse.DISCONNECT ) ) {
            // Once set it is never cleared by this class.
            stopRequested = true;
        }
    }

    /**
     * Get the url
     * 
     * @return the url
     */
    @Override
    public String getUrl() {
        return url;
    }

    /**
     * Set the url
     * 
     * @param url the url to be set
     */
    @Override
    public void setUrl( String url ) {
        this.url = url;
    }

    /**
     * Check if stop request is made.
     * 
     * @return Returns true if set otherwise false
     */
    @Override
    public boolean stopRequested() {
        return stopRequested;
    }
}
