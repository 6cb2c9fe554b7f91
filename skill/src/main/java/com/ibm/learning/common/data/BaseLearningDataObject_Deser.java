package com.ibm.learning.common.data;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;

import javax.xml.namespace.QName;

/**
 * Deserializer of the BaseLearningDataObject part of a data object. The base holds no fields, so
 * the names its subclasses do not handle go on to the bean deserializer.
 */
public class BaseLearningDataObject_Deser
    extends BeanDeserializer
{
    public BaseLearningDataObject_Deser(Class javaType, QName xmlType, TypeDesc typeDesc)
    {
        super(javaType, xmlType, typeDesc);
    }
}
