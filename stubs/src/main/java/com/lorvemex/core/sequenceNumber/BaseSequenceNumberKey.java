// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.sequenceNumber;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;

import com.lorvemex.core.entities.BaseEntityComplexKey;

/**
 * Base of the keys of what is counted for a source, its application and a topic.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlTransient
public abstract class BaseSequenceNumberKey extends BaseEntityComplexKey {
	private static final long serialVersionUID = 1L;

	@XmlAttribute
	private String source;
	@XmlAttribute
	private String sourceApplication;
	@XmlAttribute
	private String topic;

	protected BaseSequenceNumberKey() {
	}

	protected BaseSequenceNumberKey(String source, String sourceApplication, String topic) {
		this.source = source;
		this.sourceApplication = sourceApplication;
		this.topic = topic;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
		markDirty();
	}

	public String getSourceApplication() {
		return sourceApplication;
	}

	public void setSourceApplication(String sourceApplication) {
		this.sourceApplication = sourceApplication;
		markDirty();
	}

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
		markDirty();
	}

	public String[][] getComponents() {
		return components(null, null);
	}

	/**
	 * The components source, sourceApplication and topic, after the leading component and before
	 * the trailing one (either null for none).
	 */
	protected String[][] components(String[] leading, String[] trailing) {
		List<String[]> components = new ArrayList<String[]>();
		if (leading != null)
			components.add(leading);
		components.add(new String[] { "source", source });
		components.add(new String[] { "sourceApplication", sourceApplication });
		components.add(new String[] { "topic", topic });
		if (trailing != null)
			components.add(trailing);
		return components.toArray(new String[components.size()][]);
	}
}
