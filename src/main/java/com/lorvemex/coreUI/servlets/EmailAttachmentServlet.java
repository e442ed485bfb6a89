/*
 * Stores and serves email attachments over HTTP. GET picks one path from its parameters: a
 * download by reference id, optionally narrowed by a written time in epoch milliseconds; an inline
 * image by content id; or, with neither, an HTML error page. POST walks a multipart stream in
 * order. Each descriptor part sets the written time and size for the next file part only, and each
 * file part is saved through EmailAttachmentHelper and then the attachment server. Every path
 * opens a data-access session only when none is open, and closes only a session it opened itself.
 */
package com.lorvemex.coreUI.servlets;

import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.listFilters.MatchTextValueFilter;
import com.lorvemex.core.listFilters.TextValueFilter;
import com.lorvemex.core.mail.EmailAttachmentHelper;
import com.lorvemex.core.mail.store.EmailAttachment;
import com.lorvemex.core.mail.store.EmailAttachmentKey;
import com.lorvemex.core.mail.store.IEmailAttachment;
import com.lorvemex.core.mail.store.IEmailAttachmentKey;
import com.lorvemex.core.mail.store.IEmailAttachmentServer;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.core.servers.IServer;
import com.lorvemex.core.servers.ListCriteria;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItemIterator;
import org.apache.commons.fileupload.FileItemStream;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.io.IOUtils;

public class EmailAttachmentServlet extends HttpServlet
{
	private static final long serialVersionUID = 1L;
	private static Logger logger = Logger.getLogger(EmailAttachmentServlet.class.getName());
	
	public static final String REF_ID_PARAM = "refId";

	public static final String STORAGE_TYPE_PARAM = "storageType";
	/**
	 * Request parameter holding the written time as epoch milliseconds; used with refId to build
	 * the exact attachment key.
	 */
	public static final String DATE_TIME_WRITTEN_PARAM = "dateTimeWrit";
	/**
	 * Multipart field name that marks a descriptor part in POST, as opposed to a file part.
	 */
	public static final String DESCRIPTOR_DETAILS_PARAM = "descriptorDetails";

	@Override
	public void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException
	{
			// refId is checked before cid, so a request carrying both is treated as a download,
			// never as an embedded image.
			String refId = req.getParameter(REF_ID_PARAM);
			String dateTimeWritten = req.getParameter(DATE_TIME_WRITTEN_PARAM);
			String contentId = req.getParameter("cid");
			if(refId != null && StringUtils.notEmpty(dateTimeWritten)){
				// A non-numeric value throws NumberFormatException, which nothing in doGet
				// catches.
				Long dateTime = Long.parseLong(dateTimeWritten);
				Date date = new Date(dateTime.longValue());
				performFileDownload(resp, refId, date);
			}
			else if (refId != null && StringUtils.isEmpty(dateTimeWritten)){
				// Passing a null date makes performFileDownload skip the exact-key load and go
				// straight to the search by reference id.
				performFileDownload(resp, refId, null);
			}
			else if(contentId != null){
			   handleEmbeddedImages(resp, contentId);
			}
                        else
			{
				// Reached only when both refId and cid are absent.
				resp.setContentType("text/html");
				ServletOutputStream sos = resp.getOutputStream();
				
				StringBuilder builder = new StringBuilder();
				
				builder.append("<html>");
				builder.append("<body>");
				builder.append("<h2>Unknown Request</h2>");
				builder.append("The server was unable to handle your request. Please contact your system administrator.");
				builder.append("</body>");
				builder.append("</html>");
				
				sos.write(builder.toString().getBytes());
				logger.log(1000, "Unknown request: " + req.getRequestURI());
				resp.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			}
	}

	@Override
	public void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException
	{
 		ServletFileUpload fileUpload = new ServletFileUpload(new DiskFileItemFactory());
			// Records whether this call owns the session, so the finally block closes only a
			// session opened here and leaves a caller's session open.
			boolean isNewSession = !DataAccessContext.isSessionOpen();

			try
			{
				try
				{
				if (isNewSession) DataAccessContext.openSession();
				IServer server = EntityServerProxy.getServer(EmailAttachment.ENTITY_QNAME);
				IEmailAttachmentServer emailAttachmentServer = (IEmailAttachmentServer) server;
				// The streaming iterator yields parts in request order, which the
				// descriptor-before-file pairing below relies on.
				FileItemIterator iter = fileUpload.getItemIterator(req);
				Date dateTimeWritten = null;
				Integer size = null;
				while (iter.hasNext())
				{
					FileItemStream next = iter.next();
					String fieldName = next.getFieldName();
					if(fieldName.equals(DESCRIPTOR_DETAILS_PARAM))
					{
						// Descriptor applies to the next uploaded file: "<name>:<time>;<name>:<size>"
						String detailsText = IOUtils.toString(next.openStream());
						// For "a:5000;b:2048", details[0] is "a:5000", giving a time of 5000 ms,
						// and details[1] is "b:2048", giving a size of 2048. The text must contain
						// ';', or details[1] throws ArrayIndexOutOfBoundsException, which none of
						// the catches below handle.
						String[] details = detailsText.split(";");
						
						String[] dateTime = details[0].split(":");
						// A segment with no ':' leaves the previous value, which is null unless an
						// earlier descriptor was never consumed.
						if(dateTime.length > 1)
						{
							Long val = Long.parseLong(dateTime[1]);
							dateTimeWritten = new Date(val.longValue());
						}
						
						
						String[] sizeString = details[1].split(":");
						if(sizeString.length > 1)
						{
							size = Integer.parseInt(sizeString[1]);
						}
					}
					else
					{
						String[] split = fieldName.split(":");
						IEmailAttachment newAttachment = new EmailAttachment();
						newAttachment.setFileName(split[1]);
						newAttachment.setContentType(next.getContentType());
						// The part's submitted file name becomes the reference id that GET later
						// looks up through refId.
						newAttachment.setReferenceId(next.getName());
						newAttachment.setData(next.openStream());
						if(dateTimeWritten != null){
							newAttachment.setDateTimeWritten(dateTimeWritten);
							// Reset after use so a descriptor applies to one file only; a later
							// file with no descriptor of its own gets no time or size.
							dateTimeWritten = null;
						}
						if(size != null)
						{
							newAttachment.setContentLength(size);
							size = null;
						}
						
						// The helper gets the attachment before the server save; any exception
						// from either stops the loop, and earlier parts stay saved.
						EmailAttachmentHelper.saveFile(newAttachment);
						emailAttachmentServer.save(newAttachment);
					}
				}

				// Set only after every part has been processed; any caught exception above sets
				// 500 instead.
				resp.setHeader("Cache-Control", "no-cache");
				resp.setStatus(HttpServletResponse.SC_OK);
				}
				catch (FileUploadException e)
				{
					logger.log(1000, "Error uploading file", e);
					resp.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
				}
				catch (PropertyValidationException e)
				{
					logger.log(1000, "Error uploading file", e);
					resp.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
				}
				catch (UnknownServerException e)
				{
					logger.log(1000, "Error in locating the server", e);
					resp.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
				}
				catch (DatabaseException e)
				{
					logger.log(1000, "Error saving the attachment to the database", e);
					resp.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
				}
			}
			finally
			{
				if (isNewSession)
				{
					try
					{
						DataAccessContext.getCurrentSession().close();
					}
					catch (DatabaseException e)
					{
						logger.log(1000, "Error in closing the current session");
					}
				}
			}
	}
	
	/**
	 * Loads the attachment by exact key when a date is given, otherwise, or when that load yields
	 * nothing, by the first reference-id match. It then streams the data as a file download.
	 */
	private void performFileDownload(HttpServletResponse resp, String referenceId, Date dateTimeWritten) throws IOException
	{
		boolean isNewSession = !DataAccessContext.isSessionOpen();

		try
		{
		if (isNewSession) DataAccessContext.openSession();
		IServer server = EntityServerProxy.getServer(EmailAttachment.ENTITY_QNAME);
		IEmailAttachmentServer emailAttachmentServer = (IEmailAttachmentServer) server;

		IEmailAttachment emailAttachment = null;
		
		if(dateTimeWritten != null){
			EmailAttachmentKey key = new EmailAttachmentKey(referenceId, dateTimeWritten);
			try 
			{
				// Any exception from the keyed load is discarded, leaving emailAttachment null so
				// the reference-id search below runs instead.
				emailAttachment = emailAttachmentServer.load(key, LockType.READ_LOCK);
			} 
			catch (Exception e) 
			{ }
		}
		
		
		// Fall back to the first attachment with a matching reference id
		if(emailAttachment == null)
		{
			IListCriteria criteria = new ListCriteria();
			MatchTextValueFilter filter = new MatchTextValueFilter("referenceId", referenceId);
			criteria.getFilters().add(filter);
			List<IKeyedListElement> list = emailAttachmentServer.listAll(criteria);
			if(list.size() > 0){
				// With several matches, which one is served depends on the order listAll returns.
				IKeyedListElement listElement = list.get(0);
				IEmailAttachmentKey key = (IEmailAttachmentKey)listElement.getKey();
				emailAttachment = emailAttachmentServer.load(key, LockType.READ_LOCK);
			}
		}
		
		if (emailAttachment == null)
		{
			resp.setContentType("text/html");
			ServletOutputStream sos = resp.getOutputStream();
			
			StringBuilder builder = new StringBuilder();
			
			builder.append("<html>");
			builder.append("<body>");
			builder.append("<h2>Error Downloading Attachment</h2>");
			builder.append("Unable to find resource to download. Please contact your system administrator.");
			builder.append("</body>");
			builder.append("</html>");
			
			sos.write(builder.toString().getBytes());
			// Key built only for the log message; dateTimeWritten may be null here.
			EmailAttachmentKey key = new EmailAttachmentKey(referenceId, dateTimeWritten);
			logger.log(1000, "Unable to find attachment: " + key);
			resp.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			return;
		}

		String contentType = emailAttachment.getContentType();
		
		if (StringUtils.isEmpty(contentType))
		{
			contentType = "application/octet-stream";
		}

		String filename = emailAttachment.getFileName();

		resp.addHeader("Content-Disposition", "attachment;filename=\"" + filename + "\"");
		resp.setContentType(contentType);
		// Content length comes from the stored value, not from counting the streamed bytes.
		resp.setContentLength(emailAttachment.getContentLength());


		InputStream inputStream = null;
		try
		{
			inputStream = emailAttachment.getDataInputStream();
		}
		catch (Exception e)
		{
			// The failure is logged and inputStream stays null, which sends control to the error
			// page below.
			logger.log(1000,"Attachment ref ID : "+referenceId,e);
		}


		if (inputStream != null)
		{
			ServletOutputStream sos = resp.getOutputStream();

			try
			{
				// Copies in chunks of up to 1024 bytes until read returns -1.
				byte[] bytes = new byte[1024];
	
				int len = inputStream.read(bytes);

				while (len != -1)
				{
					sos.write(bytes, 0, len);
					len = inputStream.read(bytes);
				}
			}
			catch (Exception e)
			{
				logger.log(1000, "Error transferring attachment content: " + filename, e);
				resp.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
				return;
			}
			finally
			{
				// Runs on the return in the catch too, so both streams are closed on success and
				// failure.
				sos.flush();
				sos.close();
				inputStream.close();
			}


			resp.setHeader("Cache-Control", "no-cache");
			resp.setStatus(HttpServletResponse.SC_OK);
		}
		else
		{
			resp.setContentType("text/html");
			ServletOutputStream sos = resp.getOutputStream();
			
			StringBuilder builder = new StringBuilder();
			
			builder.append("<html>");
			builder.append("<body>");
			builder.append("<h2>Error Downloading Attachment</h2>");
			builder.append("Unable to download attachment content. Please contact your system administrator.");
			builder.append("</body>");
			builder.append("</html>");
			
			sos.write(builder.toString().getBytes());
			EmailAttachmentKey key = new EmailAttachmentKey(referenceId, dateTimeWritten);
			logger.log(1000, "Data unavailible for attachment: " + key);
			resp.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			return;
		}
		}
		catch (UnknownServerException e)
		{
			logger.log(1000, "Error in locating the server for " + EmailAttachment.ENTITY_QNAME, e);
			resp.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		} 
		catch (DatabaseException e)
		{
			logger.log(1000, "Error finding attachment in database for referenceId: " + referenceId, e);
			resp.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		}
		finally
		{
			if (isNewSession)
			{
				try
				{
					DataAccessContext.getCurrentSession().close();
				}
				catch (DatabaseException e)
				{
					logger.log(1000, "Error in closing the current session");
				}
			}
		}

	
	}
	
	/**
	 * Serves an attachment found by content id as an inline resource with no Content-Disposition
	 * header. When no attachment matches, nothing is written and no status is set.
	 */
	private void handleEmbeddedImages(HttpServletResponse resp,
			String contentId) throws IOException
	{
		boolean isNewSession = !DataAccessContext.isSessionOpen();
		try
		{
			if(isNewSession)
			{
				DataAccessContext.openSession();
			}
			// Normalise the content id to the stored "<id>" form
			if(contentId.startsWith("cid:"))
			{
				contentId = contentId.substring(4,contentId.length());
			}
			// For "cid:img1@x", the prefix is removed to give "img1@x", then wrapped as
			// "<img1@x>". An id already starting with "<" is left as is.
			if(!contentId.startsWith("<"))
			{
				contentId = "<"+contentId+">";
			}

			IServer server = EntityServerProxy.getServer(EmailAttachment.ENTITY_QNAME);
                        IEmailAttachmentServer emailAttachmentServer = (IEmailAttachmentServer) server;
				
			IListCriteria criteria = new ListCriteria();
                        criteria.getFilters().add(new TextValueFilter("contentId",contentId));

			List list = emailAttachmentServer.listAll(criteria);
			if(list.size() > 0)
			{
				IKeyedListElement<IEmailAttachmentKey> elem = (IKeyedListElement)list.get(0);
			
				// Only the first match is loaded, in the same way as the reference-id fallback in
				// performFileDownload.
				IEmailAttachment emailAttachment = emailAttachmentServer.load(elem.getKey(),LockType.READ_LOCK);	
				String contentType = emailAttachment.getContentType();
			
				if(StringUtils.isEmpty(contentType))
				{
					contentType = "application/octet-stream";
				}
				InputStream is = emailAttachment.getDataInputStream();
				
				resp.setContentLength(emailAttachment.getContentLength());
				resp.setContentType(contentType);
				resp.setHeader("Cache-Control", "no-cache");
				// Both streams are buffered, so the flush in the finally block is what pushes the
				// last chunk to the client.
				BufferedOutputStream bos = new BufferedOutputStream(resp.getOutputStream());
				BufferedInputStream bis = new BufferedInputStream(is);
				try 	
				{
					byte[] buf = new byte[1024];
					int i = 0;
					while ( (i=bis.read(buf)) != -1 ) {
				  		bos.write( buf, 0, i );
					}
				} 
				catch(Exception e) 
				{	
					logger.log(1000, "Error transferring attachment content", e);
					resp.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
					return;	
				} 
				finally 
				{	
					bos.flush();
					bos.close();
					bis.close();
				}
			
				resp.setStatus(HttpServletResponse.SC_OK);
			}	
		}
		catch (UnknownServerException e)
		{
			logger.log(1000, "Error in locating the sserver", e);
			resp.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);	
		} 
		catch (DatabaseException e)
		{
			logger.log(1000, "Error in loading the entity", e);	
			resp.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);	
		}
		finally
		{
			if (isNewSession)
			{
				try
				{
					DataAccessContext.getCurrentSession().close();
				}
				catch (DatabaseException e)
				{
					logger.log(1000, "Error in closing the current session");
				}
			}
		}
	}
}
