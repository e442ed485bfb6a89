package com.lorvemex.coreUI.peripherals;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.NoApplicationDataElementException;
import com.lorvemex.core.events.IEventExecutor;
import com.lorvemex.core.queues.IPollingQueueReader;
import com.lorvemex.core.queues.IQueue;
import com.lorvemex.core.queues.IQueueWriter;
import com.lorvemex.core.queues.InMemoryMultiReaderPollingQueue;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.views.BackgroundProcessView;
import com.lorvemex.coreUI.views.ViewException;

/**
 * Devices that work via communication with a background process.
 * 
 * Communication with the background process is via request and response queues.
 * The background process reads requests from the request queue and writes to
 * the response queue.
 */
public abstract class BackgroundProcessDevice extends DeviceBase
{

	/* Data Types ---------------------------------------------------------- */

	/**
	 * Application process data for the queue.
	 */
	public static final String DEVICE_QUEUE_DATA_NAME = "lorvemex.device.QueueData";
	/**
	 * Each data type pairs a process-data name with the class name its stored value is expected to
	 * have. This one accepts any Object.
	 */
	public static final IApplicationProcessDataType DEVICE_QUEUE_DATA = new ApplicationProcessDataType(
			DEVICE_QUEUE_DATA_NAME, Object.class.getName());

	/**
	 * Application process data for the request queue.
	 */
	public static final String DEVICE_REQUEST_QUEUE_DATA_NAME = "lorvemex.device.RequestQueue";
	public static final IApplicationProcessDataType DEVICE_REQUEST_QUEUE_DATA = new ApplicationProcessDataType(
			DEVICE_REQUEST_QUEUE_DATA_NAME, IQueue.class.getName());

	/**
	 * Application process data where this device will store an IPollingQueueReader
	 * on the request queue.
	 */
	public static final String DEVICE_REQUEST_QUEUE_READER_DATA_NAME = "lorvemex.device.RequestQueueReader";
	/**
	 * makeQueues stores a reader here so the background process can take requests from the request
	 * queue.
	 */
	public static final IApplicationProcessDataType DEVICE_REQUEST_QUEUE_READER_DATA = new ApplicationProcessDataType(
			DEVICE_REQUEST_QUEUE_READER_DATA_NAME, IPollingQueueReader.class.getName());

	/**
	 * Application process data for an IQueueWriter on the request queue.
	 */
	public static final String DEVICE_REQUEST_QUEUE_WRITER_DATA_NAME = "lorvemex.device.RequestQueueWriter";
	public static final IApplicationProcessDataType DEVICE_REQUEST_QUEUE_WRITER_DATA = new ApplicationProcessDataType(
			DEVICE_REQUEST_QUEUE_WRITER_DATA_NAME, IQueueWriter.class.getName());

	/**
	 * Application process data for the response queue.
	 */
	public static final String DEVICE_RESPONSE_QUEUE_DATA_NAME = "lorvemex.device.ResponseQueue";
	public static final IApplicationProcessDataType DEVICE_RESPONSE_QUEUE_DATA = new ApplicationProcessDataType(
			DEVICE_RESPONSE_QUEUE_DATA_NAME, IQueue.class.getName());

	/**
	 * Application process data for an IPollingQueueReader on the response queue.
	 */
	public static final String DEVICE_RESPONSE_QUEUE_READER_DATA_NAME = "lorvemex.device.ResponseQueueReader";
	public static final IApplicationProcessDataType DEVICE_RESPONSE_QUEUE_READER_DATA = new ApplicationProcessDataType(
			DEVICE_RESPONSE_QUEUE_READER_DATA_NAME, IPollingQueueReader.class.getName());

	/**
	 * Application process data where this device will store an IQueueWriter on the
	 * response queue.
	 */
	public static final String DEVICE_RESPONSE_QUEUE_WRITER_DATA_NAME = "lorvemex.device.ResponseQueueWriter";
	/**
	 * makeQueues stores a writer here so the background process can post responses, including its
	 * DeviceStartedEvent.
	 */
	public static final IApplicationProcessDataType DEVICE_RESPONSE_QUEUE_WRITER_DATA = new ApplicationProcessDataType(
			DEVICE_RESPONSE_QUEUE_WRITER_DATA_NAME, IQueueWriter.class.getName());

	/**
	 * Application process data holding the error code.
	 */
	public static final String DEVICE_ERROR_CODE_DATA_NAME = "lorvemex.device.ErrorCode";
	public static final IApplicationProcessDataType DEVICE_ERROR_CODE_DATA = new ApplicationProcessDataType(
			DEVICE_ERROR_CODE_DATA_NAME, Integer.class.getName());

	/**
	 * Application process data holding the device on line status.
	 */
	public static final String DEVICE_ONLINE_STATUS_DATA_NAME = "lorvemex.device.OnlineStatus";
	public static final IApplicationProcessDataType DEVICE_ONLINE_STATUS_DATA = new ApplicationProcessDataType(
			DEVICE_ONLINE_STATUS_DATA_NAME, Boolean.class.getName());

	/**
	 * A request to open the device. Sub-classes should consume this.
	 */
	public static class OpenRequest
	{
	}

	/**
	 * A request to close the device. Sub-classes should consume this.
	 */
	public static class CloseRequest
	{
	}

	/**
	 * A request to claim the device. Sub-classes should consume this.
	 */
	public static class ClaimRequest
	{
		public ClaimRequest(long timeout)
		{
			super();
			this.timeout = timeout;
		}

		public long timeout;
	}

	/**
	 * Sub-classes should send this when device is claimed.
	 */
	public static class ClaimSuccessResponse
	{
	}

	/**
	 * A request to release the device. Sub-classes should consume this.
	 */
	public static class ReleaseRequest
	{
	}

	/* Constructors -------------------------------------------------------- */

	/**
	 * Initialise this device.
	 */
	protected BackgroundProcessDevice()
	{
		super();
	}

	/**
	 * Initialise this device.
	 */
	protected BackgroundProcessDevice(String name, String address,
			IEventExecutor eventExecutor)
	{
		super(name, address, eventExecutor);
	}

	@Override
	public boolean getOnline()
	{
		// If no background process view exists, or the process has published no online status, the
		// base class's own online flag is the answer.
		if (processView != null)
		{
			// An ended process reports offline, whatever online status it last stored.
			if (processView.getEnded() == true)
			{
				return false;
			}
			// The containsNotNullData check means getData should find the element, so the catch is
			// not expected to run. If it does, control falls through to the base class value.
			if (processView.getProcessData().containsNotNullData(DEVICE_ONLINE_STATUS_DATA))
			{
				try
				{
					return (Boolean)processView.getProcessData().getData(DEVICE_ONLINE_STATUS_DATA);
				}
				catch (NoApplicationDataElementException e)
				{
					// will not happen
				}
			}
		}
		return super.getOnline();
	}

	@Override
	public int getErrorCode()
	{
		if (processView != null)
		{
			// Same pattern as getOnline: a stored error code from the process wins, otherwise the
			// base class value is used.
			if (processView.getProcessData().containsNotNullData(DEVICE_ERROR_CODE_DATA))
			{

				try
				{
					return (Integer)processView.getProcessData().getData(DEVICE_ERROR_CODE_DATA);
				}
				catch (NoApplicationDataElementException e)
				{
					// will not happen
				}
			}
		}
		return super.getErrorCode();
	}

	@Override
	protected boolean openDevice() throws DeviceException
	{
		// Only queues the request and returns true at once. The online state is expected to arrive
		// later from the background process through its process data.
		writeRequest(new OpenRequest());
		// should get an online change status from the thread
		return true;
	}

	@Override
	protected void closeDevice() throws DeviceException
	{
		// Marks the device offline immediately after queuing the close, without waiting for the
		// process to confirm.
		writeRequest(new CloseRequest());
		// should get an offline status from the thread
		setOnlineFlag(false);
	}

	@Override
	protected void claimDevice(long timeout) throws DeviceException
	{
		// Stale responses are discarded first, so an earlier reply cannot be read as the answer to
		// this claim.
		clearResponseQueue();
		writeRequest(new ClaimRequest(timeout));
		Object result = readResponse((int)timeout);
		// Anything other than a ClaimSuccessResponse fails the claim. That includes null, which
		// readResponse returns when it is interrupted.
		if (!(result instanceof ClaimSuccessResponse))
		{
			// TODO add more details of cause
			throw new DeviceException("DeviceError", "Failed to claim");
		}
	}

	@Override
	protected void releaseDevice() throws DeviceException
	{
		// No acknowledgement is awaited; the release request is only queued.
		writeRequest(new ReleaseRequest());
		// should get an released change status from the thread?
	}

	/**
	 * Start a background thread.
	 * 
	 * This method blocks until a DeviceStartedEvent is received on the response
	 * queue or the wait time passes.
	 * 
	 * @param processId Identifies the background process.
	 * @param waitTime  The time to wait for a started response.
	 * @throws DeviceException
	 */
	protected void startThread(String processId, int waitTime) throws DeviceException
	{
		if (this.processView == null)
		{
			boolean started = false;
			try
			{
				processView = new BackgroundProcessView(processId, this.getEventExecutor());
				// Java's new never yields null, so this branch does not run.
				if (processView == null)
				{
					throw new DeviceException("CreateFailed",
							"Could not start background process");
				}
				// The queues must exist and be stored in the process data before the thread
				// starts, so the process can find its reader and writer when it begins.
				makeQueues();
				Thread thread = new Thread(this.processView);
				thread.start();
				Object startedResponse = null;
				try
				{
					// Blocks for up to waitTime. The first response is expected to be the
					// process's DeviceStartedEvent.
					startedResponse = responseReader.readWait(waitTime);
				}
				catch (InterruptedException e)
				{
					// just carry on and throw exception below if process
					// exception is set
				}
				// The process's own exception is checked first, so its cause is reported in
				// preference to the generic message about a missing started response.
				if (getProcessView().getException() != null)
				{
					throw new DeviceException(getProcessView().getException(), "CreateFailed",
							"Could not start background process");
				}
				else if (!(startedResponse instanceof DeviceStartedEvent))
				{
					throw new DeviceException("CreateFailed",
							"Could not start background process - did not get a started reposnse within the wait time specified.");
				}
				started = true;
			}
			catch (QueueException e)
			{
				throw new DeviceException(e, "CreateFailed",
						"Failed to create device queues.");
			}
			catch (ViewException e)
			{
				throw new DeviceException(e, "CreateFailed",
						"Failed to create device process.");
			}
			finally
			{
				// The view is kept only when the process has started, so getOnline and
				// getErrorCode can read its data.
				if (!started)
				{
					this.processView = null;
				}
			}
		}
	}

	/**
	 * Get the background process view.
	 * 
	 * @return process view (may be null).
	 */
	protected BackgroundProcessView getProcessView()
	{
		return this.processView;
	}

	/* Queue Accessors ----------------------------------------------------- */

	/**
	 * Creates queues and puts them in global data of the background process. Call
	 * through startThread
	 */
	protected void makeQueues() throws DeviceException
	{
		try
		{
			// Two separate queues keep this device's requests from ever being read back as
			// responses.
			requestQueue = new InMemoryMultiReaderPollingQueue();
			requestWriter = requestQueue.getWriter();
			// The reader is cast to IPollingQueueReader, so the queue type must hand out polling
			// readers for readWait to be available.
			IPollingQueueReader requestReader = (IPollingQueueReader)requestQueue.getReader();
			responseQueue = new InMemoryMultiReaderPollingQueue();
			responseReader = (IPollingQueueReader)responseQueue.getReader();
			IQueueWriter responseWriter = responseQueue.getWriter();
			// just give the thread access to reader and writers, not queue
			processView.getProcessData().setData(DEVICE_REQUEST_QUEUE_READER_DATA, requestReader);
			processView.getProcessData().setData(DEVICE_RESPONSE_QUEUE_WRITER_DATA, responseWriter);
		}
		catch (ApplicationProcessException e)
		{
			throw new DeviceException(e);
		}
		catch (QueueException e)
		{
			throw new DeviceException(e);
		}
	}

	/**
	 * Gets the request queue writer.
	 * 
	 * @return request queue writer
	 */
	protected IQueueWriter getRequestWriter()
	{
		return this.requestWriter;
	}

	/**
	 * Gets the response queue reader.
	 * 
	 * @return response reader
	 */
	protected IPollingQueueReader getResponseReader()
	{
		return this.responseReader;
	}

	/**
	 * Writes a request to the request queue.
	 * 
	 * @param request
	 * @throws DeviceException
	 */
	protected void writeRequest(Object request) throws DeviceException
	{
		// A null writer means makeQueues has not run, and this is reported as a DeviceException
		// rather than a NullPointerException.
		if (requestWriter != null)
		{
			try
			{
				requestWriter.write(request);
			}
			catch (QueueException e)
			{
				throw new DeviceException(e, "DeviceError", "Error writing to request queue.");
			}
		}
		else
		{
			throw new DeviceException("DeviceError", "Request queue is null.");
		}
	}

	/**
	 * Gets a response from the response queue waiting until one is available if
	 * needed.
	 * 
	 * @param waitTime time to wait
	 * @return the response
	 * @throws DeviceException
	 */
	protected Object readResponse(int waitTime) throws DeviceException
	{
		try
		{
			// Waits up to waitTime for the next response.
			return responseReader.readWait(waitTime);
		}
		catch (QueueException e)
		{
			throw new DeviceException(e, "DeviceError", "Error reading from response queue.");
		}
		catch (InterruptedException e)
		{
			// An interrupt is reported to callers as a null response, not as an exception.
			return null; // interrupted
		}
	}

	protected void clearRequestQueue()
	{
		try
		{
			// Clearing failures are logged and swallowed, so a caller such as claimDevice carries
			// on with its request.
			requestQueue.clear();
		}
		catch (QueueException e)
		{
			logger.log(1000, "Error clearing request queue.", e);
		}
	}

	protected void clearResponseQueue()
	{
		try
		{
			// Same as clearRequestQueue: a failure here is logged and not thrown.
			responseQueue.clear();
		}
		catch (QueueException e)
		{
			logger.log(1000, "Error clearing response queue.", e);
		}
	}

	/**
	 * The view, used to provide services of a background process
	 */
	private BackgroundProcessView processView;

	/**
	 * Write requests here.
	 */
	private IQueue requestQueue;

	/**
	 * Write requests here.
	 */
	private IQueueWriter requestWriter;

	/**
	 * Read responses from here.
	 */
	private IQueue responseQueue;

	/**
	 * Read responses from here.
	 */
	private IPollingQueueReader responseReader;

	/**
	 * Static logger for this class.
	 */
	private static Logger logger = Logger.getLogger(BackgroundProcessDevice.class.getName());
}
