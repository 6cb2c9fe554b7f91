/*
 * Answers the requests of the SkillsService by running SQL over JDBC and copying result columns,
 * by position, into the data objects. Each public method opens a connection with auto-commit off,
 * runs its statements through the query and update helpers, commits, and closes in a finally
 * block, so a failure before the commit leaves nothing stored. Readers turn rows into arrays; jobs
 * and proficiency sets are filled with their SkillInJob and ProficiencyLevel children over the
 * same connection. Search SQL is built from case-insensitive contains conditions, and their
 * parameters are bound in the order the conditions are appended. The signed-in user comes from
 * RequestContext, and only getSkillsForUserByJob reads it.
 */
package com.ibm.wkplc.learning.lms.service.pojo;

import com.ibm.workplace.learning.lms.data.common.Course;
import com.ibm.workplace.learning.lms.data.common.Job;
import com.ibm.workplace.learning.lms.data.common.User;
import com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkill;
import com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkillRequiredType;
import com.ibm.workplace.learning.lms.data.skill.ProficiencyLevel;
import com.ibm.workplace.learning.lms.data.skill.ProficiencySet;
import com.ibm.workplace.learning.lms.data.skill.SearchJobsCriteria;
import com.ibm.workplace.learning.lms.data.skill.SearchSkillsCriteria;
import com.ibm.workplace.learning.lms.data.skill.Skill;
import com.ibm.workplace.learning.lms.data.skill.SkillInJob;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.service.pojo.SkillsService;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The skills service on an embedded H2 database, named by the system property lms.jdbc.url and by
 * default a file database in the working directory. Each call opens its own connection and closes
 * it before it returns. The service generates every oid; foreign keys refuse links to rows that do
 * not exist and delete links with what they link. A database error becomes an LmsServiceException
 * with the database's message.
 */
public class SkillsServiceImpl
    implements SkillsService
{
    private static final String DEFAULT_URL = "jdbc:h2:./lms-skills";
    /**
     * Classpath prefix that the constructor joins script names onto; the trailing slash makes
     * "schema.sql" a path below this package.
     */
    private static final String SCRIPTS = "classpath:/com/ibm/wkplc/learning/lms/service/pojo/";

    /**
     * These six columns feed loadSkills, which reads them by index 0 to 5, so adding or reordering
     * a column here means changing loadSkills too.
     */
    private static final String SKILL_COLUMNS =
        "SELECT S.OID, S.ID, S.NAME, S.DESCRIPTION, S.PROFICIENCY_SET_OID, S.VENDOR_ID";
    /**
     * Adds the user's level as a seventh column, which is how loadSkills tells these rows apart.
     * The text ends inside an open WHERE clause, so callers append further AND conditions and then
     * ORDER BY. Its one parameter, the user oid, must be bound first.
     */
    private static final String USER_SKILLS =
        SKILL_COLUMNS + ", U.PROFICIENCY_LEVEL_OID FROM SKILL S JOIN USER_SKILL U ON U.SKILL_OID = S.OID"
        + " WHERE U.USER_OID = ?";
    /**
     * Column order matches the indexes that loadJobs reads: oid, jobId, name, description.
     */
    private static final String JOB_COLUMNS = "SELECT OID, JOB_ID, NAME, DESCRIPTION FROM JOB";
    /**
     * Column order matches the indexes that loadSets reads; there is no WHERE clause, so callers
     * may append one.
     */
    private static final String SET_COLUMNS = "SELECT OID, ID, NAME, VENDOR_ID FROM PROFICIENCY_SET";
    /**
     * Column order matches loadCourses, which reads the oid at index 0 and the title at index 1.
     */
    private static final String COURSE_COLUMNS = "SELECT OID, TITLE FROM CATALOG_ENTRY";
    /**
     * The IN subquery's parenthesis is left open, so every caller must append ")" itself. Putting
     * extra conditions before that ")" keeps them inside the subquery, where the aliases L and J
     * are visible. The first parameter is always the job oid.
     */
    private static final String COURSES_OF_JOB_SKILLS =
        COURSE_COLUMNS + " WHERE OID IN (SELECT L.CATALOG_ENTRY_OID FROM CATALOG_ENTRY_IN_SKILL L"
        + " JOIN SKILL_IN_JOB J ON J.SKILL_OID = L.SKILL_OID WHERE J.JOB_OID = ?";

    /** H2's SQL state for a foreign key that names a row that does not exist. */
    private static final String PARENT_MISSING = "23506";

    /**
     * Read once in the constructor; every connection this instance opens uses it, so changing the
     * system property later has no effect on an existing instance.
     */
    private final String url;

    /**
     * Opens the database, creates the schema where it is missing and loads the sample users and
     * courses into an empty database.
     */
    public SkillsServiceImpl()
        throws LmsServiceException
    {
        // With no lms.jdbc.url property set, the relative default URL resolves against the
        // process's working directory.
        url = System.getProperty("lms.jdbc.url", DEFAULT_URL);
        Connection con = open();
        try
        {
            // The schema script runs on every construction, against an existing database as well
            // as a new one.
            update(con, "RUNSCRIPT FROM '" + SCRIPTS + "schema.sql'");
            // An empty LMS_USER table is taken to mean a fresh database. The sample data is loaded
            // only then, so a database whose users have all been deleted is given the samples
            // again at the next start.
            if (query(con, "SELECT OID FROM LMS_USER").isEmpty())
            {
                update(con, "RUNSCRIPT FROM '" + SCRIPTS + "sample-data.sql'");
            }
            // Auto-commit is off, so without this commit the close below would discard the schema
            // and sample inserts.
            con.commit();
        }
        catch (SQLException ex)
        {
            // The constructor fails as a whole; the service cannot be created without a working
            // database.
            throw failure(ex);
        }
        finally
        {
            close(con);
        }
    }

    public User[] searchUsersByName(String searchString)
        throws LmsServiceException
    {
        // Rejects null, empty and whitespace-only text before any connection is opened. The query
        // itself uses the string untrimmed, so " ab " matches only names that contain those
        // spaces.
        checkSearchText(searchString);
        // The one parameter fills the single ? that contains adds; for example "ann" matches
        // "Joanna" because both sides are lowercased.
        List<Object[]> rows = select("SELECT OID, NAME FROM LMS_USER WHERE " + contains("NAME") + " ORDER BY NAME",
                                     searchString);
        User[] users = new User[rows.size()];
        for (int i = 0; i < users.length; i++)
        {
            users[i] = new User();
            users[i].setOid((String)rows.get(i)[0]);
            users[i].setName((String)rows.get(i)[1]);
        }
        return users;
    }

    public Skill[] searchSkillsByName(String searchString)
        throws LmsServiceException
    {
        checkSearchText(searchString);
        return loadSkills(SKILL_COLUMNS + " FROM SKILL S WHERE " + contains("S.NAME") + " ORDER BY S.NAME",
                          searchString);
    }

    /**
     * Every criterion that is set must match: id, name, description and vendorId contain it, oid
     * and profSetOid equal it, and valueForAll stands in the id, name or description.
     */
    public Skill[] searchSkillsByCriteria(SearchSkillsCriteria criteria)
        throws LmsServiceException
    {
        // Starting from "1 = 1" lets every added condition begin with AND. With a null criteria
        // object, or one with nothing set, the query returns all skills.
        StringBuilder sql = new StringBuilder(SKILL_COLUMNS + " FROM SKILL S WHERE 1 = 1");
        List<Object> params = new ArrayList<Object>();
        if (criteria != null)
        {
            // The order of these calls fixes the order of the parameters in params, which must
            // match the ? marks in sql. Conditions are only ever appended, so the two stay
            // aligned.
            addCondition(sql, params, contains("S.ID"), criteria.getId());
            addCondition(sql, params, contains("S.NAME"), criteria.getName());
            addCondition(sql, params, contains("S.DESCRIPTION"), criteria.getDescription());
            addCondition(sql, params, contains("S.VENDOR_ID"), criteria.getVendorId());
            addCondition(sql, params, "S.OID = ?", criteria.getOid());
            addCondition(sql, params, "S.PROFICIENCY_SET_OID = ?", criteria.getProfSetOid());
            // This condition holds three ? marks, so addCondition binds valueForAll three times,
            // once for each column.
            addCondition(sql, params, "(" + contains("S.ID") + " OR " + contains("S.NAME") + " OR "
                         + contains("S.DESCRIPTION") + ")", criteria.getValueForAll());
        }
        sql.append(" ORDER BY S.NAME");
        return loadSkills(sql.toString(), params.toArray());
    }

    public void createSkill(Skill skill)
        throws LmsServiceException
    {
        Connection con = open();
        try
        {
            // The oid is taken from the sequence before the insert, so the same value can be
            // returned to the caller.
            String oid = nextOid(con, "sk");
            update(con, "INSERT INTO SKILL (OID, ID, NAME, DESCRIPTION, PROFICIENCY_SET_OID, VENDOR_ID)"
                   + " VALUES (?, ?, ?, ?, ?, ?)", oid, skill.getId(), skill.getName(), skill.getDescription(),
                   skill.getProficiencySetOid(), skill.getVendorId());
            con.commit();
            // The caller's object gets its oid only after the commit has succeeded; if the insert
            // or the commit throws, the skill keeps the oid it had.
            skill.setOid(oid);
        }
        catch (SQLException ex)
        {
            throw failure(ex);
        }
        finally
        {
            close(con);
        }
    }

    public void updateSkill(Skill skill)
        throws LmsServiceException
    {
        // Matched by oid, with every other column overwritten, so a null field in the skill stores
        // NULL. No row for the oid ends in the unknownSkill key.
        updateOne("skills.unknownSkill", "UPDATE SKILL SET ID = ?, NAME = ?, DESCRIPTION = ?, PROFICIENCY_SET_OID = ?,"
                  + " VENDOR_ID = ? WHERE OID = ?", skill.getId(), skill.getName(), skill.getDescription(),
                  skill.getProficiencySetOid(), skill.getVendorId(), skill.getOid());
    }

    public void deleteSkill(String oid)
        throws LmsServiceException
    {
        // Whether rows that link to the skill go with it depends on the foreign keys, as the class
        // comment describes; this statement deletes only the SKILL row.
        updateOne("skills.unknownSkill", "DELETE FROM SKILL WHERE OID = ?", oid);
    }

    /**
     * @return  the stored link, with its new catalogEntryInSkillOid and the catalog entry's title
     */
    public CatalogEntryInSkill createCatalogEntryInSkill(CatalogEntryInSkill cis)
        throws LmsServiceException
    {
        Connection con = open();
        try
        {
            // cis.getOid() is the catalog entry being linked, and the link itself gets this new
            // cis oid; the two oids must not be mixed up.
            String oid = nextOid(con, "cis");
            // requiredTypeValue stores the enum as its value string, or NULL when no type is set.
            update(con, "INSERT INTO CATALOG_ENTRY_IN_SKILL (OID, CATALOG_ENTRY_OID, SKILL_OID,"
                   + " PROFICIENCY_LEVEL_OID, REQUIRED_TYPE) VALUES (?, ?, ?, ?, ?)", oid, cis.getOid(),
                   cis.getSkillOid(), cis.getProficiencyLevelOid(), requiredTypeValue(cis));
            con.commit();
            // Read back on the same connection after the commit so the result carries the catalog
            // entry's title from the join. get(0) depends on the row just inserted joining to its
            // catalog entry.
            Object[] row = query(con, "SELECT L.OID, L.CATALOG_ENTRY_OID, C.TITLE, L.SKILL_OID,"
                                 + " L.PROFICIENCY_LEVEL_OID, L.REQUIRED_TYPE FROM CATALOG_ENTRY_IN_SKILL L"
                                 + " JOIN CATALOG_ENTRY C ON C.OID = L.CATALOG_ENTRY_OID WHERE L.OID = ?",
                                 oid).get(0);
            CatalogEntryInSkill stored = new CatalogEntryInSkill();
            stored.setCatalogEntryInSkillOid((String)row[0]);
            stored.setOid((String)row[1]);
            stored.setTitle((String)row[2]);
            stored.setSkillOid((String)row[3]);
            stored.setProficiencyLevelOid((String)row[4]);
            // A NULL REQUIRED_TYPE leaves requiredType unset; otherwise fromValue maps the stored
            // string back to the enum constant that requiredTypeValue wrote.
            if (row[5] != null)
            {
                stored.setRequiredType(CatalogEntryInSkillRequiredType.fromValue((String)row[5]));
            }
            // Returns a new object; the cis passed in keeps the oid fields it had.
            return stored;
        }
        catch (SQLException ex)
        {
            throw failure(ex);
        }
        finally
        {
            close(con);
        }
    }

    /**
     * Changes the link's proficiency level and requiredType.
     */
    public void updateCatalogEntryInSkill(CatalogEntryInSkill cis)
        throws LmsServiceException
    {
        // The row is found by catalogEntryInSkillOid; the catalog entry and skill of an existing
        // link cannot be changed here.
        updateOne("skills.unknownCatalogEntryInSkill", "UPDATE CATALOG_ENTRY_IN_SKILL SET PROFICIENCY_LEVEL_OID = ?,"
                  + " REQUIRED_TYPE = ? WHERE OID = ?", cis.getProficiencyLevelOid(), requiredTypeValue(cis),
                  cis.getCatalogEntryInSkillOid());
    }

    public void deleteCatalogEntryInSkill(CatalogEntryInSkill cis)
        throws LmsServiceException
    {
        updateOne("skills.unknownCatalogEntryInSkill", "DELETE FROM CATALOG_ENTRY_IN_SKILL WHERE OID = ?",
                  cis.getCatalogEntryInSkillOid());
    }

    /**
     * Assigns every skill to every user, once; an assignment that exists keeps its level.
     */
    public void assignSkills(String[] skillOids, String[] userOids)
        throws LmsServiceException
    {
        // H2's MERGE with KEY updates a row whose user and skill already exist and inserts
        // otherwise. Only the two key columns are written, so an existing PROFICIENCY_LEVEL_OID is
        // left as it is. For example, two skills and three users give six statements in one
        // transaction.
        forEachPair("MERGE INTO USER_SKILL (USER_OID, SKILL_OID) KEY (USER_OID, SKILL_OID) VALUES (?, ?)",
                    skillOids, userOids);
    }

    /**
     * The user's assignments become exactly these skills, each at its proficiencyLevelOid.
     *
     * @param key  the user's oid
     */
    public void saveSkillAssignments(String key, Skill[] skills)
        throws LmsServiceException
    {
        Connection con = open();
        try
        {
            // Delete and inserts share one transaction, so if any insert fails the close rolls
            // back the delete too and the user keeps the old assignments.
            update(con, "DELETE FROM USER_SKILL WHERE USER_OID = ?", key);
            // A null or empty array leaves the user with no assignments at all.
            for (int i = 0; skills != null && i < skills.length; i++)
            {
                update(con, "INSERT INTO USER_SKILL (USER_OID, SKILL_OID, PROFICIENCY_LEVEL_OID) VALUES (?, ?, ?)",
                       key, skills[i].getOid(), skills[i].getProficiencyLevelOid());
            }
            con.commit();
        }
        catch (SQLException ex)
        {
            throw failure(ex);
        }
        finally
        {
            close(con);
        }
    }

    public void unassignSkills(String[] skillOids, String[] userOids)
        throws LmsServiceException
    {
        // Pairs that are not assigned delete nothing and raise no error, unlike the single-oid
        // deletes that go through updateOne.
        forEachPair("DELETE FROM USER_SKILL WHERE USER_OID = ? AND SKILL_OID = ?", skillOids, userOids);
    }

    /**
     * @return  the user's assigned skills, each with the user's level as proficiencyLevelOid
     */
    public Skill[] getAdditionalSkills(String userOid)
        throws LmsServiceException
    {
        // USER_SKILLS supplies the seventh column, so each skill carries the user's level instead
        // of staying without one.
        return loadSkills(USER_SKILLS + " ORDER BY S.NAME", userOid);
    }

    public ProficiencySet[] getAllProficiencySets()
        throws LmsServiceException
    {
        // Each set is loaded with its levels, which costs one extra query per set.
        List<ProficiencySet> sets = loadSets(SET_COLUMNS + " ORDER BY NAME");
        return sets.toArray(new ProficiencySet[sets.size()]);
    }

    /**
     * @return  the set with its levels, or null where no set has this oid
     */
    public ProficiencySet getProficiencySet(String oid)
        throws LmsServiceException
    {
        // The oid is the primary lookup, so the list holds at most the one matching row.
        List<ProficiencySet> sets = loadSets(SET_COLUMNS + " WHERE OID = ?", oid);
        return sets.isEmpty() ? null : sets.get(0);
    }

    /**
     * @return  the set's levels in sortOrder
     */
    public ProficiencyLevel[] getProficiencyLevels(String proficiencySetOid)
        throws LmsServiceException
    {
        Connection con = open();
        try
        {
            // An unknown set oid gives an empty array, not an error.
            return loadLevels(con, proficiencySetOid);
        }
        catch (SQLException ex)
        {
            throw failure(ex);
        }
        finally
        {
            close(con);
        }
    }

    /**
     * Stores the set and its levels; the set's proficiencySetOid is its new oid.
     */
    public void createProficiencySet(ProficiencySet set)
        throws LmsServiceException
    {
        Connection con = open();
        try
        {
            // The set and all its levels are inserted in one transaction, so a failing level also
            // undoes the set.
            String oid = nextOid(con, "ps");
            update(con, "INSERT INTO PROFICIENCY_SET (OID, ID, NAME, VENDOR_ID) VALUES (?, ?, ?, ?)", oid,
                   set.getId(), set.getName(), set.getVendorId());
            ProficiencyLevel[] levels = set.getProficiencyLevels();
            for (int i = 0; levels != null && i < levels.length; i++)
            {
                insertLevel(con, oid, levels[i]);
            }
            con.commit();
            // The same new oid goes into both oid and proficiencySetOid, as loadSets also does
            // when reading a set.
            set.setOid(oid);
            set.setProficiencySetOid(oid);
        }
        catch (SQLException ex)
        {
            throw failure(ex);
        }
        finally
        {
            close(con);
        }
    }

    /**
     * Updates the set; of its levels, deletes those marked forDeletion, updates those with an oid
     * and adds the others.
     */
    public void updateProficiencySet(ProficiencySet set)
        throws LmsServiceException
    {
        Connection con = open();
        try
        {
            // The set row is checked first, so an unknown set throws before any level is touched
            // and before anything is committed.
            requireOne(update(con, "UPDATE PROFICIENCY_SET SET ID = ?, NAME = ?, VENDOR_ID = ? WHERE OID = ?",
                              set.getId(), set.getName(), set.getVendorId(), set.getOid()),
                       "skills.unknownProficiencySet");
            ProficiencyLevel[] levels = set.getProficiencyLevels();
            for (int i = 0; levels != null && i < levels.length; i++)
            {
                ProficiencyLevel level = levels[i];
                // forDeletion is tested before the oid, so a level marked for deletion that has no
                // oid runs a delete matching no row, and is not inserted.
                if (level.isForDeletion())
                {
                    // The SET_OID condition limits deletes and updates to this set's levels; an
                    // oid from another set matches no row and changes nothing, with no error.
                    update(con, "DELETE FROM PROFICIENCY_LEVEL WHERE OID = ? AND SET_OID = ?", level.getOid(),
                           set.getOid());
                }
                else if (level.getOid() != null)
                {
                    update(con, "UPDATE PROFICIENCY_LEVEL SET NAME = ?, DESCRIPTION = ?, LEVEL_VALUE = ?,"
                           + " SORT_ORDER = ? WHERE OID = ? AND SET_OID = ?", level.getName(), level.getDescription(),
                           level.getLevel(), level.getSortOrder(), level.getOid(), set.getOid());
                }
                else
                {
                    // Only levels without an oid are added, and insertLevel gives each of them its
                    // new oid.
                    insertLevel(con, set.getOid(), level);
                }
            }
            con.commit();
        }
        catch (SQLException ex)
        {
            throw failure(ex);
        }
        finally
        {
            close(con);
        }
    }

    public void deleteProficiencySet(String oid)
        throws LmsServiceException
    {
        // An unknown oid ends in the unknownProficiencySet key, since updateOne requires a changed
        // row.
        updateOne("skills.unknownProficiencySet", "DELETE FROM PROFICIENCY_SET WHERE OID = ?", oid);
    }

    public Job[] searchJobsByName(String searchString)
        throws LmsServiceException
    {
        // Applies the same blank-text rule as the user and skill name searches.
        checkSearchText(searchString);
        return loadJobs(JOB_COLUMNS + " WHERE " + contains("NAME") + " ORDER BY NAME", searchString);
    }

    /**
     * Every criterion that is set must match: description, jobId and name contain it, oid equals
     * it.
     */
    public Job[] searchJobsByCriteria(SearchJobsCriteria criteria)
        throws LmsServiceException
    {
        // As in the skill search, "1 = 1" lets each condition start with AND, and a null criteria
        // object returns all jobs.
        StringBuilder sql = new StringBuilder(JOB_COLUMNS + " WHERE 1 = 1");
        List<Object> params = new ArrayList<Object>();
        if (criteria != null)
        {
            addCondition(sql, params, contains("DESCRIPTION"), criteria.getDescription());
            addCondition(sql, params, contains("JOB_ID"), criteria.getJobId());
            addCondition(sql, params, contains("NAME"), criteria.getName());
            addCondition(sql, params, "OID = ?", criteria.getOid());
        }
        sql.append(" ORDER BY NAME");
        return loadJobs(sql.toString(), params.toArray());
    }

    /**
     * @return  the job with its skills, or null where no job has this oid
     */
    public Job getJob(String jobOid)
        throws LmsServiceException
    {
        // Goes through loadJobs so the single job also carries its SkillInJob entries.
        Job[] jobs = loadJobs(JOB_COLUMNS + " WHERE OID = ?", jobOid);
        return jobs.length == 0 ? null : jobs[0];
    }

    public Job[] getAllJobs()
        throws LmsServiceException
    {
        return loadJobs(JOB_COLUMNS + " ORDER BY NAME");
    }

    /**
     * @return  each course linked to any skill of the job, once
     */
    public Course[] getJobRecommendedCourses(String jobOid)
        throws LmsServiceException
    {
        // The IN subquery yields each course once, even when several of the job's skills link to
        // it. The ")" closes the subquery that COURSES_OF_JOB_SKILLS leaves open.
        return loadCourses(COURSES_OF_JOB_SKILLS + ") ORDER BY TITLE", jobOid);
    }

    /**
     * @return  the caller's assigned skills among the job's skills, with the caller's levels
     * @exception LmsSecurityException  where no user is signed in
     */
    public Skill[] getSkillsForUserByJob(String jobOid)
        throws LmsSecurityException, LmsServiceException
    {
        // The user is read from the RequestContext bound to the current thread, not passed in, so
        // a caller outside a request has none.
        RequestContext context = RequestContext.getCurrent();
        // No context, or a context with no user oid, is refused before any database work.
        if (context == null || context.getUserOid() == null)
        {
            throw new LmsSecurityException("skills.noCaller");
        }
        // The user oid fills USER_SKILLS's ? and then the job oid fills the subquery's, in the
        // order the ? marks appear.
        return loadSkills(USER_SKILLS + " AND S.OID IN (SELECT SKILL_OID FROM SKILL_IN_JOB WHERE JOB_OID = ?)"
                          + " ORDER BY S.NAME", context.getUserOid(), jobOid);
    }

    public SkillInJob[] getSkillsInJob(String jobOid)
        throws LmsServiceException
    {
        Connection con = open();
        try
        {
            // The same reader that loadJobs uses, run on a connection of its own.
            return loadSkillsInJob(con, jobOid);
        }
        catch (SQLException ex)
        {
            throw failure(ex);
        }
        finally
        {
            close(con);
        }
    }

    /**
     * @return  the courses linked to the skill at the level the job requires for it; a link
     *          without a level counts for any level
     */
    public Course[] getAssociatedCourses(String jobOid, String skillOid)
        throws LmsServiceException
    {
        // These conditions sit inside the subquery, before the closing ")", so
        // J.PROFICIENCY_LEVEL_OID is the level the job requires. For example, a link at level A
        // qualifies for a job needing level A, a link with no level qualifies at any level, and a
        // link at level B does not.
        return loadCourses(COURSES_OF_JOB_SKILLS + " AND L.SKILL_OID = ? AND (L.PROFICIENCY_LEVEL_OID IS NULL"
                           + " OR L.PROFICIENCY_LEVEL_OID = J.PROFICIENCY_LEVEL_OID)) ORDER BY TITLE",
                           jobOid, skillOid);
    }

    /**
     * @return  the jobs that hold the skill
     */
    public Job[] findJobsBySkillOid(String oid)
        throws LmsServiceException
    {
        // A job that holds the skill more than once still appears only once, because of the IN
        // subquery.
        return loadJobs(JOB_COLUMNS + " WHERE OID IN (SELECT JOB_OID FROM SKILL_IN_JOB WHERE SKILL_OID = ?)"
                        + " ORDER BY NAME", oid);
    }

    /**
     * Stores the job with its skills, each at the level it requires.
     */
    public void createJob(Job job)
        throws LmsServiceException
    {
        Connection con = open();
        try
        {
            String oid = nextOid(con, "job");
            update(con, "INSERT INTO JOB (OID, JOB_ID, NAME, DESCRIPTION) VALUES (?, ?, ?, ?)", oid, job.getJobId(),
                   job.getName(), job.getDescription());
            // insertSkillsInJob writes the new oids and the job oid back into the job's SkillInJob
            // objects as it inserts them, before the commit.
            insertSkillsInJob(con, oid, job.getSkills());
            con.commit();
            // The job's own oid is set only after the commit succeeds.
            job.setOid(oid);
        }
        catch (SQLException ex)
        {
            throw failure(ex);
        }
        finally
        {
            close(con);
        }
    }

    /**
     * Updates the job; its skills become exactly those it holds now.
     */
    public void updateJob(Job job)
        throws LmsServiceException
    {
        Connection con = open();
        try
        {
            // The job row is checked first, so an unknown job throws before its skills are
            // deleted.
            requireOne(update(con, "UPDATE JOB SET JOB_ID = ?, NAME = ?, DESCRIPTION = ? WHERE OID = ?",
                              job.getJobId(), job.getName(), job.getDescription(), job.getOid()),
                       "skills.unknownJob");
            // Skills are replaced, not merged: all the old rows go and every held skill is
            // inserted again with a new sij oid. Old SkillInJob oids therefore do not survive an
            // update.
            update(con, "DELETE FROM SKILL_IN_JOB WHERE JOB_OID = ?", job.getOid());
            insertSkillsInJob(con, job.getOid(), job.getSkills());
            con.commit();
        }
        catch (SQLException ex)
        {
            throw failure(ex);
        }
        finally
        {
            close(con);
        }
    }

    /**
     * Removes only the JOB row; what happens to its SKILL_IN_JOB rows is up to the foreign keys,
     * as the class comment says.
     */
    public void deleteJob(String jobOid)
        throws LmsServiceException
    {
        updateOne("skills.unknownJob", "DELETE FROM JOB WHERE OID = ?", jobOid);
    }

    private Connection open()
        throws LmsServiceException
    {
        try
        {
            Connection con = DriverManager.getConnection(url);
            // With auto-commit off, every statement a caller runs on this connection belongs to
            // one transaction until it calls commit.
            con.setAutoCommit(false);
            return con;
        }
        catch (SQLException ex)
        {
            throw failure(ex);
        }
    }

    /**
     * Closes the connection; what it did not commit is rolled back.
     */
    private static void close(Connection con)
    {
        try
        {
            // Closing is the only cleanup, and every public method reaches it from a finally
            // block.
            con.close();
        }
        catch (SQLException ex)
        {
            // The work is done or already failed; a failed close changes neither.
        }
    }

    private static LmsServiceException failure(SQLException ex)
    {
        // A missing parent row becomes a message key that does not depend on the database's
        // wording; every other error keeps the database's own message.
        if (PARENT_MISSING.equals(ex.getSQLState()))
        {
            return new LmsServiceException("skills.unknownReference", ex);
        }
        return new LmsServiceException(ex.getMessage(), ex);
    }

    private static void checkSearchText(String searchString)
        throws LmsServiceException
    {
        // trim() makes a string of only spaces count as empty.
        if (searchString == null || searchString.trim().length() == 0)
        {
            throw new LmsServiceException("skills.searchTextRequired");
        }
    }

    private static void requireOne(int count, String messageKey)
        throws LmsServiceException
    {
        // Zero changed rows means no row has the oid; a count above one is accepted without
        // complaint.
        if (count == 0)
        {
            throw new LmsServiceException(messageKey);
        }
    }

    /**
     * @return  a condition that the column contains the parameter, ignoring case
     */
    private static String contains(String column)
    {
        // LOCATE returns the 1-based position of the text, or 0 when it is absent, so "> 0" means
        // "contains". For example, "AV" in "Java" lowercases to "av" found at 2. A NULL column
        // makes the comparison unknown, so the row never matches.
        return "LOCATE(LOWER(?), LOWER(" + column + ")) > 0";
    }

    /**
     * Adds the condition where the value is set, with the value for each of its parameters.
     */
    private static void addCondition(StringBuilder sql, List<Object> params, String condition, String value)
    {
        // Null and empty values add nothing, so an unset criterion does not narrow the search.
        if (value != null && value.length() > 0)
        {
            sql.append(" AND ").append(condition);
            // Counts the ? marks in the condition and adds the value once for each; a condition
            // holding three contains conditions adds it three times.
            for (int i = condition.indexOf('?'); i >= 0; i = condition.indexOf('?', i + 1))
            {
                params.add(value);
            }
        }
    }

    private static String requiredTypeValue(CatalogEntryInSkill cis)
    {
        // Null stays null, so the column stores NULL for an unset type.
        return cis.getRequiredType() == null ? null : cis.getRequiredType().getValue();
    }

    private static String nextOid(Connection con, String prefix)
        throws SQLException
    {
        // Every table draws from the one OID_SEQ, so the numbers never repeat across prefixes; for
        // example, if the sequence returns 42, the oid is "sk42".
        return prefix + query(con, "SELECT NEXT VALUE FOR OID_SEQ").get(0)[0];
    }

    private static List<Object[]> query(Connection con, String sql, Object... params)
        throws SQLException
    {
        // Parameters are bound with setObject, by 1-based index, in the order they are given.
        PreparedStatement statement = con.prepareStatement(sql);
        try
        {
            for (int i = 0; i < params.length; i++)
            {
                statement.setObject(i + 1, params[i]);
            }
            ResultSet results = statement.executeQuery();
            // The row width is taken from the result's metadata, so callers can tell result shapes
            // apart by array length, as loadSkills does.
            int columns = results.getMetaData().getColumnCount();
            List<Object[]> rows = new ArrayList<Object[]>();
            // All rows are copied before the statement is closed, because closing it also closes
            // the result set. No rows give an empty list.
            while (results.next())
            {
                Object[] row = new Object[columns];
                for (int i = 0; i < columns; i++)
                {
                    row[i] = results.getObject(i + 1);
                }
                rows.add(row);
            }
            return rows;
        }
        finally
        {
            statement.close();
        }
    }

    private static int update(Connection con, String sql, Object... params)
        throws SQLException
    {
        PreparedStatement statement = con.prepareStatement(sql);
        try
        {
            for (int i = 0; i < params.length; i++)
            {
                statement.setObject(i + 1, params[i]);
            }
            // Returns the number of rows changed, which requireOne and updateOne check.
            return statement.executeUpdate();
        }
        finally
        {
            statement.close();
        }
    }

    /**
     * Runs a statement on the row of one oid, or throws the message key where there is none.
     */
    private void updateOne(String messageKey, String sql, Object... params)
        throws LmsServiceException
    {
        Connection con = open();
        try
        {
            // On zero rows the exception comes before the commit, and close then discards the
            // transaction.
            requireOne(update(con, sql, params), messageKey);
            con.commit();
        }
        catch (SQLException ex)
        {
            throw failure(ex);
        }
        finally
        {
            close(con);
        }
    }

    /**
     * Runs the statement for every user with every skill, the user's oid first.
     */
    private void forEachPair(String sql, String[] skillOids, String[] userOids)
        throws LmsServiceException
    {
        Connection con = open();
        try
        {
            // A null array on either side runs nothing, but the empty transaction is still
            // committed. The skills form the outer loop.
            for (int i = 0; skillOids != null && i < skillOids.length; i++)
            {
                for (int j = 0; userOids != null && j < userOids.length; j++)
                {
                    // The user oid is bound first, to match the column order of both MERGE and
                    // DELETE.
                    update(con, sql, userOids[j], skillOids[i]);
                }
            }
            con.commit();
        }
        catch (SQLException ex)
        {
            throw failure(ex);
        }
        finally
        {
            close(con);
        }
    }

    /**
     * Runs a query on a connection of its own.
     */
    private List<Object[]> select(String sql, Object... params)
        throws LmsServiceException
    {
        Connection con = open();
        try
        {
            // Only for read-only work; nothing is committed before the close.
            return query(con, sql, params);
        }
        catch (SQLException ex)
        {
            throw failure(ex);
        }
        finally
        {
            close(con);
        }
    }

    /**
     * Reads skills from rows of SKILL_COLUMNS, where a seventh column is the user's level.
     */
    private Skill[] loadSkills(String sql, Object... params)
        throws LmsServiceException
    {
        // Each row is six columns from SKILL_COLUMNS or seven from USER_SKILLS.
        List<Object[]> rows = select(sql, params);
        Skill[] skills = new Skill[rows.size()];
        for (int i = 0; i < skills.length; i++)
        {
            Object[] row = rows.get(i);
            skills[i] = new Skill();
            skills[i].setOid((String)row[0]);
            skills[i].setId((String)row[1]);
            skills[i].setName((String)row[2]);
            skills[i].setDescription((String)row[3]);
            skills[i].setProficiencySetOid((String)row[4]);
            skills[i].setVendorId((String)row[5]);
            // Only the seven-column rows from USER_SKILLS carry a level; a plain skill search
            // leaves proficiencyLevelOid unset.
            if (row.length > 6)
            {
                skills[i].setProficiencyLevelOid((String)row[6]);
            }
        }
        return skills;
    }

    private Course[] loadCourses(String sql, Object... params)
        throws LmsServiceException
    {
        // Rows must start with OID and TITLE, as COURSE_COLUMNS gives them.
        List<Object[]> rows = select(sql, params);
        Course[] courses = new Course[rows.size()];
        for (int i = 0; i < courses.length; i++)
        {
            courses[i] = new Course();
            courses[i].setOid((String)rows.get(i)[0]);
            courses[i].setTitle((String)rows.get(i)[1]);
        }
        return courses;
    }

    /**
     * Reads jobs from rows of JOB_COLUMNS, each with its skills.
     */
    private Job[] loadJobs(String sql, Object... params)
        throws LmsServiceException
    {
        // A single connection serves the job query and each job's skill query, so n jobs take n +
        // 1 queries.
        Connection con = open();
        try
        {
            List<Object[]> rows = query(con, sql, params);
            Job[] jobs = new Job[rows.size()];
            for (int i = 0; i < jobs.length; i++)
            {
                Object[] row = rows.get(i);
                jobs[i] = new Job();
                jobs[i].setOid((String)row[0]);
                jobs[i].setJobId((String)row[1]);
                jobs[i].setName((String)row[2]);
                jobs[i].setDescription((String)row[3]);
                jobs[i].setSkills(loadSkillsInJob(con, jobs[i].getOid()));
            }
            return jobs;
        }
        catch (SQLException ex)
        {
            throw failure(ex);
        }
        finally
        {
            close(con);
        }
    }

    private static SkillInJob[] loadSkillsInJob(Connection con, String jobOid)
        throws SQLException
    {
        // Ordered by the oid as text, so "sij10" sorts before "sij9", not by insertion.
        List<Object[]> rows = query(con, "SELECT OID, JOB_OID, SKILL_OID, PROFICIENCY_LEVEL_OID FROM SKILL_IN_JOB"
                                    + " WHERE JOB_OID = ? ORDER BY OID", jobOid);
        SkillInJob[] skills = new SkillInJob[rows.size()];
        for (int i = 0; i < skills.length; i++)
        {
            skills[i] = new SkillInJob();
            skills[i].setOid((String)rows.get(i)[0]);
            skills[i].setJobOid((String)rows.get(i)[1]);
            skills[i].setSkillOid((String)rows.get(i)[2]);
            skills[i].setProficiencyLevelOid((String)rows.get(i)[3]);
        }
        return skills;
    }

    /**
     * Stores the skills under the job's oid, each with a new oid.
     */
    private static void insertSkillsInJob(Connection con, String jobOid, SkillInJob[] skills)
        throws SQLException
    {
        // A null array stores nothing; otherwise each entry gets the next sequence value, as in
        // "sij43", "sij44".
        for (int i = 0; skills != null && i < skills.length; i++)
        {
            String oid = nextOid(con, "sij");
            update(con, "INSERT INTO SKILL_IN_JOB (OID, JOB_OID, SKILL_OID, PROFICIENCY_LEVEL_OID) VALUES (?, ?, ?, ?)",
                   oid, jobOid, skills[i].getSkillOid(), skills[i].getProficiencyLevelOid());
            // Oid and job oid are written into the caller's objects as each row is inserted,
            // before the caller commits.
            skills[i].setOid(oid);
            skills[i].setJobOid(jobOid);
        }
    }

    /**
     * Reads proficiency sets from rows of SET_COLUMNS, each with its levels.
     */
    private List<ProficiencySet> loadSets(String sql, Object... params)
        throws LmsServiceException
    {
        Connection con = open();
        try
        {
            List<Object[]> rows = query(con, sql, params);
            List<ProficiencySet> sets = new ArrayList<ProficiencySet>();
            for (int i = 0; i < rows.size(); i++)
            {
                Object[] row = rows.get(i);
                ProficiencySet set = new ProficiencySet();
                set.setOid((String)row[0]);
                // proficiencySetOid mirrors oid, as createProficiencySet also sets it.
                set.setProficiencySetOid((String)row[0]);
                set.setId((String)row[1]);
                set.setName((String)row[2]);
                set.setVendorId((String)row[3]);
                set.setProficiencyLevels(loadLevels(con, set.getOid()));
                sets.add(set);
            }
            return sets;
        }
        catch (SQLException ex)
        {
            throw failure(ex);
        }
        finally
        {
            close(con);
        }
    }

    private static ProficiencyLevel[] loadLevels(Connection con, String setOid)
        throws SQLException
    {
        // Sorted by SORT_ORDER, so the array follows the order stored for the set, not the level
        // values.
        List<Object[]> rows = query(con, "SELECT OID, NAME, DESCRIPTION, LEVEL_VALUE, SORT_ORDER FROM PROFICIENCY_LEVEL"
                                    + " WHERE SET_OID = ? ORDER BY SORT_ORDER", setOid);
        ProficiencyLevel[] levels = new ProficiencyLevel[rows.size()];
        for (int i = 0; i < levels.length; i++)
        {
            Object[] row = rows.get(i);
            levels[i] = new ProficiencyLevel();
            levels[i].setOid((String)row[0]);
            levels[i].setName((String)row[1]);
            levels[i].setDescription((String)row[2]);
            // The casts need INTEGER columns, and a NULL LEVEL_VALUE or SORT_ORDER throws a
            // NullPointerException at intValue.
            levels[i].setLevel(((Integer)row[3]).intValue());
            levels[i].setSortOrder(((Integer)row[4]).intValue());
        }
        return levels;
    }

    private static void insertLevel(Connection con, String setOid, ProficiencyLevel level)
        throws SQLException
    {
        String oid = nextOid(con, "pl");
        update(con, "INSERT INTO PROFICIENCY_LEVEL (OID, SET_OID, NAME, DESCRIPTION, LEVEL_VALUE, SORT_ORDER)"
               + " VALUES (?, ?, ?, ?, ?, ?)", oid, setOid, level.getName(), level.getDescription(), level.getLevel(),
               level.getSortOrder());
        // The oid is written into the caller's level at once, before the surrounding transaction
        // commits.
        level.setOid(oid);
    }
}
