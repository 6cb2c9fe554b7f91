/*
 * Tests the skills operations by calling SkillsAPIService directly, without HTTP. They cover
 * creating, updating, searching and deleting skills, proficiency sets, jobs, catalog links and
 * user assignments, plus the errors for blank searches, unknown oids and broken links. Each test
 * names a new H2 in-memory database in lms.jdbc.url before building the service, because the
 * constructor already opens the database, as the first test shows. Every fresh database holds
 * sample users u1 to u3 and sample courses c1 to c3. Caller and locale come from
 * MessageContext.setCurrentContext, which closeRequest clears.
 */
package com.ibm.wkplc.learning.lms.service.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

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
import com.ibm.ws.webservices.engine.MessageContext;

import java.rmi.RemoteException;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Runs the operations through SkillsAPIService, as the program joins it, on a fresh in-memory
 * database for each test.
 */
public class SkillsAPIServiceTest
{
    /**
     * Counter that gives each test its own database name, skills1, skills2 and so on.
     */
    private static int databases;

    private SkillsAPIService service;

    @Before
    public void openService()
        throws Exception
    {
        // The property must be set before the constructor runs. DB_CLOSE_DELAY=-1 keeps the
        // in-memory database until the JVM ends instead of dropping it when the last connection
        // closes.
        System.setProperty("lms.jdbc.url", "jdbc:h2:mem:skills" + (++databases) + ";DB_CLOSE_DELAY=-1");
        service = new SkillsAPIService();
    }

    @After
    public void closeRequest()
    {
        // Clearing the engine's context keeps a caller or French locale set by one test away from
        // the next.
        MessageContext.setCurrentContext(null);
        System.clearProperty("lms.jdbc.url");
    }

    /**
     * vendorId is derived from id, as vendor-J1 for J1, which the criteria test searches by.
     * createSkill fills in the oid of the object passed, so the same object is returned for later
     * lookups.
     */
    private Skill createSkill(String id, String name, String description, String setOid)
        throws Exception
    {
        Skill skill = new Skill();
        skill.setId(id);
        skill.setName(name);
        skill.setDescription(description);
        skill.setProficiencySetOid(setOid);
        skill.setVendorId("vendor-" + id);
        service.createSkill(skill);
        return skill;
    }

    /**
     * sortOrder doubles as the level number, so level("Expert", 3) has level 3 and sort order 3.
     */
    private static ProficiencyLevel level(String name, int sortOrder)
    {
        ProficiencyLevel level = new ProficiencyLevel();
        level.setName(name);
        level.setLevel(sortOrder);
        level.setSortOrder(sortOrder);
        return level;
    }

    /**
     * createProficiencySet fills in oids on the set and on each of its levels, and tests read them
     * back from the object returned.
     */
    private ProficiencySet createSet(ProficiencyLevel... levels)
        throws Exception
    {
        ProficiencySet set = new ProficiencySet();
        set.setName("Expertise");
        set.setProficiencyLevels(levels);
        service.createProficiencySet(set);
        return set;
    }

    /**
     * levelOid may be null; createJob accepts such a skill, as several tests show.
     */
    private static SkillInJob skillInJob(String skillOid, String levelOid)
    {
        SkillInJob skill = new SkillInJob();
        skill.setSkillOid(skillOid);
        skill.setProficiencyLevelOid(levelOid);
        return skill;
    }

    /**
     * jobId and description are derived from the name, e.g. ID-Developer and "Developer work" for
     * Developer, and the criteria searches match on these.
     */
    private Job createJob(String name, SkillInJob... skills)
        throws Exception
    {
        Job job = new Job();
        job.setJobId("ID-" + name);
        job.setName(name);
        job.setDescription(name + " work");
        job.setSkills(skills);
        service.createJob(job);
        return job;
    }

    /**
     * The course oid goes in the link's oid field. The object returned is a new one carrying the
     * link's data, including the course's title.
     */
    private CatalogEntryInSkill link(String courseOid, String skillOid, String levelOid)
        throws Exception
    {
        CatalogEntryInSkill cis = new CatalogEntryInSkill();
        cis.setOid(courseOid);
        cis.setSkillOid(skillOid);
        cis.setProficiencyLevelOid(levelOid);
        cis.setRequiredType(CatalogEntryInSkillRequiredType.REQUIRED);
        return service.createCatalogEntryInSkill(cis);
    }

    /**
     * Joins the oids of a Skill, Job, Course or User array with commas; an empty array gives "".
     * Any element that is none of the first three is cast to User.
     */
    private static String oids(Object[] objects)
    {
        StringBuilder oids = new StringBuilder();
        for (int i = 0; i < objects.length; i++)
        {
            Object object = objects[i];
            oids.append(i == 0 ? "" : ",").append(object instanceof Skill ? ((Skill)object).getOid()
                : object instanceof Job ? ((Job)object).getOid()
                : object instanceof Course ? ((Course)object).getOid() : ((User)object).getOid());
        }
        return oids.toString();
    }

    @Test
    public void aFreshDatabaseHoldsTheSampleUsersAndABadUrlFailsTheConstructor()
        throws Exception
    {
        // The sample users exist in every fresh database. "ALICE" finding u1 shows the match
        // ignores case, and "r" matches all three.
        assertEquals("u1", oids(service.searchUsersByName("ALICE")));
        assertEquals("u1,u2,u3", oids(service.searchUsersByName("r")));

        // The unknown JDBC scheme makes the constructor itself throw RemoteException, so a bad URL
        // shows up at construction, not at the first call.
        System.setProperty("lms.jdbc.url", "jdbc:nosuchdatabase:x");
        try
        {
            new SkillsAPIService();
            fail();
        }
        catch (RemoteException expected)
        {
        }
    }

    @Test
    public void skillsAreCreatedUpdatedFoundAndDeleted()
        throws Exception
    {
        Skill java = createSkill("J1", "Java", "Writing programs", null);
        createSkill("S1", "SQL", "Querying data", null);

        java.setName("Java SE");
        service.updateSkill(java);
        // "java se" finds the renamed skill and not SQL, and the description read back belongs to
        // the updated record.
        Skill[] found = service.searchSkillsByName("java se");
        assertEquals(java.getOid(), oids(found));
        assertEquals("Writing programs", found[0].getDescription());

        service.deleteSkill(java.getOid());
        assertEquals(0, service.searchSkillsByName("java").length);
    }

    @Test
    public void searchSkillsByCriteriaMatchesEveryFieldThatIsSet()
        throws Exception
    {
        Skill java = createSkill("J1", "Java", "Writing programs", "ps9");
        Skill sql = createSkill("S1", "SQL", "Querying data with Java", null);
        String both = java.getOid() + "," + sql.getOid();

        SearchSkillsCriteria criteria = new SearchSkillsCriteria();
        // Criteria with no field set match every skill.
        assertEquals(both, oids(service.searchSkillsByCriteria(criteria)));
        // "java" matches Java by name and SQL by its description, so valueForAll is tried against
        // several fields and one match is enough.
        criteria.setValueForAll("java");
        assertEquals(both, oids(service.searchSkillsByCriteria(criteria)));
        // Fields that are set must all match: "DATA" in the description leaves only SQL, and
        // adding the name Java then leaves nothing.
        criteria.setDescription("DATA");
        assertEquals(sql.getOid(), oids(service.searchSkillsByCriteria(criteria)));
        criteria.setName("Java");
        assertEquals("", oids(service.searchSkillsByCriteria(criteria)));

        // Each row pairs a criteria property with a value that only the Java skill has. J matches
        // J1 but not S1, and ps9 is the set oid given to Java alone.
        String[][] fieldValues = {{"id", "J"}, {"vendorId", "vendor-J"}, {"oid", java.getOid()}, {"profSetOid", "ps9"}};
        for (int i = 0; i < fieldValues.length; i++)
        {
            criteria = new SearchSkillsCriteria();
            // The setter is found by reflection, e.g. id gives setId and profSetOid gives
            // setProfSetOid. The property name is the assertion message, so a failing row names
            // itself.
            criteria.getClass().getMethod("set" + Character.toUpperCase(fieldValues[i][0].charAt(0))
                                          + fieldValues[i][0].substring(1), String.class).invoke(criteria, fieldValues[i][1]);
            assertEquals(fieldValues[i][0], java.getOid(), oids(service.searchSkillsByCriteria(criteria)));
        }
    }

    @Test
    public void proficiencySetsKeepTheirLevelsInSortOrderThroughUpdates()
        throws Exception
    {
        // The levels are passed out of order, Expert 3 before Novice 1.
        ProficiencySet set = createSet(level("Expert", 3), level("Novice", 1));
        assertEquals(set.getOid(), set.getProficiencySetOid());
        assertEquals(set.getOid(), service.getAllProficiencySets()[0].getOid());
        ProficiencyLevel[] levels = service.getProficiencyLevels(set.getOid());
        // Read back by sort order, Novice comes first.
        assertEquals("Novice", levels[0].getName());
        assertEquals("Expert", levels[1].getName());

        // An update takes the whole level list: a level marked forDeletion is removed, a changed
        // one is renamed and one without an oid is added. Practitioner, with sort order 2, then
        // comes before Master, with 3.
        levels[0].setForDeletion(true);
        levels[1].setName("Master");
        set.setProficiencyLevels(new ProficiencyLevel[] {levels[0], levels[1], level("Practitioner", 2)});
        service.updateProficiencySet(set);
        ProficiencySet read = service.getProficiencySet(set.getOid());
        assertEquals(2, read.getProficiencyLevels().length);
        assertEquals("Practitioner", read.getProficiencyLevels()[0].getName());
        assertEquals("Master", read.getProficiencyLevels()[1].getName());

        service.deleteProficiencySet(set.getOid());
        // Deleting a set removes its levels too. Reading an unknown oid gives null or an empty
        // array, whereas deleting one fails, as unknownOidsFailInTheCallersLanguage shows.
        assertNull(service.getProficiencySet(set.getOid()));
        assertEquals(0, service.getProficiencyLevels(set.getOid()).length);
    }

    @Test
    public void jobsKeepTheirSkillsAndAreFoundByNameCriteriaAndSkill()
        throws Exception
    {
        ProficiencySet set = createSet(level("Novice", 1));
        Skill java = createSkill("J1", "Java", "Writing programs", set.getOid());
        Skill sql = createSkill("S1", "SQL", "Querying data", set.getOid());
        Job developer = createJob("Developer", skillInJob(java.getOid(), set.getProficiencyLevels()[0].getOid()));
        // A job skill may have no proficiency level.
        Job analyst = createJob("Analyst", skillInJob(sql.getOid(), null));

        Job read = service.getJob(developer.getOid());
        assertEquals("ID-Developer", read.getJobId());
        assertEquals(java.getOid(), read.getSkills()[0].getSkillOid());
        assertEquals(set.getProficiencyLevels()[0].getOid(), service.getSkillsInJob(developer.getOid())[0].getProficiencyLevelOid());
        // Analyst is expected first although Developer was created first.
        assertEquals(analyst.getOid() + "," + developer.getOid(), oids(service.getAllJobs()));
        // "VELO" finds Developer, so name search ignores case and matches inside the name.
        assertEquals(developer.getOid(), oids(service.searchJobsByName("VELO")));
        assertEquals(developer.getOid(), oids(service.findJobsBySkillOid(java.getOid())));
        SearchJobsCriteria criteria = new SearchJobsCriteria();
        criteria.setDescription("analyst");
        assertEquals(analyst.getOid(), oids(service.searchJobsByCriteria(criteria)));
        // With jobId, name and oid also set, every field must match; the oid is Developer's while
        // the name points to Analyst, so nothing matches.
        criteria.setJobId("ID-");
        criteria.setName("Anal");
        criteria.setOid(developer.getOid());
        assertEquals("", oids(service.searchJobsByCriteria(criteria)));

        // The update replaces the job's whole skill list, swapping Java for SQL, so Java then
        // finds no job.
        developer.setSkills(new SkillInJob[] {skillInJob(sql.getOid(), null)});
        service.updateJob(developer);
        assertEquals(analyst.getOid() + "," + developer.getOid(), oids(service.findJobsBySkillOid(sql.getOid())));
        assertEquals(0, service.findJobsBySkillOid(java.getOid()).length);
        // Skills read from one job can create another, as Copy reuses Analyst's.
        Job copy = createJob("Copy", service.getJob(analyst.getOid()).getSkills());
        assertEquals(sql.getOid(), service.getSkillsInJob(copy.getOid())[0].getSkillOid());

        service.deleteJob(developer.getOid());
        assertNull(service.getJob(developer.getOid()));
        // Deleting a job also removes its skill rows.
        assertEquals(0, service.getSkillsInJob(developer.getOid()).length);
    }

    @Test
    public void coursesLinkedToSkillsAreRecommendedForJobsAtTheRequiredLevel()
        throws Exception
    {
        ProficiencySet set = createSet(level("Novice", 1), level("Expert", 2));
        String novice = set.getProficiencyLevels()[0].getOid();
        String expert = set.getProficiencyLevels()[1].getOid();
        Skill java = createSkill("J1", "Java", "Writing programs", set.getOid());
        Skill sql = createSkill("S1", "SQL", "Querying data", set.getOid());
        Job job = createJob("Developer", skillInJob(java.getOid(), expert), skillInJob(sql.getOid(), novice));

        // c1 to c3 are sample courses; the link comes back with c1's title and the required type
        // it was given.
        CatalogEntryInSkill basics = link("c1", java.getOid(), novice);
        assertEquals("Java Programming Basics", basics.getTitle());
        assertEquals(CatalogEntryInSkillRequiredType.REQUIRED, basics.getRequiredType());
        link("c2", java.getOid(), expert);
        link("c3", java.getOid(), null);
        link("c1", sql.getOid(), null);

        // The job asks Java at Expert, so Java's associated courses keep c2 at Expert and c3 with
        // no level but leave out c1 at Novice. c1 still appears once among the recommended courses
        // through its SQL link.
        assertEquals("c2,c1,c3", oids(service.getJobRecommendedCourses(job.getOid())));
        assertEquals("c2,c3", oids(service.getAssociatedCourses(job.getOid(), java.getOid())));

        // Moving the c1 link to Expert brings c1 into Java's associated courses, and deleting the
        // link takes it out again.
        basics.setProficiencyLevelOid(expert);
        basics.setRequiredType(CatalogEntryInSkillRequiredType.OPTIONAL);
        service.updateCatalogEntryInSkill(basics);
        assertEquals("c2,c1,c3", oids(service.getAssociatedCourses(job.getOid(), java.getOid())));
        service.deleteCatalogEntryInSkill(basics);
        assertEquals("c2,c3", oids(service.getAssociatedCourses(job.getOid(), java.getOid())));
    }

    @Test
    public void assignedSkillsCarryTheUsersLevels()
        throws Exception
    {
        ProficiencySet set = createSet(level("Novice", 1));
        Skill java = createSkill("J1", "Java", "Writing programs", set.getOid());
        Skill sql = createSkill("S1", "SQL", "Querying data", set.getOid());

        // Two skills for two users give four assignments. Assigning Java to u1 again adds no
        // second copy, as the next check shows.
        service.assignSkills(new String[] {java.getOid(), sql.getOid()}, new String[] {"u1", "u2"});
        service.assignSkills(new String[] {java.getOid()}, new String[] {"u1"});
        assertEquals(java.getOid() + "," + sql.getOid(), oids(service.getAdditionalSkills("u1")));
        // Unassigning touches only the users listed, so u2 keeps both skills.
        service.unassignSkills(new String[] {java.getOid()}, new String[] {"u1"});
        assertEquals(sql.getOid(), oids(service.getAdditionalSkills("u1")));
        assertEquals(java.getOid() + "," + sql.getOid(), oids(service.getAdditionalSkills("u2")));

        java.setProficiencyLevelOid(set.getProficiencyLevels()[0].getOid());
        // This replaces u1's assignments with Java alone at Novice and drops SQL, which the two
        // checks below confirm.
        service.saveSkillAssignments("u1", new Skill[] {java});
        Skill[] saved = service.getAdditionalSkills("u1");
        assertEquals(java.getOid(), oids(saved));
        assertEquals(java.getProficiencyLevelOid(), saved[0].getProficiencyLevelOid());
    }

    @Test
    public void skillsForUserByJobAreTheCallersOnesAmongTheJobsSkills()
        throws Exception
    {
        Skill java = createSkill("J1", "Java", "Writing programs", null);
        Skill sql = createSkill("S1", "SQL", "Querying data", null);
        Job job = createJob("Developer", skillInJob(java.getOid(), null));
        service.assignSkills(new String[] {java.getOid(), sql.getOid()}, new String[] {"u1"});

        // The caller comes from the engine's message context. u1 holds Java and SQL, but only Java
        // is among the job's skills.
        MessageContext.setCurrentContext(new MessageContext("u1", Locale.ENGLISH));
        assertEquals(java.getOid(), oids(service.getSkillsForUserByJob(job.getOid())));

        // With no context the request has no caller, and the service refuses it with
        // LmsSecurityException.
        MessageContext.setCurrentContext(null);
        try
        {
            service.getSkillsForUserByJob(job.getOid());
            fail();
        }
        catch (LmsSecurityException expected)
        {
            assertEquals("No user is signed in.", expected.getMessage());
        }
    }

    @Test
    public void deletingASkillDeletesItsLinks()
        throws Exception
    {
        Skill java = createSkill("J1", "Java", "Writing programs", null);
        Job job = createJob("Developer", skillInJob(java.getOid(), null));
        link("c1", java.getOid(), null);
        service.assignSkills(new String[] {java.getOid()}, new String[] {"u1"});

        // Deleting the skill removes its job rows, its catalog links and its assignments. The job
        // had recommended courses only through Java, so none are left.
        service.deleteSkill(java.getOid());

        assertEquals(0, service.getSkillsInJob(job.getOid()).length);
        assertEquals(0, service.getJobRecommendedCourses(job.getOid()).length);
        assertEquals(0, service.getAdditionalSkills("u1").length);
    }

    /**
     * The exact class is compared, so a subclass such as LmsSecurityException would not pass.
     * getMessage is compared too, and the French case shows the service already puts localized
     * text there.
     */
    private static void assertFails(String message, Exception thrown)
    {
        assertEquals(LmsServiceException.class, thrown.getClass());
        assertEquals(message, thrown.getMessage());
    }

    @Test
    public void searchesRefuseNullOrBlankText()
        throws Exception
    {
        // null and a single space are both refused, so blank text counts as no text.
        String[] texts = {null, " "};
        for (int i = 0; i < texts.length; i++)
        {
            try
            {
                service.searchUsersByName(texts[i]);
                fail();
            }
            catch (LmsServiceException ex)
            {
                assertFails("Enter the text to search for.", ex);
            }
        }
        try
        {
            service.searchSkillsByName("");
            fail();
        }
        catch (LmsServiceException ex)
        {
            assertFails("Enter the text to search for.", ex);
        }
        try
        {
            service.searchJobsByName(null);
            fail();
        }
        catch (LmsServiceException ex)
        {
            assertFails("Enter the text to search for.", ex);
        }
    }

    @Test
    public void unknownOidsFailInTheCallersLanguage()
        throws Exception
    {
        Skill skill = new Skill();
        // nope is an oid that no record has.
        skill.setOid("nope");
        try
        {
            service.updateSkill(skill);
            fail();
        }
        catch (LmsServiceException ex)
        {
            assertFails("No skill has this oid.", ex);
        }
        // A French locale in the message context turns the message French; no caller is needed for
        // that.
        MessageContext.setCurrentContext(new MessageContext(null, Locale.FRANCE));
        try
        {
            service.deleteJob("nope");
            fail();
        }
        catch (LmsServiceException ex)
        {
            assertFails("Aucun emploi n'a cet oid.", ex);
        }
        // With the context cleared, the English text is expected again.
        MessageContext.setCurrentContext(null);
        try
        {
            service.deleteProficiencySet("nope");
            fail();
        }
        catch (LmsServiceException ex)
        {
            assertFails("No proficiency set has this oid.", ex);
        }
        try
        {
            // An empty CatalogEntryInSkill has no oid and fails with the same not-found message as
            // an unknown one.
            service.updateCatalogEntryInSkill(new CatalogEntryInSkill());
            fail();
        }
        catch (LmsServiceException ex)
        {
            assertFails("No catalog entry in a skill has this oid.", ex);
        }
    }

    @Test
    public void linksToAnUnknownSkillOrCourseFail()
        throws Exception
    {
        Skill java = createSkill("J1", "Java", "Writing programs", null);
        // One row names an unknown skill and the other an unknown course, and both fail with the
        // same message.
        String[][] links = {{"c1", "nope"}, {"nope", java.getOid()}};
        for (int i = 0; i < links.length; i++)
        {
            try
            {
                link(links[i][0], links[i][1], null);
                fail();
            }
            catch (LmsServiceException ex)
            {
                assertFails("It names a skill, user, job, proficiency level or catalog entry that does not exist.", ex);
            }
        }
        try
        {
            createJob("Developer", skillInJob("nope", null));
            fail();
        }
        catch (LmsServiceException ex)
        {
            assertFails("It names a skill, user, job, proficiency level or catalog entry that does not exist.", ex);
        }
        // The job with an unknown skill was refused as a whole, so no job row remains.
        assertEquals(0, service.getAllJobs().length);
    }
}
