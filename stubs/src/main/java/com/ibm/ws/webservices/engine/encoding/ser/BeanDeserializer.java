package com.ibm.ws.webservices.engine.encoding.ser;

import com.ibm.ws.webservices.engine.description.FieldDesc;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.Deserializer;
import com.ibm.ws.webservices.engine.encoding.TypeMapping;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Stand-in for the application server's web services engine: fills a bean from a parsed element.
 * Each child element goes to a hook by its field in the TypeDesc: a text field, or a name the
 * TypeDesc lacks, to tryElementSetFromString; a nested object, read with its own type's
 * deserializer, to tryElementSetFromObject (null where nil); all elements of a repeating field as
 * one List to tryElementSetFromList. Attributes go to tryAttributeSetFromString. The hooks here
 * set the bean property of the element's name, where there is one.
 */
public class BeanDeserializer
    implements Deserializer
{
    protected Object value;

    private final Class javaType;
    private final TypeDesc typeDesc;

    public BeanDeserializer(Class javaType, QName xmlType, TypeDesc typeDesc)
    {
        this.javaType = javaType;
        this.typeDesc = typeDesc;
    }

    public void createValue()
    {
        try
        {
            value = javaType.getDeclaredConstructor().newInstance();
        }
        catch (ReflectiveOperationException ex)
        {
            throw new IllegalStateException(ex);
        }
    }

    public Object deserialize(Element element)
    {
        createValue();
        NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++)
        {
            Node attribute = attributes.item(i);
            String namespace = attribute.getNamespaceURI() == null ? "" : attribute.getNamespaceURI();
            if (!XMLConstants.XMLNS_ATTRIBUTE_NS_URI.equals(namespace) && !TypeMapping.XSI_NS.equals(namespace))
            {
                tryAttributeSetFromString(QNameTable.createQName(namespace, attribute.getLocalName()),
                                          attribute.getNodeValue());
            }
        }
        List<QName> listed = new ArrayList<QName>();
        for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling())
        {
            if (node.getNodeType() != Node.ELEMENT_NODE)
            {
                continue;
            }
            QName name = TypeMapping.getName((Element)node);
            FieldDesc field = typeDesc.getFieldByXmlName(name);
            if (field == null || TypeMapping.isText(field.getXmlType()))
            {
                tryElementSetFromString(name, TypeMapping.getText((Element)node));
            }
            else if (!field.isMaxOccurs())
            {
                tryElementSetFromObject(name, TypeMapping.deserialize((Element)node,
                                                                      TypeMapping.getJavaClass(field.getXmlType())));
            }
            else if (!listed.contains(name))
            {
                listed.add(name);
                List<Object> items = new ArrayList<Object>();
                for (Node item = node; item != null; item = item.getNextSibling())
                {
                    if (item.getNodeType() == Node.ELEMENT_NODE && name.equals(TypeMapping.getName((Element)item)))
                    {
                        items.add(TypeMapping.deserialize((Element)item, TypeMapping.getJavaClass(field.getXmlType())));
                    }
                }
                tryElementSetFromList(name, items);
            }
        }
        return value;
    }

    protected boolean tryElementSetFromString(QName qName, String string)
    {
        return setProperty(qName, string);
    }

    protected boolean tryAttributeSetFromString(QName qName, String string)
    {
        return false;
    }

    protected boolean tryElementSetFromObject(QName qName, Object object)
    {
        return setProperty(qName, object);
    }

    protected boolean tryElementSetFromList(QName qName, List list)
    {
        return setProperty(qName, list);
    }

    /**
     * Sets the property named by the element, converting text to the property's type and a list
     * to an array of it.
     *
     * @return  false where the bean has no such property
     */
    private boolean setProperty(QName qName, Object fieldValue)
    {
        PropertyDescriptor property = TypeMapping.getProperty(value.getClass(), qName.getLocalPart());
        if (property == null || property.getWriteMethod() == null)
        {
            return false;
        }
        Class type = property.getPropertyType();
        if (fieldValue instanceof String)
        {
            fieldValue = TypeMapping.fromText((String)fieldValue, type);
        }
        else if (fieldValue instanceof List)
        {
            List list = (List)fieldValue;
            fieldValue = Array.newInstance(type.getComponentType(), list.size());
            for (int i = 0; i < list.size(); i++)
            {
                Array.set(fieldValue, i, list.get(i));
            }
        }
        TypeMapping.invoke(property.getWriteMethod(), value, fieldValue);
        return true;
    }
}
