/*
 * Rebuilds a ProficiencySet from parsed XML for the web services engine. createValue supplies an
 * empty ProficiencySet. String children are then routed by element name to their setters, and the
 * repeated proficiencyLevels children, which arrive together as one list, are stored as an array.
 * Attributes, non-null object children and any unmatched names are passed to
 * BaseLearningDataObject_Deser.
 */
package com.ibm.workplace.learning.lms.data.skill;

import com.ibm.learning.common.data.BaseLearningDataObject_Deser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class ProficiencySet_Deser
    extends BaseLearningDataObject_Deser
{
    public ProficiencySet_Deser(Class javaType, QName xmlType, TypeDesc typeDesc)
    {
        super(javaType, xmlType, typeDesc);
    }


    public void createValue()
    {
        value = new ProficiencySet();
    }


    protected boolean tryElementSetFromString(QName qName, String string)
    {
        // Names are compared by reference, so a setter runs only when the engine passes the same
        // QName instance that QNameTable.createQName produced for the fields below.
        if (qName == idQName)
        {
            ((ProficiencySet)value).setId(string);
            return true;
        }
        else if (qName == nameQName)
        {
            ((ProficiencySet)value).setName(string);
            return true;
        }
        else if (qName == oidQName)
        {
            ((ProficiencySet)value).setOid(string);
            return true;
        }
        else if (qName == proficiencySetOidQName)
        {
            ((ProficiencySet)value).setProficiencySetOid(string);
            return true;
        }
        else if (qName == vendorIdQName)
        {
            ((ProficiencySet)value).setVendorId(string);
            return true;
        }
        else
        {
            // Names this type does not declare, including inherited fields, are resolved by the
            // parent.
            return super.tryElementSetFromString(qName, string);
        }
    }


    protected boolean tryAttributeSetFromString(QName qName, String string)
    {
        return super.tryAttributeSetFromString(qName, string);
    }


    protected boolean tryElementSetFromObject(QName qName, Object object)
    {
        // A null child counts as handled and sets nothing; a non-null object goes to the parent,
        // because this type's own fields are strings or a list.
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
        // Every proficiencyLevels entry arrives in one list. It is copied into a ProficiencyLevel
        // array of exactly list.size() slots, so an empty list gives a zero-length array and a
        // list of two gives an array of length 2. toArray throws ArrayStoreException if any entry
        // is not a ProficiencyLevel.
        if (qName == proficiencyLevelsQName)
        {
            com.ibm.workplace.learning.lms.data.skill.ProficiencyLevel[] levels = 
                new com.ibm.workplace.learning.lms.data.skill.ProficiencyLevel[list.size()];
            list.toArray(levels);
            ((ProficiencySet)value).setProficiencyLevels(levels);
            return true;
        }
        else
        {
            // Lists for any other element name are handed to the parent.
            return super.tryElementSetFromList(qName, list);
        }
    }


    private static final javax.xml.namespace.QName vendorIdQName = QNameTable.createQName("", "vendorId");
    /**
     * proficiencyLevels is the one name handled as a list rather than as text.
     */
    private static final javax.xml.namespace.QName proficiencyLevelsQName = QNameTable.createQName("", "proficiencyLevels");
    private static final javax.xml.namespace.QName nameQName = QNameTable.createQName("", "name");
    private static final javax.xml.namespace.QName oidQName = QNameTable.createQName("", "oid");
    private static final javax.xml.namespace.QName idQName = QNameTable.createQName("", "id");
    private static final javax.xml.namespace.QName proficiencySetOidQName = QNameTable.createQName("", "proficiencySetOid");

}
