package com.ibm.ws.webservices.engine.encoding;

import org.w3c.dom.Element;

/**
 * Stand-in for the application server's web services engine: reads one value from a parsed
 * element.
 */
public interface Deserializer
{
    Object deserialize(Element element);
}
