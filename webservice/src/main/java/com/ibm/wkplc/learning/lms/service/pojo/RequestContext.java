package com.ibm.wkplc.learning.lms.service.pojo;

import java.util.Locale;

/**
 * The service layer's context of the request that the current thread serves: the calling user's
 * oid, null where no user is signed in, and the request's locale.
 */
public class RequestContext
{
    private static final ThreadLocal<RequestContext> current = new ThreadLocal<RequestContext>();

    private final String userOid;
    private final Locale locale;

    public RequestContext(String userOid, Locale locale)
    {
        this.userOid = userOid;
        this.locale = locale;
    }

    /**
     * @return  the current thread's request context, or null outside a request
     */
    public static RequestContext getCurrent()
    {
        return current.get();
    }

    /**
     * Binds a request context to the current thread; null unbinds it.
     */
    public static void setCurrent(RequestContext context)
    {
        if (context == null)
        {
            current.remove();
        }
        else
        {
            current.set(context);
        }
    }

    public String getUserOid()
    {
        return userOid;
    }

    public Locale getLocale()
    {
        return locale;
    }
}
