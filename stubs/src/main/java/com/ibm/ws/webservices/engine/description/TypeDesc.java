package com.ibm.ws.webservices.engine.description;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * Stand-in for the application server's web services engine: the type metadata of one Java class,
 * its fields in the order they were added. The class itself is known to the serializers that use
 * it.
 */
public class TypeDesc
{
    private final List<FieldDesc> fields = new ArrayList<FieldDesc>();

    public TypeDesc(Class javaClass)
    {
    }

    /**
     * Options, such as the build number of the generated code, are not used by this engine.
     */
    public void setOption(String name, String value)
    {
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
