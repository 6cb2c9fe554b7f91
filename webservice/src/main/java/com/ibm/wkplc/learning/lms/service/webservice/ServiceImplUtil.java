package com.ibm.wkplc.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.exception.LmsServiceException;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Helpers shared by the web service front ends.
 */
public class ServiceImplUtil
{
    /**
     * Logs a service failure at SEVERE, with the exception, under the class's logger.
     */
    public static void logServiceError(String className, String methodName, LmsServiceException ex)
    {
        Logger.getLogger(className).logp(Level.SEVERE, className, methodName, ex.getMessage(), ex);
    }
}
