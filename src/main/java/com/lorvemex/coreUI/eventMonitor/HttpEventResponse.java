package com.lorvemex.coreUI.eventMonitor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Same wire layout as HttpEvent, with the response code in place of the event name.
 */
public class HttpEventResponse {

    private static final long serialVersionUID = 1L;

    public static final String DISCONNECT = "DISCONNECT";

    private String code = null;
    private String sourceId = null;
    private byte[] data = null;

    public byte[] getData() {
        return data;
    }

    public void setData( byte[] data ) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public void setCode( String code ) {
        this.code = code;
    }

    /**
     * Read Bytes
     * 
     * @param in stored data
     * @throws IOException the input output exception
     */
    public void readBytes( DataInputStream in ) throws IOException {
        // Header first, then the data block, which reads to end of stream.
        readHeader( in );
        readData( in );
    }

    /**
     * Writes data
     * 
     * @param out Contains the data which needs to be stored
     * @throws IOException the input output exception
     */
    public void writeBytes( DataOutputStream out ) throws IOException {
        writeHeader( out );
        writeData( out );
    }

    /**
     * Reads Data
     * 
     * @param in used to read data
     * @throws IOException the input output exception
     */
    private void readData( DataInputStream in ) throws IOException {
        int len; // length of one read
        int length; // data length
        // test for number of bytes to read
        length = in.readInt();
        // A zero or negative length gives null data; writeData writes 0 for both null and empty
        // arrays.
        if ( length > 0 ) {
            byte[] bytes = new byte[1024];
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Reads to end of stream, not just length bytes, so nothing may follow the data block.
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
     * Reads header
     * 
     * @param in used to read the header.
     * @throws IOException throws input output exception
     */
    private void readHeader( DataInputStream in ) throws IOException {
        int len = in.readInt(); // header length
        byte[] header = readUpTo( in, len );
        int read = header.length;
        // Catches a stream that ended before the declared header length.
        if ( read != len ) {
            throw new IOException( "Incomplete data sent. Header should be " + len + "bytes but " + read
                    + "bytes were read." );
        }

        DataInputStream dis = new DataInputStream( new ByteArrayInputStream( header ) );
        parseHeaderBytes( dis );
    }

    /**
     * Writes the data
     * 
     * @param out used to write data
     * @throws IOException Throws input output exception
     */
    private void writeData( DataOutputStream out ) throws IOException {
        if ( data == null ) {
            out.writeInt( 0 );
        }
        else {
            out.writeInt( data.length );
            out.write( data );
        }
    }

    /**
     * Write the header bytes
     * 
     * @param out which would hold the output
     * @throws IOException the input output exception
     */
    private void writeHeader( DataOutputStream out ) throws IOException {
        // write into bos and get bytes
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream( bos );
        // Buffered so the header length can precede the header bytes.
        addHeaderBytes( dos );
        byte[] headerBytes = bos.toByteArray();
        // write length and bytes
        out.writeInt( headerBytes.length );
        out.write( headerBytes );
    }

    /**
     * Adds the bytes in to the header
     * 
     * @param dos used to add bytes
     * @throws IOException the input output exception
     */
    protected void addHeaderBytes( DataOutputStream dos ) throws IOException {
        if ( code != null ) {
            // Length prefix is the UTF-8 byte count of the code.
            byte[] eventNameBytes = code.getBytes( "UTF-8" );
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
     * Parse header bytes.
     * 
     * @param dis Reads the header.
     * @throws IOException the input output exception
     */
    protected void parseHeaderBytes( DataInputStream dis ) throws IOException {
        int len;

        len = dis.readInt();
        // A length of 0 keeps the current field value, so a reused instance can keep an earlier
        // code.
        if ( len > 0 ) {
            byte[] eventNameBytes = readUpTo( dis, len );
            code = new String( eventNameBytes, "UTF-8" );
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
     * @throws IOException the input output exception
     */
    private static byte[] readUpTo( DataInputStream in, int len ) throws IOException {
        if ( len < 0 ) {
            throw new IOException( "Invalid length " + len );
        }
        // Capacity is capped at 1024 so a large declared length does not allocate up front.
        ByteArrayOutputStream bos = new ByteArrayOutputStream( Math.min( len, 1024 ) );
        byte[] buf = new byte[1024];
        int remaining = len;
        while ( remaining > 0 ) {
            int n = in.read( buf, 0, Math.min( buf.length, remaining ) );
            // Can return fewer than len bytes; readHeader checks the size.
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
