package com.ibm.workplace.learning.lms.workspace;

import com.ibm.workplace.learning.lms.service.pojo.SkillsService;

/**
 * The skills service as workspace code calls it in-process.
 */
public interface SkillsServiceDelegate
    extends SkillsService
{
}
