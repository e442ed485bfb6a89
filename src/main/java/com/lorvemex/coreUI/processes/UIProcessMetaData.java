package com.lorvemex.coreUI.processes;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ExecutableApplicationProcessMetaData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Meta data about a user interface UI Process.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UIProcessMetaData", namespace = "http://www.lorvemex.com/core", propOrder = { "stateDataTypes" })
@XmlRootElement(name = "uiProcessMetaData", namespace = "http://www.lorvemex.com/core")
public class UIProcessMetaData extends ExecutableApplicationProcessMetaData implements IUIProcessMetaData {

    // Constants ------------------------------------------------------------------------------------------------------------

    /**
     * Name of the UIProcessMetaData entity.
     */
    public static final String ENTITY_NAME = "uiProcessMetaData";

    /**
     * QName for this object.
     */
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

    // Attributes -----------------------------------------------------------------------------------------------------------

    private static final long serialVersionUID = 1L;

    /**
     * Array of IProcessDataType objects that define the data types to be used for this processes state data, i.e. the
     * data that events may read from the process instance rather than data input / output to the process.
     */
    @XmlElementWrapper(name = "stateDataTypes")
    @XmlElement(name = "stateDataType", type = ApplicationProcessDataType.class)
    private IApplicationProcessDataType[] stateDataTypes = null;

    // Constructors ---------------------------------------------------------------------------------------------------------

    /**
     * Constructor.
     */
    public UIProcessMetaData() {

    }

    /**
     * Constructor.
     */
    public UIProcessMetaData(IApplicationProcessOutcome[] outcomes, IApplicationProcessDataType[] inputs,
            IApplicationProcessDataType[] outputs, IApplicationProcessDataType[] stateDataTypes) {

        // Outcomes, inputs and outputs are stored by the base class; only state data types are
        // held here.
        super(outcomes, inputs, outputs);

        this.stateDataTypes = stateDataTypes;
    }

    // Accessors ------------------------------------------------------------------------------------------------------------

    /**
     * Get the Array of IProcessDataType objects that represent the data state for this process.
     *
     * @return Array of IProcessDataType objects.
     */
    @Override
    public IApplicationProcessDataType[] getStateDataTypes() {

        // Callers never receive null: when no state data types are set, a new empty array is
        // returned.
        if (stateDataTypes != null) {
            return stateDataTypes;
        }
        return new ApplicationProcessDataType[0];
    }

    /**
     * Set the array of IProcessDataType objects that represent the data state for this process.
     *
     * @param stateData  Array of IProcessDataType objects
     */
    public void setStateDataTypes(IApplicationProcessDataType[] stateData) {

        // An empty array is stored as null, which leaves the stateDataTypes wrapper element out of
        // the XML. The getter still reports an empty array.
        if ((stateData != null) && (stateData.length == 0)) {
            stateData = null;
        }
        stateDataTypes = stateData;
    }

    // Methods --------------------------------------------------------------------------------------------------------------

    /**
     * Gets the QName for this entity.
     */
    public QName getEntityQName() {
        return ENTITY_QNAME;
    }
}
