package com.ibm.workplace.learning.lms.exception;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * A failure of a service of the learning system. The message is either a key of this package's
 * messages bundle or, where the bundle has no such key, plain text.
 */
public class LmsServiceException
    extends Exception
{
    private static final String BUNDLE = "com.ibm.workplace.learning.lms.exception.messages";

    public LmsServiceException(String message)
    {
        super(message);
    }

    public LmsServiceException(String message, Throwable cause)
    {
        super(message, cause);
    }

    /**
     * @return  the message in the default locale
     */
    public String getLocalizedMessage()
    {
        return getLocalizedMessage(Locale.getDefault());
    }

    /**
     * @return  the bundle's text for the message key in that locale, else the message as it is
     */
    public String getLocalizedMessage(Locale locale)
    {
        String message = getMessage();
        ResourceBundle bundle = ResourceBundle.getBundle(
            BUNDLE, locale, ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_PROPERTIES));
        if (message != null && bundle.containsKey(message))
        {
            return bundle.getString(message);
        }
        return message;
    }
}
