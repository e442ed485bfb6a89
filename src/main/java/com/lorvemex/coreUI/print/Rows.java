package com.lorvemex.coreUI.print;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The Rows container, used to serialize and deserialize a list of rows to XML
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "rows", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "rows", namespace = "http://www.lorvemex.com/core")
public class Rows
{
    /**
     * Rows is not Serializable, so this field has no effect.
     */
    private static final long serialVersionUID = 1L;
    /** The name of this entity, used in the GUI */
    public static final String ENTITY_NAME = "rows";

    /**
     * Wrapper for a bare list of rows; each row element is read as a Row.
     */
    @XmlElements(
    {@XmlElement(name = "row", type = Row.class) })
    private List<IRow> rows = new ArrayList<>();

    public List<IRow> getRows()
    {
        return rows;
    }

    public void setRows(List<IRow> rows)
    {
        this.rows = rows;
    }

}
