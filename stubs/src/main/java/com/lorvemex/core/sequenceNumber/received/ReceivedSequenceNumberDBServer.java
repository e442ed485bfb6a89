// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.sequenceNumber.received;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.database.list.SimpleKeyedListElement;
import com.lorvemex.core.generatedId.GeneratedIdDBServer;
import com.lorvemex.core.generatedId.GeneratedIdKey;
import com.lorvemex.core.sequenceNumber.ISequenceNumberKey;
import com.lorvemex.core.sequenceNumber.SequenceNumberKey;
import com.lorvemex.core.servers.BaseDBServer;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.core.servers.ListCriteria;

/**
 * Keeps the sequence numbers received in the database, each under the number of its receipt (the
 * id counter "ReceivedSequenceNumber"). Its list gives each key with "sequenceNumber" and
 * "dateReceived"; its properties "ID", "Source", "SourceApplication", "Topic" and "DateReceived"
 * can be filtered on.
 */
public class ReceivedSequenceNumberDBServer extends BaseDBServer<IReceivedSequenceNumberKey, IReceivedSequenceNumber>
		implements IReceivedSequenceNumberServer {
	/** The id counter that numbers the receipts. */
	public static final String RECEIPT_COUNTER = "ReceivedSequenceNumber";

	public QName getServerQName() {
		return ReceivedSequenceNumber.ENTITY_QNAME;
	}

	/**
	 * Whether the number of the key is kept (by its source, application, topic and number).
	 */
	@SuppressWarnings("rawtypes")
	public boolean checkExists(IReceivedSequenceNumberKey key) throws DatabaseException {
		if (key instanceof ReceivedSequenceNumberKey && ((ReceivedSequenceNumberKey) key).getReceiptId() != null)
			return super.checkExists(key);
		for (Object element : super.listAll(new ListCriteria()))
			if (((ReceivedSequenceNumberKey) ((IKeyedListElement) element).getKey()).sameNumber(key))
				return true;
		return false;
	}

	/**
	 * Keeps the number under the next receipt number.
	 * @throws DatabaseException "AlreadyExists" when the number is kept already
	 */
	public synchronized void insert(IReceivedSequenceNumber number) throws DatabaseException {
		if (checkExists(number.getKey()))
			throw new DatabaseException("AlreadyExists", "The sequence number " + number.getKey() + " has been received already");
		long receipt = new GeneratedIdDBServer().getNextGeneratedId(new GeneratedIdKey(RECEIPT_COUNTER)).getLastGeneratedId();
		number.getKey().setId(String.valueOf(receipt));
		super.insert(number);
	}

	@SuppressWarnings("rawtypes")
	public List listAll(IListCriteria criteria) throws DatabaseException {
		return list("listAll", criteria, java.util.Arrays.asList("sequenceNumber", "dateReceived"));
	}

	@SuppressWarnings("rawtypes")
	public List<IKeyedListElement> listLastReceivedFromSource(IListCriteria criteria) throws DatabaseException {
		Map<ISequenceNumberKey, Long> last = new LinkedHashMap<ISequenceNumberKey, Long>();
		for (Object element : super.listAll(criteria)) {
			IReceivedSequenceNumberKey key = (IReceivedSequenceNumberKey) ((IKeyedListElement) element).getKey();
			ISequenceNumberKey source = new SequenceNumberKey(key.getSource(), key.getSourceApplication(), key.getTopic());
			Long highest = last.get(source);
			if (highest == null || key.getSequenceNumber() > highest)
				last.put(source, key.getSequenceNumber());
		}
		List<IKeyedListElement> list = new ArrayList<IKeyedListElement>();
		for (Map.Entry<ISequenceNumberKey, Long> e : last.entrySet()) {
			SimpleKeyedListElement<ISequenceNumberKey> element = new SimpleKeyedListElement<ISequenceNumberKey>(e.getKey(),
					new LinkedHashMap<String, Object>());
			element.getData().put("lastReceived", e.getValue());
			list.add(element);
		}
		return list;
	}
}
