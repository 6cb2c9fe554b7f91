package com.ibm.ws.webservices.engine.transport.http;

import com.ibm.ws.webservices.engine.MessageContext;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.TypeMapping;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Parameter;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stand-in for the application server that hosts the web service: publishes the service class
 * named on its command line as a SOAP 1.1 endpoint over HTTP, on the port given second (8080 by
 * default). Each request gets a new instance of the class. The Body's first child names the
 * operation and its children are the parameters by their Java names; the answer is
 * &lt;opResponse&gt; holding &lt;opReturn&gt;, repeated for an array. A thrown exception, a
 * constructor's included, becomes a SOAP Fault. The caller is the HTTP Basic user name, taken
 * without a password check in place of the server's sign-in, and the locale comes from
 * Accept-Language.
 */
public class SOAPHttpServer
    implements HttpHandler
{
    private static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final QName envelopeQName = new QName(SOAP_NS, "Envelope", "soapenv");
    private static final QName bodyQName = new QName(SOAP_NS, "Body", "soapenv");
    private static final QName faultQName = new QName(SOAP_NS, "Fault", "soapenv");

    private final Class serviceClass;

    public SOAPHttpServer(Class serviceClass)
    {
        this.serviceClass = serviceClass;
    }

    public static void main(String[] args)
        throws Exception
    {
        HttpServer server = start(Class.forName(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println(args[0] + " listens at http://localhost:" + server.getAddress().getPort() + "/");
    }

    /**
     * Publishes the service class on the port; port 0 takes a free one.
     */
    public static HttpServer start(Class serviceClass, int port)
        throws IOException
    {
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", new SOAPHttpServer(serviceClass));
        server.start();
        return server;
    }

    public void handle(HttpExchange exchange)
        throws IOException
    {
        String answer;
        int status;
        try
        {
            answer = invoke(exchange);
            status = HttpURLConnection.HTTP_OK;
        }
        catch (Exception ex)
        {
            answer = fault(ex instanceof InvocationTargetException ? ex.getCause() : ex);
            status = HttpURLConnection.HTTP_INTERNAL_ERROR;
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream body = exchange.getResponseBody();
        try
        {
            body.write(bytes);
        }
        finally
        {
            body.close();
        }
    }

    /**
     * Calls the operation that the request names on a new service instance.
     *
     * @return  the response envelope
     */
    private String invoke(HttpExchange exchange)
        throws Exception
    {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        InputStream in = exchange.getRequestBody();
        Element envelope;
        try
        {
            envelope = factory.newDocumentBuilder().parse(in).getDocumentElement();
        }
        finally
        {
            in.close();
        }
        List<Element> bodies = getChildren(envelope, "Body");
        if (bodies.isEmpty() || getChildren(bodies.get(0), null).isEmpty())
        {
            throw new IllegalArgumentException("The SOAP Body names no operation");
        }
        Element operation = getChildren(bodies.get(0), null).get(0);
        Method method = findOperation(operation.getLocalName());
        Object[] arguments = readArguments(method, operation);

        Object result;
        MessageContext.setCurrentContext(new MessageContext(getCaller(exchange), getLocale(exchange)));
        try
        {
            Object service = serviceClass.getDeclaredConstructor().newInstance();
            result = method.invoke(service, arguments);
        }
        finally
        {
            MessageContext.setCurrentContext(null);
        }

        StringWriter out = new StringWriter();
        SerializationContext context = new SerializationContext(out);
        context.startElement(envelopeQName, null);
        context.startElement(bodyQName, null);
        context.startElement(QNameTable.createQName("", method.getName() + "Response"), null);
        if (result != null)
        {
            context.serialize(QNameTable.createQName("", method.getName() + "Return"), null, result,
                              TypeMapping.getXmlType(method.getReturnType()));
        }
        context.endElement();
        context.endElement();
        context.endElement();
        return out.toString();
    }

    private Method findOperation(String name)
    {
        Method[] methods = serviceClass.getDeclaredMethods();
        for (int i = 0; i < methods.length; i++)
        {
            if (methods[i].getName().equals(name) && Modifier.isPublic(methods[i].getModifiers()))
            {
                return methods[i];
            }
        }
        throw new IllegalArgumentException("No operation " + name);
    }

    /**
     * Reads each parameter from the elements of its name: an array from all of them, any other
     * type from the first; an absent or nil element is null.
     */
    private static Object[] readArguments(Method method, Element operation)
    {
        Parameter[] parameters = method.getParameters();
        Object[] arguments = new Object[parameters.length];
        for (int i = 0; i < parameters.length; i++)
        {
            List<Element> elements = getChildren(operation, parameters[i].getName());
            Class type = parameters[i].getType();
            if (elements.isEmpty())
            {
                continue;
            }
            if (type.isArray())
            {
                arguments[i] = Array.newInstance(type.getComponentType(), elements.size());
                for (int j = 0; j < elements.size(); j++)
                {
                    Array.set(arguments[i], j, TypeMapping.deserialize(elements.get(j), type.getComponentType()));
                }
            }
            else
            {
                arguments[i] = TypeMapping.deserialize(elements.get(0), type);
            }
        }
        return arguments;
    }

    /**
     * @return  the child elements of that local name, or all of them for null
     */
    private static List<Element> getChildren(Element parent, String localName)
    {
        List<Element> children = new ArrayList<Element>();
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling())
        {
            if (node.getNodeType() == Node.ELEMENT_NODE && (localName == null || localName.equals(node.getLocalName())))
            {
                children.add((Element)node);
            }
        }
        return children;
    }

    /**
     * @return  the user name of HTTP Basic authentication, or null without it
     */
    private static String getCaller(HttpExchange exchange)
    {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !authorization.regionMatches(true, 0, "Basic ", 0, 6))
        {
            return null;
        }
        String credentials = new String(Base64.getDecoder().decode(authorization.substring(6).trim()),
                                        StandardCharsets.UTF_8);
        int colon = credentials.indexOf(':');
        return colon < 0 ? credentials : credentials.substring(0, colon);
    }

    /**
     * @return  the first language of Accept-Language, or the default locale without it
     */
    private static Locale getLocale(HttpExchange exchange)
    {
        String languages = exchange.getRequestHeaders().getFirst("Accept-Language");
        if (languages == null || languages.trim().length() == 0)
        {
            return Locale.getDefault();
        }
        return Locale.forLanguageTag(languages.split("[,;]")[0].trim());
    }

    /**
     * @return  a SOAP Fault: soapenv:Server, the exception's localized message and its class
     */
    private static String fault(Throwable ex)
        throws IOException
    {
        String message = ex.getLocalizedMessage() == null ? ex.toString() : ex.getLocalizedMessage();
        StringWriter out = new StringWriter();
        SerializationContext context = new SerializationContext(out);
        context.startElement(envelopeQName, null);
        context.startElement(bodyQName, null);
        context.startElement(faultQName, null);
        context.simpleElement(QNameTable.createQName("", "faultcode"), null, "soapenv:Server");
        context.simpleElement(QNameTable.createQName("", "faultstring"), null, message);
        context.startElement(QNameTable.createQName("", "detail"), null);
        context.simpleElement(QNameTable.createQName("", "exceptionName"), null, ex.getClass().getName());
        context.endElement();
        context.endElement();
        context.endElement();
        context.endElement();
        return out.toString();
    }
}
