// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.sequenceNumber.missing;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.xml.namespace.QName;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.listFilters.TextValueFilter;
import com.lorvemex.core.sequenceNumber.ISequenceNumberKey;
import com.lorvemex.core.sequenceNumber.ISequenceNumberRange;
import com.lorvemex.core.sequenceNumber.SequenceNumberRange;
import com.lorvemex.core.servers.BaseDBServer;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.core.servers.ListCriteria;
import com.lorvemex.core.servers.LockType;

/**
 * Keeps the missing ranges of sequence numbers in the database.
 */
public class MissingSequenceNumberRangeDBServer extends BaseDBServer<MissingSequenceNumberRangeKey, IMissingSequenceNumberRange>
		implements IMissingSequenceNumberRangeServer {
	public QName getServerQName() {
		return MissingSequenceNumberRange.ENTITY_QNAME;
	}

	@SuppressWarnings("rawtypes")
	private List<IMissingSequenceNumberRange> ranges(String source, String sourceApplication, String topic) throws DatabaseException {
		IListCriteria criteria = new ListCriteria();
		TextValueFilter bySource = new TextValueFilter("Source", source);
		bySource.setForceApplicable(true);
		TextValueFilter byApplication = new TextValueFilter("SourceApplication", sourceApplication);
		byApplication.setForceApplicable(true);
		TextValueFilter byTopic = new TextValueFilter("Topic", topic);
		byTopic.setForceApplicable(true);
		criteria.getFilters().add(bySource);
		criteria.getFilters().add(byApplication);
		criteria.getFilters().add(byTopic);
		List<IMissingSequenceNumberRange> ranges = new ArrayList<IMissingSequenceNumberRange>();
		for (Object element : listAll(criteria))
			ranges.add(load((MissingSequenceNumberRangeKey) ((IKeyedListElement) element).getKey(), LockType.READ_LOCK));
		ranges.sort(Comparator.comparingLong(ISequenceNumberRange::getStart));
		return ranges;
	}

	public List<ISequenceNumberRange> listMissingSequenceNumberRanges(String source, String sourceApplication, String topic, Date since)
			throws DatabaseException {
		List<ISequenceNumberRange> list = new ArrayList<ISequenceNumberRange>();
		for (IMissingSequenceNumberRange range : ranges(source, sourceApplication, topic))
			if (since == null || !range.getDateCreated().before(since))
				list.add(new SequenceNumberRange(range.getStart(), range.getEnd()));
		return list;
	}

	public IMissingSequenceNumberRange checkRangeExists(ISequenceNumberKey key, long sequenceNumber) throws DatabaseException {
		for (IMissingSequenceNumberRange range : ranges(key.getSource(), key.getSourceApplication(), key.getTopic()))
			if (range.getStart() <= sequenceNumber && sequenceNumber <= range.getEnd())
				return range;
		return null;
	}

	public void updateRange(IMissingSequenceNumberRange range) throws DatabaseException {
		save(range);
	}
}
