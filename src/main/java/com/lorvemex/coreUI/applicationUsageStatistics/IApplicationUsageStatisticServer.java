/*
 * Server contract for usage statistic entities addressed by their composite key.
 */
package com.lorvemex.coreUI.applicationUsageStatistics;

import com.lorvemex.core.servers.IServer;

public interface IApplicationUsageStatisticServer extends IServer<IApplicationUsageStatisticKey, IApplicationUsageStatistic> {

}
