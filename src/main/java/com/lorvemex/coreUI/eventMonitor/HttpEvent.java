package com.lorvemex.coreUI.eventMonitor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Wire layout: int header length, header bytes, int data length, then data. The header holds two
 * length-prefixed UTF-8 strings, event name then source id, with 0 for null.
 */
public class HttpEvent {

    private static final long serialVersionUID = 1L;

    private String eventName = null;
    private String sourceId = null;
    private byte[] data = null;

    public byte[] getData() {
        return data;
    }

    public void setData( byte[] data ) {
        this.data = data;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName( String eventName ) {
        this.eventName = eventName;
    }

    /**
     * Read the header and the data.
     * 
     * @param in the input stream
     * @throws IOException throws input output exception
     */
    public void readBytes( DataInputStream in ) throws IOException {
        // Header must be read first because it carries its own length prefix ahead of the data
        // block.
        readHeader( in );
        readData( in );
    }

    /**
     * Write the bytes
     * 
     * @param out the stream for writing the bytes
     * @throws IOException the input output exception
     */
    public void writeBytes( DataOutputStream out ) throws IOException {
        writeHeader( out );
        writeData( out );
    }

    /**
     * Read Data
     * 
     * @param in the input stream used for reading bytes
     * @throws IOException throws input output exception
     */
    private void readData( DataInputStream in ) throws IOException {
        int len; // length of one read
        int length; // data length
        // test for number of bytes to read
        length = in.readInt();
        if ( length > 0 ) {
            byte[] bytes = new byte[1024];
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Reads until end of stream instead of stopping after length bytes, so this must be
            // the last block on the stream.
            len = in.read( bytes );
            while ( len != -1 ) {
                bos.write( bytes, 0, len );
                len = in.read( bytes );
            }
            data = bos.toByteArray();
        }
        else {
            data = null;
        }
    }

    /**
     * Reads the bytes in the header.
     * 
     * @param in is the byte to be read
     * @throws IOException throws input output exception
     */
    private void readHeader( DataInputStream in ) throws IOException {
        int len = in.readInt(); // header length
        // readUpTo stops early at end of stream, so a short header is caught by the length check
        // below rather than by an exception.
        byte[] header = readUpTo( in, len );
        int read = header.length;
        if ( read != len ) {
            throw new IOException( "Incomplete data sent. Header should be " + len + "bytes but " + read
                    + "bytes were read." );
        }

        DataInputStream dis = new DataInputStream( new ByteArrayInputStream( header ) );
        parseHeaderBytes( dis );
    }

    /**
     * Write data would write the bytes in to the stream.
     * 
     * @param out wrties into the stream.
     * @throws IOException throws the input output exception
     */
    private void writeData( DataOutputStream out ) throws IOException {
        if ( data == null ) {
            // Null and an empty array both write length 0, so either reads back as null.
            out.writeInt( 0 );
        }
        else {
            out.writeInt( data.length );
            out.write( data );
        }
    }

    /**
     * Writes the bytes in the stream and writes as header.
     * 
     * @param out used to write bytes into the stream.
     * @throws IOException the input output exception.
     */
    private void writeHeader( DataOutputStream out ) throws IOException {
        // write into bos and get bytes
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // The header is buffered first so its byte length can be written before its contents.
        DataOutputStream dos = new DataOutputStream( bos );
        addHeaderBytes( dos );
        byte[] headerBytes = bos.toByteArray();
        // write length and bytes
        out.writeInt( headerBytes.length );
        out.write( headerBytes );
    }

    /**
     * Adds the bytes into the header
     * 
     * @param dos used to add into the stream
     * @throws IOException throws the data input output exception
     */
    protected void addHeaderBytes( DataOutputStream dos ) throws IOException {
        if ( eventName != null ) {
            // Length is the UTF-8 byte count, not the character count; for example "é" is written
            // as length 2.
            byte[] eventNameBytes = eventName.getBytes( "UTF-8" );
            dos.writeInt( eventNameBytes.length );
            dos.write( eventNameBytes );
        }
        else {
            dos.writeInt( 0 );
        }

        if ( sourceId != null ) {
            byte[] deviceIdBytes = sourceId.getBytes( "UTF-8" );
            dos.writeInt( deviceIdBytes.length );
            dos.write( deviceIdBytes );
        }
        else {
            dos.writeInt( 0 );
        }
    }

    /**
     * Parse the header bytes.
     * 
     * @param dis reads the header
     * @throws IOException input output exception
     */
    protected void parseHeaderBytes( DataInputStream dis ) throws IOException {
        int len;

        len = dis.readInt();
        // A length of 0 leaves the field untouched, so a null name round-trips as whatever the
        // field already held.
        if ( len > 0 ) {
            byte[] eventNameBytes = readUpTo( dis, len );
            eventName = new String( eventNameBytes, "UTF-8" );
        }

        len = dis.readInt();
        if ( len > 0 ) {
            byte[] deviceIdBytes = readUpTo( dis, len );
            sourceId = new String( deviceIdBytes, "UTF-8" );
        }
    }

    /**
     * Reads at most the given number of bytes, growing the buffer only as data arrives.
     * 
     * @param in the stream to read from
     * @param len the number of bytes expected
     * @return the bytes read
     * @throws IOException throws input output exception
     */
    private static byte[] readUpTo( DataInputStream in, int len ) throws IOException {
        // Rejects negative lengths from the stream before any buffer is sized from them.
        if ( len < 0 ) {
            throw new IOException( "Invalid length " + len );
        }
        // The initial capacity is capped at 1024 so a large declared length cannot force a large
        // allocation before bytes arrive; for example a length of 1,000,000 starts with a
        // 1024-byte buffer.
        ByteArrayOutputStream bos = new ByteArrayOutputStream( Math.min( len, 1024 ) );
        byte[] buf = new byte[1024];
        int remaining = len;
        while ( remaining > 0 ) {
            int n = in.read( buf, 0, Math.min( buf.length, remaining ) );
            // End of stream ends the loop early, so the result can be shorter than len and callers
            // must compare sizes.
            if ( n == -1 ) {
                break;
            }
            bos.write( buf, 0, n );
            remaining -= n;
        }
        return bos.toByteArray();
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId( String sourceId ) {
        this.sourceId = sourceId;
    }
}
