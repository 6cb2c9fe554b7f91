/*
 * Writes a catalog entry's oid and title as child elements with names in no namespace, after
 * whatever the base serializer adds. The engine calls addElements with the entry; this method
 * writes only these two fields, even for a subclass such as CatalogEntryInSkill.
 */
package com.ibm.workplace.learning.lms.data.common;

import com.ibm.learning.common.data.BaseLearningDataObject_Ser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;

import javax.xml.namespace.QName;

/**
 * Serializer of the CatalogEntry part of a data object. It writes the base object content, then
 * oid and title in that order.
 */
public class CatalogEntry_Ser
    extends BaseLearningDataObject_Ser
{
    public CatalogEntry_Ser(Class javaType, QName xmlType, TypeDesc typeDesc)
    {
        super(javaType, xmlType, typeDesc);
    }


    protected void addElements(Object value, SerializationContext context)
        throws IOException
    {
        // The base writes nothing today, but calling it first keeps any base elements ahead of oid
        // and title.
        super.addElements(value, context);

        CatalogEntry object = (CatalogEntry)value;

        QName elemQName = oidQName;
        Object fVal = object.getOid();
        // The SerializationContext shown always returns false here, so there any non-null value is
        // written as plain text; a null value goes to serializeChild.
        if (fVal != null && !context.shouldSendXSIType())
        {
            context.simpleElement(elemQName, null, fVal.toString());
        }
        else
        {
            serializeChild(elemQName, null, fVal, xsdStringQName, true, null, context);
        }

        elemQName = titleQName;
        fVal = object.getTitle();
        // Same rule as oid above.
        if (fVal != null && !context.shouldSendXSIType())
        {
            context.simpleElement(elemQName, null, fVal.toString());
        }
        else
        {
            serializeChild(elemQName, null, fVal, xsdStringQName, true, null, context);
        }
    }


    private static final QName oidQName = QNameTable.createQName("", "oid");
    private static final QName titleQName = QNameTable.createQName("", "title");
    /**
     * Both fields pass this as their declared type to serializeChild.
     */
    private static final QName xsdStringQName = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");

}
