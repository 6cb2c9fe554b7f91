/*
 * Plain bean of one proficiency level: text fields for name, description and oid, a numeric level,
 * a sort order and the deletion flag. Accessors store values as given, and nothing ties sortOrder
 * to level or checks any range.
 */
package com.ibm.workplace.learning.lms.data.skill;

import com.ibm.learning.common.data.BaseLearningDataObject;

/**
 * One level of a proficiency set. forDeletion marks a level that an update of its set removes.
 */
public class ProficiencyLevel
    extends BaseLearningDataObject
{
    private String description;
    /**
     * An int, so a level never set reads as 0 and cannot be told apart from level 0; sortOrder
     * behaves the same.
     */
    private int level;
    private String name;
    private String oid;
    private int sortOrder;
    /**
     * False unless set, so a level is marked only when a caller asks for it.
     */
    private boolean forDeletion;

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public int getLevel()
    {
        return level;
    }

    public void setLevel(int level)
    {
        this.level = level;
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

    public int getSortOrder()
    {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder)
    {
        this.sortOrder = sortOrder;
    }

    public boolean isForDeletion()
    {
        return forDeletion;
    }

    public void setForDeletion(boolean forDeletion)
    {
        this.forDeletion = forDeletion;
    }
}
