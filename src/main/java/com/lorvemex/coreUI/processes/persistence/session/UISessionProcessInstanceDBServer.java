/*
 * Provides database access for session process instance records, with a paged listing and a
 * bounded purge. listAll builds an in-memory paged list DAO from the "listAll" list metadata, a
 * fixed set of data columns and the entity name, then lets the DAO apply the caller's criteria.
 * purgeBySession resolves the entity mapping and turns its property mappings into escaped column
 * names. It then runs one SELECT that picks stale rows by per-session sequence number or start
 * date, and deletes each picked row by id inside one transaction that it commits or rolls back
 * itself.
 */
package com.lorvemex.coreUI.processes.persistence.session;

import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.DatabaseUtils;
import com.lorvemex.core.database.IDBConnection;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.database.list.IInMemoryPagedListDAO;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.database.queryTranslators.IQueryTranslator;
import com.lorvemex.core.persistence.MappingManager;
import com.lorvemex.core.persistence.mapping.IEntityMapping;
import com.lorvemex.core.servers.BaseDBServer;
import com.lorvemex.core.servers.IListCriteria;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

public class UISessionProcessInstanceDBServer extends BaseDBServer<IUISessionProcessInstanceKey, IUISessionProcessInstance> implements
        IUISessionProcessInstanceServer
{
    /**
     * Key passed to getListMetaData so the paged DAO uses the list metadata registered for this
     * listing.
     */
    public static final String LIST_ALL_METHOD = "listAll";

    /**
     * The maximum number of records selected for deletion in a single purge.
     */
    private static final int PURGE_LIMIT_SIZE = 1000;

    /**
     * Lists all session process instances matching the given criteria.
     */
    public List<IKeyedListElement> listAll(IListCriteria criteria) throws DatabaseException
    {
        IDataAccessSession session = DataAccessContext.getCurrentSession();
        // The transaction wraps the DAO read and is committed in the finally block whether or not
        // the listing throws.
        IDataAccessTransaction trans = session.beginTransaction();

        try
        {
            IInMemoryPagedListDAO pagedDAO = session.createListDAO();
            pagedDAO.setListMetaData(getListMetaData(LIST_ALL_METHOD));
            // Property names returned for each list element, in this order; sessionId,
            // historySeqNo and startDate are the same properties purgeBySession maps to columns.
            String[] dataColumns =
                    new String[]
                    {
                            "sessionId",
                            "historySeqNo",
                            "processId",
                            "processInstanceId",
                            "processName",
                            "processVersion",
                            "startDate",
                            "userId" };
            pagedDAO.setDataColumns(dataColumns);
            pagedDAO.setEntityQName(UISessionProcessInstance.ENTITY_QNAME);

            return pagedDAO.list(criteria);
        }
        finally
        {
            trans.commit();
        }
    }

    /**
     * Deletes entries that are older than the given date or that exceed the maximum
     * number of entries kept per session, at most PURGE_LIMIT_SIZE per call.
     *
     * @return the number of deleted rows
     */
    public int purgeBySession(int maxEntriesPerSession, Date oldestEntry) throws DatabaseException
    {
        IEntityMapping mapping = getEntityMapping();
        // Falls back to the mapping registered under this server's qualified name when the server
        // holds no mapping of its own.
        if (mapping == null)
        {
            mapping = MappingManager.getInstance().getMapping(getServerQName());
        }

        IDataAccessTransaction tx = null;
        IDBConnection con = null;
        IQueryTranslator queryTranslator = null;
        // Stays true unless a catch block clears it, and the finally block uses it to choose
        // between commit and rollback.
        boolean success = true;
        int deleteCount = 0;

        try
        {
            // Opens its own session rather than the current one used by listAll;
            // try-with-resources closes it before the outer finally block runs.
            try (IDataAccessSession session = DataAccessContext.getSession())
            {
                tx = session.beginTransaction();
                con = session.getConnection();
                queryTranslator = con.getQueryTranslator();

                // Each table and column name goes through escapeReservedWords so that a name
                // matching an SQL keyword still forms a valid statement.
                String table = queryTranslator.escapeReservedWords(mapping.getTableName());
                String idColumn = queryTranslator.escapeReservedWords(mapping.getPropertyMapping("id")
                        .getColumnName());
                String sessionColumn = queryTranslator.escapeReservedWords(mapping
                        .getPropertyMapping("sessionId").getColumnName());
                String seqNoColumn = queryTranslator.escapeReservedWords(mapping
                        .getPropertyMapping("historySeqNo").getColumnName());
                String startDateColumn = queryTranslator.escapeReservedWords(mapping
                        .getPropertyMapping("startDate").getColumnName());

                // SELECT (first statement)
                String selectQuery = //
                    "SELECT %s FROM %s spi1"
                        + " INNER JOIN ("
                        + " SELECT spi2.%s, MAX(spi2.%s) AS max_seq_no"
                        + " FROM %s spi2"
                        + " GROUP BY spi2.%s ) spi3 ON spi1.%s = spi3.%s"
                        + " WHERE spi1.%s < spi3.max_seq_no - %d OR spi1.%s < ?";
                // Fills eleven placeholders in order. The inner query finds each session's highest
                // sequence number, and a row qualifies when its sequence number is below that
                // maximum minus maxEntriesPerSession, or when its start date is before the bound
                // parameter. With maxEntriesPerSession 5 and a session maximum of 20, rows 14 and
                // below qualify and 15 to 20 stay. The limit is inlined as a number, so the start
                // date is the only bind parameter.
                selectQuery = String.format(selectQuery, //
                    idColumn, table, sessionColumn, seqNoColumn, table, sessionColumn, sessionColumn, sessionColumn, seqNoColumn,
                    maxEntriesPerSession, startDateColumn);
                // Caps one purge at PURGE_LIMIT_SIZE selected rows using the translator's limit
                // syntax, starting at offset 0.
                selectQuery = queryTranslator.getLimitSQLNotBound(selectQuery, 0, PURGE_LIMIT_SIZE, null);

                // DELETE (second statement)
                String deleteQuery = "DELETE FROM %s WHERE %s = ?";
                // Rows are deleted one at a time by id, reusing a single prepared statement.
                deleteQuery = String.format(deleteQuery, table, idColumn);

                try (PreparedStatement selectSt = con.prepareStatement(selectQuery, false);
                        PreparedStatement deleteSt = con.prepareStatement(deleteQuery, false))
                {
                    // Always 1 parameter for SELECT
                    selectSt.setTimestamp(1, new Timestamp(oldestEntry.getTime()));
                    try (ResultSet rs = selectSt.executeQuery())
                    {
                        while (rs.next())
                        {
                            String entryId = rs.getString(1);
                            deleteSt.setString(1, entryId);
                            // Adds the affected row count of each delete rather than the number of
                            // selected ids, so an id whose row is already gone adds 0.
                            deleteCount += deleteSt.executeUpdate();
                        }
                    }
                }
                tx.commit();
                // Clearing tx after the commit means the finally block's safeCommit is given null
                // instead of the committed transaction.
                tx = null;
            }
        }
        catch (SQLException ex)
        {
            success = false;
            // JDBC errors are converted to the platform's DatabaseException form by the
            // connection's query translator.
            throw queryTranslator.translateException(ex);
        }
        catch (DatabaseException ex)
        {
            success = false;
            throw ex;
        }
        finally
        {
            if (success)
            {
                DatabaseUtils.safeCommit(tx);
            }
            else
            {
                // On any caught failure the uncommitted transaction is rolled back, so a purge
                // that fails halfway deletes nothing.
                DatabaseUtils.safeRollback(tx);
            }
        }

        return deleteCount;
    }
}
