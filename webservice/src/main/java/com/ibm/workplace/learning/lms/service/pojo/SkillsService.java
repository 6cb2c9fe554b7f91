/*
 * Declares the skills service operations with one set of signatures shared by two interfaces:
 * SkillsAPI publishes them as the remote endpoint, and SkillsServiceDelegate offers them to
 * workspace code in-process. Records travel as data objects and are named by string oids. Every
 * operation declares LmsSecurityException and LmsServiceException. The first extends the second,
 * so catching LmsServiceException handles both, and either message is resolved by
 * getLocalizedMessage as a bundle key or as plain text.
 */
package com.ibm.workplace.learning.lms.service.pojo;

import com.ibm.workplace.learning.lms.data.common.Course;
import com.ibm.workplace.learning.lms.data.common.Job;
import com.ibm.workplace.learning.lms.data.common.User;
import com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkill;
import com.ibm.workplace.learning.lms.data.skill.ProficiencyLevel;
import com.ibm.workplace.learning.lms.data.skill.ProficiencySet;
import com.ibm.workplace.learning.lms.data.skill.SearchJobsCriteria;
import com.ibm.workplace.learning.lms.data.skill.SearchSkillsCriteria;
import com.ibm.workplace.learning.lms.data.skill.Skill;
import com.ibm.workplace.learning.lms.data.skill.SkillInJob;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;

/**
 * The skills service: skills, proficiency sets and their levels, jobs and the skills they require,
 * the skills assigned to users and the catalog entries linked to skills.
 */
public interface SkillsService
{
    /**
     * The tests of SkillsAPIService expect matching to ignore case, with "ALICE" finding u1 and
     * "r" finding u1, u2 and u3. They also expect null or blank text to fail with "Enter the text
     * to search for.", as they do for the skill and job name searches.
     */
    User[] searchUsersByName(String searchString)
        throws LmsSecurityException, LmsServiceException;

    Skill[] searchSkillsByName(String searchString)
        throws LmsSecurityException, LmsServiceException;

    /**
     * The tests expect each field set in the criteria to narrow the result, and criteria with
     * nothing set to return every skill. valueForAll is tried against several fields: "java" finds
     * one skill by name and another by description.
     */
    Skill[] searchSkillsByCriteria(SearchSkillsCriteria criteria)
        throws LmsSecurityException, LmsServiceException;

    void createSkill(Skill skill)
        throws LmsSecurityException, LmsServiceException;

    void updateSkill(Skill skill)
        throws LmsSecurityException, LmsServiceException;

    void deleteSkill(String oid)
        throws LmsSecurityException, LmsServiceException;

    CatalogEntryInSkill createCatalogEntryInSkill(CatalogEntryInSkill cis)
        throws LmsSecurityException, LmsServiceException;

    void updateCatalogEntryInSkill(CatalogEntryInSkill cis)
        throws LmsSecurityException, LmsServiceException;

    void deleteCatalogEntryInSkill(CatalogEntryInSkill cis)
        throws LmsSecurityException, LmsServiceException;

    /**
     * Assigns each listed skill to each listed user. The tests expect a repeated assignment to
     * leave only one copy.
     */
    void assignSkills(String[] skillOids, String[] userOids)
        throws LmsSecurityException, LmsServiceException;

    /**
     * The tests pass a user oid as key and expect the given skills, with their proficiency level
     * oids, to replace that user's assignments.
     */
    void saveSkillAssignments(String key, Skill[] skills)
        throws LmsSecurityException, LmsServiceException;

    void unassignSkills(String[] skillOids, String[] userOids)
        throws LmsSecurityException, LmsServiceException;

    Skill[] getAdditionalSkills(String userOid)
        throws LmsSecurityException, LmsServiceException;

    ProficiencySet[] getAllProficiencySets()
        throws LmsSecurityException, LmsServiceException;

    ProficiencySet getProficiencySet(String oid)
        throws LmsSecurityException, LmsServiceException;

    /**
     * The tests expect levels in sort order, and an empty array rather than an exception for an
     * unknown set oid.
     */
    ProficiencyLevel[] getProficiencyLevels(String proficiencySetOid)
        throws LmsSecurityException, LmsServiceException;

    void createProficiencySet(ProficiencySet set)
        throws LmsSecurityException, LmsServiceException;

    void updateProficiencySet(ProficiencySet set)
        throws LmsSecurityException, LmsServiceException;

    void deleteProficiencySet(String oid)
        throws LmsSecurityException, LmsServiceException;

    Job[] searchJobsByName(String searchString)
        throws LmsSecurityException, LmsServiceException;

    Job[] searchJobsByCriteria(SearchJobsCriteria criteria)
        throws LmsSecurityException, LmsServiceException;

    Job getJob(String jobOid)
        throws LmsSecurityException, LmsServiceException;

    Job[] getAllJobs()
        throws LmsSecurityException, LmsServiceException;

    Course[] getJobRecommendedCourses(String jobOid)
        throws LmsSecurityException, LmsServiceException;

    /**
     * Only the job oid is passed; the user is the request's caller. With no caller, the tests
     * expect LmsSecurityException "No user is signed in.".
     */
    Skill[] getSkillsForUserByJob(String jobOid)
        throws LmsSecurityException, LmsServiceException;

    SkillInJob[] getSkillsInJob(String jobOid)
        throws LmsSecurityException, LmsServiceException;

    Course[] getAssociatedCourses(String jobOid, String skillOid)
        throws LmsSecurityException, LmsServiceException;

    Job[] findJobsBySkillOid(String oid)
        throws LmsSecurityException, LmsServiceException;

    void createJob(Job job)
        throws LmsSecurityException, LmsServiceException;

    void updateJob(Job job)
        throws LmsSecurityException, LmsServiceException;

    void deleteJob(String jobOid)
        throws LmsSecurityException, LmsServiceException;
}
