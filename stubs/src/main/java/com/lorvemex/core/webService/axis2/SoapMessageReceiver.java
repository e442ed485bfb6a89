// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.webService.axis2;

import java.io.StringReader;

import org.apache.axiom.om.OMXMLBuilderFactory;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axis2.AxisFault;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.receivers.AbstractInOutMessageReceiver;

import com.lorvemex.core.utilities.ReflectionException;
import com.lorvemex.core.utilities.ReflectionFunctions;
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
			Object result = ReflectionFunctions.invokeMethod(service, request.getOperationName(), request.getArguments());
			out.setEnvelope(envelope(SoapMessages.response(request.getOperationName(), new Object[] { result })));
		}
		catch (ReflectionException e) {
			throw new AxisFault(envelope(SoapMessages.fault(e.getCause() != null ? e.getCause() : e)).getBody().getFault());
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
}
