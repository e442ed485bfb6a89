package com.lorvemex.coreUI.processes.remote;

import com.lorvemex.core.webService.SoapMessages;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Test helper: hosts plain objects as SOAP services on this machine (loopback, a free port) at
 * /axis2/services/&lt;name&gt;, the way the web application hosts the program's services: the
 * operation is the public method of that name taking as many arguments as the call sends.
 */
public class SoapHost
{
	private final HttpServer server;

	public SoapHost() throws IOException
	{
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.start();
	}

	public String host(String name, final Object service)
	{
		server.createContext("/axis2/services/" + name, exchange -> answer(exchange, service));
		return "http://localhost:" + server.getAddress().getPort() + "/axis2/services/" + name;
	}

	public void stop()
	{
		server.stop(0);
	}

	private static void answer(HttpExchange exchange, Object service) throws IOException
	{
		String reply;
		int status = 200;
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try (InputStream in = exchange.getRequestBody())
			{
				in.transferTo(bytes);
			}
			SoapMessages.Request request = SoapMessages.readRequest(new String(bytes.toByteArray(), StandardCharsets.UTF_8),
					exchange.getRequestHeaders().getFirst("SOAPAction"), SoapHost.class.getClassLoader());
			Object result = operation(service, request).invoke(service, request.getArguments());
			reply = SoapMessages.response(request.getOperationName(), new Object[] {result});
		}
		catch (InvocationTargetException e)
		{
			status = 500;
			reply = SoapMessages.fault(e.getCause());
		}
		catch (Exception e)
		{
			status = 500;
			reply = SoapMessages.fault(e);
		}
		byte[] out = reply.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", SoapMessages.CONTENT_TYPE);
		exchange.sendResponseHeaders(status, out.length);
		try (OutputStream body = exchange.getResponseBody())
		{
			body.write(out);
		}
	}

	private static Method operation(Object service, SoapMessages.Request request) throws NoSuchMethodException
	{
		Object[] args = request.getArguments();
		for (Method method : service.getClass().getMethods())
		{
			if (method.getName().equals(request.getOperationName()) && method.getParameterCount() == args.length)
			{
				boolean fits = true;
				for (int i = 0; i < args.length; i++)
				{
					fits &= args[i] == null || method.getParameterTypes()[i].isInstance(args[i]);
				}
				if (fits)
				{
					return method;
				}
			}
		}
		throw new NoSuchMethodException(request.getOperationName() + java.util.Arrays.toString(args));
	}
}
