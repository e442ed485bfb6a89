// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.sequenceNumber;

import javax.xml.namespace.QName;

import com.lorvemex.core.factories.EntityFactory;
import com.lorvemex.core.sequenceNumber.missing.MissingSequenceNumberRange;
import com.lorvemex.core.sequenceNumber.missing.MissingSequenceNumberRangeDBServer;
import com.lorvemex.core.sequenceNumber.missing.MissingSequenceNumberRangeKey;
import com.lorvemex.core.sequenceNumber.received.ReceivedSequenceNumber;
import com.lorvemex.core.sequenceNumber.received.ReceivedSequenceNumberDBServer;
import com.lorvemex.core.sequenceNumber.received.ReceivedSequenceNumberKey;
import com.lorvemex.core.sequenceNumber.status.RecipientSequenceNumberStatus;
import com.lorvemex.core.sequenceNumber.status.RecipientSequenceNumberStatusDBServer;
import com.lorvemex.core.sequenceNumber.status.RecipientSequenceNumberStatusKey;
import com.lorvemex.core.sequenceNumber.status.SequenceNumberStatus;
import com.lorvemex.core.sequenceNumber.status.SequenceNumberStatusDBServer;
import com.lorvemex.core.sequenceNumber.status.SequenceNumberStatusKey;
import com.lorvemex.core.sequenceNumber.status.SequenceNumberStatusUpdateMessage;
import com.lorvemex.core.utilities.DefaultServerConfigurationBindings;

/**
 * Makes the sequence number entities known: their classes to the entity factory and XML binding,
 * and their database servers to the entity server look-up where no other server is bound to them.
 * Done once, when one of their classes is first used.
 */
public final class SequenceNumberEntities {
	private static boolean registered = false;

	private SequenceNumberEntities() {
	}

	public static synchronized void register() {
		if (registered)
			return;
		registered = true;
		EntityFactory factory = EntityFactory.getInstance();
		factory.registerEntity(SequenceNumber.ENTITY_QNAME, SequenceNumber.class);
		factory.registerEntity(SequenceNumberKey.ENTITY_QNAME, SequenceNumberKey.class);
		factory.registerEntity(ReceivedSequenceNumber.ENTITY_QNAME, ReceivedSequenceNumber.class);
		factory.registerEntity(ReceivedSequenceNumberKey.ENTITY_QNAME, ReceivedSequenceNumberKey.class);
		factory.registerEntity(MissingSequenceNumberRange.ENTITY_QNAME, MissingSequenceNumberRange.class);
		factory.registerEntity(MissingSequenceNumberRangeKey.ENTITY_QNAME, MissingSequenceNumberRangeKey.class);
		factory.registerEntity(SequenceNumberStatus.ENTITY_QNAME, SequenceNumberStatus.class);
		factory.registerEntity(SequenceNumberStatusKey.ENTITY_QNAME, SequenceNumberStatusKey.class);
		factory.registerEntity(RecipientSequenceNumberStatus.ENTITY_QNAME, RecipientSequenceNumberStatus.class);
		factory.registerEntity(RecipientSequenceNumberStatusKey.ENTITY_QNAME, RecipientSequenceNumberStatusKey.class);
		factory.registerEntity(SequenceNumberStatusUpdateMessage.ENTITY_QNAME, SequenceNumberStatusUpdateMessage.class);
		bind(SequenceNumber.ENTITY_QNAME, SequenceNumberDBServer.class);
		bind(ReceivedSequenceNumber.ENTITY_QNAME, ReceivedSequenceNumberDBServer.class);
		bind(MissingSequenceNumberRange.ENTITY_QNAME, MissingSequenceNumberRangeDBServer.class);
		bind(SequenceNumberStatus.ENTITY_QNAME, SequenceNumberStatusDBServer.class);
		bind(RecipientSequenceNumberStatus.ENTITY_QNAME, RecipientSequenceNumberStatusDBServer.class);
	}

	private static void bind(QName entity, Class<?> server) {
		if (DefaultServerConfigurationBindings.getBinding(entity, null) == null)
			DefaultServerConfigurationBindings.setLocalJavaBinding(entity, server.getName());
	}
}
