/*
 * Fills a SearchJobsCriteria while the engine reads its XML. createValue makes an empty bean, and
 * each child is then offered to the try methods, which return true once they have taken it. The
 * string children description, jobId, name and oid are set on the bean directly. Any other element
 * name, all attributes and all list-valued children are passed to the base data-object
 * deserializer.
 */
package com.ibm.workplace.learning.lms.data.skill;

import com.ibm.learning.common.data.BaseLearningDataObject_Deser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class SearchJobsCriteria_Deser extends BaseLearningDataObject_Deser 
{
  public SearchJobsCriteria_Deser(
    Class javaType, QName xmlType, TypeDesc typeDesc)
  {
    super(javaType, xmlType, typeDesc);
  }

  public void createValue() 
  {
      // createValue must run before any try method, since each of them casts the shared value
      // field.
      value = new SearchJobsCriteria();
  } 

  protected boolean tryElementSetFromString(QName qName, String sVal)
  {
    boolean ret = false;
    // This is a reference comparison. It matches only when the engine passes the same QName
    // instance the table gave these constants, and an equal but separate QName falls through to
    // the superclass.
    if (qName == descriptionQName)
    {
      ((SearchJobsCriteria)value).setDescription(sVal);
      ret = true;
    } 
    else if ( qName == jobIdQName )
    {
      ((SearchJobsCriteria)value).setJobId(sVal);
      ret = true;
    }
      else if ( qName == nameQName )
    {
      ((SearchJobsCriteria)value).setName(sVal);
      ret = true;
    }
      else if ( qName == oidQName )
    {
      ((SearchJobsCriteria)value).setOid(sVal);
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
    // A null object is reported as handled without touching the bean, so that field keeps whatever
    // it held.
    if (oVal == null) // don't try if NULL
      ret = true;
    else
      ret =super.tryElementSetFromObject( qName, oVal );
    return ret;    
  }

  protected boolean tryElementSetFromList(QName qName, 
                                            List vals)
  {
    return super.tryElementSetFromList( qName, vals );
  }


  private static final QName jobIdQName
    = QNameTable.createQName("", "jobId");

  private static final QName nameQName
    = QNameTable.createQName("", "name");

  private static final QName oidQName
    = QNameTable.createQName("", "oid");

  private static final QName descriptionQName
    = QNameTable.createQName("", "description");
}
