/*
 * Writes a CatalogEntryInSkill as one XML element for the web services engine. serialize opens the
 * element with the attributes from addAttributes, writes the children through addElements, then
 * closes it. Both hooks call CatalogEntry_Ser first, so the inherited catalog entry content comes
 * before this type's own children. The order of the calls in addElements sets the order of the
 * child elements in the output.
 */
package com.ibm.workplace.learning.lms.data.skill;

import com.ibm.workplace.learning.lms.data.common.CatalogEntry_Ser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class CatalogEntryInSkill_Ser
    extends CatalogEntry_Ser
{
    public CatalogEntryInSkill_Ser(Class javaType, QName xmlType, TypeDesc typeDesc)
    {
        super(javaType, xmlType, typeDesc);
    }
    

    public void serialize(javax.xml.namespace.QName name, org.xml.sax.Attributes attributes, 
                          Object value, com.ibm.ws.webservices.engine.encoding.SerializationContext context)
        throws IOException
    {
        // addAttributes is evaluated first because its result is passed into startElement; this
        // type adds no attributes beyond the parent's.
        context.startElement(name, addAttributes(attributes, value, context));
        
        addElements(value, context);

        // endElement must come after addElements so the children nest inside the element opened
        // above.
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
        // Calling the parent first puts the inherited catalog entry elements ahead of this type's
        // four elements.
        super.addElements(value, context);
        
        CatalogEntryInSkill object = (CatalogEntryInSkill)value;

        // requiredType always goes through serializeChild with its skill-namespace schema type; it
        // has no plain-text shortcut.
        serializeChild(requiredTypeQName, null, object.getRequiredType(), catalogEntryInSkillRequiredTypeQName, true, null, context);
        
        javax.xml.namespace.QName elemQName = catalogEntryInSkillOidQName;
        Object fVal = object.getCatalogEntryInSkillOid();
        // A non-null value is written as a plain text element when the context does not ask for
        // xsi:type. A null value or an xsi:type request goes through serializeChild with
        // xsd:string as the declared type. For example, an oid of "C1" with xsi:type off is
        // written as <catalogEntryInSkillOid>C1</catalogEntryInSkillOid>.
        if (fVal != null && !context.shouldSendXSIType())
        {
            context.simpleElement(elemQName, null, fVal.toString());
        }
        else
        {
            serializeChild(elemQName, null, fVal, xsdStringQName, true, null, context);
        }
        
        // elemQName and fVal are reused for each string field, so both must be reassigned together
        // or the previous field's name or value would be written.
        elemQName = skillOidQName;
        fVal = object.getSkillOid();
        if (fVal != null && !context.shouldSendXSIType())
        {
            context.simpleElement(elemQName, null, fVal.toString());
        }
        else
        {
            serializeChild(elemQName, null, fVal, xsdStringQName, true, null, context);
        }
        
        elemQName = proficiencyLevelOidQName;
        fVal = object.getProficiencyLevelOid();
        if (fVal != null && !context.shouldSendXSIType())
        {
            context.simpleElement(elemQName, null, fVal.toString());
        }
        else
        {
            serializeChild(elemQName, null, fVal, xsdStringQName, true, null, context);
        }
        
    }


    private static final javax.xml.namespace.QName proficiencyLevelOidQName = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "proficiencyLevelOid");
    /**
     * xsdStringQName is the declared type handed to serializeChild for the three string
     * identifiers.
     */
    private static final javax.xml.namespace.QName xsdStringQName = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
    private static final javax.xml.namespace.QName catalogEntryInSkillOidQName = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "catalogEntryInSkillOid");
    /**
     * This is the schema type of requiredType, in the skill namespace rather than the empty
     * namespace used for element names.
     */
    private static final javax.xml.namespace.QName catalogEntryInSkillRequiredTypeQName = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "CatalogEntryInSkillRequiredType");
    private static final javax.xml.namespace.QName skillOidQName = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "skillOid");
    private static final javax.xml.namespace.QName requiredTypeQName = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "requiredType");

}
