/*
 * Builds, once when the class loads, the type description that maps ProficiencySet fields to XML
 * elements, and provides factory methods for its serializer and deserializer. The static
 * initializer registers five string elements and one repeating element that holds ProficiencyLevel
 * values. Both factory methods hand the same TypeDesc to every ProficiencySet_Ser and
 * ProficiencySet_Deser they create, so element names and types match in both directions.
 */
package com.ibm.workplace.learning.lms.data.skill;

import com.ibm.ws.webservices.engine.description.ElementDesc;
import com.ibm.ws.webservices.engine.description.FieldDesc;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.Deserializer;
import com.ibm.ws.webservices.engine.encoding.Serializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import javax.xml.namespace.QName;

public class ProficiencySet_Helper
{
    // Type metadata
    private static final TypeDesc typeDesc = new TypeDesc(ProficiencySet.class);

    static {
        typeDesc.setOption("buildNum","cf160638.12");

        // One FieldDesc variable is reused, so each ElementDesc must be added to typeDesc before
        // the next one is assigned.
        FieldDesc field;
        field = new ElementDesc();
        field.setFieldName("proficiencySetOid");
        field.setXmlName(QNameTable.createQName("", "proficiencySetOid"));
        field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        
        field = new ElementDesc();
        field.setFieldName("name");
        field.setXmlName(QNameTable.createQName("", "name"));
        field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        
        field = new ElementDesc();
        field.setFieldName("oid");
        field.setXmlName(QNameTable.createQName("", "oid"));
        field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        
        field = new ElementDesc();
        field.setFieldName("vendorId");
        field.setXmlName(QNameTable.createQName("", "vendorId"));
        field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        
        field = new ElementDesc();
        field.setFieldName("proficiencyLevels");
        field.setXmlName(QNameTable.createQName("", "proficiencyLevels"));
        // proficiencyLevels is typed by ProficiencyLevel in the skill namespace, so each entry is
        // read and written using the description from ProficiencyLevel_Helper's type.
        field.setXmlType(QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "ProficiencyLevel"));
        // This is the only element here marked as optional and repeating. ProficiencySet_Deser
        // receives the repeated entries as a list and turns them into an array, so zero entries
        // are allowed.
        field.setMinOccursIs0(true);
        field.setMaxOccurs(true);
        typeDesc.addFieldDesc(field);
        
        field = new ElementDesc();
        field.setFieldName("id");
        field.setXmlName(QNameTable.createQName("", "id"));
        field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
    } // static initializer

    
    /**
     * @return  the TypeDesc for ProficiencySet
     */
    public static TypeDesc getTypeDesc()
    {
        // Returns the single static description shared with the serializers and deserializers
        // created below.
        return typeDesc;
    }
    
    // Serializer method
    public static Serializer getSerializer(String mechType, Class _javaType, QName _xmlType)
    {
        // mechType is ignored; each call builds a new serializer bound to the shared typeDesc.
        return new com.ibm.workplace.learning.lms.data.skill.ProficiencySet_Ser(_javaType, _xmlType, typeDesc);
    }


    // Deserializer method
    public static Deserializer getDeserializer(String mechType, Class _javaType, QName _xmlType)
    {
        // The deserializer shares the same typeDesc, so the repeating proficiencyLevels setting
        // applies when reading as well.
        return new com.ibm.workplace.learning.lms.data.skill.ProficiencySet_Deser(_javaType, _xmlType, typeDesc);
    }
    
} // class ProficiencySet_Helper
