package com.ibm.ws.webservices.engine.utils;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Stand-in for the application server's web services engine: hands out one shared QName instance
 * for each namespace and local part, so that the deserializers may compare names with ==.
 */
public class QNameTable
{
    private static final Map<QName, QName> table = new HashMap<QName, QName>();

    public static synchronized QName createQName(String namespace, String localPart)
    {
        QName qName = new QName(namespace, localPart);
        QName shared = table.get(qName);
        if (shared == null)
        {
            table.put(qName, qName);
            shared = qName;
        }
        return shared;
    }
}
