package com.ibm.ws.webservices.engine.description;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Stand-in for the application server's web services engine: the type metadata of one Java class,
 * its fields in the order they were added.
 */
public class TypeDesc
{
    private final Class javaClass;
    private final List<FieldDesc> fields = new ArrayList<FieldDesc>();
    private final Map<String, String> options = new HashMap<String, String>();

    public TypeDesc(Class javaClass)
    {
        this.javaClass = javaClass;
    }

    public Class getJavaClass()
    {
        return javaClass;
    }

    public void setOption(String name, String value)
    {
        options.put(name, value);
    }

    public void addFieldDesc(FieldDesc field)
    {
        fields.add(field);
    }

    public List<FieldDesc> getFields()
    {
        return fields;
    }

    /**
     * @return  the field written under this element name, or null where the type has none
     */
    public FieldDesc getFieldByXmlName(QName xmlName)
    {
        for (int i = 0; i < fields.size(); i++)
        {
            if (fields.get(i).getXmlName().equals(xmlName))
            {
                return fields.get(i);
            }
        }
        return null;
    }
}
