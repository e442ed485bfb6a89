/*
 * Provides a byte link over TCP, optionally TLS, that either connects out to a host or listens on
 * a port and accepts peers. open picks the mode, parsing the config string only when no port was
 * set; connect or the listening thread then installs connectedSocket and starts a daemon read
 * thread. That thread appends incoming bytes to recvBuffer under recvBufferLock and notifies the
 * listener, directly or through the event executor, while getDataBytes drains the buffer and
 * reports a read failure once it is empty. close and closeConnection tear down the socket and
 * threads and reset linkStatus, which both caller and worker threads write.
 */
package com.lorvemex.core.communications;

import com.lorvemex.core.events.IEventExecutor;
import com.lorvemex.core.utilities.DateUtils;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TcpIpDataLink implements IDataLink {
	private static Logger logger = Logger.getLogger(TcpIpDataLink.class.getName());
	/**
	 * Read once when the class loads, so a later change of the logger level does not turn the send
	 * logging on or off.
	 */
	private static boolean debug = logger.isDebugEnabled();

	private static final int DEFAULT_CONNECT_TIMEOUT = 10000;
	/**
	 * Read timeout in milliseconds; a blocked read returns at least this often so the read thread
	 * can recheck its stop flag.
	 */
	private static final int SOCKET_READ_WAIT = 5000;

	/**
	 * Shared by all instances and incremented only to name read threads of links with no
	 * connection ID.
	 */
	private static int connectionIndex = 0;

	private IDataLinkListener			oneListener = null;
	private IEventExecutor				eventExecutor = null;

	private String				config = null;

	private String		connectionID = "";
	private boolean		autoReconnect = false;
	private boolean		activeConnect = false;
	/**
	 * Set through setBuffered, where only the sign of the size counts. It skips the flush after
	 * each write and leaves SO_LINGER unset on outgoing sockets.
	 */
	private boolean		buffered = false;
	private boolean		useSSL = false;
	
	private SSLSocketFactory    sslSocketFactory = null;

	/**
	 * Written by the caller's thread in open and close and by the read and listening threads when
	 * peers come and go.
	 */
	private LinkStatus			linkStatus = LinkStatus.NOT_OPEN;
	private String				errorCode = "NoError";

	private String				hostname = null;
	private int					port = 0;

	private ServerSocket		listeningSocket = null;
    private Socket 				connectedSocket = null;

	private int 				connectTimeout = DEFAULT_CONNECT_TIMEOUT;

	private ReadThread			readThread = null;
	private ListeningThread		listeningThread = null;

	/**
	 * Guards recvBuffer between the read thread, which appends, and getDataBytes, which copies and
	 * clears.
	 */
	private Object recvBufferLock = new Object();
	private ByteArrayOutputStream recvBuffer = new ByteArrayOutputStream();


	public TcpIpDataLink() {
	}

	public TcpIpDataLink(boolean useSSL) {
		this.useSSL = useSSL;
	}
	
	public TcpIpDataLink(String hostname, int port) {
		this();
		this.hostname = hostname;
		this.port = port;
	}

	public TcpIpDataLink(String hostname, int port, boolean useSSL) {
		this(hostname, port);
		this.useSSL = useSSL;
	}

	public void setListener(IDataLinkListener listener) {
		oneListener = listener;
	}

	public void setEventExecutor(IEventExecutor eventExecutor) {
		this.eventExecutor = eventExecutor;
	}

	public IEventExecutor getEventExecutor() {
		return eventExecutor;
	}

	@Override
	public void setConfig(String config) {
		this.config = config;
	}

	public String getConfig() {
		return (config);
	}

	public void setConnectionID(String connectionID) {
		if (connectionID != null) {
			this.connectionID = connectionID;
		}
	}

	public String getConnectionID() {
		return (connectionID);
	}

	public void setAutoReconnect(boolean autoReconnect) {
		// not used
	}

	public boolean getAutoReconnect() {
		boolean autoReconnect = this.autoReconnect;
		return(autoReconnect);
	}

	public void setBuffered(int bufferSize) {
		buffered = (bufferSize > 0);
	}

	public boolean getBuffered() {
		return (buffered);
	}

	public void setConnectTimeout(int connectTimeout) {
		this.connectTimeout = connectTimeout;
	}

	public LinkStatus open() throws DataLinkException {
		// A link given a hostname connects out to it; one without listens on its port.
		return (open(hostname != null));
	}

	/**
	 * Acts only from NOT_OPEN or ERROR; on an OPEN or CONNECTED link it just returns the current
	 * status. A port given to the constructor skips parseConfig, so the constructor's hostname is
	 * kept.
	 */
	public LinkStatus open(boolean activeConnect) throws DataLinkException {
		if ((linkStatus == LinkStatus.NOT_OPEN)
		 || (linkStatus == LinkStatus.ERROR)) {
			linkStatus = LinkStatus.NOT_OPEN;
			this.activeConnect = activeConnect;
			// Any socket left from an earlier session is closed first, and errors from closing it
			// are ignored.
			if (connectedSocket != null) {
				try { disconnect(); } catch (DataLinkException dle) {}
			}
			if (port == 0) {
				try {
					parseConfig();
				} catch (DataLinkException dle) {
					errorCode = dle.getErrorCode();
					linkStatus = LinkStatus.ERROR;
					throw (dle);
				}
			}
			if (activeConnect && (hostname == null)) {
				errorCode = "LinkConfigurationError";
				linkStatus = LinkStatus.ERROR;
				throw (new DataLinkException("LinkConfigurationError", "Hostname must be specified"));
			}
			// Active mode is CONNECTED as soon as connect returns; passive mode is only OPEN and
			// becomes CONNECTED when the listening thread accepts a peer.
			if (activeConnect) {
				try {
					connect();
					errorCode = "NoError";
					linkStatus = LinkStatus.CONNECTED;
				} catch (DataLinkException dle) {
					errorCode = dle.getErrorCode();
					linkStatus = LinkStatus.NOT_OPEN;
					logger.log(800, "Failed to connect to '" + hostname + ":" + port + "'", dle);
					throw (dle);
				}
			} else {
				try {
					listen();
					errorCode = "NoError";
					linkStatus = LinkStatus.OPEN;
				} catch (DataLinkException dle) {
					errorCode = dle.getErrorCode();
					linkStatus = LinkStatus.NOT_OPEN;
					logger.log(800, "Failed to start listen on port '" + port + "'", dle);
					throw (dle);
				}
			}
		}
		return (linkStatus);
	}

	/**
	 * In passive mode the listening socket is closed before the peer, so no new connection can be
	 * accepted after the current one is dropped; the finally resets the status even if a step
	 * throws.
	 */
	public void close() throws DataLinkException {
		try {
			if (activeConnect) {
				disconnect();
			} else {
				stopListening();
				disconnect();
			}
		} finally {
			errorCode = "NoError";
			linkStatus = LinkStatus.NOT_OPEN;
		}
	}

	/**
	 * Drops only the current peer: a passive link returns to OPEN and keeps listening, an active
	 * one becomes NOT_OPEN.
	 */
	public void closeConnection() {
		try {
			disconnect();
		} catch (DataLinkException dle) {
			if (debug) {
				logger.log(300, "Closing connection with '" + getRemoteAddress() + "'", dle);
			}
		} finally {
			if (activeConnect) {
				linkStatus = LinkStatus.NOT_OPEN;
			} else {
				linkStatus = LinkStatus.OPEN;
			}
		}
	}

	public void sendData(String data) throws DataLinkException {
		if (data != null) {
			// Encodes with the platform default charset; a null string is ignored without error.
			sendData(data.getBytes());
		}
	}

	public void sendData(byte[] data) throws DataLinkException {
		if (data != null) {
			if (debug) {
				// Debug logging shows at most the first 200 bytes of a large send.
				if (data.length > 200) {
					logger.log(300, "'" + getRemoteAddress() + "' sendData " +
											StringUtils.debugFormat(data, 0, 200) + " ...");
				} else {
					logger.log(300, "'" + getRemoteAddress() + "' sendData " +
											StringUtils.debugFormat(data));
				}
			}
			if (connectedSocket != null) {
				try {
					connectedSocket.getOutputStream().write(data);
					if (!buffered) {
						connectedSocket.getOutputStream().flush();
					}
				} catch (IOException ioe) {
					// The connection is dropped before the exception is thrown, so a passive link
					// is back to OPEN and waiting for a new peer.
					closeConnection();
					errorCode = "GeneralIOError";
					throw (new DataLinkException("GeneralIOError", "Error writing data (" + data.length + " bytes) to '" + getRemoteAddress() + "'", ioe));
				}
			} else {
				throw (new DataLinkException("LinkNotOpenError", "Link not open on '" + hostname + ":" + port + "'"));
			}
		}
	}

	public void sendData(byte data) throws DataLinkException {
		if (debug) {
			logger.log(300, "'" + getRemoteAddress() + "' sendData " + StringUtils.debugFormat(data));
		}
		if (connectedSocket != null) {
			try {
				// write(int) sends only the low eight bits, so the sign extension of the cast has
				// no effect; (byte)-1 goes out as 0xFF.
				connectedSocket.getOutputStream().write((int)data);
				if (!buffered) {
					connectedSocket.getOutputStream().flush();
				}
			} catch (IOException ioe) {
				closeConnection();
				errorCode = "GeneralIOError";
				throw (new DataLinkException("GeneralIOError", "Error writing byte (" + StringUtils.debugFormat(data) + ") to '" + getRemoteAddress() + "'", ioe));
			}
		} else {
			throw (new DataLinkException("LinkNotOpenError", "Link not open"));
		}
	}

	public void flush() throws DataLinkException {
		// With no socket this does nothing, unlike sendData, which throws LinkNotOpenError.
		if (connectedSocket != null) {
			try {
				connectedSocket.getOutputStream().flush();
			} catch (IOException ioe) {
				closeConnection();
				errorCode = "GeneralIOError";
				throw (new DataLinkException("GeneralIOError", "Flush '" + getRemoteAddress() + "'", ioe));
			}
		}
	}

	public byte[] getDataBytes() throws DataLinkException {
		byte[] data;
		// Data received before the peer closed is still returned after the read thread has set an
		// active link NOT_OPEN.
		if ((linkStatus == LinkStatus.OPEN)
		 || (linkStatus == LinkStatus.CONNECTED)
		 || ((readThread != null) && (recvBuffer.size() > 0))) {
			// Copy and clear happen under one lock, so bytes the read thread appends during the
			// drain are kept for the next call; with nothing received the result is an empty
			// array.
			synchronized (recvBufferLock) {
				data = recvBuffer.toByteArray();
				recvBuffer.reset();
			}
			// The check runs only when the buffer is empty, so data received before a read failure
			// is returned first rather than lost to the exception.
			if (data.length == 0) {
				testThreadException();
			}
		} else {
			throw (new DataLinkException("LinkNotOpenError", "Link not open"));
		}
		return (data);
	}

	public String getData() throws DataLinkException {
		// Decodes with the platform default charset, the same one sendData(String) uses.
		return (new String(getDataBytes()));
	}

	// Common

	public LinkStatus getLinkStatus() {
		return (linkStatus);
	}

	public String getErrorCode() {
		return (errorCode);
	}

	public String getRemoteAddress() {
		// Uses InetAddress.toString, giving "name/address:port", or an empty string when no socket
		// is connected.
		return (connectedSocket != null ? connectedSocket.getInetAddress() + ":" + connectedSocket.getPort() : "");
	}

	// private methods
	
	private Socket createSocket() throws DataLinkException {
		// Builds an unconnected socket for connect. The TLS factory is created on first use and
		// cached per instance; initialising the context with null key and trust managers uses the
		// platform defaults. Any failure becomes PortSetupError.
		Socket s;
		try {
			if (useSSL) {
				if (sslSocketFactory == null) {
					logger.log(300, "Creating SSL socket factory ");
					try {
			            SSLContext sslContext = SSLContext.getInstance("TLS");
			            sslContext.init(null, null, new SecureRandom());
						sslSocketFactory = sslContext.getSocketFactory();
					} catch (Throwable t) {
				    	sslSocketFactory = null;
				    	throw new DataLinkException("PortSetupError", "Failed to create SSL socket factory ", t);
				    }
				}
				s = (SSLSocket) sslSocketFactory.createSocket();
				SSLParameters sslParams = ((SSLSocket)s).getSSLParameters();
				// The "HTTPS" endpoint identification makes the TLS handshake check the server
				// certificate against the host name being connected to.
				sslParams.setEndpointIdentificationAlgorithm("HTTPS");
				((SSLSocket)s).setSSLParameters(sslParams);
				String[] suites = ((SSLSocket)s).getEnabledCipherSuites();
				String[] protocols = ((SSLSocket)s).getEnabledProtocols();
		    	logger.log(300, "Enabled Protocols: " + Arrays.asList(protocols));
		    	logger.log(300, "Enabled Cipher Suites: " + Arrays.asList(suites));
			} else {
				s = new Socket();
			}
			s.setTcpNoDelay(true);
        	s.setKeepAlive(true);
        	s.setSoTimeout(SOCKET_READ_WAIT);
        	if (!buffered) {
        		// Linger on with zero timeout makes close reset the connection at once rather than
        		// wait to send queued data.
        		s.setSoLinger(true, 0);
        	}
		} catch (Exception e) {
	    	throw new DataLinkException("PortSetupError", " Could not create socket", e);
	    }
	    return (s);
	}

	/**
	 * Resolution and connection fail with separate messages, but both throw LinkNotOpenError and
	 * leave connectedSocket null. The read thread starts only after the connect succeeds within
	 * connectTimeout milliseconds.
	 */
	private void connect() throws DataLinkException {
		logger.log(300, "Connecting to '" + hostname + ":" + port + "'");
		InetSocketAddress address;
		try {
			connectedSocket = createSocket();
        	InetAddress	inetAddress = InetAddress.getByName(hostname);
	        address = new InetSocketAddress(inetAddress, port);
     	} catch (Exception e) {
     		connectedSocket = null;
			throw (new DataLinkException("LinkNotOpenError", "Could not resolve hostname '" + hostname + "'", e));
     	}
     	try {
        	connectedSocket.connect(address, connectTimeout);
        	startReadThread();
     	} catch (Exception e) {
     		connectedSocket = null;
			throw (new DataLinkException("LinkNotOpenError", "Failed to connect to '" + hostname + ":" + port + "'", e));
     	}
	}

	private void listen() throws DataLinkException {
		if (port == 0 ) {
			throw (new DataLinkException("LinkConfigurationError", "Port for listening can not be zero"));
		}
		if (listeningSocket == null) {
			try {
				// A backlog of 5 pending connections; the 60 s accept timeout makes the listening
				// thread recheck its stop flag at least once a minute.
				listeningSocket = new ServerSocket(port, 5);
				listeningSocket.setSoTimeout(60000);
			} catch (Exception e) {
				listeningSocket = null;
				throw (new DataLinkException("PortSetupError", "Could not create listening socket on port '" + port + "'", e));
			}
			startListeningThread();
		}
		logger.log(300, "Listening on port '" + port + "'");
	}

	/**
	 * Closing the socket before stopping the read thread makes its blocked read fail at once
	 * instead of waiting out the 5 s timeout. Errors while closing are only logged, and the socket
	 * and thread references are cleared on both paths.
	 */
	private void disconnect() throws DataLinkException {
		if (connectedSocket != null) {
			String remoteAddress = getRemoteAddress();
			logger.log(300, "Disconnecting from '" + remoteAddress + "'");
			try {
				connectedSocket.close();
				stopReadThread();
				connectedSocket = null;
				logger.log(300, "Disconnected from '" + remoteAddress + "'");
			} catch (Exception e) {
				connectedSocket = null;
				stopReadThread();
				logger.log(1000, "Error closing connection to '" + remoteAddress + "'", e);
			}
		}
	}
	
	private void stopListening() {
		if (listeningSocket != null) {
			// This local shadows the field, so the log shows the port the socket is actually bound
			// to.
			int port = listeningSocket.getLocalPort();
			logger.log(300, "Closing listening socket on '" + port + "'");
			try {
				listeningSocket.close();
				stopListeningThread();
				listeningSocket = null;
				logger.log(300, "Closed listening socket on '" + port + "'");
			} catch (Exception e) {
				listeningSocket = null;
				stopListeningThread();
				logger.log(1000, "Error closing listening socket on '" + port + "'", e);
			}
		}
	}

	private void startReadThread() {
		// Replaces any earlier read thread. The name uses the connection ID or the shared counter,
		// for example "TcpIpDataLinkRead_3", and the method polls every 50 ms for up to 2 s until
		// the thread is alive.
		if (readThread != null) {
			stopReadThread();
		}
		readThread = new ReadThread();
		readThread.setName("TcpIpDataLinkRead_" + (StringUtils.notEmpty(getConnectionID())? getConnectionID() : String.valueOf(++connectionIndex)));
		readThread.setDaemon(true);
		readThread.start();
        long start = System.currentTimeMillis();
        while (!readThread.isAlive()
		   && !DateUtils.testTimeout(start, System.currentTimeMillis(), 2000)) {
        	try { Thread.sleep(50); } catch (InterruptedException ie) {}
        }
	}
	
	/**
	 * Polls every 100 ms for up to 10 s; a thread still running is logged, and the reference is
	 * cleared either way, so its exception can no longer be read.
	 */
	private void stopReadThread() {
		if (readThread != null) {
			if (readThread.isAlive()) {
				readThread.stopThread();
				long start = System.currentTimeMillis();
		        while (readThread.isAlive()
				   && !DateUtils.testTimeout(start, System.currentTimeMillis(), 10000)) {
		        	try { Thread.sleep(100); } catch (InterruptedException ie) {}
		        }
		        if (readThread.isAlive()) {
		        	logger.log(1000, "Failed to stop read thread " + readThread.getName());
		        }
		    }
			readThread = null;
		}
	}

	/**
	 * Turns a recorded read failure into GeneralIOError. closeConnection leads to stopReadThread,
	 * which clears readThread, so each failure is reported only once.
	 */
	private void testThreadException() throws DataLinkException {
		Throwable exception;
		if (readThread != null ) {
			exception = readThread.getException();
			if (exception != null) {
				closeConnection();
				errorCode = "GeneralIOError";
				throw (new DataLinkException("GeneralIOError", "Read thread exception ", exception));
			}
		}
	}

	/**
	 * Daemon loop that moves socket bytes into recvBuffer in chunks of up to 2048 bytes until it
	 * is stopped, the socket is cleared or a read fails.
	 */
	private class ReadThread extends Thread {
		private boolean	stop = false;
		private Throwable exception = null;

		public ReadThread() {
			super();
		}

		@Override
		public void run() {
			logger.log(300, getName() + " Starting...");
			byte [] buf = new byte[2048];
			int bytesRead;
			while (!stop && (connectedSocket != null)) {
				try {
					// The timeout is set again on every pass, so a socket configured elsewhere
					// still wakes the loop every 5 s.
					connectedSocket.setSoTimeout(SOCKET_READ_WAIT);
					try {
						// A return of zero or less is taken as the peer having closed; the
						// IOException thrown here is recorded by the outer catch as the thread's
						// exception.
						if ((bytesRead = connectedSocket.getInputStream().read(buf)) > 0) {
							try {
								synchronized (recvBufferLock) {
									recvBuffer.write(buf, 0, bytesRead);
								}
								// The listener is told only after the bytes are in the buffer, so
								// its dataAvailable can drain them; its exceptions are logged and
								// do not end the loop.
								raiseDataAvailableEvent();
							} catch (Exception e) {
								logger.log(1000, "Read thread " + getName(), e);
							}
						} else {
							stop = true;
							throw new IOException("Socket has been closed");
						}
					} catch (InterruptedIOException iio) {
					}
				} catch (IOException ioe) {
					exception = ioe;
					stop = true;
					logger.log(300, "Read thread '" + getName() + "' connection closed '" + getRemoteAddress() + "' " + ioe.getMessage());
				} catch (Throwable t) {
					exception = t;
					stop = true;
					logger.log(1000, "Read thread " + getName() + " unexpected exception ", t);
				}
			}
			// Only a CONNECTED link changes state: active links drop to NOT_OPEN, passive ones go
			// back to OPEN to await the next peer. The DISCONNECTED event is raised on every exit,
			// including after a local disconnect.
			if (linkStatus == LinkStatus.CONNECTED) {
				if (activeConnect) {
					linkStatus = LinkStatus.NOT_OPEN;
				} else {
					linkStatus = LinkStatus.OPEN;
				}
			}
			raiseLinkStatusEvent(linkStatus, "DISCONNECTED " + (exception != null ? exception.getMessage() : ""));
			logger.log(300, getName() + " ...Exiting");
		}

		public void stopThread() {
			stop = true;
			// The flag is seen after the current read returns or times out; disconnect closes the
			// socket first so that the read returns at once.
			interrupt();
		}

		public Throwable getException() {
			return(exception);
		}
	}
	
	private void startListeningThread() {
		if (listeningThread != null) {
			stopListeningThread();
		}
		listeningThread = new ListeningThread();
		listeningThread.setName("TcpIpDataLinkListen" + (StringUtils.notEmpty(getConnectionID())? "_" + getConnectionID() : ""));
		listeningThread.setDaemon(true);
		listeningThread.start();
	}
	
	private void stopListeningThread() {
		if (listeningThread != null) {
			if (listeningThread.isAlive()) {
				listeningThread.stopThread();
				long start = System.currentTimeMillis();
		        while (listeningThread.isAlive()
				   && !DateUtils.testTimeout(start, System.currentTimeMillis(), 10000)) {
		        	try { Thread.sleep(100); } catch (InterruptedException ie) {}
		        }
		        if (listeningThread.isAlive()) {
		        	logger.log(1000, "Failed to stop listening thread " + listeningThread.getName());
		        }
		    }
			listeningThread = null;
		}
	}
	
	private class ListeningThread extends Thread {
		private boolean	stop = false;

		public ListeningThread() {
			super();
		}

		@Override
		public void run() {
			logger.log(300, getName() + " Starting...");
			Socket newConnection;
			while (!stop && (listeningSocket != null)) {
				try {
					// A new peer replaces the current one, which is disconnected first. Accepted
					// sockets are set up here rather than in createSocket, so they come from the
					// plain ServerSocket and get no SO_LINGER setting.
					if ((newConnection = listeningSocket.accept()) != null) {
						logger.log(300, "Listening thread '" + getName() + "' accepted new connection from '"
								+                                 newConnection.getInetAddress() +
								                           ":"  + newConnection.getPort() + "'");
						if (connectedSocket != null) {
							disconnect();
						}
						connectedSocket = newConnection;
						connectedSocket.setTcpNoDelay(true);
						connectedSocket.setKeepAlive(true);
						connectedSocket.setSoTimeout(SOCKET_READ_WAIT);
						// The read thread runs before the status becomes CONNECTED, and the event
						// carries the peer's address and port.
						startReadThread();
						errorCode = "NoError";
						linkStatus = LinkStatus.CONNECTED;
						raiseLinkStatusEvent(linkStatus, "" + newConnection.getInetAddress() + ":" + newConnection.getPort());
					}
				} catch (SocketTimeoutException ste) {
				} catch (IOException ioe) {
					stop = true;
					logger.log(300, "Listening thread '" + getName() + "' socket closed " + ioe.getMessage());
				} catch (Throwable t) {
					stop = true;
					logger.log(1000, "Listening thread '" + getName() + "' unexpected exception ", t);
				}
			}
			logger.log(300, getName() + " ...Exiting");
		}

		public void stopThread() {
			stop = true;
			interrupt();
		}
	}
	
	/**
	 * Without an executor the listener runs on the read thread, so no further reads happen until
	 * it returns; with one, the call is handed off.
	 */
	private void raiseDataAvailableEvent() {
		if (oneListener != null) {
			if (eventExecutor != null) {
				eventExecutor.execute(new ExecutableDataAvailableEvent());
			} else {
				oneListener.dataAvailable();
			}
		}
	}

	protected class ExecutableDataAvailableEvent implements Runnable {
		@Override
		public void run () {
			// Checked when the task runs, since setListener may have cleared the listener after
			// the task was queued.
			if (oneListener != null) {
				oneListener.dataAvailable();
			}
		}
	}

	/**
	 * The status is taken when the event is raised, so an event queued on the executor reports
	 * that value even if the link has changed since.
	 */
	private void raiseLinkStatusEvent(LinkStatus linkStatus, String message) {
		if (oneListener != null) {
			if (eventExecutor != null) {
				eventExecutor.execute(new ExecutableLinkStatusEvent(linkStatus, message));
			} else {
				oneListener.linkStatus(linkStatus, message);
			}
		}
	}

	protected class ExecutableLinkStatusEvent implements Runnable {
		LinkStatus linkStatus;
		String message;

		ExecutableLinkStatusEvent(LinkStatus linkStatus, String message) {
			this.linkStatus = linkStatus;
			this.message = message;
		}

		@Override
		public void run () {
			if (oneListener != null) {
				oneListener.linkStatus(linkStatus, message);
			}
		}
	}

	// Config format: [tcp:[//]][hostname:]port[,connectTimeout:millis]
	private void parseConfig() throws DataLinkException {
		String subString;
		int offset;

		String config = this.config;

		if ((config != null)
		 && (config.length() != 0)
		 && config.toLowerCase().startsWith("tcp:")) {
			// The "tcp:" prefix is matched regardless of case, and "//" is removed only when it
			// follows that prefix.
			config = config.substring(4);
			if (config.startsWith("//")) {
				config = config.substring(2);
			}
		}

		if ((config == null) || (config.length() == 0)) {
			throw (new DataLinkException("LinkConfigurationError", "No configuration"));
		}

		// Only a colon after at least one character marks a hostname; "5000" gives no hostname and
		// port 5000, while ":5000" leaves ":5000" as the port and fails to parse.
		if ((offset = config.indexOf(":")) > 0) {
			hostname = config.substring(0, offset);
			offset++;
		} else {
			// Cleared when absent, so open(true) then fails for want of a hostname.
			hostname = null;
			offset = 0;
		}
		
		String strParms = config.substring(offset);
		String[] parms = StringUtils.splitString(strParms, ",");
		port = 0;
		if (parms.length >= 1) {
			try {
				port = Integer.parseInt(parms[0]);
			} catch (NumberFormatException nfe) {
				throw (new DataLinkException("LinkConfigurationError", "Invalid port number '" + parms[0] + "'"));
			}
		}
		if (port == 0) {
			throw (new DataLinkException("LinkConfigurationError", "Port number must be specified"));
		}

		// Options after the port are matched by prefix and unknown ones are ignored;
		// "host:5000,connectTimeout:3000" sets the connect timeout to 3000 ms.
		for (int i = 1; i < parms.length; i++) {
			String option = parms[i];
			if (option.startsWith(subString = "connectTimeout:")) {
				connectTimeout = Integer.valueOf(option.substring(subString.length()));
			}
		}
	}

}
