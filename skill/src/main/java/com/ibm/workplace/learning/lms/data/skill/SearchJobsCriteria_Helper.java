/*
 * Holds the type description shared by the SearchJobsCriteria serializer and deserializer, and
 * hands out new instances of both. The static block registers four string-typed element fields
 * before any accessor can run: description, jobId, name and oid. Each field has an unqualified XML
 * name equal to its field name. getSerializer and getDeserializer build a fresh object on each
 * call, around the one shared typeDesc.
 */
package com.ibm.workplace.learning.lms.data.skill;

import com.ibm.ws.webservices.engine.description.ElementDesc;
import com.ibm.ws.webservices.engine.description.FieldDesc;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.Deserializer;
import com.ibm.ws.webservices.engine.encoding.Serializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import javax.xml.namespace.QName;

public class SearchJobsCriteria_Helper {
    // Type metadata
    private static final TypeDesc typeDesc =
        new TypeDesc(SearchJobsCriteria.class);

    static {
        // Attaches an option to the description; nothing in these files reads it.
        typeDesc.setOption("buildNum","cf160638.12");
        FieldDesc field;
        // Field names must match the bean's properties, and XML names must match the QName
        // constants in SearchJobsCriteria_Ser and SearchJobsCriteria_Deser, or the metadata and
        // the hand-written code disagree.
        field = new ElementDesc();
        field.setFieldName("description");
        field.setXmlName(QNameTable.createQName("", "description"));
        field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", 
                                               "string"));
        typeDesc.addFieldDesc(field);
        field = new ElementDesc();
        field.setFieldName("jobId");
        field.setXmlName(QNameTable.createQName("", "jobId"));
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
    };

    /**
     * Return type metadata object
     */
    public static TypeDesc getTypeDesc() {
        // Returns the same instance every time, so a change to it is seen by every serializer and
        // deserializer built here.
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
          new SearchJobsCriteria_Ser(
            _javaType, _xmlType, typeDesc);
    }

    /**
     * Get Custom Deserializer
     */
    public static Deserializer getDeserializer(
           String mechType, 
           Class _javaType,  
           QName _xmlType) {
        // A new deserializer per call, because each one holds its own value bean while it parses.
        return 
          new SearchJobsCriteria_Deser(
            _javaType, _xmlType, typeDesc);
    }

}
