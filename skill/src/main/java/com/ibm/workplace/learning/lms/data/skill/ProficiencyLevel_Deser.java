/*
 * Rebuilds a ProficiencyLevel from parsed XML for the web services engine. After createValue
 * supplies an empty ProficiencyLevel, the text of each child element is routed by element name to
 * the matching setter. Numeric and boolean text is converted with SimpleDeserializer before it is
 * set. Names not handled here, and every attribute, list and non-null object child, are passed to
 * BaseLearningDataObject_Deser.
 */
package com.ibm.workplace.learning.lms.data.skill;

import com.ibm.learning.common.data.BaseLearningDataObject_Deser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class ProficiencyLevel_Deser
    extends BaseLearningDataObject_Deser
{
    public ProficiencyLevel_Deser(Class javaType, QName xmlType, TypeDesc typeDesc)
    {
        super(javaType, xmlType, typeDesc);
    }


    public void createValue()
    {
        value = new ProficiencyLevel();
    }


    protected boolean tryElementSetFromString(QName qName, String string)
    {
        // Matching is by reference against the QNameTable instances below, so a field is set only
        // when the engine supplies those same instances.
        if (qName == descriptionQName)
        {
            ((ProficiencyLevel)value).setDescription(string);
            return true;
        }
        else if (qName == forDeletionQName)
        {
            ((ProficiencyLevel)value).setForDeletion(SimpleDeserializer.parseboolean(string));
            return true;
        }
        else if (qName == levelQName)
        {
            ((ProficiencyLevel)value).setLevel(SimpleDeserializer.parseint(string));
            return true;
        }
        else if (qName == nameQName)
        {
            ((ProficiencyLevel)value).setName(string);
            return true;
        }
        else if (qName == oidQName)
        {
            ((ProficiencyLevel)value).setOid(string);
            return true;
        }
        else if (qName == sortOrderQName)
        {
            ((ProficiencyLevel)value).setSortOrder(SimpleDeserializer.parseint(string));
            return true;
        }
        else
        {
            // Names not matched above, including any inherited fields, are resolved by the parent.
            return super.tryElementSetFromString(qName, string);
        }
    }


    protected boolean tryAttributeSetFromString(QName qName, String string)
    {
        return super.tryAttributeSetFromString(qName, string);
    }


    protected boolean tryElementSetFromObject(QName qName, Object object)
    {
        // A null child is accepted as handled and no setter is called; a non-null object is left
        // entirely to the parent, because this type declares no object-valued fields of its own.
        if (object != null)
        {
            return super.tryElementSetFromObject(qName, object);
        }
        else
        {
            return true;
        }
    }


    protected boolean tryElementSetFromList(QName qName, List list)
    {
        return super.tryElementSetFromList(qName, list);
    }


    /**
     * Unqualified names with an empty namespace URI, matching the element names registered in
     * ProficiencyLevel_Helper.
     */
    private static final javax.xml.namespace.QName forDeletionQName = QNameTable.createQName("", "forDeletion");
    private static final javax.xml.namespace.QName nameQName = QNameTable.createQName("", "name");
    private static final javax.xml.namespace.QName sortOrderQName = QNameTable.createQName("", "sortOrder");
    private static final javax.xml.namespace.QName oidQName = QNameTable.createQName("", "oid");
    private static final javax.xml.namespace.QName descriptionQName = QNameTable.createQName("", "description");
    private static final javax.xml.namespace.QName levelQName = QNameTable.createQName("", "level");

}
