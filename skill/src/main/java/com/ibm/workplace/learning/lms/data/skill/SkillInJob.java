/*
 * Plain bean linking one job to one skill by oid strings, together with the oid of the required
 * level. Accessors keep values as given, with no checks.
 */
package com.ibm.workplace.learning.lms.data.skill;

import com.ibm.learning.common.data.BaseLearningDataObject;

/**
 * A skill that a job requires, at the proficiency level named by proficiencyLevelOid.
 */
public class SkillInJob
    extends BaseLearningDataObject
{
    private String oid;
    /**
     * jobOid and skillOid hold the oids of the linked Job and Skill. A Job also carries these
     * entries in its skills array, and nothing keeps jobOid equal to that Job's oid.
     */
    private String jobOid;
    private String skillOid;
    private String proficiencyLevelOid;

    public String getOid()
    {
        return oid;
    }

    public void setOid(String oid)
    {
        this.oid = oid;
    }

    public String getJobOid()
    {
        return jobOid;
    }

    public void setJobOid(String jobOid)
    {
        this.jobOid = jobOid;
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
