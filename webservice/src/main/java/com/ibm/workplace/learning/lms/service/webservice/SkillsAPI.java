package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.service.pojo.SkillsService;

import java.rmi.Remote;

/**
 * The service endpoint interface of the skills web service: the operations of SkillsService.
 */
public interface SkillsAPI
    extends SkillsService, Remote
{
}
