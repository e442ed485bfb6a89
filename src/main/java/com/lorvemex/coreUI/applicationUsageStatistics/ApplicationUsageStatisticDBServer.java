/*
 * Database server for usage statistic entities. BaseDBServer does the storage work, and this class
 * adds a listAll query run under the method name listAll with a fixed column set. It reports the
 * statistic entity's QName as its own.
 */
package com.lorvemex.coreUI.applicationUsageStatistics;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.servers.BaseDBServer;
import com.lorvemex.core.servers.IListCriteria;

import java.util.Arrays;
import java.util.List;

import javax.xml.namespace.QName;

public class ApplicationUsageStatisticDBServer extends BaseDBServer<IApplicationUsageStatisticKey, IApplicationUsageStatistic> implements IApplicationUsageStatisticServer {

    public static final String LIST_ALL_METHOD = "listAll";

    public QName getServerQName() throws DatabaseException {
       return (ApplicationUsageStatistic.ENTITY_QNAME);
    }

    /**
     * Columns returned by listAll; menuID, menu label and image URL are not among them.
     */
    private static final List<String> ALL_COLUMNS = Arrays.asList(
            "userID",
            "menuSet",
            "applicationProcessID",
            "applicationDataString",
            "launchCount",
            "lastLaunch");

    public List<IKeyedListElement> listAll(IListCriteria listCriteria) throws DatabaseException {
        return (list(LIST_ALL_METHOD, listCriteria, ALL_COLUMNS));
    }
}
