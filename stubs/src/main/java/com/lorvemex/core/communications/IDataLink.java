// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.communications;

import com.lorvemex.core.events.IEventExecutor;

/**
 * A byte channel to a device: opened (passively or by connecting out), written with sendData and
 * read with getData, its arrivals and status changes reported to one listener.
 */
public interface IDataLink {
	void setListener(IDataLinkListener listener);

	void setEventExecutor(IEventExecutor eventExecutor);

	void setConfig(String config);

	void setConnectionID(String connectionID);

	void setAutoReconnect(boolean autoReconnect);

	void setBuffered(int bufferSize);

	LinkStatus open() throws DataLinkException;

	LinkStatus open(boolean activeConnect) throws DataLinkException;

	void close() throws DataLinkException;

	void sendData(String data) throws DataLinkException;

	void sendData(byte[] data) throws DataLinkException;

	void sendData(byte data) throws DataLinkException;

	void flush() throws DataLinkException;

	byte[] getDataBytes() throws DataLinkException;

	String getData() throws DataLinkException;

	LinkStatus getLinkStatus();

	String getErrorCode();

	String getRemoteAddress();
}
