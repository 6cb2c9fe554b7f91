/*
 * Writes a SearchJobsCriteria bean as one XML element. serialize opens the element with the
 * attributes from addAttributes, then addElements writes the base class children followed by
 * description, jobId, name and oid, in that fixed order, and endElement closes it. Each string
 * goes out as a plain element when it is non-null and the context wants no xsi:type; otherwise
 * serializeChild writes it with the XML Schema string type.
 */
package com.ibm.workplace.learning.lms.data.skill;

import com.ibm.learning.common.data.BaseLearningDataObject_Ser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class SearchJobsCriteria_Ser extends BaseLearningDataObject_Ser
{
    public SearchJobsCriteria_Ser(
       Class javaType, QName xmlType, TypeDesc typeDesc) {
      super(javaType, xmlType, typeDesc);
    }

    public void serialize(QName elementQName,
			  Attributes attributes, 
                        Object value,
                        SerializationContext context)
    throws IOException 
    {
      // Attributes have to be built before startElement, and every child must be written before
      // endElement, or it would land outside this element.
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
      // No attributes of its own; the base class result passes through.
      return super.addAttributes( attributes, value, context );
    }

    protected void addElements( Object value,
                                SerializationContext context) 
      throws IOException
    {
      // Base class elements precede the four criteria fields in the output.
      super.addElements(value, context);
      // Throws ClassCastException if value is not a SearchJobsCriteria.
      SearchJobsCriteria bean = (SearchJobsCriteria)value;
      
      QName qName;
      String sVal;
      
      qName = descriptionQName;
      sVal = bean.getDescription();
      // For example, a description of "java" with no xsi:type wanted becomes a simple description
      // element holding that text.
      if (sVal != null && !context.shouldSendXSIType()) {
      	    context.simpleElement(qName, null, 
      			  sVal.toString());
      } else {
            // A null field, or a context that wants type information, takes this path; the null or
            // the value is handed on together with the string type name.
            serializeChild(qName, null, sVal,
	      				     stringTypeQName, true, null, context);
      }
      qName = jobIdQName;
      sVal = bean.getJobId();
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
      // oid comes last. The write order here sets the element order in the output and follows the
      // order the helper registers the fields.
      qName = oidQName;
      sVal = bean.getOid();
      if (sVal != null && !context.shouldSendXSIType()) {
      	    context.simpleElement(qName, null, 
      			  sVal.toString());
      } else {
            serializeChild(qName, null, sVal,
	      				     stringTypeQName, true, null, context);
      }

    }       

    private static final QName descriptionQName
        = QNameTable.createQName("", "description");

    private static final QName jobIdQName
        = QNameTable.createQName("", "jobId");

    private static final QName nameQName
        = QNameTable.createQName("", "name");

    private static final QName oidQName
        = QNameTable.createQName("", "oid");

    /**
     * The type name given to serializeChild for every field here, since all four are strings.
     */
    private static final QName stringTypeQName
        = QNameTable.createQName(
      "http://www.w3.org/2001/XMLSchema", "string");

}
