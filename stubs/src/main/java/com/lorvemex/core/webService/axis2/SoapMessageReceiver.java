// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.webService.axis2;

import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

import org.apache.axiom.om.OMXMLBuilderFactory;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axis2.AxisFault;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.receivers.AbstractInOutMessageReceiver;

import com.lorvemex.core.webService.SoapMessages;

/**
 * Runs an operation of a service class deployed in Axis2 (its parameter ServiceClass) on the
 * messages that {@link SoapMessages} writes and reads: the arguments of the request are those of
 * the public method named after the operation that takes them, its result is the answer, and an
 * exception it raises is the fault. The service descriptors of the web application
 * (WEB-INF/services) name it for the operations of coreUI's services.
 */
public class SoapMessageReceiver extends AbstractInOutMessageReceiver {
	public void invokeBusinessLogic(MessageContext in, MessageContext out) throws AxisFault {
		Object service = getTheImplementationObject(in);
		try {
			SoapMessages.Request request = SoapMessages.readRequest(in.getEnvelope().toString(), in.getAxisOperation().getName().getLocalPart(),
					Thread.currentThread().getContextClassLoader());
			Object result = operation(service, request).invoke(service, request.getArguments());
			out.setEnvelope(envelope(SoapMessages.response(request.getOperationName(), new Object[] { result })));
		}
		catch (InvocationTargetException e) {
			throw new AxisFault(envelope(SoapMessages.fault(e.getCause())).getBody().getFault());
		}
		catch (Exception e) {
			throw new AxisFault(envelope(SoapMessages.fault(e)).getBody().getFault());
		}
	}

	private static SOAPEnvelope envelope(String xml) {
		SOAPEnvelope envelope = OMXMLBuilderFactory.createSOAPModelBuilder(new StringReader(xml)).getSOAPEnvelope();
		envelope.build();
		return envelope;
	}

	private static Method operation(Object service, SoapMessages.Request request) throws NoSuchMethodException {
		Object[] args = request.getArguments();
		for (Method method : service.getClass().getMethods()) {
			if (method.getName().equals(request.getOperationName()) && method.getParameterCount() == args.length) {
				boolean fits = true;
				for (int i = 0; i < args.length; i++)
					fits &= args[i] == null || method.getParameterTypes()[i].isInstance(args[i]);
				if (fits)
					return method;
			}
		}
		throw new NoSuchMethodException(service.getClass().getName() + "." + request.getOperationName() + Arrays.toString(args));
	}
}
