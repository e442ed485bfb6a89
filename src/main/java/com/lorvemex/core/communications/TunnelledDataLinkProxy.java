/*
 * Provides a data link with no transport of its own. Sends, opens, closes, attaches and detaches
 * are handed to a HandlerAgentDataListener. Incoming data and status reports reach the proxy
 * through a shared HandlerAgentDataProvider, which passes them to every registered proxy whose
 * tunnel ID matches. Each incoming chunk is queued and read back one chunk per getDataBytes call,
 * and the IDataLinkListener is told of each arrival, either directly or through the event
 * executor. Before data can be routed in, setTunnelId and setHandlerAgentDataProvider must be
 * called, and sends throw until setHandlerAgentDataListener has supplied a handler.
 */
package com.lorvemex.core.communications;

import com.lorvemex.core.events.IEventExecutor;
import com.lorvemex.core.utilities.StringUtils;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * This class provides a helper that provides a tunnelled {@link IDataLink} implementation.
 */
public class TunnelledDataLinkProxy implements ITunnelledDataLink {

  private IDataLinkListener dataLinkListener = null;
  private IEventExecutor eventExecutor = null;
  private String config = null;
  private String connectionId = null;
  private boolean autoReconnect = true;
  /**
   * Only read by getBuffered; setBuffered clamps negative sizes to zero.
   */
  private int bufferSize = 0;
  /**
   * Holds the code of the latest failure and is set to "LinkNotOpenError" whenever an operation
   * finds no handler agent listener.
   */
  private volatile String lastErrorCode = "NoError";
  /**
   * Null stands for "no tunnel ID", because setTunnelId stores empty strings as null so they match
   * a provider's null tunnel ID.
   */
  private String tunnelId = null;

  private HandlerAgentDataListener handlerAgentDataListener = null;

  private HandlerAgentDataProvider handlerAgentDataProvider = null;

  /**
   * Each element is one whole submitted chunk, and the concurrent queue lets submitters offer and
   * readers poll without taking the guard.
   */
  private Queue<byte[]> availableData = new ConcurrentLinkedQueue<byte[]>();
  /**
   * Guards the handler listener and provider fields and the status reset that goes with replacing
   * the listener.
   */
  private Object guard = new Object();

  private static final byte[] _EMPTY_DATA = new byte[0];

  /**
   * Null means no status has been reported since the listener was last set, and getLinkStatus then
   * derives one.
   */
  private volatile LinkStatus linkStatusFromHandlerAgent = null;

  /**
   * Passes tunnelled data and link status changes on to every registered
   * {@link TunnelledDataLinkProxy} whose tunnel ID matches.
   */
  public static class HandlerAgentDataProvider {
    /**
     * Null data is dropped, and each matching proxy receives its own clone of the chunk.
     */
    public void submitTunnelledData(String tunnelId, byte[] data) {
      if (data == null) {
        return;
      }

      // Iteration holds the set's own lock, as a synchronized set requires, so registrations wait
      // until delivery ends; proxy listeners are called while it is held.
      synchronized (registeredWithProxies) {
        for (TunnelledDataLinkProxy proxy : registeredWithProxies) {
          // Null matches only null, so submitting tunnel "A" reaches proxies with ID "A", and
          // submitting null reaches proxies without an ID.
          if ((tunnelId == null && proxy.tunnelId == null)
              || (tunnelId != null && tunnelId.equals(proxy.tunnelId))) {
            proxy.addToAvailableData(data.clone());
          }
        }
      }
    }

    public void submitLinkStatus(String tunnelId, LinkStatus linkStatus, String description) {
      synchronized (registeredWithProxies) {
        for (TunnelledDataLinkProxy proxy : registeredWithProxies) {
          if ((tunnelId == null && proxy.tunnelId == null)
              || (tunnelId != null && tunnelId.equals(proxy.tunnelId))) {
            proxy.setLinkStatus(linkStatus, description);
          }
        }
      }
    }

    /**
     * Insertion order decides the delivery order among matching proxies, and adding the same proxy
     * twice has no effect.
     */
    final Set<TunnelledDataLinkProxy> registeredWithProxies =
        Collections.synchronizedSet(new LinkedHashSet<TunnelledDataLinkProxy>());
  }

  @Override
  public void setListener(IDataLinkListener listener) {
    dataLinkListener = listener;
  }

  @Override
  public void setEventExecutor(IEventExecutor eventExecutor) {
    this.eventExecutor = eventExecutor;
  }

  /**
   * @return The event executor used by this tunnelled device data link or null if no event
   *         executor is used.
   */
  public IEventExecutor getEventExecutor() {
    return eventExecutor;
  }

  @Override
  public void setConfig(String config) {
    this.config = config;
  }

  /**
   * @return The tunnelled device data link configuration
   */
  public String getConfig() {
    return config;
  }

  @Override
  public void setConnectionID(String connectionID) {
    connectionId = connectionID;
  }

  /**
   * @return The tunnelled device data link connection ID
   */
  public String getConnectionID() {
    return connectionId;
  }

  @Override
  public void setAutoReconnect(boolean autoReconnect) {
    this.autoReconnect = autoReconnect;
  }

  /**
   * @return The auto-reconnect setting of the tunnelled device data link.
   */
  public boolean getAutoReconnect() {
    return autoReconnect;
  }

  @Override
  public void setBuffered(int bufferSize) {
    // For example, -5 is stored as 0, which getBuffered reports as false.
    this.bufferSize = Math.max(0, bufferSize);
  }

  /**
   * @return A value indicating whether a buffer size greater than zero has been set.
   */
  public boolean getBuffered() {
    return bufferSize > 0;
  }

  @Override
  public LinkStatus open() throws DataLinkException {
    return this.open(false);
  }

  @Override
  public LinkStatus open(boolean activeConnect) throws DataLinkException {
    // The field is read once into a local so that a concurrent reset to null cannot fall between
    // the check and the call.
    HandlerAgentDataListener l = handlerAgentDataListener;
    if (l != null) {
      l.openRequested(this, activeConnect);
      // The status is set to CONNECTED whatever the handler does, until the provider reports
      // another status.
      linkStatusFromHandlerAgent = LinkStatus.CONNECTED;
      return LinkStatus.CONNECTED;
    } else {
      lastErrorCode = "LinkNotOpenError";
      return LinkStatus.NOT_OPEN;
    }
  }

  @Override
  public void close() throws DataLinkException {
    HandlerAgentDataListener l = handlerAgentDataListener;
    if (l != null) {
      // Closing leaves the stored status unchanged, so any status change must come through
      // submitLinkStatus.
      l.closeRequested(this);
    } else {
      lastErrorCode = "LinkNotOpenError";
    }
  }

  @Override
  public void sendData(String data) throws DataLinkException {
    if (data != null) {
      // Encoding uses the platform default charset, the same one getData uses to decode.
      sendData(data.getBytes());
    }
  }

  @Override
  public void sendData(byte[] data) throws DataLinkException {
    if (data != null) {
      HandlerAgentDataListener l;
      synchronized (guard) {
        l = handlerAgentDataListener;
      }
      if (l == null) {
        lastErrorCode = "LinkNotOpenError";
        throw new DataLinkException("LinkNotOpenError",
            "There is no HandlerAgentDataListener registsred with the "
                + "TunnelledDataLinkProxy '" + tunnelId + "'");
      }

      // The handler is called outside the guard so its work does not block setters on this proxy.
      l.tunnelledDataAvailable(this, data);
    }
  }

  @Override
  public void sendData(byte data) throws DataLinkException {
    sendData(new byte[] {data});
  }

  @Override
  public void flush() throws DataLinkException {
    // nothing to flush
  }

  @Override
  public byte[] getDataBytes() throws DataLinkException {
    byte[] result;
    // One call returns exactly one queued chunk: after chunks of 3 and 5 bytes, two calls are
    // needed, and a third returns the shared zero-length array.
    result = availableData.poll();
    return result != null ? result : _EMPTY_DATA;
  }

  @Override
  public String getData() throws DataLinkException {
    // An empty queue yields an empty string.
    return new String(getDataBytes());
  }

  @Override
  public LinkStatus getLinkStatus() {
    synchronized (guard) {
      LinkStatus result = linkStatusFromHandlerAgent;
      if (result == null) {
        // With no reported status, a listener means CONNECTED and no listener means NOT_OPEN.
        result = handlerAgentDataListener == null ? LinkStatus.NOT_OPEN : LinkStatus.CONNECTED;
      }

      return result;
    }
  }

  @Override
  public String getErrorCode() {
    return lastErrorCode;
  }

  @Override
  public String getRemoteAddress() {
    return "";
  }

  @Override
  public String getTunnelId() {
    return tunnelId;
  }

  @Override
  public void setTunnelId(String tunnelId) {
    // Stores empty IDs as null so that routing treats them like an absent tunnel ID.
    this.tunnelId = StringUtils.isEmpty(tunnelId) ? null : tunnelId;
  }

  @Override
  public void attach() throws DataLinkException {
    HandlerAgentDataListener l;
    synchronized (guard) {
      l = handlerAgentDataListener;
    }
    if (l != null) {
      l.attachRequested(this);
    } else {
      lastErrorCode = "LinkNotOpenError";
      throw new DataLinkException("LinkNotOpenError",
          "There is no HandlerAgentDataListener registsred with the "
              + "TunnelledDataLinkProxy '" + tunnelId + "'");
    }
  }

  @Override
  public void detach() throws DataLinkException {
    HandlerAgentDataListener l;
    synchronized (guard) {
      l = handlerAgentDataListener;
    }
    if (l != null) {
      l.detachRequested(this);
    } else {
      lastErrorCode = "LinkNotOpenError";
      throw new DataLinkException("LinkNotOpenError",
          "There is no HandlerAgentDataListener registsred with the "
              + "TunnelledDataLinkProxy '" + tunnelId + "'");
    }
  }

  public HandlerAgentDataListener getHandlerAgentDataListener() {
    return handlerAgentDataListener;
  }

  public void setHandlerAgentDataListener(
      HandlerAgentDataListener handlerAgentDataListener) {
    synchronized (guard) {
      this.handlerAgentDataListener = handlerAgentDataListener;
      // Clearing the reported status makes getLinkStatus derive it from the new listener's
      // presence until the provider reports again.
      linkStatusFromHandlerAgent = null;
    }
  }

  public HandlerAgentDataProvider getHandlerAgentDataProvider() {
    return handlerAgentDataProvider;
  }

  public void setHandlerAgentDataProvider(
      HandlerAgentDataProvider handlerAgentDataProvider) {
    synchronized (guard) {
      // Setting the same provider again does nothing; otherwise the proxy leaves the old
      // provider's set before joining the new one, so this setter keeps it in at most one.
      if (this.handlerAgentDataProvider != handlerAgentDataProvider) {
        if (this.handlerAgentDataProvider != null) {
          this.handlerAgentDataProvider.registeredWithProxies.remove(this);
        }

        this.handlerAgentDataProvider = handlerAgentDataProvider;

        if (this.handlerAgentDataProvider != null) {
          this.handlerAgentDataProvider.registeredWithProxies.add(this);
        }
      }
    }
  }

  private void addToAvailableData(byte[] data) {
    // The stored array is a copy of the one the provider passed in.
    availableData.offer(data.clone());
    IDataLinkListener dl = dataLinkListener;
    IEventExecutor ee = eventExecutor;
    if (dl != null) {
      if (ee != null) {
        // A fresh event is queued per chunk, and it reads the listener again when it runs, so a
        // listener removed meanwhile is not called.
        ee.execute(new ExecutableDataAvailableEvent());
      } else {
        dl.dataAvailable();
      }
    }
  }

  private void setLinkStatus(LinkStatus linkStatus, String description) {
    // The status is stored before the listener is told, so a listener calling getLinkStatus sees
    // the new value.
    linkStatusFromHandlerAgent = linkStatus;
    IDataLinkListener dl = dataLinkListener;
    if (dl != null) {
      dl.linkStatus(linkStatus, description);
    }
  }

  protected class ExecutableDataAvailableEvent implements Runnable {

    @Override
    public void run() {
      IDataLinkListener dl = dataLinkListener;
      if (dl != null) {
        dl.dataAvailable();
      }
    }
  }

  /**
   * Each callback names the proxy that made the request, so one handler can serve many proxies;
   * only tunnelledDataAvailable may throw DataLinkException back to sendData.
   */
  public interface HandlerAgentDataListener {

    void tunnelledDataAvailable(TunnelledDataLinkProxy source, byte[] data) throws
        DataLinkException;

    void attachRequested(TunnelledDataLinkProxy source);

    void detachRequested(TunnelledDataLinkProxy source);

    void openRequested(TunnelledDataLinkProxy source, boolean activeConnect);

    void closeRequested(TunnelledDataLinkProxy source);
  }
}
