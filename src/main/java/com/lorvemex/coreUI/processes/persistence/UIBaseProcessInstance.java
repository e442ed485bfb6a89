package com.lorvemex.coreUI.processes.persistence;

import com.lorvemex.core.IVersion;
import com.lorvemex.core.Version;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.jaxb.VersionAdapter;
import com.lorvemex.core.utilities.DateUtils;
import com.lorvemex.core.utilities.SerializationFunctions;
import com.lorvemex.core.validators.Key;
import com.lorvemex.core.validators.Required;
import com.lorvemex.core.validators.ValidateString;
import com.lorvemex.coreUI.processes.IUIProcess;

import java.io.IOException;
import java.util.Date;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * An abstract class that can be used as a base for processes destined to be
 * stored in a generic persistent store
 * 
 */
public abstract class UIBaseProcessInstance<K extends IEntityKey> implements IUIBaseProcessInstance<K> {

	/**
	 * The serial version UID.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Max field length constant
	 */
	public static final int MAX_PROCESS_INSTANCE_ID_LENGTH = 90;

	/**
	 * Max field length constant
	 */
	public static final int MAX_PROCESS_VERSION_LENGTH = 10;

    /**
     * Max field length constant
     */
    public static final int MAX_USER_ID_LENGTH = 20;

    /**
     * Holds a separate identifier from processInstanceId; nothing in this class reads it, and it
     * starts null, so callers must handle a missing value.
     */
    private String id = null;
    
	/**
	 * The process ID.
	 */
	private String processId = "";

	/**
	 * The process instance ID.
	 */
	private String processInstanceId = "";

	/**
	 * Process name - user friendly string name for the Process.
	 */
	private String processName = "";

    /**
     * The process version, if known.
     */
	private IVersion processVersion = Version.getInstance();

	/**
	 * The start date and time of the process.
	 */
	private Date startDate = DateUtils.beginningOfTime();

	/**
	 * The ID of the user who started the process.
	 */
	private String userId = "";

    /**
     * The data for this process.
     */
	private byte[] data = null;
	
	/**
	 * Timestamp used to indicate when this row was last updated in the database.
	 */
	private Date lastUpdated = null;

	/**
	 * Constructor with no parameters.
	 */
	public UIBaseProcessInstance() {
		// Do nothing.
	}

	/**
	 * @param processId The ID of the type of process.
	 * @throws PropertyValidationException
	 */
	@Required
	@ValidateString(maxLength = 200, minLength = 1)
	public void setProcessId(final String processId)
			throws PropertyValidationException {
		// Validation bounds come from the annotation (1 to 200 characters); none of the constants
		// above is for the process ID.
		this.processId = processId;
	}

	/**
	 * @return The ID of the type of process.
	 */
	public String getProcessId() {
		return this.processId;
	}

	/**
	 * @param processInstanceId The process instance ID.
	 * @throws PropertyValidationException
	 */
	@Required
	@Key
	@ValidateString(maxLength = MAX_PROCESS_INSTANCE_ID_LENGTH, minLength = 1)
	public void setProcessInstanceId(final String processInstanceId)
			throws PropertyValidationException {
		this.processInstanceId = processInstanceId;
	}

	/**
	 * @return The process instance ID.
	 */
	public String getProcessInstanceId() {
		return this.processInstanceId;
	}

	/**
     * Set the name of the process.
	 * 
     * @param processName
	 * @throws PropertyValidationException
	 */
	@ValidateString(maxLength = 50, minLength = 0)
	public void setProcessName(String processName)
			throws PropertyValidationException {
		this.processName = processName;
	}

	/**
     * Get the name of the process.
	 * 
     * @return The process name.
	 */
	public String getProcessName() {
		return this.processName;
	}

	/**
     * Set the version of the process to which this has been persisted.
	 * 
     * @param processVersion The version of this process.
	 * @throws PropertyValidationException
	 */
	public void setProcessVersion(final IVersion processVersion)
			throws PropertyValidationException {
		this.processVersion = processVersion;
	}

	/**
     * Get the version of the process to which this has been persisted.
	 * 
     * @return The version of this process.
	 */
	@XmlJavaTypeAdapter(VersionAdapter.class)
	public IVersion getProcessVersion() {
		return this.processVersion;
	}

	/**
	 * @param startDate
	 * @throws PropertyValidationException
	 */
	@Required
	public void setStartDate(Date startDate) throws PropertyValidationException {
		this.startDate = startDate;
	}

	/**
	 * @return The date that the process was started.
	 */
	public Date getStartDate() {
		return this.startDate;
	}

	/**
	 * @param userId
	 * @throws PropertyValidationException
	 */
	@ValidateString(maxLength = MAX_USER_ID_LENGTH, minLength = 0)
	public void setUserId(String userId) throws PropertyValidationException {
		this.userId = userId;
	}

	/**
	 * @return The userId.
	 */
	public String getUserId() {
		return this.userId;
	}

	/**
	 * @return The data.
	 */
    @Override
    public byte[] getData() {
        return this.data;
    }

    /**
     * @param data The data to set.
     */
    public void setData(byte[] data) throws PropertyValidationException {
        this.data = data;
    }

    /**
     * Copies the header fields first and serializes the whole process last, so the stored bytes
     * and the searchable columns come from the same process object at the same moment.
     */
    public void populateFromProcess(final IUIProcess process) throws PropertyValidationException, IOException {
        // Each setter may throw PropertyValidationException; if one fails, the fields already set
        // keep their new values and the rest keep their old ones, so a failed call can leave a
        // mixed instance.
        setProcessInstanceId(process.getProcessInstanceID());
        setProcessId(process.getProcessID());
        setProcessName(process.getProcessName());
        setStartDate(process.getStartDate());
        setProcessVersion(process.getVersion());
        setUserId(process.getStartingUserId());
        // The entire process object is serialized into data, so every object reachable from it
        // must be serializable or this throws IOException after all other fields have been
        // overwritten.
        setData(SerializationFunctions.serializeObject(process));
    }
    
    /**
	 * {@inheritDoc}
     */
    public void setLastUpdated(Date set) {
    	// Left null until set; the default is not the beginning-of-time date used for startDate.
    	lastUpdated = set;
    }
    
	/**
	 * {@inheritDoc}
	 */
    public Date getLastUpdated() {
    	return lastUpdated;
    }

    public String getId(){
        return id;
    }

    public void setId(String id){
        this.id = id;
    }
}
