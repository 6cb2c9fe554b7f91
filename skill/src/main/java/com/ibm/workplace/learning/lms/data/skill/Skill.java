/*
 * Plain bean of a skill: its oid and id, name, description, the oid of its proficiency set, a
 * vendor id and a proficiency level oid. Accessors store values as given, with no checks.
 */
package com.ibm.workplace.learning.lms.data.skill;

import com.ibm.learning.common.data.BaseLearningDataObject;

/**
 * A skill, measured on the levels of a proficiency set. Where a skill stands for a user's
 * assignment, proficiencyLevelOid is the level the user holds it at.
 */
public class Skill
    extends BaseLearningDataObject
{
    private String oid;
    private String id;
    private String name;
    private String description;
    /**
     * Names the ProficiencySet whose levels the skill is measured on.
     */
    private String proficiencySetOid;
    private String vendorId;
    /**
     * A level oid stored as a string. Nothing here checks that it names a level of the set in
     * proficiencySetOid, so callers must keep the two in step.
     */
    private String proficiencyLevelOid;

    public String getOid()
    {
        return oid;
    }

    public void setOid(String oid)
    {
        this.oid = oid;
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getProficiencySetOid()
    {
        return proficiencySetOid;
    }

    public void setProficiencySetOid(String proficiencySetOid)
    {
        this.proficiencySetOid = proficiencySetOid;
    }

    public String getVendorId()
    {
        return vendorId;
    }

    public void setVendorId(String vendorId)
    {
        this.vendorId = vendorId;
    }

    public String getProficiencyLevelOid()
    {
        return proficiencyLevelOid;
    }

    public void setProficiencyLevelOid(String proficiencyLevelOid)
    {
        this.proficiencyLevelOid = proficiencyLevelOid;
    }
}
