package com.lorvemex.coreUI.servlets;

import com.lorvemex.core.localisation.MessageResources;
import com.lorvemex.core.queues.IQueueWriter;
import com.lorvemex.core.queues.managers.IQueueManager;
import com.lorvemex.core.queues.managers.QueueManager;
import com.lorvemex.core.services.ControlService;
import com.lorvemex.core.services.ServiceException;
import com.lorvemex.core.services.servlet.ManagedServlet;
import com.lorvemex.core.services.servlet.ManagedServletControlService;
import com.lorvemex.coreUI.eventMonitor.HttpEvent;
import com.lorvemex.coreUI.eventMonitor.HttpEventResponse;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet that receives events and writes them to the event monitor queues
 * 
 */
public class EventMonitorServlet extends ManagedServlet
{
	private static final String EVENT_MONITOR_QUEUE_NAME = "EventMonitor:";
	/** Generated serial Version UID */
	private static final long serialVersionUID = 1L;

	/** The maximum number of items that can be queued */
	private static final int MAX_QUEUE_ITEMS = 50;

	/* (non-Javadoc)
	 * @see com.lorvemex.core.services.servlet.ManagedServlet#getServiceName()
	 */
	@Override
	protected String getServiceName()
	{
		return MessageResources.getLocalizedMessage("CoreUI/Monitor/EventMonitorMessages", "EVENT_MONITOR_SERVICE_LISTENER_NAME");
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.core.services.servlet.ManagedServlet#getServiceType()
	 */
	@Override
	protected String getServiceType()
	{
		return "EventMonitorListener";
	}

	/**
	 * {@inheritDoc}
	 * @see javax.servlet.http.HttpServlet#doPost(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException
	{
		InputStream in = req.getInputStream();
		String xml = null;
		try
		{
			DataInputStream dis = new DataInputStream(in);
			HttpEvent event = new HttpEvent();
			event.readBytes(dis);
			in.close();;
			
			IQueueManager manager = QueueManager.getInstance();
			// Each source has its own queue, named by the prefix plus the event's source id. For
			// example, source id 7 gives "EventMonitor:7".
			String queueName = EVENT_MONITOR_QUEUE_NAME + event.getSourceId();
			// Events are only queued when a queue for the source already exists. Otherwise the
			// sender is answered with DISCONNECT and the event is dropped.
			if (manager.testQueue(queueName))
			{
				IQueueWriter writer = manager.getQueueWriter(queueName);
				// The size check runs before the write. An event is refused only when more than 50
				// items are already queued, so a queue can reach 51.
				if (writer.getNumberQueuedItems() > MAX_QUEUE_ITEMS)
				{
					returnDisconnect(resp, event);
				}
				else
				{
					// The payload is decoded as UTF-8 and queued as text. A successful write sends
					// no response body.
					xml = new String(event.getData(), "UTF-8");
					writer.write(xml);
				}
			}
			else
			{
				returnDisconnect(resp, event);
			}
		}
		catch (Throwable t)
		{
			// Any failure, including an unreadable event or a failed write, is only printed. No
			// error status is set.
			t.printStackTrace();
		}
	}

	/**
	 * Writes a disconnect notice to the output stream as a response to the {@link HttpEvent}.
	 * 
	 * @param resp the {@link HttpServletResponse}
	 * @param event the {@link HttpEvent}
	 * @throws IOException if there is an IO exception
	 */
	private void returnDisconnect(HttpServletResponse resp, HttpEvent event) throws IOException
	{
		OutputStream out = resp.getOutputStream();
		DataOutputStream dos = new DataOutputStream(out);

		HttpEventResponse response = new HttpEventResponse();
		response.setSourceId(event.getSourceId());
		response.setCode("DISCONNECT");

		response.writeBytes(dos);

		out.flush();
		out.close();
	}

	/**
	 * One control service is shared by every instance of this servlet class. getControlService
	 * returns null until initialiseControlService has run.
	 */
	private static ControlService service = null;

	/* (non-Javadoc)
	 * @see com.lorvemex.core.services.servlet.ManagedServlet#initialiseControlService(java.lang.String)
	 */
	@Override
	protected ControlService initialiseControlService(String serviceType) throws ServiceException
	{
		// The first call's serviceType decides. Later calls get the existing service whatever type
		// they pass.
		if (service == null)
		{
			service = new ManagedServletControlService(serviceType);
		}

		return service;
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.core.services.servlet.ManagedServlet#getControlService()
	 */
	@Override
	protected ControlService getControlService() throws ServiceException
	{
		return service;
	}
}
