/*
 * Exposes skill, proficiency and job operations as a web service by forwarding each call to one
 * SkillsService object held in a static field. Every public operation follows the same path: it
 * calls initializeWSRequest, hands its arguments unchanged to the matching SkillsService method,
 * and calls finalizeWSRequest in a finally block whether the delegate returned or threw.
 * LmsSecurityException and LmsServiceException from the delegate are logged through
 * ServiceImplUtil under a hard-coded class and method label. They are then replaced by a new
 * exception of the same type, built from the message localized with getLocale(). The constructor
 * creates the delegate, so it must succeed before any operation can run.
 */
package com.ibm.wkplc.learning.lms.service.webservice;

import com.ibm.wkplc.learning.lms.service.pojo.SkillsServiceImpl;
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
import com.ibm.workplace.learning.lms.service.pojo.SkillsService;
import com.ibm.workplace.learning.lms.service.webservice.SkillsAPI;
import com.ibm.workplace.learning.lms.workspace.SkillsServiceDelegate;

import java.rmi.RemoteException;

/**
 * Serves both the SkillsAPI web-service interface and SkillsServiceDelegate with one set of
 * methods, so one object can answer either kind of caller; initializeWSRequest, finalizeWSRequest
 * and getLocale are not defined here and come from BaseWebService.
 */
public class SkillsAPIService
    extends BaseWebService
    implements SkillsAPI, SkillsServiceDelegate
{
    /**
     * Static, so every SkillsAPIService instance shares it; each constructor call overwrites it
     * with a new SkillsServiceImpl, and all existing instances then use that newest object.
     */
    private static SkillsService skillsService;

    /**
     * Building the delegate here means a failure in the SkillsServiceImpl constructor stops the
     * service object from being created at all, instead of appearing on a later request.
     */
    public SkillsAPIService()
        throws RemoteException
    {
        try
        {
            skillsService = new SkillsServiceImpl();
        }
        catch (LmsServiceException ex)
        {
            // The checked LmsServiceException is converted to RemoteException, the only exception
            // this constructor declares; the original is kept as the cause. Unlike the operation
            // methods, the message uses the no-argument localization rather than getLocale().
            throw new RemoteException(ex.getLocalizedMessage(), ex);
        }
    }
    
    /**
     * Called only from instance methods, and an instance exists only after a constructor has
     * assigned the static field, so by the time this runs the field has been set.
     */
    private SkillsService getSkillsService()
    {
        return skillsService;
        
    }

    /**
     * Passes the search string unchanged to the delegate; matching rules and the handling of empty
     * or null strings belong to SkillsService, and this method adds only request bracketing,
     * logging and localized rethrowing.
     */
    public User[] searchUsersByName(String searchString)
        throws LmsSecurityException, LmsServiceException
    {
        // Starts as null and is overwritten only by the delegate's result; if the delegate throws,
        // the return statement is never reached, so this initial null is never returned because of
        // a failure.
        User[] results = null;
        // The logged class name is a literal rather than getClass(), so it stays the same for
        // subclasses and must be edited by hand in every method if the class is renamed or moved.
        String className = "com.ibm.wkplc.learning.lms.service.webservice.SkillsAPIService";
        // Each method writes its label by hand, with trailing parentheses; when a method is
        // copied, this label must be changed too, or its errors will be logged under the wrong
        // name.
        String methodName = "searchUsersByName()";

        try
        {
            // This call is inside the try. If request setup itself throws one of the two caught
            // types, that exception is logged and relocalized like a delegate failure, and finally
            // still calls finalizeWSRequest even though setup did not finish.
            initializeWSRequest();

            results =
                getSkillsService().searchUsersByName(searchString);
        }
        catch (LmsSecurityException ex)
        {
            // The logger receives the original exception before it is replaced, so the log keeps
            // the delegate's own exception object while the caller receives the new one.
            ServiceImplUtil.logServiceError(className, methodName, ex);
            // The replacement is built from the localized message string only and is not given the
            // original exception as its cause, so the chain ends here for the web-service caller.
            ex = new LmsSecurityException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        catch (LmsServiceException ex)
        {
            // Other LmsServiceException failures get the same treatment. Because security failures
            // have their own clause above, they keep the LmsSecurityException type when rethrown.
            ServiceImplUtil.logServiceError(className, methodName, ex);
            ex = new LmsServiceException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        finally
        {
            // A finally block runs on success, on the two caught exception types and on unchecked
            // exceptions alike, so each call that enters the try ends with a call to
            // finalizeWSRequest.
            finalizeWSRequest();
        }

        // Returns whatever the delegate produced, including null or an empty array; the result is
        // not copied or checked here.
        return results;
    }

    /**
     * Same path as the user search, but the string is matched against skills, and the array comes
     * straight from SkillsService.searchSkillsByName.
     */
    public Skill[] searchSkillsByName(String searchString)
        throws LmsSecurityException, LmsServiceException
    {
        Skill[] results = null;
        String className = "com.ibm.wkplc.learning.lms.service.webservice.SkillsAPIService";
        String methodName = "searchSkillsByName()";

        try
        {
            initializeWSRequest();

            results =
                getSkillsService().searchSkillsByName(searchString);
        }
        catch (LmsSecurityException ex)
        {
            ServiceImplUtil.logServiceError(className, methodName, ex);
            // The replacement is built before the finally block runs, so getLocale() is read while
            // the request set up by initializeWSRequest is still open.
            ex = new LmsSecurityException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        catch (LmsServiceException ex)
        {
            ServiceImplUtil.logServiceError(className, methodName, ex);
            ex = new LmsServiceException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        finally
        {
            // Teardown follows the throw expression, so the rethrown exception is already fully
            // built when finalizeWSRequest runs.
            finalizeWSRequest();
        }
        
        return results;
    }

    /**
     * The SearchSkillsCriteria is forwarded as one object, so adding a search field needs changes
     * only to that class and the delegate, not to this wrapper.
     */
    public Skill[] searchSkillsByCriteria(SearchSkillsCriteria criteria)
        throws LmsSecurityException, LmsServiceException
    {
        Skill[] results = null;
        String className = "com.ibm.wkplc.learning.lms.service.webservice.SkillsAPIService";
        String methodName = "searchSkillsByCriteria()";

        try
        {
            initializeWSRequest();

            // A null criteria object is not rejected here; how it is handled depends entirely on
            // the delegate.
            results =
                getSkillsService().searchSkillsByCriteria(criteria);
        }
        catch (LmsSecurityException ex)
        {
            ServiceImplUtil.logServiceError(className, methodName, ex);
            ex = new LmsSecurityException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        catch (LmsServiceException ex)
        {
            ServiceImplUtil.logServiceError(className, methodName, ex);
            ex = new LmsServiceException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        finally
        {
            finalizeWSRequest();
        }
        
        return results;
    }

    /**
     * Returns void, so success shows only as a normal return; failure reaches the caller through
     * the two declared exception types, or through an unchecked exception that is not caught here.
     */
    public void createSkill(Skill skill)
        throws LmsSecurityException, LmsServiceException
    {
        String className = "com.ibm.wkplc.learning.lms.service.webservice.SkillsAPIService";
        String methodName = "createSkill()";
        try
        {
            initializeWSRequest();

            // Nothing is returned, so a caller that needs the stored skill must look it up
            // afterwards, for example through searchSkillsByName or searchSkillsByCriteria.
            getSkillsService().createSkill(skill);
        }
        catch (LmsSecurityException ex)
        {
        	ServiceImplUtil.logServiceError(className, methodName, ex);
        	ex = new LmsSecurityException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        catch (LmsServiceException ex)
        {
            ServiceImplUtil.logServiceError(className, methodName, ex);
            ex = new LmsServiceException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        finally
        {
            finalizeWSRequest();
        }
    }

    /**
     * Forwards the whole Skill object; which of its fields the delegate uses to find and change
     * the stored skill is decided there.
     */
    public void updateSkill(Skill skill)
        throws LmsSecurityException, LmsServiceException
    {
        String className = "com.ibm.wkplc.learning.lms.service.webservice.SkillsAPIService";
        String methodName = "updateSkill()";
        
        try
        {
            initializeWSRequest();

            getSkillsService().updateSkill(skill);
        }
        catch (LmsSecurityException ex)
        {
        	ServiceImplUtil.logServiceError(className, methodName, ex);
        	ex = new LmsSecurityException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        catch (LmsServiceException ex)
        {
            ServiceImplUtil.logServiceError(className, methodName, ex);
            ex = new LmsServiceException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        finally
        {
            finalizeWSRequest();
        }
    }

    /**
     * Deletion is keyed by the oid string alone, while create and update take a full Skill object.
     */
    public void deleteSkill(String oid)
        throws LmsSecurityException, LmsServiceException
    {
        String className = "com.ibm.wkplc.learning.lms.service.webservice.SkillsAPIService";
        String methodName = "deleteSkill()";
        
        try
        {
            initializeWSRequest();

            getSkillsService().deleteSkill(oid);
        }
        catch (LmsSecurityException ex)
        {
        	ServiceImplUtil.logServiceError(className, methodName, ex);
        	ex = new LmsSecurityException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        catch (LmsServiceException ex)
        {
            ServiceImplUtil.logServiceError(className, methodName, ex);
            ex = new LmsServiceException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        finally
        {
            finalizeWSRequest();
        }
    }

    /**
     * This is the only create operation here that returns a value: the delegate's
     * CatalogEntryInSkill is handed back, while createSkill, createProficiencySet and createJob
     * return void.
     */
    public CatalogEntryInSkill createCatalogEntryInSkill(CatalogEntryInSkill cis)
        throws LmsSecurityException, LmsServiceException
    {
        // Stays null if the delegate returns null; the cis argument is never used as a fallback
        // result.
        CatalogEntryInSkill returnValue = null;
        String className = "com.ibm.wkplc.learning.lms.service.webservice.SkillsAPIService";
        String methodName = "createCatalogEntryInSkill()";

        try
        {
            initializeWSRequest();

            returnValue = getSkillsService().createCatalogEntryInSkill(cis);
        }
        catch (LmsSecurityException ex)
        {
        	ServiceImplUtil.logServiceError(className, methodName, ex);
        	ex = new LmsSecurityException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        catch (LmsServiceException ex)
        {
            ServiceImplUtil.logServiceError(className, methodName, ex);
            ex = new LmsServiceException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        finally
        {
            finalizeWSRequest();
        }
        
        return returnValue;
    }

    /**
     * Takes the full link object rather than an oid, matching the create call rather than the
     * skill-level delete.
     */
    public void updateCatalogEntryInSkill(CatalogEntryInSkill cis)
        throws LmsSecurityException, LmsServiceException
    {
        String className = "com.ibm.wkplc.learning.lms.service.webservice.SkillsAPIService";
        String methodName = "updateCatalogEntryInSkill()";
        
        try
        {
            initializeWSRequest();

            getSkillsService().updateCatalogEntryInSkill(cis);
        }
        catch (LmsSecurityException ex)
        {
        	ServiceImplUtil.logServiceError(className, methodName, ex);
        	ex = new LmsSecurityException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        catch (LmsServiceException ex)
        {
            ServiceImplUtil.logServiceError(className, methodName, ex);
            ex = new LmsServiceException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        finally
        {
            finalizeWSRequest();
        }
    }

    /**
     * Unlike deleteSkill, this delete takes the whole CatalogEntryInSkill object instead of an oid
     * string, so callers must fill in whatever fields the delegate uses to identify the link.
     */
    public void deleteCatalogEntryInSkill(CatalogEntryInSkill cis)
        throws LmsSecurityException, LmsServiceException
    {
        String className = "com.ibm.wkplc.learning.lms.service.webservice.SkillsAPIService";
        String methodName = "deleteCatalogEntryInSkill()";
        
        try
        {
            initializeWSRequest();

            getSkillsService().deleteCatalogEntryInSkill(cis);
        }
        catch (LmsSecurityException ex)
        {
        	ServiceImplUtil.logServiceError(className, methodName, ex);
        	ex = new LmsSecurityException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        catch (LmsServiceException ex)
        {
            ServiceImplUtil.logServiceError(className, methodName, ex);
            ex = new LmsServiceException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        finally
        {
            finalizeWSRequest();
        }
    }

    /**
     * Both oid arrays go to the delegate as given. Their lengths, nulls and duplicates are not
     * checked here, so how the two arrays are combined is decided by SkillsService.
     */
    public void assignSkills(String[] skillOids, String[] userOids)
        throws LmsSecurityException, LmsServiceException
    {
    	String className = "com.ibm.wkplc.learning.lms.service.webservice.SkillsAPIService";
        String methodName = "assignSkills()";
        
        try
        {
            initializeWSRequest();

            getSkillsService().assignSkills(skillOids, userOids);
        }
        catch (LmsSecurityException ex)
        {
        	ServiceImplUtil.logServiceError(className, methodName, ex);
        	ex = new LmsSecurityException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        catch (LmsServiceException ex)
        {
            ServiceImplUtil.logServiceError(className, methodName, ex);
            ex = new LmsServiceException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        finally
        {
            finalizeWSRequest();
        }
    }

    /**
     * Forwards a key string together with a Skill array; this class does not interpret what the
     * key identifies.
     */
    public void saveSkillAssignments(String key, Skill[] skills)
        throws LmsSecurityException, LmsServiceException
    {
    	String className = "com.ibm.wkplc.learning.lms.service.webservice.SkillsAPIService";
        String methodName = "saveSkillAssignments()";
        
        try
        {
            initializeWSRequest();

            getSkillsService().saveSkillAssignments(key, skills);
        }
        catch (LmsSecurityException ex)
        {
        	ServiceImplUtil.logServiceError(className, methodName, ex);
        	ex = new LmsSecurityException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        catch (LmsServiceException ex)
        {
            ServiceImplUtil.logServiceError(className, methodName, ex);
            ex = new LmsServiceException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        finally
        {
            finalizeWSRequest();
        }
    }

    /**
     * Has the same two-array signature as assignSkills but calls a separate delegate method, so
     * any symmetry between assigning and unassigning is kept by SkillsService, not here.
     */
    public void unassignSkills(String[] skillOids, String[] userOids)
        throws LmsSecurityException, LmsServiceException
    {
    	String className = "com.ibm.wkplc.learning.lms.service.webservice.SkillsAPIService";
        String methodName = "unassignSkills()";
        
        try
        {
            initializeWSRequest();

            getSkillsService().unassignSkills(skillOids, userOids);
        }
        catch (LmsSecurityException ex)
        {
        	ServiceImplUtil.logServiceError(className, methodName, ex);
        	ex = new LmsSecurityException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        catch (LmsServiceException ex)
        {
            ServiceImplUtil.logServiceError(className, methodName, ex);
            ex = new LmsServiceException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        finally
        {
            finalizeWSRequest();
        }
    }

    /**
     * The user is named explicitly by oid here, unlike getSkillsForUserByJob, which receives only
     * a job oid.
     */
    public Skill[] getAdditionalSkills(String userOid)
        throws LmsSecurityException, LmsServiceException
    {
    	Skill[] returnValue = null;
        String className = "com.ibm.wkplc.learning.lms.service.webservice.SkillsAPIService";
        String methodName = "getAdditionalSkills()";
        
        try
        {
            initializeWSRequest();

            returnValue = getSkillsService().getAdditionalSkills(userOid);
        }
        catch (LmsSecurityException ex)
        {
        	ServiceImplUtil.logServiceError(className, methodName, ex);
        	ex = new LmsSecurityException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        catch (LmsServiceException ex)
        {
            ServiceImplUtil.logServiceError(className, methodName, ex);
            ex = new LmsServiceException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        finally
        {
            finalizeWSRequest();
        }

        return returnValue;
    }

    /**
     * Takes no argument, so the delegate alone decides what "all" covers; the array is passed back
     * without filtering or sorting.
     */
    public ProficiencySet[] getAllProficiencySets()
        throws LmsSecurityException, LmsServiceException
    {
        ProficiencySet[] returnValue = null;
        String className = "com.ibm.wkplc.learning.lms.service.webservice.SkillsAPIService";
        String methodName = "getAllProficiencySets()";
        
        try
        {
            initializeWSRequest();

            returnValue = getSkillsService().getAllProficiencySets();
        }
        catch (LmsSecurityException ex)
        {
        	ServiceImplUtil.logServiceError(className, methodName, ex);
        	ex = new LmsSecurityException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        catch (LmsServiceException ex)
        {
            ServiceImplUtil.logServiceError(className, methodName, ex);
            ex = new LmsServiceException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        finally
        {
            finalizeWSRequest();
        }

        return returnValue;
    }

    /**
     * Single lookup by oid. Whether a missing set comes back as null or as an exception is up to
     * the delegate; this wrapper passes a null through and rethrows an exception in its
     * relocalized form.
     */
    public ProficiencySet getProficiencySet(String oid)
        throws LmsSecurityException, LmsServiceException
    {
        ProficiencySet returnValue = null;
        String className = "com.ibm.wkplc.learning.lms.service.webservice.SkillsAPIService";
        String methodName = "getProficiencySet()";
        
        try
        {
            initializeWSRequest();

            returnValue = getSkillsService().getProficiencySet(oid);
        }
        catch (LmsSecurityException ex)
        {
        	ServiceImplUtil.logServiceError(className, methodName, ex);
        	ex = new LmsSecurityException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        catch (LmsServiceException ex)
        {
            ServiceImplUtil.logServiceError(className, methodName, ex);
            ex = new LmsServiceException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        finally
        {
            finalizeWSRequest();
        }

        return returnValue;
    }

    /**
     * Takes the owning set's oid, so levels are fetched with a separate delegate call rather than
     * read from a ProficiencySet returned by getProficiencySet.
     */
    public ProficiencyLevel[] getProficiencyLevels(String proficiencySetOid)
        throws LmsSecurityException, LmsServiceException
    {
        ProficiencyLevel[] returnValue = null;
        String className = "com.ibm.wkplc.learning.lms.service.webservice.SkillsAPIService";
        String methodName = "getProficiencyLevels()";
        
        try
        {
            initializeWSRequest();

            returnValue = getSkillsService().getProficiencyLevels(proficiencySetOid);
        }
        catch (LmsSecurityException ex)
        {
        	ServiceImplUtil.logServiceError(className, methodName, ex);
        	ex = new LmsSecurityException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        catch (LmsServiceException ex)
        {
            ServiceImplUtil.logServiceError(className, methodName, ex);
            ex = new LmsServiceException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        finally
        {
            finalizeWSRequest();
        }

        return returnValue;
    }

    /**
     * Proficiency sets follow the same shape as skills and jobs: a full object for create and
     * update, and an oid string for delete.
     */
    public void createProficiencySet(ProficiencySet set)
        throws LmsSecurityException, LmsServiceException
    {
    	String className = "com.ibm.wkplc.learning.lms.service.webservice.SkillsAPIService";
        String methodName = "createProficiencySet()";
        
        try
        {
            initializeWSRequest();

            getSkillsService().createProficiencySet(set);
        }
        catch (LmsSecurityException ex)
        {
        	ServiceImplUtil.logServiceError(className, methodName, ex);
        	ex = new LmsSecurityException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        catch (LmsServiceException ex)
        {
            ServiceImplUtil.logServiceError(className, methodName, ex);
            ex = new LmsServiceException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        finally
        {
            finalizeWSRequest();
        }
    }

    /**
     * No result is returned, so a caller cannot see from this call which fields the delegate
     * actually changed.
     */
    public void updateProficiencySet(ProficiencySet set)
        throws LmsSecurityException, LmsServiceException
    {
    	String className = "com.ibm.wkplc.learning.lms.service.webservice.SkillsAPIService";
        String methodName = "updateProficiencySet()";
        
        try
        {
            initializeWSRequest();

            getSkillsService().updateProficiencySet(set);
        }
        catch (LmsSecurityException ex)
        {
        	ServiceImplUtil.logServiceError(className, methodName, ex);
        	ex = new LmsSecurityException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        catch (LmsServiceException ex)
        {
            ServiceImplUtil.logServiceError(className, methodName, ex);
            ex = new LmsServiceException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        finally
        {
            finalizeWSRequest();
        }
    }

    /**
     * Removes a set by oid; any effect on its levels or on skills that use it is handled by the
     * delegate.
     */
    public void deleteProficiencySet(String oid)
        throws LmsSecurityException, LmsServiceException
    {
    	String className = "com.ibm.wkplc.learning.lms.service.webservice.SkillsAPIService";
        String methodName = "deleteProficiencySet()";
        
        try
        {
            initializeWSRequest();

            getSkillsService().deleteProficiencySet(oid);
        }
        catch (LmsSecurityException ex)
        {
        	ServiceImplUtil.logServiceError(className, methodName, ex);
        	ex = new LmsSecurityException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        catch (LmsServiceException ex)
        {
            ServiceImplUtil.logServiceError(className, methodName, ex);
            ex = new LmsServiceException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        finally
        {
            finalizeWSRequest();
        }
    }

    /**
     * Job searches mirror the skill searches: a name string here, and a SearchJobsCriteria object
     * in searchJobsByCriteria.
     */
    public Job[] searchJobsByName(String searchString)
        throws LmsSecurityException, LmsServiceException
    {
        // Named jobs rather than results, but it plays the same role: it stays null unless the
        // delegate returns.
        Job[] jobs = null;
        String className = "com.ibm.wkplc.learning.lms.service.webservice.SkillsAPIService";
        String methodName = "searchJobsByName()";
        
        try
        {
            initializeWSRequest();

            jobs = getSkillsService().searchJobsByName(searchString);
        }
        catch (LmsSecurityException ex)
        {
        	ServiceImplUtil.logServiceError(className, methodName, ex);
        	ex = new LmsSecurityException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        catch (LmsServiceException ex)
        {
            ServiceImplUtil.logServiceError(className, methodName, ex);
            ex = new LmsServiceException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        finally
        {
            finalizeWSRequest();
        }
        
        return jobs;
    }

    /**
     * Like the skill criteria search, it forwards the criteria object without inspecting it, so a
     * null criteria goes straight to the delegate.
     */
    public Job[] searchJobsByCriteria(SearchJobsCriteria criteria)
        throws LmsSecurityException, LmsServiceException
    {
        Job[] jobs = null;
        String className = "com.ibm.wkplc.learning.lms.service.webservice.SkillsAPIService";
        String methodName = "searchJobsByCriteria()";
        
        try
        {
            initializeWSRequest();

            jobs = getSkillsService().searchJobsByCriteria(criteria);
        }
        catch (LmsSecurityException ex)
        {
        	ServiceImplUtil.logServiceError(className, methodName, ex);
        	ex = new LmsSecurityException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        catch (LmsServiceException ex)
        {
            ServiceImplUtil.logServiceError(className, methodName, ex);
            ex = new LmsServiceException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        finally
        {
            finalizeWSRequest();
        }
        
        return jobs;
    }

    /**
     * Single job lookup by oid. A missing job surfaces as the delegate's null result or as its
     * exception, never as a value made up here.
     */
    public Job getJob(String jobOid)
        throws LmsSecurityException, LmsServiceException
    {
        Job returnValue = null;
        String className = "com.ibm.wkplc.learning.lms.service.webservice.SkillsAPIService";
        String methodName = "getJob()";
        
        try
        {
            initializeWSRequest();

            returnValue = getSkillsService().getJob(jobOid);
        }
        catch (LmsSecurityException ex)
        {
        	ServiceImplUtil.logServiceError(className, methodName, ex);
        	ex = new LmsSecurityException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        catch (LmsServiceException ex)
        {
            ServiceImplUtil.logServiceError(className, methodName, ex);
            ex = new LmsServiceException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        finally
        {
            finalizeWSRequest();
        }
        
        return returnValue;
    }

    /**
     * Takes no argument; any limit on how many jobs come back comes from the delegate, since the
     * array is returned as received.
     */
    public Job[] getAllJobs()
        throws LmsSecurityException, LmsServiceException
    {
        Job[] jobs = null;
        String className = "com.ibm.wkplc.learning.lms.service.webservice.SkillsAPIService";
        String methodName = "getAllJobs()";
        
        try
        {
            initializeWSRequest();

            jobs = getSkillsService().getAllJobs();
        }
        catch (LmsSecurityException ex)
        {
        	ServiceImplUtil.logServiceError(className, methodName, ex);
        	ex = new LmsSecurityException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        catch (LmsServiceException ex)
        {
            ServiceImplUtil.logServiceError(className, methodName, ex);
            ex = new LmsServiceException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        finally
        {
            finalizeWSRequest();
        }
        
        return jobs;
    }

    /**
     * Keyed by a job oid but returns Course objects; the delegate works out the link from job to
     * courses.
     */
    public Course[] getJobRecommendedCourses(String jobOid)
        throws LmsSecurityException, LmsServiceException
    {
        Course[] courses = null;
        String className = "com.ibm.wkplc.learning.lms.service.webservice.SkillsAPIService";
        String methodName = "getJobRecommendedCourses()";
        
        try
        {
            initializeWSRequest();

            courses = getSkillsService().getJobRecommendedCourses(jobOid);
        }
        catch (LmsSecurityException ex)
        {
        	ServiceImplUtil.logServiceError(className, methodName, ex);
        	ex = new LmsSecurityException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        catch (LmsServiceException ex)
        {
            ServiceImplUtil.logServiceError(className, methodName, ex);
            ex = new LmsServiceException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        finally
        {
            finalizeWSRequest();
        }
        
        return courses;
    }

    /**
     * Only a job oid is passed, so the user whose skills are returned is not supplied by this
     * method.
     */
    public Skill[] getSkillsForUserByJob(String jobOid)
        throws LmsSecurityException, LmsServiceException
    {
        Skill[] skills = null;
        String className = "com.ibm.wkplc.learning.lms.service.webservice.SkillsAPIService";
        String methodName = "getSkillsForUserByJob()";
        
        try
        {
            initializeWSRequest();

            skills = getSkillsService().getSkillsForUserByJob(jobOid);
        }
        catch (LmsSecurityException ex)
        {
        	ServiceImplUtil.logServiceError(className, methodName, ex);
        	ex = new LmsSecurityException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        catch (LmsServiceException ex)
        {
            ServiceImplUtil.logServiceError(className, methodName, ex);
            ex = new LmsServiceException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        finally
        {
            finalizeWSRequest();
        }
        
        return skills;
    }

    /**
     * Returns SkillInJob link objects rather than plain Skill objects, unlike
     * getSkillsForUserByJob, which takes the same job oid.
     */
    public SkillInJob[] getSkillsInJob(String jobOid)
        throws LmsSecurityException, LmsServiceException
    {
        SkillInJob[] skills = null;
        String className = "com.ibm.wkplc.learning.lms.service.webservice.SkillsAPIService";
        String methodName = "getSkillsInJob()";
        
        try
        {
            initializeWSRequest();

            skills = getSkillsService().getSkillsInJob(jobOid);
        }
        catch (LmsSecurityException ex)
        {
        	ServiceImplUtil.logServiceError(className, methodName, ex);
        	ex = new LmsSecurityException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        catch (LmsServiceException ex)
        {
            ServiceImplUtil.logServiceError(className, methodName, ex);
            ex = new LmsServiceException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        finally
        {
            finalizeWSRequest();
        }
        
        return skills;
    }

    /**
     * This is the only operation here that takes both a job oid and a skill oid. They are
     * forwarded in the same order, and both are String, so the compiler would not catch a call
     * site that swaps them.
     */
    public Course[] getAssociatedCourses(String jobOid, String skillOid)
        throws LmsSecurityException, LmsServiceException
    {
        Course[] courses = null;
        String className = "com.ibm.wkplc.learning.lms.service.webservice.SkillsAPIService";
        String methodName = "getAssociatedCourses()";
        
        try
        {
            initializeWSRequest();

            courses = getSkillsService().getAssociatedCourses(jobOid, skillOid);
        }
        catch (LmsSecurityException ex)
        {
        	ServiceImplUtil.logServiceError(className, methodName, ex);
        	ex = new LmsSecurityException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        catch (LmsServiceException ex)
        {
            ServiceImplUtil.logServiceError(className, methodName, ex);
            ex = new LmsServiceException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        finally
        {
            finalizeWSRequest();
        }
        
        return courses;
    }

    /**
     * Starts from a skill oid and returns Job objects, the opposite direction to getSkillsInJob.
     */
    public Job[] findJobsBySkillOid(String oid)
        throws LmsSecurityException, LmsServiceException
    {
        Job[] jobs = null;
        String className = "com.ibm.wkplc.learning.lms.service.webservice.SkillsAPIService";
        String methodName = "findJobsBySkillOid()";
        
        try
        {
            initializeWSRequest();

            jobs = getSkillsService().findJobsBySkillOid(oid);
        }
        catch (LmsSecurityException ex)
        {
        	ServiceImplUtil.logServiceError(className, methodName, ex);
        	ex = new LmsSecurityException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        catch (LmsServiceException ex)
        {
            ServiceImplUtil.logServiceError(className, methodName, ex);
            ex = new LmsServiceException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        finally
        {
            finalizeWSRequest();
        }
        
        return jobs;
    }

    /**
     * Like createSkill, it returns nothing, so the stored job must be fetched afterwards, for
     * example through searchJobsByName, if the caller needs it.
     */
    public void createJob(Job job)
        throws LmsSecurityException, LmsServiceException
    {
    	String className = "com.ibm.wkplc.learning.lms.service.webservice.SkillsAPIService";
        String methodName = "createJob()";
        
        try
        {
            initializeWSRequest();

            getSkillsService().createJob(job);
        }
        catch (LmsSecurityException ex)
        {
        	ServiceImplUtil.logServiceError(className, methodName, ex);
        	ex = new LmsSecurityException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        catch (LmsServiceException ex)
        {
            ServiceImplUtil.logServiceError(className, methodName, ex);
            ex = new LmsServiceException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        finally
        {
            finalizeWSRequest();
        }
    }

    /**
     * Forwards the whole Job object unchanged; which stored job is updated is determined by the
     * delegate from that object.
     */
    public void updateJob(Job job)
        throws LmsSecurityException, LmsServiceException
    {
    	String className = "com.ibm.wkplc.learning.lms.service.webservice.SkillsAPIService";
        String methodName = "updateJob()";
        
        try
        {
            initializeWSRequest();

            getSkillsService().updateJob(job);
        }
        catch (LmsSecurityException ex)
        {
        	ServiceImplUtil.logServiceError(className, methodName, ex);
        	ex = new LmsSecurityException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        catch (LmsServiceException ex)
        {
            ServiceImplUtil.logServiceError(className, methodName, ex);
            ex = new LmsServiceException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        finally
        {
            finalizeWSRequest();
        }
    }

    /**
     * Deletes by job oid alone, matching deleteSkill and deleteProficiencySet rather than the
     * object-based deleteCatalogEntryInSkill.
     */
    public void deleteJob(String jobOid)
        throws LmsSecurityException, LmsServiceException
    {
    	String className = "com.ibm.wkplc.learning.lms.service.webservice.SkillsAPIService";
        String methodName = "deleteJob()";
        
        try
        {
            initializeWSRequest();

            getSkillsService().deleteJob(jobOid);
        }
        catch (LmsSecurityException ex)
        {
        	ServiceImplUtil.logServiceError(className, methodName, ex);
        	ex = new LmsSecurityException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        catch (LmsServiceException ex)
        {
            ServiceImplUtil.logServiceError(className, methodName, ex);
            ex = new LmsServiceException(ex.getLocalizedMessage(getLocale()));
            throw ex;
        }
        finally
        {
            // As in every other operation, teardown runs here whether the delete succeeded or
            // failed, so a failed delete still releases the request set up by initializeWSRequest.
            finalizeWSRequest();
        }
    }
}
