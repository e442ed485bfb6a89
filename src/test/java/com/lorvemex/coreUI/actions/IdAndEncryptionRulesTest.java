/*
 * Runs the id and encryption actions directly over an in-memory JNDI context. The key test reads
 * the last id GenerateIdAction gave for the entity name, stores a ServiceType under the id after
 * it through the entity server, and expects AutoGenerateId to skip past that one. The other test
 * expects the Fail outcome, not an exception, both for Base64 text that was never encrypted and
 * for a key utility class that cannot be loaded.
 */
package com.lorvemex.coreUI.actions;

import static org.testng.Assert.assertEquals;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.jndi.InMemoryJNDIInitialiser;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.IServer;
import com.lorvemex.core.services.types.ServiceType;
import com.lorvemex.core.utilities.Base64;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * Rules of the id and encryption actions: a generated key skips ids already used by the entity,
 * and text that was not encrypted with the key, or a key class that cannot be made, gives Fail.
 */
public class IdAndEncryptionRulesTest
{
	/**
	 * The in-memory JNDI context is set up once for the class, before any test reaches the entity
	 * server.
	 */
	@BeforeClass
	public void prepare() throws Exception
	{
		InMemoryJNDIInitialiser.init();
	}

	@SuppressWarnings("unchecked")
	@Test
	public void generatedKeysSkipIdsInUse() throws Exception
	{
		IApplicationProcessData name = new ApplicationProcessData();
		name.setData(CoreUIDataTypes.GENERATED_ID_NAME_DATA, ServiceType.ENTITY_NAME);
		IApplicationProcessData last = new ApplicationProcessData();
		// The generated value is the last id given, so one more is the next id: if it is 5, the
		// entity is saved as "6" and the key expected is "7".
		new GenerateIdAction().execute(name, last);
		long next = (Long) last.getData(CoreUIDataTypes.GENERATED_ID_VALUE_DATA) + 1;
		// the next id is in use already
		((IServer<?, ServiceType>) EntityServerProxy.getServer(ServiceType.ENTITY_QNAME)).save(new ServiceType(String.valueOf(next), "Rules", "Process", "Test/RemoteWork"));

		IApplicationProcessData entity = new ApplicationProcessData();
		entity.setData(CoreUIDataTypes.ENTITY_NAME_DATA, ServiceType.ENTITY_NAME);
		entity.setData(CoreUIDataTypes.ENTITY_NAMESPACE_DATA, ServiceType.ENTITY_QNAME.getNamespaceURI());
		IApplicationProcessData key = new ApplicationProcessData();
		assertEquals(new AutoGenerateId().execute(entity, key).getName(), "Success");
		// The id expected is two past the last generated one, because the one in between is taken.
		assertEquals(((IEntityKey) key.getData(CoreUIDataTypes.ENTITY_KEY_DATA)).getId(), String.valueOf(next + 1));
	}

	@Test
	public void textNotEncryptedOrAnUnknownKeyClassFails() throws Exception
	{
		IApplicationProcessData plain = new ApplicationProcessData();
		// The value is valid Base64 but not text encrypted with the key, so decryption gives Fail.
		plain.setData("String", Base64.encodeBytes("not encrypted".getBytes()));
		assertEquals(new DecryptWithInternalTransientKeyAction().execute(plain, new ApplicationProcessData()).getName(), "Fail");

		// The input still holds the unencrypted text; the unknown key utility class alone makes
		// encryption give Fail.
		plain.setData(EncryptStringAction.KEY_UTILS_CLASS_DATA_NAME, "com.lorvemex.test.NoSuchKeyUtils");
		assertEquals(new EncryptStringAction().execute(plain, new ApplicationProcessData()).getName(), "Fail");
	}
}
