/*
 * Holds the type description shared by the SearchSkillsCriteria serializer and deserializer, and
 * hands out new instances of both. The static block registers seven string-typed element fields
 * before any accessor runs: id, description, name, oid, profSetOid, valueForAll and vendorId. Each
 * field has an unqualified XML name equal to its field name. The factory methods ignore mechType
 * and build a fresh serializer or deserializer around the one shared typeDesc. The field list must
 * stay in step with the QName constants and the getters and setters used by
 * SearchSkillsCriteria_Ser and SearchSkillsCriteria_Deser.
 */
package com.ibm.workplace.learning.lms.data.skill;

import com.ibm.ws.webservices.engine.description.ElementDesc;
import com.ibm.ws.webservices.engine.description.FieldDesc;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.Deserializer;
import com.ibm.ws.webservices.engine.encoding.Serializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import javax.xml.namespace.QName;

public class SearchSkillsCriteria_Helper {
    // Type metadata
    private static final TypeDesc typeDesc =
        new TypeDesc(SearchSkillsCriteria.class);

    static {
        // Attaches an option to the description; nothing in these files reads it.
        typeDesc.setOption("buildNum","cf160638.12");
        FieldDesc field;
        // Each field gets its own ElementDesc holding a bean property name, an empty-namespace XML
        // name and the XML Schema string type.
        field = new ElementDesc();
        field.setFieldName("id");
        field.setXmlName(QNameTable.createQName("", "id"));
        field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", 
                                               "string"));
        typeDesc.addFieldDesc(field);
        field = new ElementDesc();
        field.setFieldName("description");
        field.setXmlName(QNameTable.createQName("", "description"));
        field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", 
                                               "string"));
        typeDesc.addFieldDesc(field);
        field = new ElementDesc();
        field.setFieldName("name");
        field.setXmlName(QNameTable.createQName("", "name"));
        field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", 
                                               "string"));
        typeDesc.addFieldDesc(field);
        field = new ElementDesc();
        field.setFieldName("oid");
        field.setXmlName(QNameTable.createQName("", "oid"));
        field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", 
                                               "string"));
        typeDesc.addFieldDesc(field);
        field = new ElementDesc();
        // The XML name is profSetOid, not a longer form, and it must match profSetOidQName in the
        // serializer and deserializer.
        field.setFieldName("profSetOid");
        field.setXmlName(QNameTable.createQName("", "profSetOid"));
        field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", 
                                               "string"));
        typeDesc.addFieldDesc(field);
        field = new ElementDesc();
        field.setFieldName("valueForAll");
        field.setXmlName(QNameTable.createQName("", "valueForAll"));
        field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", 
                                               "string"));
        typeDesc.addFieldDesc(field);
        field = new ElementDesc();
        field.setFieldName("vendorId");
        field.setXmlName(QNameTable.createQName("", "vendorId"));
        field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", 
                                               "string"));
        // vendorId is the seventh and last field registered, which matches the last element the
        // serializer writes.
        typeDesc.addFieldDesc(field);
    };

    /**
     * Return type metadata object
     */
    public static TypeDesc getTypeDesc() {
        // Returns the same instance every time, so a change to it affects every serializer and
        // deserializer created here.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static Serializer getSerializer(
           String mechType, 
           Class _javaType,  
           QName _xmlType) {
        // mechType is ignored; every call returns a new serializer that shares the static
        // typeDesc.
        return
          new SearchSkillsCriteria_Ser(
            _javaType, _xmlType, typeDesc);
    }

    /**
     * Get Custom Deserializer
     */
    public static Deserializer getDeserializer(
           String mechType, 
           Class _javaType,  
           QName _xmlType) {
        // A new deserializer per call, because each one holds its own bean while it parses.
        return 
          new SearchSkillsCriteria_Deser(
            _javaType, _xmlType, typeDesc);
    }

}
