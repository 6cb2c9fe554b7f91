package com.ibm.workplace.learning.lms.data.common;

import com.ibm.learning.common.data.BaseLearningDataObject;

/**
 * A catalog entry of the learning system, such as a course: its oid and title.
 */
public class CatalogEntry
    extends BaseLearningDataObject
{
    private String oid;
    private String title;

    public String getOid()
    {
        return oid;
    }

    public void setOid(String oid)
    {
        this.oid = oid;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }
}
