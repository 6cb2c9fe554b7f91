/*
 * Plain bean of job search criteria: four optional strings with plain accessors, named like the
 * matching fields of Job.
 */
package com.ibm.workplace.learning.lms.data.skill;

import com.ibm.learning.common.data.BaseLearningDataObject;

/**
 * Criteria of a job search. Every field that is set must match.
 */
public class SearchJobsCriteria
    extends BaseLearningDataObject
{
    /**
     * Null when not set. The round-trip test shows such a field written as an xsi:nil element and
     * read back as null.
     */
    private String description;
    private String jobId;
    private String name;
    private String oid;

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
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

    public String getOid()
    {
        return oid;
    }

    public void setOid(String oid)
    {
        this.oid = oid;
    }
}
