package com.ibm.learning.common.data;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer;

import java.io.IOException;

import javax.xml.namespace.QName;

/**
 * Serializer of the BaseLearningDataObject part of a data object. The base holds no fields, so it
 * writes no elements: each subclass's serializer writes its own after calling this one.
 */
public class BaseLearningDataObject_Ser
    extends BeanSerializer
{
    public BaseLearningDataObject_Ser(Class javaType, QName xmlType, TypeDesc typeDesc)
    {
        super(javaType, xmlType, typeDesc);
    }


    protected void addElements(Object value, SerializationContext context)
        throws IOException
    {
    }
}
