package com.ibm.workplace.learning.lms.data.skill;

import java.io.Serializable;

/**
 * Whether a catalog entry is required or optional for a skill: an enumeration class with one
 * instance for each value.
 */
public class CatalogEntryInSkillRequiredType
    implements Serializable
{
    public static final String _REQUIRED = "REQUIRED";
    public static final String _OPTIONAL = "OPTIONAL";

    public static final CatalogEntryInSkillRequiredType REQUIRED = new CatalogEntryInSkillRequiredType(_REQUIRED);
    public static final CatalogEntryInSkillRequiredType OPTIONAL = new CatalogEntryInSkillRequiredType(_OPTIONAL);

    private final String value;

    protected CatalogEntryInSkillRequiredType(String value)
    {
        this.value = value;
    }

    public String getValue()
    {
        return value;
    }

    /**
     * @exception IllegalArgumentException  where the value is neither REQUIRED nor OPTIONAL
     */
    public static CatalogEntryInSkillRequiredType fromValue(String value)
    {
        if (_REQUIRED.equals(value))
        {
            return REQUIRED;
        }
        if (_OPTIONAL.equals(value))
        {
            return OPTIONAL;
        }
        throw new IllegalArgumentException("Not a CatalogEntryInSkillRequiredType: " + value);
    }

    public String toString()
    {
        return value;
    }

    /**
     * Keeps one instance for each value when a serialized one is read back.
     */
    private Object readResolve()
    {
        return fromValue(value);
    }
}
