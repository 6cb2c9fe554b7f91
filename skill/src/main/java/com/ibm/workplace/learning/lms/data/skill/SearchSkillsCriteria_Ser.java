/*
 * Writes a SearchSkillsCriteria bean as one XML element. serialize opens the element with the
 * attributes from addAttributes, and addElements writes the base class children. It then writes
 * seven string fields in a fixed order: id, description, name, oid, profSetOid, valueForAll,
 * vendorId. endElement closes the element. Each field goes out as a plain text element when it is
 * non-null and the context wants no xsi:type; otherwise serializeChild writes it with the XML
 * Schema string type.
 */
package com.ibm.workplace.learning.lms.data.skill;

import com.ibm.learning.common.data.BaseLearningDataObject_Ser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class SearchSkillsCriteria_Ser extends BaseLearningDataObject_Ser
{
    public SearchSkillsCriteria_Ser(
       Class javaType, QName xmlType, TypeDesc typeDesc) {
      super(javaType, xmlType, typeDesc);
    }

    public void serialize(QName elementQName,
			  Attributes attributes, 
                        Object value,
                        SerializationContext context)
    throws IOException 
    {
      // The attributes must exist before startElement, and every child must be written before
      // endElement so that it nests inside this element.
      context.startElement(elementQName, addAttributes(attributes, value, context));
      addElements(value, context);
      context.endElement();       
    }
    
    protected Attributes addAttributes(
                       Attributes attributes, 
                       Object value,
                       SerializationContext context)
    throws IOException 
    {
      // Adds no attributes; the base class result is returned as is.
      return super.addAttributes( attributes, value, context );
    }

    protected void addElements( Object value,
                                SerializationContext context) 
      throws IOException
    {
      // Base class elements are written ahead of the seven criteria fields.
      super.addElements(value, context);
      // Throws ClassCastException if value is not a SearchSkillsCriteria.
      SearchSkillsCriteria bean = (SearchSkillsCriteria)value;
      
      QName qName;
      String sVal;
      
      qName = idQName;
      sVal = bean.getId();
      // Fast path: for example, a non-null id with no xsi:type wanted becomes a simple id element
      // holding that text.
      if (sVal != null && !context.shouldSendXSIType()) {
      	    context.simpleElement(qName, null, 
      			  sVal.toString());
      } else {
            // Taken for a null field, or when the context wants type information; the null or the
            // value is handed on together with the string type name.
            serializeChild(qName, null, sVal,
	      				     stringTypeQName, true, null, context);
      }
      qName = descriptionQName;
      sVal = bean.getDescription();
      if (sVal != null && !context.shouldSendXSIType()) {
      	    context.simpleElement(qName, null, 
      			  sVal.toString());
      } else {
            serializeChild(qName, null, sVal,
	      				     stringTypeQName, true, null, context);
      }
      qName = nameQName;
      sVal = bean.getName();
      if (sVal != null && !context.shouldSendXSIType()) {
      	    context.simpleElement(qName, null, 
      			  sVal.toString());
      } else {
            serializeChild(qName, null, sVal,
	      				     stringTypeQName, true, null, context);
      }
      qName = oidQName;
      sVal = bean.getOid();
      if (sVal != null && !context.shouldSendXSIType()) {
      	    context.simpleElement(qName, null, 
      			  sVal.toString());
      } else {
            serializeChild(qName, null, sVal,
	      				     stringTypeQName, true, null, context);
      }
      // profSetOid is written after the four common fields, so changing the order here changes the
      // element order that readers see.
      qName = profSetOidQName;
      sVal = bean.getProfSetOid();
      if (sVal != null && !context.shouldSendXSIType()) {
      	    context.simpleElement(qName, null, 
      			  sVal.toString());
      } else {
            serializeChild(qName, null, sVal,
	      				     stringTypeQName, true, null, context);
      }
      // valueForAll is written as a plain string like the other fields, with no conversion.
      qName = valueForAllQName;
      sVal = bean.getValueForAll();
      if (sVal != null && !context.shouldSendXSIType()) {
      	    context.simpleElement(qName, null, 
      			  sVal.toString());
      } else {
            serializeChild(qName, null, sVal,
	      				     stringTypeQName, true, null, context);
      }
      // vendorId is last, matching the last field the helper registers.
      qName = vendorIdQName;
      sVal = bean.getVendorId();
      if (sVal != null && !context.shouldSendXSIType()) {
      	    context.simpleElement(qName, null, 
      			  sVal.toString());
      } else {
            serializeChild(qName, null, sVal,
	      				     stringTypeQName, true, null, context);
      }

    }       

    private static final QName vendorIdQName
        = QNameTable.createQName("", "vendorId");

    private static final QName nameQName
        = QNameTable.createQName("", "name");

    private static final QName valueForAllQName
        = QNameTable.createQName("", "valueForAll");

    private static final QName oidQName
        = QNameTable.createQName("", "oid");

    private static final QName descriptionQName
        = QNameTable.createQName("", "description");

    /**
     * The type name given to serializeChild for all seven fields, since every one of them is a
     * string.
     */
    private static final QName stringTypeQName
        = QNameTable.createQName(
      "http://www.w3.org/2001/XMLSchema", "string");

    private static final QName profSetOidQName
        = QNameTable.createQName("", "profSetOid");

    private static final QName idQName
        = QNameTable.createQName("", "id");

}
