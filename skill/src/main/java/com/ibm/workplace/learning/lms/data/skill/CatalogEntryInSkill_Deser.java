/*
 * Turns parsed XML child elements back into a CatalogEntryInSkill object for the web services
 * engine. The engine calls createValue to build an empty target, then passes each child through
 * the try...SetFrom methods. Each method handles the element names this type adds and hands every
 * other name to CatalogEntry_Deser, so the fields inherited from the catalog entry are filled by
 * the parent class. String children fill the three identifiers, and an object child fills
 * requiredType.
 */
package com.ibm.workplace.learning.lms.data.skill;

import com.ibm.workplace.learning.lms.data.common.CatalogEntry_Deser;
import com.ibm.ws.webservices.engine.description.TypeDesc;

import java.util.List;

import javax.xml.namespace.QName;

public class CatalogEntryInSkill_Deser
    extends CatalogEntry_Deser
{
    public CatalogEntryInSkill_Deser(Class javaType, QName xmlType, TypeDesc typeDesc)
    {
        super(javaType, xmlType, typeDesc);
    }


    public void createValue()
    {
        value = new CatalogEntryInSkill();
    }


    protected boolean tryElementSetFromString(QName qName, String text)
    {
        // Names are compared by reference, not with equals, so a match only happens when the
        // engine passes the same QName instance that QNameTable.createQName returned for the
        // static fields at the bottom of this class.
        if (qName == catalogEntryInSkillOidQName)
        {
            ((CatalogEntryInSkill)value).setCatalogEntryInSkillOid(text);
            return true;
        }
        else if (qName == skillOidQName)
        {
            ((CatalogEntryInSkill)value).setSkillOid(text);
            return true;
        }
        else if (qName == proficiencyLevelOidQName)
        {
            ((CatalogEntryInSkill)value).setProficiencyLevelOid(text);
            return true;
        }
        else
        {
            // Names not handled here fall through to the parent, and the parent's result is
            // returned unchanged.
            return super.tryElementSetFromString(qName, text);
        }
    }


    protected boolean tryAttributeSetFromString(QName qName, String text)
    {
        return super.tryAttributeSetFromString(qName, text);
    }


    protected boolean tryElementSetFromObject(QName qName, Object obj)
    {
        // A null child object is reported as handled without calling any setter, so requiredType
        // keeps whatever value the new CatalogEntryInSkill started with.
        if (obj != null)
        {
            if (qName == requiredTypeQName)
            {
                ((CatalogEntryInSkill)value).setRequiredType((CatalogEntryInSkillRequiredType)obj);
                return true;
            }
            else
            {
                // Only requiredType is handled as an object here; other object children are left
                // to CatalogEntry_Deser.
                return super.tryElementSetFromObject(qName, obj);
            }
        }
        else
        {
            return true;
        }
    }


    protected boolean tryElementSetFromList(QName qName, List list)
    {
        return super.tryElementSetFromList(qName, list);
    }


    /**
     * Element names use an empty namespace URI, which matches the unqualified child elements
     * declared for this type in CatalogEntryInSkill_Helper.
     */
    private static final javax.xml.namespace.QName proficiencyLevelOidQName = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "proficiencyLevelOid");
    private static final javax.xml.namespace.QName catalogEntryInSkillOidQName = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "catalogEntryInSkillOid");
    private static final javax.xml.namespace.QName skillOidQName = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "skillOid");
    private static final javax.xml.namespace.QName requiredTypeQName = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "requiredType");

}
