/*
 * Builds, once when the class loads, the type description that maps ProficiencyLevel fields to XML
 * elements, and provides factory methods for its serializer and deserializer. The static
 * initializer registers six elements, each with its Java field name, unqualified XML name and XML
 * schema type. Both factory methods hand the same TypeDesc to every ProficiencyLevel_Ser and
 * ProficiencyLevel_Deser they create, so readers and writers agree on names and types.
 */
package com.ibm.workplace.learning.lms.data.skill;

import com.ibm.ws.webservices.engine.description.ElementDesc;
import com.ibm.ws.webservices.engine.description.FieldDesc;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.Deserializer;
import com.ibm.ws.webservices.engine.encoding.Serializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import javax.xml.namespace.QName;

public class ProficiencyLevel_Helper
{
    // Type metadata
    private static final TypeDesc typeDesc = new TypeDesc(ProficiencyLevel.class);

    static {
        typeDesc.setOption("buildNum","cf160638.12");
        
        // One FieldDesc variable is reused: each ElementDesc is built, filled and added before the
        // next one is assigned.
        FieldDesc field;

        field = new ElementDesc();
        field.setFieldName("description");
        field.setXmlName(QNameTable.createQName("", "description"));
        field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        
        field = new ElementDesc();
        field.setFieldName("level");
        field.setXmlName(QNameTable.createQName("", "level"));
        // level and sortOrder are xsd:int and forDeletion is xsd:boolean. This matches the int and
        // boolean parsing in ProficiencyLevel_Deser and the boxed values written by
        // ProficiencyLevel_Ser.
        field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int"));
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
        field.setFieldName("sortOrder");
        field.setXmlName(QNameTable.createQName("", "sortOrder"));
        field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int"));
        typeDesc.addFieldDesc(field);
        
        field = new ElementDesc();
        field.setFieldName("forDeletion");
        field.setXmlName(QNameTable.createQName("", "forDeletion"));
        field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"));
        typeDesc.addFieldDesc(field);
        
    } // static initializer


    /**
     * @return  the TypeDesc for ProficiencyLevel
     */
    public static TypeDesc getTypeDesc()
    {
        // Returns the single static description shared with every serializer and deserializer
        // built by this helper.
        return typeDesc;
    }

    
    // Serializer method
    public static Serializer getSerializer(String mechType, Class _javaType, QName _xmlType)
    {
        // mechType is ignored; each call builds a new serializer that shares the static typeDesc.
        return new com.ibm.workplace.learning.lms.data.skill.ProficiencyLevel_Ser(_javaType, _xmlType, typeDesc);
    }


    // Deserializer method
    public static Deserializer getDeserializer(String mechType, Class _javaType, QName _xmlType)
    {
        // The deserializer receives the same typeDesc, which keeps both directions in step.
        return new com.ibm.workplace.learning.lms.data.skill.ProficiencyLevel_Deser(_javaType, _xmlType, typeDesc);
    }

} // class ProficiencyLevel_Helper
