package com.ibm.ws.webservices.engine.encoding;

import com.ibm.ws.webservices.engine.description.ElementDesc;
import com.ibm.ws.webservices.engine.description.FieldDesc;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;
import com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

/**
 * Stand-in for the application server's web services engine: the type mapping. A class with a
 * &lt;Class&gt;_Helper is written and read through that helper's serializer and deserializer.
 * String, int, boolean and their wrappers are text, and so is an enumeration class (getValue,
 * fromValue), as its value. An array is its element repeated. Any other bean goes through its
 * properties. The XML type of a class is named by its simple name in the namespace of its package
 * reversed: com.a.b.C is {http://b.a.com}C.
 */
public class TypeMapping
{
    public static final String XSD_NS = "http://www.w3.org/2001/XMLSchema";
    public static final String XSI_NS = "http://www.w3.org/2001/XMLSchema-instance";

    public static QName getXmlType(Class javaClass)
    {
        if (javaClass.isArray())
        {
            return getXmlType(javaClass.getComponentType());
        }
        if (javaClass == int.class || javaClass == Integer.class)
        {
            return QNameTable.createQName(XSD_NS, "int");
        }
        if (javaClass == boolean.class || javaClass == Boolean.class)
        {
            return QNameTable.createQName(XSD_NS, "boolean");
        }
        if (javaClass == String.class)
        {
            return QNameTable.createQName(XSD_NS, "string");
        }
        String[] parts = javaClass.getPackage().getName().split("\\.");
        StringBuilder namespace = new StringBuilder("http://");
        for (int i = parts.length - 1; i >= 0; i--)
        {
            namespace.append(parts[i]);
            if (i > 0)
            {
                namespace.append('.');
            }
        }
        return QNameTable.createQName(namespace.toString(), javaClass.getSimpleName());
    }

    public static Class getJavaClass(QName xmlType)
    {
        String namespace = xmlType.getNamespaceURI();
        if (isText(xmlType))
        {
            if ("int".equals(xmlType.getLocalPart()))
            {
                return Integer.class;
            }
            return "boolean".equals(xmlType.getLocalPart()) ? Boolean.class : String.class;
        }
        String[] parts = namespace.substring(namespace.indexOf("//") + 2).split("\\.");
        StringBuilder className = new StringBuilder();
        for (int i = parts.length - 1; i >= 0; i--)
        {
            className.append(parts[i]).append('.');
        }
        className.append(xmlType.getLocalPart());
        try
        {
            return Class.forName(className.toString());
        }
        catch (ClassNotFoundException ex)
        {
            throw new IllegalArgumentException("Unknown XML type " + xmlType, ex);
        }
    }

    /**
     * @return  true for the XML Schema types, whose values are the element's text
     */
    public static boolean isText(QName xmlType)
    {
        return XSD_NS.equals(xmlType.getNamespaceURI());
    }

    /**
     * @return  the static fromValue(String) of an enumeration class, or null for any other class
     */
    private static Method getFromValue(Class javaClass)
    {
        try
        {
            return javaClass.getMethod("fromValue", String.class);
        }
        catch (NoSuchMethodException ex)
        {
            return null;
        }
    }

    /**
     * @return  true where the value is written as text
     */
    public static boolean isTextValue(Object value)
    {
        return isText(getXmlType(value.getClass())) || getFromValue(value.getClass()) != null;
    }

    public static String toText(Object value)
    {
        if (getFromValue(value.getClass()) != null)
        {
            return String.valueOf(invoke(getMethod(value.getClass(), "getValue"), value));
        }
        return value.toString();
    }

    /**
     * @return  the text converted to the class, or null for null text
     */
    public static Object fromText(String text, Class javaClass)
    {
        if (text == null)
        {
            return null;
        }
        if (javaClass == int.class || javaClass == Integer.class)
        {
            return Integer.valueOf(SimpleDeserializer.parseint(text));
        }
        if (javaClass == boolean.class || javaClass == Boolean.class)
        {
            return Boolean.valueOf(SimpleDeserializer.parseboolean(text));
        }
        Method fromValue = getFromValue(javaClass);
        return fromValue == null ? text : invoke(fromValue, null, text);
    }

    public static Serializer getSerializer(Class javaClass)
    {
        Method factory = getHelperMethod(javaClass, "getSerializer");
        if (factory != null)
        {
            return (Serializer)invoke(factory, null, "", javaClass, getXmlType(javaClass));
        }
        return new BeanSerializer(javaClass, getXmlType(javaClass), getBeanTypeDesc(javaClass));
    }

    public static Deserializer getDeserializer(Class javaClass)
    {
        Method factory = getHelperMethod(javaClass, "getDeserializer");
        if (factory != null)
        {
            return (Deserializer)invoke(factory, null, "", javaClass, getXmlType(javaClass));
        }
        return new BeanDeserializer(javaClass, getXmlType(javaClass), getBeanTypeDesc(javaClass));
    }

    /**
     * Reads the element as a value of the class: null where it is nil.
     */
    public static Object deserialize(Element element, Class javaClass)
    {
        if (isNil(element))
        {
            return null;
        }
        if (isText(getXmlType(javaClass)) || getFromValue(javaClass) != null)
        {
            return fromText(element.getTextContent(), javaClass);
        }
        return getDeserializer(javaClass).deserialize(element);
    }

    public static boolean isNil(Element element)
    {
        String nil = element.getAttributeNS(XSI_NS, "nil");
        return "true".equals(nil) || "1".equals(nil);
    }

    /**
     * @return  the element's text, or null where it is nil
     */
    public static String getText(Element element)
    {
        return isNil(element) ? null : element.getTextContent();
    }

    public static QName getName(Element element)
    {
        String namespace = element.getNamespaceURI();
        return QNameTable.createQName(namespace == null ? "" : namespace, element.getLocalName());
    }

    /**
     * @return  the bean property of that name, or null where the class has none
     */
    public static PropertyDescriptor getProperty(Class javaClass, String name)
    {
        PropertyDescriptor[] properties = getProperties(javaClass);
        for (int i = 0; i < properties.length; i++)
        {
            if (properties[i].getName().equals(name))
            {
                return properties[i];
            }
        }
        return null;
    }

    public static Object invoke(Method method, Object target, Object... arguments)
    {
        try
        {
            return method.invoke(target, arguments);
        }
        catch (InvocationTargetException ex)
        {
            if (ex.getCause() instanceof RuntimeException)
            {
                throw (RuntimeException)ex.getCause();
            }
            throw new IllegalStateException(ex.getCause());
        }
        catch (IllegalAccessException ex)
        {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Describes each readable and writable property of a bean as an element of its own name.
     */
    private static TypeDesc getBeanTypeDesc(Class javaClass)
    {
        TypeDesc typeDesc = new TypeDesc(javaClass);
        PropertyDescriptor[] properties = getProperties(javaClass);
        for (int i = 0; i < properties.length; i++)
        {
            if (properties[i].getReadMethod() != null && properties[i].getWriteMethod() != null)
            {
                FieldDesc field = new ElementDesc();
                field.setFieldName(properties[i].getName());
                field.setXmlName(QNameTable.createQName("", properties[i].getName()));
                field.setXmlType(getXmlType(properties[i].getPropertyType()));
                field.setMaxOccurs(properties[i].getPropertyType().isArray());
                typeDesc.addFieldDesc(field);
            }
        }
        return typeDesc;
    }

    private static PropertyDescriptor[] getProperties(Class javaClass)
    {
        try
        {
            return Introspector.getBeanInfo(javaClass, Object.class).getPropertyDescriptors();
        }
        catch (IntrospectionException ex)
        {
            throw new IllegalStateException(ex);
        }
    }

    private static Method getHelperMethod(Class javaClass, String name)
    {
        try
        {
            Class helper = Class.forName(javaClass.getName() + "_Helper", true, javaClass.getClassLoader());
            return helper.getMethod(name, String.class, Class.class, QName.class);
        }
        catch (ClassNotFoundException ex)
        {
            return null;
        }
        catch (NoSuchMethodException ex)
        {
            return null;
        }
    }

    private static Method getMethod(Class javaClass, String name)
    {
        try
        {
            return javaClass.getMethod(name);
        }
        catch (NoSuchMethodException ex)
        {
            throw new IllegalStateException(ex);
        }
    }
}
