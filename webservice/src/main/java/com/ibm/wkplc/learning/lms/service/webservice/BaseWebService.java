package com.ibm.wkplc.learning.lms.service.webservice;

import com.ibm.wkplc.learning.lms.service.pojo.RequestContext;
import com.ibm.ws.webservices.engine.MessageContext;

import java.util.Locale;

/**
 * Base of the web service front ends. Each operation opens the request, which hands the caller and
 * the locale of the engine's message context to the service layer, and finalizes it on every exit.
 */
public abstract class BaseWebService
{
    /**
     * Binds the request context of the service layer to this thread. Without a message context, as
     * in an in-process call, the request has no caller and the default locale.
     */
    protected void initializeWSRequest()
    {
        MessageContext messageContext = MessageContext.getCurrentContext();
        if (messageContext == null)
        {
            RequestContext.setCurrent(new RequestContext(null, Locale.getDefault()));
        }
        else
        {
            RequestContext.setCurrent(new RequestContext(messageContext.getCaller(), messageContext.getLocale()));
        }
    }

    protected void finalizeWSRequest()
    {
        RequestContext.setCurrent(null);
    }

    /**
     * @return  the locale of the current request, or the default locale outside one
     */
    protected Locale getLocale()
    {
        RequestContext context = RequestContext.getCurrent();
        return context == null ? Locale.getDefault() : context.getLocale();
    }
}
