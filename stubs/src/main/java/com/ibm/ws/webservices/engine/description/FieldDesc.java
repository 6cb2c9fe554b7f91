package com.ibm.ws.webservices.engine.description;

import javax.xml.namespace.QName;

/**
 * Stand-in for the application server's web services engine: describes one field of a type, its
 * bean property, its XML name and type, and whether it may be absent or repeat.
 */
public abstract class FieldDesc
{
    private String fieldName;
    private QName xmlName;
    private QName xmlType;
    private boolean maxOccurs;

    public String getFieldName()
    {
        return fieldName;
    }

    public void setFieldName(String fieldName)
    {
        this.fieldName = fieldName;
    }

    public QName getXmlName()
    {
        return xmlName;
    }

    public void setXmlName(QName xmlName)
    {
        this.xmlName = xmlName;
    }

    public QName getXmlType()
    {
        return xmlType;
    }

    public void setXmlType(QName xmlType)
    {
        this.xmlType = xmlType;
    }

    /**
     * This engine reads every field as optional, so the flag is not kept.
     */
    public void setMinOccursIs0(boolean minOccursIs0)
    {
    }

    /**
     * @return  true where the field's element repeats, once for each item of an array
     */
    public boolean isMaxOccurs()
    {
        return maxOccurs;
    }

    public void setMaxOccurs(boolean maxOccurs)
    {
        this.maxOccurs = maxOccurs;
    }
}
