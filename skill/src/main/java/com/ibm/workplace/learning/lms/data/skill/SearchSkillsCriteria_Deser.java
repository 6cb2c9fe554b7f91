/*
 * Fills a SearchSkillsCriteria while the engine reads its XML. createValue makes an empty bean,
 * and each child is then offered to the try methods, which return true once they have taken it.
 * The string children id, description, name, oid, profSetOid, valueForAll and vendorId are set on
 * the bean directly. Other element names, all attributes and all list-valued children go to the
 * base data-object deserializer.
 */
package com.ibm.workplace.learning.lms.data.skill;

import com.ibm.learning.common.data.BaseLearningDataObject_Deser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class SearchSkillsCriteria_Deser extends BaseLearningDataObject_Deser 
{
  public SearchSkillsCriteria_Deser(
    Class javaType, QName xmlType, TypeDesc typeDesc)
  {
    super(javaType, xmlType, typeDesc);
  }

  public void createValue() 
  {
      // This must run before the try methods, each of which casts the shared value field to
      // SearchSkillsCriteria.
      value = new com.ibm.workplace.learning.lms.data
        .skill.SearchSkillsCriteria();
  } 

  protected boolean tryElementSetFromString(QName qName, String sVal)
  {
    boolean ret = false;
    // A reference comparison: only the exact QName instances the table gave these constants match.
    // An equal but separate QName falls through to the superclass.
    if (qName == idQName)
    {
      ((SearchSkillsCriteria)value).setId(sVal);
      ret = true;
    } 
    else if ( qName == descriptionQName )
    {
      ((SearchSkillsCriteria)value).setDescription(sVal);
      ret = true;
    }
      else if ( qName == nameQName )
    {
      ((SearchSkillsCriteria)value).setName(sVal);
      ret = true;
    }
      else if ( qName == oidQName )
    {
      ((SearchSkillsCriteria)value).setOid(sVal);
      ret = true;
    }
      else if ( qName == profSetOidQName )
    {
      ((SearchSkillsCriteria)value).setProfSetOid(sVal);
      ret = true;
    }
      else if ( qName == valueForAllQName )
    {
      ((SearchSkillsCriteria)value).setValueForAll(sVal);
      ret = true;
    }
      else if ( qName == vendorIdQName )
    {
      ((SearchSkillsCriteria)value).setVendorId(sVal);
      ret = true;
    } else 
      ret = super.tryElementSetFromString(qName, sVal);
    return ret;
  }

  protected boolean tryAttributeSetFromString(QName qName, 
                                              String sVal) {
    return super.tryAttributeSetFromString( qName, sVal);
  }

  protected boolean tryElementSetFromObject(QName qName, 
                                            java.lang.Object oVal)
  {
    boolean ret = false;
    // A null object counts as handled, and the bean field is left as it was.
    if (oVal == null) // don't try if NULL
      ret = true;
    else
      ret =super.tryElementSetFromObject( qName, oVal );
    return ret;    
  }

  protected boolean tryElementSetFromList(QName qName, 
                                            List vals)
  {
    // This type declares no list fields, so every list goes to the base class.
    return super.tryElementSetFromList( qName, vals );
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

  private static final QName profSetOidQName
    = QNameTable.createQName("", "profSetOid");

  private static final QName idQName
    = QNameTable.createQName("", "id");

}
