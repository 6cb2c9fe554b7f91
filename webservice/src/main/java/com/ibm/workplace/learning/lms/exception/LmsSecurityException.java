package com.ibm.workplace.learning.lms.exception;

/**
 * A service refused for want of a signed-in or entitled caller. Its message is handled as
 * LmsServiceException's.
 */
public class LmsSecurityException
    extends LmsServiceException
{
    public LmsSecurityException(String message)
    {
        super(message);
    }
}
