package com.ibm.workplace.learning.lms.data.common;

/**
 * A course of the catalog. It holds no more than any catalog entry.
 */
public class Course
    extends CatalogEntry
{
}
