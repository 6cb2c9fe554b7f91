package com.ibm.ws.webservices.engine.encoding.ser;

import com.ibm.ws.webservices.engine.description.FieldDesc;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.Serializer;
import com.ibm.ws.webservices.engine.encoding.TypeMapping;

import java.io.IOException;
import java.util.List;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

/**
 * Stand-in for the application server's web services engine: writes a bean as one element with a
 * child element for each field of its TypeDesc, in the TypeDesc's order. A null array writes no
 * element; any other null field is written as nil.
 */
public class BeanSerializer
    implements Serializer
{
    private final TypeDesc typeDesc;

    public BeanSerializer(Class javaType, QName xmlType, TypeDesc typeDesc)
    {
        this.typeDesc = typeDesc;
    }

    public void serialize(QName name, Attributes attributes, Object value, SerializationContext context)
        throws IOException
    {
        context.startElement(name, addAttributes(attributes, value, context));
        addElements(value, context);
        context.endElement();
    }

    protected Attributes addAttributes(Attributes attributes, Object value, SerializationContext context)
        throws IOException
    {
        return attributes;
    }

    protected void addElements(Object value, SerializationContext context)
        throws IOException
    {
        List<FieldDesc> fields = typeDesc.getFields();
        for (int i = 0; i < fields.size(); i++)
        {
            FieldDesc field = fields.get(i);
            Object fieldValue = TypeMapping.invoke(
                TypeMapping.getProperty(value.getClass(), field.getFieldName()).getReadMethod(), value);
            if (fieldValue != null || !field.isMaxOccurs())
            {
                serializeChild(field.getXmlName(), null, fieldValue, field.getXmlType(), true, null, context);
            }
        }
    }

    /**
     * Writes one child value through the context's type mapping. The two flags are taken as given
     * and not used by this engine.
     */
    protected void serializeChild(QName name, Attributes attributes, Object value, QName xmlType,
                                  boolean sendType, Boolean sendNull, SerializationContext context)
        throws IOException
    {
        context.serialize(name, attributes, value, xmlType);
    }
}
