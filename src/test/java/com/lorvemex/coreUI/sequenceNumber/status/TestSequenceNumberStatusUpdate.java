/*
 * Integration tests that send sequence-number status updates through
 * ProcessSequenceNumberStatusUpdate, once for each JNDI data source supplied by
 * DataSourceProvider. Each test registers its data source and updates both status schemas. It then
 * runs SequenceNumberStatusUpdateMessage instances carrying a RecipientSequenceNumberStatus and a
 * SequenceNumberStatus, and reads the stored records back through the entity servers.
 * UpdateGenerator reads the current numbers, sends updates that each raise both numbers by one,
 * and then checks what was stored. The concurrent test runs two generators on their own threads,
 * and one of them lists its updates in reverse. One static ConfigurationHelper is shared from
 * createContext to cleanup.
 */
package com.lorvemex.coreUI.sequenceNumber.status;

import com.lorvemex.core.PackageDeployerTest;
import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.database.NoSuchRecordException;
import com.lorvemex.core.database.schema.SchemaManager;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.integration.ConfigurationHelper;
import com.lorvemex.core.integration.DataSourceProvider;
import com.lorvemex.core.sequenceNumber.ISequenceNumberIdentifier;
import com.lorvemex.core.sequenceNumber.SequenceNumberRange;
import com.lorvemex.core.sequenceNumber.status.IRecipientSequenceNumberStatus;
import com.lorvemex.core.sequenceNumber.status.IRecipientSequenceNumberStatusKey;
import com.lorvemex.core.sequenceNumber.status.IRecipientSequenceNumberStatusServer;
import com.lorvemex.core.sequenceNumber.status.ISequenceNumberStatus;
import com.lorvemex.core.sequenceNumber.status.ISequenceNumberStatusKey;
import com.lorvemex.core.sequenceNumber.status.ISequenceNumberStatusServer;
import com.lorvemex.core.sequenceNumber.status.RecipientSequenceNumberStatus;
import com.lorvemex.core.sequenceNumber.status.RecipientSequenceNumberStatusKey;
import com.lorvemex.core.sequenceNumber.status.SequenceNumberStatus;
import com.lorvemex.core.sequenceNumber.status.SequenceNumberStatusKey;
import com.lorvemex.core.sequenceNumber.status.SequenceNumberStatusUpdateMessage;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.xml.bind.JAXBException;

import org.testng.Assert;
import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/** Integration test for the application of status updates. */
public class TestSequenceNumberStatusUpdate
{

    /**
     * Created in createContext and closed and set to null in cleanup, so it is usable only between
     * those two calls.
     */
    private static ConfigurationHelper configurationHelper;

    private static final String TOPIC = "Transactions";

    private static final String APPLICATION = "TestNG";

    /**
     * Source names use a zero-padded three-digit id: id 1 gives TestNG.001 and id 99 gives
     * TestNG.099.
     */
    private static final String SOURCE_FORMAT = APPLICATION + ".%03d";

    /**
     * Used only in recipient status keys. Sequence status keys are built from source, application
     * and topic alone.
     */
    private static final String RECIPIENT = "estateManager.lorvemex";

    /**
     * Runs once before any test in the class. It configures the data sources and registers
     * packages with dynamic entities, which the entity servers below rely on.
     */
    @BeforeClass
    public static void createContext() throws JAXBException
    {
        configurationHelper = new ConfigurationHelper().withDataSources();
        PackageDeployerTest.registerPackagesWithDynamicEntities();
    }

    @AfterClass
    public static void cleanup()
    {
        configurationHelper.close();
        configurationHelper = null;
    }

    /**
     * Called first by every test, with the data source the provider gave it, before any message is
     * sent.
     */
    private void prepareDatabase(String jndiDataSource) throws DatabaseException
    {
        // Ensure the data source is known to the application.
        DataSourceProvider.registerDataSource(jndiDataSource);

        // Ensure the schema exists. This code is only here for completeness, since we may be running against an empty
        // database.
        SchemaManager schemaManager = new SchemaManager();
        // Both schemas are brought up to date because every message in these tests writes a
        // recipient status and a sequence status.
        schemaManager.updateSchema(RecipientSequenceNumberStatus.ENTITY_QNAME);
        schemaManager.updateSchema(SequenceNumberStatus.ENTITY_QNAME);
    }

    @Test(dataProvider = "jndiDataSources", dataProviderClass = DataSourceProvider.class)
    public void simple(String jndiDataSource) throws DatabaseException
    {
        prepareDatabase(jndiDataSource);
        // Source id 1 in forward order, with the constructor's default of a single update.
        UpdateGenerator generator = new UpdateGenerator(1, false);
        // Runs on the test thread. run keeps its own failures instead of throwing them, so the
        // outcome has to be read from getCause.
        generator.run();
        Assert.assertNull(generator.getCause());
    }

    @Test(dataProvider = "jndiDataSources", dataProviderClass = DataSourceProvider.class)
    public void concurrent(String jndiDataSource) throws DatabaseException, InterruptedException
    {
        prepareDatabase(jndiDataSource);

        final int n = 20;

        List<UpdateGenerator> generators = new ArrayList<>();
        List<Thread> threads = new ArrayList<>();

        // Creates generators for ids 0 and 1. The low-bit test marks id 1 as reversed, so one
        // thread sends the recipient status first and the other sends the sequence status first.
        // Each id gives its own source and keys, so the two counters never see each other's
        // updates.
        for (int i = 0; i < 2; ++i)
        {
            UpdateGenerator generator = new UpdateGenerator(i, (i & 1) == 1);
            generator.setUpdatesRequired(n);
            Thread t = new Thread(generator);

            generators.add(generator);
            threads.add(t);

            t.start();
        }

        // Every thread is joined before any cause is read. The causes are written on the worker
        // threads, and join guarantees those writes are visible here.
        for (Thread t : threads)
        {
            t.join();
        }

        for (UpdateGenerator generator : generators)
        {
            // The first generator that holds a cause fails the whole test, with that cause wrapped
            // in an AssertionError.
            if (generator.getCause() != null)
            {
                generator.getCause()
                        .printStackTrace();
                throw new AssertionError(generator.getCause());
            }
        }
    }

    /**
     * An update that leaves values out (no received or issued number, no missing ranges) keeps
     * the stored ones.
     */
    @Test(dataProvider = "jndiDataSources", dataProviderClass = DataSourceProvider.class)
    public void valuesLeftOutOfAnUpdateAreKept(String jndiDataSource) throws Exception
    {
        prepareDatabase(jndiDataSource);
        // Source 99 keeps this record apart from the generator sources 0 and 1.
        String source = String.format(SOURCE_FORMAT, 99);
        RecipientSequenceNumberStatus recipientStatus = new RecipientSequenceNumberStatus();
        recipientStatus.setKeyProperties(new RecipientSequenceNumberStatusKey(RECIPIENT, source, APPLICATION, TOPIC));
        // The first message stores received 5, one missing range from 2 to 3, and issued 7.
        recipientStatus.setLatestReceived(5);
        recipientStatus.getMissingList().add(new SequenceNumberRange(2, 3));
        SequenceNumberStatus status = new SequenceNumberStatus();
        status.setKeyProperties(new SequenceNumberStatusKey(source, APPLICATION, TOPIC));
        status.setLatestIssued(7);
        applyUpdate(recipientStatus, status);

        // The second message carries only the keys: no received or issued number, and an empty
        // missing list.
        RecipientSequenceNumberStatus recipientUpdate = new RecipientSequenceNumberStatus();
        recipientUpdate.setKeyProperties(recipientStatus.getKey());
        SequenceNumberStatus statusUpdate = new SequenceNumberStatus();
        statusUpdate.setKeyProperties(status.getKey());
        applyUpdate(recipientUpdate, statusUpdate);

        IRecipientSequenceNumberStatus storedRecipientStatus = ((IRecipientSequenceNumberStatusServer) EntityServerProxy.getServer(
                RecipientSequenceNumberStatus.ENTITY_QNAME)).load(recipientStatus.getKey(), LockType.READ_LOCK);
        Assert.assertEquals(storedRecipientStatus.getLatestReceived(), 5);
        // Exactly one range is expected, so the empty list in the second message must neither
        // clear the stored range nor add another.
        Assert.assertEquals(storedRecipientStatus.getMissingList().size(), 1);
        Assert.assertEquals(((ISequenceNumberStatusServer) EntityServerProxy.getServer(SequenceNumberStatus.ENTITY_QNAME))
                .load(status.getKey(), LockType.READ_LOCK).getLatestIssued(), 7);
    }

    /**
     * Puts the given statuses, in argument order, into one message dated now, under the same input
     * key that processUpdate uses. It then runs the action in a data access session and asserts
     * the success outcome.
     */
    private static void applyUpdate(ISequenceNumberIdentifier... updates) throws Exception
    {
        SequenceNumberStatusUpdateMessage message = new SequenceNumberStatusUpdateMessage();
        message.setUpdateDateTime(new Date());
        // Copies the fixed-size Arrays.asList view into a resizable ArrayList before handing it to
        // the message.
        message.setUpdates(new ArrayList<>(Arrays.asList(updates)));
        IApplicationProcessData inputData = new ApplicationProcessData();
        inputData.put("lorvemex.core.sequenceNumber.SequenceNumberStatusUpdateMessage", message);
        // try-with-resources closes the session even when the outcome assertion fails.
        try (IDataAccessSession dataAccess = DataAccessContext.getSession())
        {
            Assert.assertEquals(new ProcessSequenceNumberStatusUpdate().execute(inputData, new ApplicationProcessData()),
                    CoreUIOutcomes.SUCCESS_OUTCOME);
        }
    }

    /**
     * Drives one source's pair of status records. Construction builds both keys; run then loads
     * the stored numbers, sends updatesRequired messages that each go one higher, and checks the
     * stored result. Any Exception or AssertionError is kept in cause instead of leaving the
     * thread.
     */
    private static class UpdateGenerator implements Runnable
    {

        private String source;

        /**
         * Number of messages that run sends. The constructor sets it to 1. With 0, run only loads
         * and verifies.
         */
        private int updatesRequired;

        /**
         * When true, each message lists the sequence status before the recipient status.
         */
        private boolean reverse;

        /**
         * Stays null when run succeeds. An AssertionError is wrapped in an Exception so one field
         * can hold either kind of failure.
         */
        private Exception cause;

        private IRecipientSequenceNumberStatusKey recipientKey;

        private ISequenceNumberStatusKey sequenceKey;

        /**
         * The expected latest received value. It starts from the stored value and goes up only
         * after the action reports success.
         */
        private long recipientSequenceNumber;

        /**
         * The expected latest issued value, kept the same way as recipientSequenceNumber.
         */
        private long sequenceNumber;

        UpdateGenerator(int sourceId, boolean reverse)
        {
            this.source = String.format(SOURCE_FORMAT, sourceId);
            this.reverse = reverse;
            updatesRequired = 1;

            recipientKey = new RecipientSequenceNumberStatusKey(RECIPIENT, source, APPLICATION, TOPIC);
            sequenceKey = new SequenceNumberStatusKey(source, APPLICATION, TOPIC);
        }

        public void setUpdatesRequired(int updatesRequired)
        {
            this.updatesRequired = updatesRequired;
        }

        @Override
        public void run()
        {
            try
            {
                // Records may already exist from earlier runs that used the same source. If
                // TestNG.001 already holds received 3, the first update sends 4 and the final
                // check expects 3 plus updatesRequired.
                loadExistingValue();

                for (int i = 0; i < updatesRequired; ++i)
                {
                    processUpdate();
                }

                // Ensure the database contains what we expect.
                verifyExpectedResult();
            }
            catch (Exception e)
            {
                cause = e;
                e.printStackTrace();
            }
            catch (AssertionError e)
            {
                cause = new Exception(e);
                e.printStackTrace();
            }
        }

        /**
         * Reads both records in one session and transaction, and commits after both reads. A
         * missing record counts as 0, so the first update for a new source sends 1.
         */
        private void loadExistingValue() throws DatabaseException, UnknownServerException
        {
            try (IDataAccessSession dataAccess = DataAccessContext.getSession())
            {
                IDataAccessTransaction transaction = dataAccess.beginTransaction();

                IRecipientSequenceNumberStatusServer recipientStatusServer =
                        (IRecipientSequenceNumberStatusServer) EntityServerProxy.getServer(
                                RecipientSequenceNumberStatus.ENTITY_QNAME);

                try
                {
                    IRecipientSequenceNumberStatus status =
                            recipientStatusServer.load(recipientKey,
                                    LockType.READ_LOCK);

                    recipientSequenceNumber = status.getLatestReceived();
                }
                catch (NoSuchRecordException e)
                {
                    // No record yet, so the counter starts at 0 and the first message sends 1.
                    recipientSequenceNumber = 0;
                }

                ISequenceNumberStatusServer statusServer =
                        (ISequenceNumberStatusServer) EntityServerProxy.getServer(
                                SequenceNumberStatus.ENTITY_QNAME);

                try
                {
                    ISequenceNumberStatus status =
                            statusServer.load(sequenceKey, LockType.READ_LOCK);

                    sequenceNumber = status.getLatestIssued();
                }
                catch (NoSuchRecordException e)
                {
                    // No record yet, so issued starts at 0 as well.
                    sequenceNumber = 0;
                }

                transaction.commit();
            }
        }

        /**
         * Builds one message holding both statuses, with a single timestamp on the message and on
         * both statuses. It runs the action in a fresh session and asserts success, and only then
         * advances both counters.
         */
        private void processUpdate()
                throws DatabaseException, PropertyValidationException, UIProcessException, ApplicationProcessException
        {
            Date date = new Date();

            SequenceNumberStatusUpdateMessage message = new SequenceNumberStatusUpdateMessage();

            message.setUpdateDateTime(date);

            List<ISequenceNumberIdentifier> updates = new ArrayList<>();

            RecipientSequenceNumberStatus recipientStatus = new RecipientSequenceNumberStatus();

            recipientStatus.setKeyProperties(recipientKey);
            // Sends one more than the counter. For example, counters of 4 send received 5 and
            // issued 5.
            recipientStatus.setLatestReceived(recipientSequenceNumber + 1);
            recipientStatus.setLastUpdated(date);

            updates.add(recipientStatus);

            SequenceNumberStatus status = new SequenceNumberStatus();

            status.setKeyProperties(sequenceKey);
            status.setLastUpdated(date);
            status.setLatestIssued(sequenceNumber + 1);

            updates.add(status);

            if (reverse)
            {
                // Swapping the two entries lets the same final check cover both orders of
                // application.
                Collections.reverse(updates);
            }

            message.setUpdates(updates);

            IApplicationProcessData inputData = new ApplicationProcessData();

            inputData.put("lorvemex.core.sequenceNumber.SequenceNumberStatusUpdateMessage", message);

            ProcessSequenceNumberStatusUpdate action = new ProcessSequenceNumberStatusUpdate();

            IApplicationProcessData outputData = new ApplicationProcessData();

            // The session is opened here and closed when the block ends, even if the outcome
            // assertion fails.
            try (IDataAccessSession dataAccess = DataAccessContext.getSession())
            {
                IApplicationProcessOutcome outcome = action.execute(inputData, outputData);

                Assert.assertEquals(outcome, CoreUIOutcomes.SUCCESS_OUTCOME);
            }

            // Reached only after the success assertion. If it fails, the AssertionError reaches
            // run and the counters keep their last confirmed values.
            recipientSequenceNumber += 1;
            sequenceNumber += 1;
        }

        public Exception getCause()
        {
            return cause;
        }

        /**
         * Compares the stored latest received and issued values with the counters, in one session
         * and transaction. A missing record is accepted only when the counter is still 0, which
         * means no update was sent.
         */
        public void verifyExpectedResult() throws DatabaseException, UnknownServerException
        {
            try (IDataAccessSession dataAccess = DataAccessContext.getSession())
            {
                IDataAccessTransaction transaction = dataAccess.beginTransaction();

                IRecipientSequenceNumberStatusServer recipientStatusServer =
                        (IRecipientSequenceNumberStatusServer) EntityServerProxy.getServer(
                                RecipientSequenceNumberStatus.ENTITY_QNAME);

                try
                {
                    IRecipientSequenceNumberStatus status =
                            recipientStatusServer.load(recipientKey,
                                    LockType.READ_LOCK);

                    // Matches only if every sent increment was stored exactly once. Starting from
                    // 3 with 20 updates, the stored value must be 23.
                    Assert.assertEquals(status.getLatestReceived(), recipientSequenceNumber);
                }
                catch (NoSuchRecordException e)
                {
                    // No update expected.
                    Assert.assertEquals(recipientSequenceNumber, (long) 0);
                }

                ISequenceNumberStatusServer statusServer =
                        (ISequenceNumberStatusServer) EntityServerProxy.getServer(
                                SequenceNumberStatus.ENTITY_QNAME);

                try
                {
                    ISequenceNumberStatus status =
                            statusServer.load(sequenceKey, LockType.READ_LOCK);

                    // Checked the same way as the recipient record, against the issued counter.
                    Assert.assertEquals(status.getLatestIssued(), sequenceNumber);
                }
                catch (NoSuchRecordException e)
                {
                    // No update expected.
                    Assert.assertEquals(sequenceNumber, (long) 0);
                }

                transaction.commit();
            }
        }

    }

}
