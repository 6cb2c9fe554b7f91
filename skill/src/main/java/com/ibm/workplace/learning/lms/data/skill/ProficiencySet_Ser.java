/*
 * Writes a ProficiencySet bean as one XML element for the web-services engine. serialize opens the
 * element with the attributes built by addAttributes, lets addElements write the children, then
 * closes it. addElements first writes whatever the base data-object serializer adds, then the
 * set's own children in a fixed order: proficiencySetOid, name, oid, vendorId, one
 * proficiencyLevels element per array entry, then id. The QName constants are static and shared by
 * every instance.
 */
package com.ibm.workplace.learning.lms.data.skill;

import com.ibm.learning.common.data.BaseLearningDataObject_Ser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;
import java.lang.reflect.Array;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class ProficiencySet_Ser extends BaseLearningDataObject_Ser {
    public ProficiencySet_Ser(
       Class javaType, QName xmlType, TypeDesc typeDesc) {
      super(javaType, xmlType, typeDesc);
    }

    public void serialize(QName elementQName,
			  Attributes attributes, 
                        Object value,
                        SerializationContext context)
    throws IOException 
    {
      // addAttributes runs before startElement because its result is passed in, and the element
      // stays open until endElement, so everything addElements writes nests inside it.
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
      // Adds no attributes of its own and returns the base class result unchanged.
      return super.addAttributes(attributes, value, context);
    }

    protected void addElements( Object value,
                       SerializationContext context) 
      throws IOException
    {
      // Base elements are written first, so they come before this type's children in the output.
      super.addElements(value, context);
      // The cast throws ClassCastException if the engine passes anything other than a
      // ProficiencySet.
      ProficiencySet bean = (ProficiencySet)value;
      
      QName qName;
      String sVal;
      java.lang.Object item;
      java.lang.Object[] vals;
            
      qName = proficiencySetOidQName;
      sVal = bean.getProficiencySetOid();
      // Fast path: a non-null string written when the context wants no xsi:type becomes a plain
      // text element. A null value, or a context that wants type information, goes to
      // serializeChild with the XML Schema string type instead.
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
      qName = vendorIdQName;
      sVal = bean.getVendorId();
      if (sVal != null && !context.shouldSendXSIType()) {
      	    context.simpleElement(qName, null, 
      			  sVal.toString());
      } else {
            serializeChild(qName, null, sVal,
	      				     stringTypeQName, true, null, context);
      }
      qName = proficiencyLevelsQName;
      // A null array writes no proficiencyLevels element at all, and an empty array writes none
      // either.
      vals = bean.getProficiencyLevels();
      if(vals != null)
      {
        // Each entry becomes its own sibling proficiencyLevels element typed as ProficiencyLevel.
        // For example, a three-entry array yields three elements with the same name, in array
        // order.
        for(int i = 0; i < Array.getLength(vals); i++)
        {
          item = Array.get(vals, i);
	      serializeChild(qName, null, item,
	      				     proficiencyLevelTypeQName, true, null, context);
        }
      }
      // id is written last, after the level list, so it follows every proficiencyLevels element.
      qName = idQName;
      sVal = bean.getId();
      if (sVal != null && !context.shouldSendXSIType()) {
      	    context.simpleElement(qName, null, 
      			  sVal.toString());
      } else {
            serializeChild(qName, null, sVal,
	      				     stringTypeQName, true, null, context);
      }

    }       

    /**
     * This is the only QName here with a namespace. The element names below all use the empty
     * namespace.
     */
    private static final QName proficiencyLevelTypeQName
        = QNameTable.createQName(
      "http://skill.data.lms.learning.workplace.ibm.com", "ProficiencyLevel");

    private static final QName vendorIdQName
        = QNameTable.createQName("", "vendorId");

    private static final QName proficiencyLevelsQName
        = QNameTable.createQName("", "proficiencyLevels");

    private static final QName nameQName
        = QNameTable.createQName("", "name");

    private static final QName oidQName
        = QNameTable.createQName("", "oid");

    private static final QName stringTypeQName
        = QNameTable.createQName(
      "http://www.w3.org/2001/XMLSchema", "string");

    private static final QName idQName
        = QNameTable.createQName("", "id");

    private static final QName proficiencySetOidQName
        = QNameTable.createQName("", "proficiencySetOid");



}
