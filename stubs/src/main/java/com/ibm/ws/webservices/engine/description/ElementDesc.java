package com.ibm.ws.webservices.engine.description;

/**
 * Stand-in for the application server's web services engine: a field written as a child element.
 */
public class ElementDesc
    extends FieldDesc
{
}
