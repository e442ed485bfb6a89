/*
 * Saves the themes declared in the packages in scope to the database when a datastore is
 * available. execute chooses the packages by scope and passes the deployment context as the
 * resource reader for writeThemesToDatabase. That method builds a Theme entity from each package
 * theme and saves all of them through the theme server in one transaction. A failure while saving
 * one theme skips only that theme, and the transaction is committed in the finally block even
 * after an error.
 */
package com.lorvemex.coreUI.deployment;

import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.deployment.DeploymentInstruction;
import com.lorvemex.core.deployment.IDeployerResourceReader;
import com.lorvemex.core.deployment.IDeploymentExecutionState;
import com.lorvemex.core.deployment.IDeploymentInstruction;
import com.lorvemex.core.deployment.IPackageDeploymentContext;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.executor.IExecutionResult;
import com.lorvemex.core.executor.exception.ExecutorRuntimeException;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.packages.IMessageResourceElement;
import com.lorvemex.core.packages.IPackage;
import com.lorvemex.core.packages.IPackageTheme;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.theme.ITheme;
import com.lorvemex.coreUI.theme.IThemeServer;
import com.lorvemex.coreUI.theme.Theme;

import java.util.ArrayList;
import java.util.List;

/**
 * Deployment instruction handler that writes the themes defined in packages
 * to the database.
 */
public class ThemeUpdateHandler extends DeploymentInstruction implements IDeploymentInstruction {

	/**
	 * The logger.
	 */
	private static Logger logger = Logger.getLogger(ThemeUpdateHandler.class.getName());

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected IExecutionResult execute(IPackageDeploymentContext context, IDeploymentExecutionState state) throws ExecutorRuntimeException {

		// GLOBAL handles every applicable package, LOCAL handles only the defining package if it
		// applies, and other scopes do nothing; success is returned in every case.
		if (state.isDatastoreAvailable()) {
			switch (context.getDeploymentConfig().getScope()) {
				case GLOBAL:
					List<IPackage> applicablePackages = context.getPackagesApplicableToContext(context.getDeploymentConfig().getAllPackages());
					writeThemesToDatabase(applicablePackages, context);
					break;
				case LOCAL:
					if (context.isPackageApplicableToContext(context.getDeploymentConfig().getDefiningPackage())) {
						List<IPackage> wrapperList = new ArrayList<IPackage>();
						wrapperList.add(context.getDeploymentConfig().getDefiningPackage());
						writeThemesToDatabase(wrapperList, context);
					}
					break;
				default:
					break;
			}
		}
		return successResult();
	}

	/**
	 * This will write out all the Themes in the packages to the database.
	 *
	 * @param packageList
	 *            The packages being deployed.
	 * @param helper
	 *            The deployer resource reader for loading required resources.
	 */
	public void writeThemesToDatabase(List<IPackage> packageList, IDeployerResourceReader helper) {
		// A null helper only changes the name shown in the log, and execute always passes the
		// context.
		String contextName = (helper != null) ? helper.getDeploymentContextName() : "UNKNOWN_DEPLOYMENT_CONTEXT";
		logger.log(600, "(" + contextName + "): Writing Themes to Database...");
		// packageList must not be null: size() runs before the try, so a null list throws out of
		// this method.
		logger.log(300, "writeThemesToDatabase(), packageList size: " + packageList.size());

		boolean newSession = false;
		IDataAccessSession session = null;
		IDataAccessTransaction transaction = null;
		try {
			// An open session is reused, and newSession limits closing to a session opened here.
			if (DataAccessContext.isSessionOpen()) {
				session = DataAccessContext.getCurrentSession();
			} else {
				session = DataAccessContext.openSession();
				newSession = true;
			}
			// One transaction covers every theme in every package.
			transaction = session.beginTransaction();
			IThemeServer server = (IThemeServer) EntityServerProxy.getServer(Theme.ENTITY_QNAME);
			logger.log(300, "writeThemesToDatabase(), got service theme server");

			for (IPackage pack : packageList) {
				for (IPackageTheme packageTheme : pack.getThemes()) {
					logger.log(300, "writeThemesToDatabase(), saving service theme: " + packageTheme.getThemeId());
					try {
						ITheme theme = new Theme();
						theme.setThemeId(packageTheme.getThemeId());
						theme.setName(packageTheme.getName());
						// Each page definition loses everything up to and including its first '/':
						// "base/home" becomes "home", "a/b/c" becomes "b/c", and a value with no
						// '/' is kept as it is.
						for (String pageDef : packageTheme.getPageDefinitions()) {
							// Keep only the part after the first '/'
							if (pageDef.indexOf('/') != -1) {
								pageDef = pageDef.substring(pageDef.indexOf('/') + 1);
							}
							theme.getPageDefinitions().add(pageDef);
						}
						for (IMessageResourceElement messageResourceClass : packageTheme.getMessageResources()) {
							theme.getMessageResourceClasses().add(messageResourceClass);
						}
						server.save(theme);

					} catch (DatabaseException de) {
						logger.log(1000, "Database exception saving service theme to database: " + packageTheme.getThemeId(), de);
					} catch (PropertyValidationException pve) {
						logger.log(1000, "Invalid data in package theme definition: " + packageTheme.getThemeId(), pve);
					}
					logger.log(300, "writeThemesToDatabase(), saved service theme ok: " + packageTheme.getThemeId());
				}
			}
			logger.log(300, "writeThemesToDatabase(), saved all packages ok");
		} catch (UnknownServerException use) {
			logger.log(1000, "Exception saving service themes to database: Could not get server for: theme", use);
		} catch (ClassCastException cce) {
			logger.log(1000, "Cast exception saving service themes to database: " + cce);
		} catch (DatabaseException de) {
			logger.log(1000, "Failed to begin transaction.", de);
		} finally {
			// This path always commits and never rolls back, so partial results from a loop that
			// stopped early are kept.
			try {
				if (transaction != null) {
					transaction.commit();
				}
			} catch (Exception e) {
				logger.log(1000, "Failed to commit transaction.", e);
			}
			try {
				// A session borrowed from the caller is left open.
				if (newSession) {
					session.close();
				}
			}catch (DatabaseException ex) {
				logger.log(1000, ex.getMessage());
			}
		}
		logger.log(300, "Done writeThemesToDatabase()");
	}
}
