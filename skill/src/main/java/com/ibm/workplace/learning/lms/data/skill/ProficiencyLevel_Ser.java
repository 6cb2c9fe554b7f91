/*
 * Writes a ProficiencyLevel as one XML element for the web services engine. serialize opens the
 * element with the attributes from addAttributes, fills it through addElements and closes it. Both
 * hooks call BaseLearningDataObject_Ser first, so the inherited content comes before this type's
 * children. String fields use a plain-text shortcut when possible. The int and boolean fields are
 * boxed and always passed to serializeChild with their XML schema types.
 */
package com.ibm.workplace.learning.lms.data.skill;

import com.ibm.learning.common.data.BaseLearningDataObject_Ser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class ProficiencyLevel_Ser
    extends BaseLearningDataObject_Ser
{
    public ProficiencyLevel_Ser(Class javaType, QName xmlType, TypeDesc typeDesc)
    {
        super(javaType, xmlType, typeDesc);
    }
    

    public void serialize(javax.xml.namespace.QName name, org.xml.sax.Attributes attributes, 
                          Object value, com.ibm.ws.webservices.engine.encoding.SerializationContext context)
        throws IOException
    {
        // addAttributes is evaluated before startElement because its result becomes the new
        // element's attribute set.
        context.startElement(name, addAttributes(attributes, value, context));
        
        addElements(value, context);

        context.endElement();
    }


    protected Attributes addAttributes(Attributes attributes, Object value, SerializationContext context)
        throws IOException
    {
        attributes = super.addAttributes(attributes, value, context);
        
        return attributes;
    }


    protected void addElements(Object value, SerializationContext context)
        throws IOException
    {
        // The parent's elements are written first, so they come before description, level, name,
        // oid, sortOrder and forDeletion, in that order.
        super.addElements(value, context);
        
        ProficiencyLevel object = (ProficiencyLevel)value;

        javax.xml.namespace.QName elemQName = descriptionQName;
        Object fVal = object.getDescription();
        // A non-null string with xsi:type off is written as a plain text element. A null value, or
        // an xsi:type request, goes through serializeChild with xsd:string as the declared type.
        if (fVal != null && !context.shouldSendXSIType())
        {
            context.simpleElement(elemQName, null, fVal.toString());
        }
        else
        {
            serializeChild(elemQName, null, fVal, xsdStringQName, true, null, context);
        }
        // The primitive int is boxed into an Integer for serializeChild with xsd:int. Because an
        // int cannot be null, level is passed on every call, including when it is 0.
        serializeChild(levelQName, null, new java.lang.Integer(object.getLevel()), xsdIntQName, true, null, context);
        
        elemQName = nameQName;
        fVal = object.getName();
        if (fVal != null && !context.shouldSendXSIType())
        {
            context.simpleElement(elemQName, null, fVal.toString());
        }
        else
        {
            serializeChild(elemQName, null, fVal, xsdStringQName, true, null, context);
        }
        
        // elemQName and fVal are reused across the string fields, so both must be reset together
        // before each one is written.
        elemQName = oidQName;
        fVal = object.getOid();
        if (fVal != null && !context.shouldSendXSIType())
        {
            context.simpleElement(elemQName, null, fVal.toString());
        }
        else
        {
            serializeChild(elemQName, null, fVal, xsdStringQName, true, null, context);
        }
        serializeChild(sortOrderQName, null, new java.lang.Integer(object.getSortOrder()), xsdIntQName, true, null, context);
        // forDeletion is boxed into a Boolean and written as xsd:boolean, so a false value is
        // passed on as well.
        serializeChild(forDeletionQName, null, new java.lang.Boolean(object.isForDeletion()), xsdBooleanQName, true, null, context);
        
    }


    private static final javax.xml.namespace.QName levelQName = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "level");
    private static final javax.xml.namespace.QName nameQName = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "name");
    private static final javax.xml.namespace.QName sortOrderQName = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "sortOrder");
    private static final javax.xml.namespace.QName forDeletionQName = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "forDeletion");
    private static final javax.xml.namespace.QName oidQName = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "oid");
    /**
     * These are the declared schema types for serializeChild: xsd:boolean for forDeletion, xsd:int
     * for level and sortOrder, and xsd:string for the string fields.
     */
    private static final javax.xml.namespace.QName xsdBooleanQName = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean");
    private static final javax.xml.namespace.QName xsdIntQName = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int");
    private static final javax.xml.namespace.QName xsdStringQName = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
    private static final javax.xml.namespace.QName descriptionQName = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "description");

}
