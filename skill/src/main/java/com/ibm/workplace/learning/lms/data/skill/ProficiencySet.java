/*
 * Plain bean of a proficiency set: its names and ids as strings, plus the array of its
 * ProficiencyLevel items. Accessors keep what they are given, with no checks or copies.
 */
package com.ibm.workplace.learning.lms.data.skill;

import com.ibm.learning.common.data.BaseLearningDataObject;

/**
 * A scale of proficiency levels that skills are measured on.
 */
public class ProficiencySet
    extends BaseLearningDataObject
{
    /**
     * Held apart from oid, and nothing here keeps the two equal, so a caller that needs both must
     * set each, as the round-trip test does with ps1.
     */
    private String proficiencySetOid;
    private String name;
    private String oid;
    private String vendorId;
    /**
     * The array keeps the levels in the order given; the set sorts them by neither sortOrder nor
     * level.
     */
    private ProficiencyLevel[] proficiencyLevels;
    private String id;

    public String getProficiencySetOid()
    {
        return proficiencySetOid;
    }

    public void setProficiencySetOid(String proficiencySetOid)
    {
        this.proficiencySetOid = proficiencySetOid;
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

    public String getVendorId()
    {
        return vendorId;
    }

    public void setVendorId(String vendorId)
    {
        this.vendorId = vendorId;
    }

    public ProficiencyLevel[] getProficiencyLevels()
    {
        return proficiencyLevels;
    }

    public void setProficiencyLevels(ProficiencyLevel[] proficiencyLevels)
    {
        this.proficiencyLevels = proficiencyLevels;
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }
}
