/*
 * Plain bean of skill search criteria: seven optional strings, each set and read through plain
 * accessors with no checks, so a field left unset stays null.
 */
package com.ibm.workplace.learning.lms.data.skill;

import com.ibm.learning.common.data.BaseLearningDataObject;

/**
 * Criteria of a skill search. Every field that is set must match; valueForAll matches the id,
 * name or description.
 */
public class SearchSkillsCriteria
    extends BaseLearningDataObject
{
    /**
     * id and oid are two separate fields, as in Skill. The round-trip test gives each a different
     * value and checks that both come back.
     */
    private String id;
    private String description;
    private String name;
    private String oid;
    private String profSetOid;
    /**
     * Setting it does not replace the specific fields: any of name, id or description that is also
     * set must still match on its own.
     */
    private String valueForAll;
    private String vendorId;

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getOid()
    {
        return oid;
    }

    public void setOid(String oid)
    {
        this.oid = oid;
    }

    public String getProfSetOid()
    {
        return profSetOid;
    }

    public void setProfSetOid(String profSetOid)
    {
        this.profSetOid = profSetOid;
    }

    public String getValueForAll()
    {
        return valueForAll;
    }

    public void setValueForAll(String valueForAll)
    {
        this.valueForAll = valueForAll;
    }

    public String getVendorId()
    {
        return vendorId;
    }

    public void setVendorId(String vendorId)
    {
        this.vendorId = vendorId;
    }
}
