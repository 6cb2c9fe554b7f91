package com.ibm.ws.webservices.engine.encoding;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Array;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import org.xml.sax.Attributes;

/**
 * Stand-in for the application server's web services engine: writes elements as XML text to a
 * Writer. A null value is written as an element with xsi:nil="true".
 */
public class SerializationContext
{
    private final XMLStreamWriter writer;

    public SerializationContext(Writer out)
        throws IOException
    {
        try
        {
            writer = XMLOutputFactory.newInstance().createXMLStreamWriter(out);
        }
        catch (XMLStreamException ex)
        {
            throw new IOException(ex);
        }
    }

    /**
     * Opens an element. A namespaced name keeps its prefix, declared where it is not yet in
     * scope.
     */
    public void startElement(QName name, Attributes attributes)
        throws IOException
    {
        try
        {
            String namespace = name.getNamespaceURI();
            if (namespace.length() == 0)
            {
                writer.writeStartElement(name.getLocalPart());
            }
            else
            {
                String prefix = name.getPrefix().length() == 0 ? "ns1" : name.getPrefix();
                boolean declared = namespace.equals(writer.getNamespaceContext().getNamespaceURI(prefix));
                writer.writeStartElement(prefix, name.getLocalPart(), namespace);
                if (!declared)
                {
                    writer.writeNamespace(prefix, namespace);
                    writer.setPrefix(prefix, namespace);
                }
            }
            if (attributes != null)
            {
                for (int i = 0; i < attributes.getLength(); i++)
                {
                    writer.writeAttribute(attributes.getQName(i), attributes.getValue(i));
                }
            }
        }
        catch (XMLStreamException ex)
        {
            throw new IOException(ex);
        }
    }

    public void endElement()
        throws IOException
    {
        try
        {
            writer.writeEndElement();
            writer.flush();
        }
        catch (XMLStreamException ex)
        {
            throw new IOException(ex);
        }
    }

    public void simpleElement(QName name, Attributes attributes, String text)
        throws IOException
    {
        startElement(name, attributes);
        try
        {
            writer.writeCharacters(text);
        }
        catch (XMLStreamException ex)
        {
            throw new IOException(ex);
        }
        endElement();
    }

    /**
     * @return  false: this engine writes no xsi:type
     */
    public boolean shouldSendXSIType()
    {
        return false;
    }

    /**
     * Writes one value under the name through the type mapping: an array as its items repeated, a
     * text value as a simple element, any other object through its class's serializer. The value's
     * own class decides; xmlType is the type its field declares.
     */
    public void serialize(QName name, Attributes attributes, Object value, QName xmlType)
        throws IOException
    {
        if (value == null)
        {
            startElement(name, attributes);
            try
            {
                writer.writeNamespace("xsi", TypeMapping.XSI_NS);
                writer.writeAttribute("xsi", TypeMapping.XSI_NS, "nil", "true");
            }
            catch (XMLStreamException ex)
            {
                throw new IOException(ex);
            }
            endElement();
        }
        else if (value.getClass().isArray())
        {
            for (int i = 0; i < Array.getLength(value); i++)
            {
                serialize(name, attributes, Array.get(value, i), xmlType);
            }
        }
        else if (TypeMapping.isTextValue(value))
        {
            simpleElement(name, attributes, TypeMapping.toText(value));
        }
        else
        {
            TypeMapping.getSerializer(value.getClass()).serialize(name, attributes, value, this);
        }
    }
}
