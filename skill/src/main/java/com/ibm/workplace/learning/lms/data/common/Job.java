/*
 * Plain bean of a job: its oid, jobId, name, description and the SkillInJob array of the skills it
 * requires. Accessors store and return values as given, with no checks, so any field may be null.
 */
package com.ibm.workplace.learning.lms.data.common;

import com.ibm.learning.common.data.BaseLearningDataObject;
import com.ibm.workplace.learning.lms.data.skill.SkillInJob;

/**
 * A job and the skills it requires, each at a proficiency level.
 */
public class Job
    extends BaseLearningDataObject
{
    private String oid;
    private String jobId;
    private String name;
    private String description;
    /**
     * Kept as the very array passed in, not a copy, so later changes to its items show through
     * getSkills.
     */
    private SkillInJob[] skills;

    public String getOid()
    {
        return oid;
    }

    public void setOid(String oid)
    {
        this.oid = oid;
    }

    public String getJobId()
    {
        return jobId;
    }

    public void setJobId(String jobId)
    {
        this.jobId = jobId;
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

    public SkillInJob[] getSkills()
    {
        return skills;
    }

    public void setSkills(SkillInJob[] skills)
    {
        this.skills = skills;
    }
}
