package com.ibm.ws.webservices.engine;

import java.util.Locale;

/**
 * Stand-in for the application server's web services engine: the context of the request that the
 * current thread serves, with the caller the server signed in and the caller's locale.
 */
public class MessageContext
{
    private static final ThreadLocal<MessageContext> current = new ThreadLocal<MessageContext>();

    private final String caller;
    private final Locale locale;

    public MessageContext(String caller, Locale locale)
    {
        this.caller = caller;
        this.locale = locale;
    }

    /**
     * @return  the current thread's context, or null outside a web service request
     */
    public static MessageContext getCurrentContext()
    {
        return current.get();
    }

    /**
     * Binds a context to the current thread; null unbinds it.
     */
    public static void setCurrentContext(MessageContext context)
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

    /**
     * @return  the signed-in caller's name, or null
     */
    public String getCaller()
    {
        return caller;
    }

    public Locale getLocale()
    {
        return locale;
    }
}
