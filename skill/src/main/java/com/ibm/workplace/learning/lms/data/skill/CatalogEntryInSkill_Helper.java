/*
 * Builds, once when the class loads, the type description the web services engine uses to map
 * CatalogEntryInSkill to XML and back, and hands out a serializer and a deserializer that both use
 * it. The static initializer records each element's Java field name, its unqualified XML element
 * name and its XML schema type. Both factory methods pass the same TypeDesc instance to every
 * CatalogEntryInSkill_Ser and CatalogEntryInSkill_Deser they create, so a change here affects
 * writing and reading alike.
 */
package com.ibm.workplace.learning.lms.data.skill;

import javax.xml.namespace.QName;

public class CatalogEntryInSkill_Helper
{
    // Type metadata
    private static final com.ibm.ws.webservices.engine.description.TypeDesc typeDesc =
        new com.ibm.ws.webservices.engine.description.TypeDesc(CatalogEntryInSkill.class);

    static {
        typeDesc.setOption("buildNum","cf160638.12");

        // One FieldDesc variable is reused for every element, so each ElementDesc must be added to
        // typeDesc before the variable is given the next one.
        com.ibm.ws.webservices.engine.description.FieldDesc field;
        
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("requiredType");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "requiredType"));
        // requiredType is typed by a schema type in the skill namespace, unlike the three
        // identifier elements that follow, which are plain xsd:string.
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "CatalogEntryInSkillRequiredType"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("catalogEntryInSkillOid");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "catalogEntryInSkillOid"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("skillOid");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "skillOid"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("proficiencyLevelOid");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "proficiencyLevelOid"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        
    } // static initializer

    
    /**
     * @return  the TypeDesc for CatalogEntryInSkill
     */
    public static com.ibm.ws.webservices.engine.description.TypeDesc getTypeDesc()
    {
        // The same static instance is returned on every call, so callers share it with the
        // serializers and deserializers built below.
        return typeDesc;
    }


    // Serializer method
    public static com.ibm.ws.webservices.engine.encoding.Serializer getSerializer(String mechType, Class _javaType, QName _xmlType)
    {
        // mechType is not used; each call returns a new serializer bound to the shared typeDesc.
        return new com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkill_Ser(_javaType, _xmlType, typeDesc);
    }


    // Deserializer method
    public static com.ibm.ws.webservices.engine.encoding.Deserializer getDeserializer(String mechType, Class _javaType, QName _xmlType)
    {
        // The deserializer gets the same typeDesc as the serializer, which keeps element names and
        // types consistent in both directions.
        return new com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkill_Deser(_javaType, _xmlType, typeDesc);
    }

} // class CatalogEntryInSkill_Helper
