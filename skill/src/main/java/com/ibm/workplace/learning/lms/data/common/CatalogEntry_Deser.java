package com.ibm.workplace.learning.lms.data.common;

import com.ibm.learning.common.data.BaseLearningDataObject_Deser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import javax.xml.namespace.QName;

/**
 * Deserializer of the CatalogEntry part of a data object. It sets oid and title and hands every
 * other element to BaseLearningDataObject_Deser.
 */
public class CatalogEntry_Deser
    extends BaseLearningDataObject_Deser
{
    public CatalogEntry_Deser(Class javaType, QName xmlType, TypeDesc typeDesc)
    {
        super(javaType, xmlType, typeDesc);
    }


    protected boolean tryElementSetFromString(QName qName, String text)
    {
        // Names are compared with ==, so only the QNameTable instances created below match.
        if (qName == oidQName)
        {
            ((CatalogEntry)value).setOid(text);
            return true;
        }
        else if (qName == titleQName)
        {
            ((CatalogEntry)value).setTitle(text);
            return true;
        }
        else
        {
            return super.tryElementSetFromString(qName, text);
        }
    }


    private static final QName oidQName = QNameTable.createQName("", "oid");
    private static final QName titleQName = QNameTable.createQName("", "title");

}
