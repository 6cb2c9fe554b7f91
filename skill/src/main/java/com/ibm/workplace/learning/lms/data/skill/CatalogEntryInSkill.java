package com.ibm.workplace.learning.lms.data.skill;

import com.ibm.workplace.learning.lms.data.common.CatalogEntry;

/**
 * Links a catalog entry to a skill, for one proficiency level of it or, without one, for any
 * level. The catalog entry is either required or optional for the skill.
 */
public class CatalogEntryInSkill
    extends CatalogEntry
{
    private CatalogEntryInSkillRequiredType requiredType;
    private String catalogEntryInSkillOid;
    private String skillOid;
    private String proficiencyLevelOid;

    public CatalogEntryInSkillRequiredType getRequiredType()
    {
        return requiredType;
    }

    public void setRequiredType(CatalogEntryInSkillRequiredType requiredType)
    {
        this.requiredType = requiredType;
    }

    public String getCatalogEntryInSkillOid()
    {
        return catalogEntryInSkillOid;
    }

    public void setCatalogEntryInSkillOid(String catalogEntryInSkillOid)
    {
        this.catalogEntryInSkillOid = catalogEntryInSkillOid;
    }

    public String getSkillOid()
    {
        return skillOid;
    }

    public void setSkillOid(String skillOid)
    {
        this.skillOid = skillOid;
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
