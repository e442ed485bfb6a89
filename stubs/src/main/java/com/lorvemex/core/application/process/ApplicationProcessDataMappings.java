// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.application.process;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A list of data mappings ({@code <mapping>} elements), looked up by source type or by target
 * type name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ApplicationProcessDataMappings")
public class ApplicationProcessDataMappings implements IApplicationProcessDataMappings {
	private static final long serialVersionUID = 1L;

	@XmlElement(name = "mapping", type = ApplicationProcessDataMapping.class)
	private IApplicationProcessDataMapping[] dataMappings = null;

	public ApplicationProcessDataMappings() {
	}

	public ApplicationProcessDataMappings(IApplicationProcessDataMapping[] mappings) {
		this.dataMappings = mappings;
	}

	public IApplicationProcessDataMapping[] getDataMappings() {
		return dataMappings;
	}

	public void setDataMappings(IApplicationProcessDataMapping[] mappings) {
		this.dataMappings = mappings;
	}

	public IApplicationProcessDataMapping[] getSourceTypeMappings(IApplicationProcessDataType sourceType) {
		if (dataMappings == null || sourceType == null)
			return null;
		List<IApplicationProcessDataMapping> found = new ArrayList<IApplicationProcessDataMapping>();
		for (IApplicationProcessDataMapping mapping : dataMappings) {
			if (mapping.getSourceDataType() != null && sourceType.getName() != null
					&& sourceType.getName().equals(mapping.getSourceDataType().getName()))
				found.add(mapping);
		}
		return found.isEmpty() ? null : found.toArray(new IApplicationProcessDataMapping[found.size()]);
	}

	public IApplicationProcessDataMapping getTargetTypeMapping(String targetTypeName) {
		if (dataMappings == null || targetTypeName == null)
			return null;
		for (IApplicationProcessDataMapping mapping : dataMappings) {
			if (mapping.getTargetDataType() != null && targetTypeName.equals(mapping.getTargetDataType().getName()))
				return mapping;
		}
		return null;
	}
}
