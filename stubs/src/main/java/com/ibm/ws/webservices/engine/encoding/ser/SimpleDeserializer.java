package com.ibm.ws.webservices.engine.encoding.ser;

/**
 * Stand-in for the application server's web services engine: parses the text of xsd:int and
 * xsd:boolean elements.
 */
public class SimpleDeserializer
{
    public static int parseint(String text)
    {
        return Integer.parseInt(text.trim());
    }

    /**
     * xsd:boolean allows true, false, 1 and 0.
     */
    public static boolean parseboolean(String text)
    {
        String trimmed = text.trim();
        if ("true".equals(trimmed) || "1".equals(trimmed))
        {
            return true;
        }
        if ("false".equals(trimmed) || "0".equals(trimmed))
        {
            return false;
        }
        throw new IllegalArgumentException("Not an xsd:boolean: " + text);
    }
}
