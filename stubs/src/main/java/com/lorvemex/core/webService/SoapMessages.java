// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.webService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.Marshaller;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import com.lorvemex.core.jaxb.JAXBFriendlyObjectAdapter;
import com.lorvemex.core.utilities.Base64;
import com.lorvemex.core.xml.JAXBContextCache;

/**
 * Writes and reads the SOAP 1.1 messages of web service calls. The operation is named by the
 * SOAPAction header (and, for wrapped messages, by the element that wraps the arguments in the
 * body). Each argument and each result is one element: text, numbers, flags, dates, lists and
 * maps in the core's XML-friendly form, anything else as the XML its class is bound to (named by
 * the element's class attribute). A fault's detail holds the exception raised, Java-serialised.
 */
public final class SoapMessages {
	public static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	public static final String NS = "http://www.lorvemex.com/core/webService";
	public static final String CONTENT_TYPE = "text/xml; charset=UTF-8";

	private static final QName VALUE = new QName(NS, "value");

	private SoapMessages() {
	}

	/**
	 * A call as its server reads it.
	 */
	public static final class Request {
		private final String operationName;
		private final Object[] arguments;

		Request(String operationName, Object[] arguments) {
			this.operationName = operationName;
			this.arguments = arguments;
		}

		public String getOperationName() {
			return operationName;
		}

		public Object[] getArguments() {
			return arguments;
		}
	}

	private static Document newDocument() throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder().newDocument();
	}

	private static Document parse(String xml) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
	}

	static String toText(Node node) throws Exception {
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "no");
		StringWriter writer = new StringWriter();
		transformer.transform(new DOMSource(node), new StreamResult(writer));
		return writer.toString();
	}

	/**
	 * The body of a new SOAP envelope.
	 */
	private static Element newBody() throws Exception {
		Document doc = newDocument();
		Element envelope = doc.createElementNS(SOAP_ENV, "soapenv:Envelope");
		envelope.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:ws", NS);
		doc.appendChild(envelope);
		Element body = doc.createElementNS(SOAP_ENV, "soapenv:Body");
		envelope.appendChild(body);
		return body;
	}

	private static boolean friendly(Object value) {
		if (value.getClass().isAnnotationPresent(javax.xml.bind.annotation.XmlRootElement.class)
				|| value.getClass().isAnnotationPresent(javax.xml.bind.annotation.XmlType.class))
			return false; // bound to XML of its own, though it may be a map or list too
		return value instanceof String || value instanceof Number || value instanceof Boolean || value instanceof Character
				|| value instanceof Date || value instanceof Map || value instanceof Collection;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static void writeValue(Element parent, Object value) throws Exception {
		if (value == null) {
			parent.setAttribute("nil", "true");
			return;
		}
		Object root;
		JAXBContext context;
		if (friendly(value)) {
			root = new JAXBElement(VALUE, JAXBFriendlyObjectAdapter.JAXBFriendlyObject.class, new JAXBFriendlyObjectAdapter().marshal(value));
			context = JAXBContextCache.getContext(JAXBFriendlyObjectAdapter.JAXBFriendlyObject.class);
		}
		else {
			parent.setAttribute("class", value.getClass().getName());
			root = new JAXBElement(VALUE, value.getClass(), value);
			context = JAXBContextCache.getContext(value.getClass());
		}
		Marshaller marshaller = context.createMarshaller();
		marshaller.setProperty(Marshaller.JAXB_FRAGMENT, true);
		marshaller.marshal(root, parent);
	}

	private static Object readValue(Element element, ClassLoader loader) throws Exception {
		if ("true".equals(element.getAttribute("nil")))
			return null;
		Element child = firstElement(element);
		if (child == null)
			return null;
		String className = element.getAttribute("class");
		if (className.length() > 0) {
			Class<?> type = Class.forName(className, true, loader != null ? loader : SoapMessages.class.getClassLoader());
			return JAXBContextCache.getContext(type).createUnmarshaller().unmarshal(child, type).getValue();
		}
		JAXBElement<JAXBFriendlyObjectAdapter.JAXBFriendlyObject> f = JAXBContextCache.getContext(JAXBFriendlyObjectAdapter.JAXBFriendlyObject.class)
				.createUnmarshaller().unmarshal(child, JAXBFriendlyObjectAdapter.JAXBFriendlyObject.class);
		return new JAXBFriendlyObjectAdapter().unmarshal(f.getValue());
	}

	private static Element firstElement(Node node) {
		for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling())
			if (n.getNodeType() == Node.ELEMENT_NODE)
				return (Element) n;
		return null;
	}

	private static List<Element> children(Node node, String namespace, String localName) {
		List<Element> list = new ArrayList<Element>();
		for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling())
			if (n.getNodeType() == Node.ELEMENT_NODE && namespace.equals(n.getNamespaceURI()) && (localName == null || localName.equals(n.getLocalName())))
				list.add((Element) n);
		return list;
	}

	private static Element body(Document doc) throws WebServiceInvocationException {
		Element envelope = doc.getDocumentElement();
		if (envelope == null || !SOAP_ENV.equals(envelope.getNamespaceURI()) || !"Envelope".equals(envelope.getLocalName()))
			throw new WebServiceInvocationException("InvalidMessage", "The message is no SOAP 1.1 envelope");
		List<Element> bodies = children(envelope, SOAP_ENV, "Body");
		if (bodies.isEmpty())
			throw new WebServiceInvocationException("InvalidMessage", "The SOAP envelope has no body");
		return bodies.get(0);
	}

	/**
	 * The request of a call.
	 * @param wrapped whether the arguments are wrapped in an element named after the operation
	 */
	public static String request(String operationName, Object[] arguments, boolean wrapped, String userId, String deviceId)
			throws WebServiceInvocationException {
		try {
			Element body = newBody();
			Document doc = body.getOwnerDocument();
			Element header = doc.createElementNS(SOAP_ENV, "soapenv:Header");
			body.getParentNode().insertBefore(header, body);
			Element context = doc.createElementNS(NS, "ws:context");
			header.appendChild(context);
			if (userId != null)
				context.setAttribute("userId", userId);
			if (deviceId != null)
				context.setAttribute("deviceId", deviceId);
			Element container = body;
			if (wrapped) {
				container = doc.createElementNS(NS, "ws:" + operationName);
				body.appendChild(container);
			}
			for (Object argument : arguments == null ? new Object[0] : arguments) {
				Element arg = doc.createElementNS(NS, "ws:arg");
				container.appendChild(arg);
				writeValue(arg, argument);
			}
			return toText(doc);
		}
		catch (Exception e) {
			throw new WebServiceInvocationException(e, "InvalidArguments", "The arguments of " + operationName + " cannot be written as XML: " + e);
		}
	}

	/**
	 * Reads a call (the operation is the SOAPAction given, else the element that wraps the
	 * arguments).
	 */
	public static Request readRequest(String xml, String soapAction, ClassLoader loader) throws WebServiceInvocationException {
		try {
			Document doc = parse(xml);
			Element body = body(doc);
			String operation = soapAction == null ? null : soapAction.replace("\"", "").trim();
			if (operation != null && operation.startsWith("urn:"))
				operation = operation.substring(4);
			Node container = body;
			List<Element> args = children(body, NS, "arg");
			Element first = firstElement(body);
			if (args.isEmpty() && first != null) {
				container = first;
				if (operation == null || operation.length() == 0)
					operation = first.getLocalName();
				args = children(first, NS, "arg");
			}
			Object[] arguments = new Object[args.size()];
			for (int i = 0; i < arguments.length; i++)
				arguments[i] = readValue(args.get(i), loader);
			return new Request(operation, arguments);
		}
		catch (WebServiceInvocationException e) {
			throw e;
		}
		catch (Exception e) {
			throw new WebServiceInvocationException(e, "InvalidMessage", "The request cannot be read: " + e);
		}
	}

	/**
	 * The answer of a call: its results.
	 */
	public static String response(String operationName, Object[] results) throws WebServiceInvocationException {
		try {
			Element body = newBody();
			Document doc = body.getOwnerDocument();
			Element wrapper = doc.createElementNS(NS, "ws:" + operationName + "Response");
			body.appendChild(wrapper);
			for (Object result : results == null ? new Object[0] : results) {
				Element ret = doc.createElementNS(NS, "ws:return");
				wrapper.appendChild(ret);
				writeValue(ret, result);
			}
			return toText(doc);
		}
		catch (Exception e) {
			throw new WebServiceInvocationException(e, "InvalidResult", "The result of " + operationName + " cannot be written as XML: " + e);
		}
	}

	/**
	 * The fault answering a call that raised the exception.
	 */
	public static String fault(Throwable exception) {
		try {
			Element body = newBody();
			Document doc = body.getOwnerDocument();
			Element fault = doc.createElementNS(SOAP_ENV, "soapenv:Fault");
			body.appendChild(fault);
			Element code = doc.createElement("faultcode");
			code.setTextContent("soapenv:Server");
			fault.appendChild(code);
			Element string = doc.createElement("faultstring");
			string.setTextContent(String.valueOf(exception));
			fault.appendChild(string);
			Element detail = doc.createElement("detail");
			fault.appendChild(detail);
			Element part = doc.createElementNS(NS, "ws:exception");
			part.setAttribute("class", exception.getClass().getName());
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
				out.writeObject(exception);
			}
			catch (IOException e) {
				bytes.reset();
			}
			part.setTextContent(Base64.encodeBytes(bytes.toByteArray()));
			detail.appendChild(part);
			return toText(doc);
		}
		catch (Exception e) {
			throw new IllegalStateException("A fault cannot be written: " + e, e);
		}
	}

	/**
	 * The results of an answer.
	 * @throws WebServiceInvocationException with the fault's data when the answer is a fault
	 */
	public static Object[] readResponse(String xml, ClassLoader loader) throws WebServiceInvocationException {
		Document doc;
		Element body;
		try {
			doc = parse(xml);
			body = body(doc);
		}
		catch (WebServiceInvocationException e) {
			throw e;
		}
		catch (Exception e) {
			throw new WebServiceInvocationException(e, "InvalidMessage", "The answer cannot be read: " + e);
		}
		List<Element> faults = children(body, SOAP_ENV, "Fault");
		if (!faults.isEmpty())
			throw new WebServiceInvocationException(readFault(faults.get(0), loader));
		try {
			List<Object> results = new ArrayList<Object>();
			Element wrapper = firstElement(body);
			if (wrapper != null)
				for (Element ret : children(wrapper, NS, "return"))
					results.add(readValue(ret, loader));
			return results.toArray();
		}
		catch (Exception e) {
			throw new WebServiceInvocationException(e, "InvalidMessage", "The results cannot be read: " + e);
		}
	}

	private static WebServiceInvocationException.FaultData readFault(Element fault, final ClassLoader loader) {
		String code = null;
		String string = null;
		Element detail = null;
		for (Node n = fault.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() != Node.ELEMENT_NODE)
				continue;
			String name = n.getLocalName();
			if ("faultcode".equals(name))
				code = n.getTextContent();
			else if ("faultstring".equals(name))
				string = n.getTextContent();
			else if ("detail".equals(name))
				detail = (Element) n;
		}
		WebServiceInvocationException.FaultData data = new WebServiceInvocationException.FaultData(code, string);
		if (detail != null) {
			for (Element part : children(detail, NS, "exception")) {
				try {
					byte[] bytes = Base64.decode(part.getTextContent().trim().getBytes(StandardCharsets.US_ASCII));
					try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes)) {
						protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
							try {
								return Class.forName(desc.getName(), false, loader != null ? loader : SoapMessages.class.getClassLoader());
							}
							catch (ClassNotFoundException e) {
								return super.resolveClass(desc);
							}
						}
					}) {
						data.getParts().put("exception", in.readObject());
					}
				}
				catch (Exception e) {
					// a part that cannot be read is left out; the fault string still tells of it
				}
			}
		}
		return data;
	}
}
