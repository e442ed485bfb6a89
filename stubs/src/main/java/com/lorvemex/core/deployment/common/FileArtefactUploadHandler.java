// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.deployment.common;

import java.io.InputStream;
import java.util.Iterator;

import com.lorvemex.core.config.IDeploymentConfig;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.DatabaseUtils;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.deployment.DeploymentInstruction;
import com.lorvemex.core.deployment.IDeploymentExecutionState;
import com.lorvemex.core.deployment.IDeploymentInstruction;
import com.lorvemex.core.deployment.IPackageDeploymentContext;
import com.lorvemex.core.deployment.artefact.DeploymentArtefactState;
import com.lorvemex.core.deployment.artefact.IDeploymentArtefactAnalyser;
import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.executor.IExecutionResult;
import com.lorvemex.core.executor.exception.ExecutorRuntimeException;
import com.lorvemex.core.file.IFileResource;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.servers.BaseDBServer;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.IServer;
import com.lorvemex.core.utilities.DeploymentArtefactUtils;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.core.xml.XMLDeserializerUtil;

/**
 * Uploads to the database the entity files of a folder of the packages: every file under
 * {@code <sourceBaseDir>/<sourceDir>} (handler properties; the base folder defaults to
 * "deployments") that is new or changed since it was last deployed to the context is read as an
 * entity and saved through the entity's server (or straight to the database when its name is bound
 * to none). A file that cannot be uploaded is logged and skipped. Nothing is done when there is no
 * data store.
 */
public class FileArtefactUploadHandler extends DeploymentInstruction implements IDeploymentInstruction {
	public static final String PROPERTY_SOURCE_DIR = "sourceDir";

	public static final String PROPERTY_SOURCE_BASE_DIR = "sourceBaseDir";

	private static final Logger logger = Logger.getLogger(FileArtefactUploadHandler.class);

	/** Files uploaded, and files that failed, in the last run. */
	private int uploaded;

	private int failed;

	@Override
	public IExecutionResult execute(IPackageDeploymentContext context, IDeploymentExecutionState state) throws ExecutorRuntimeException {
		uploaded = 0;
		failed = 0;
		if (!state.isDatastoreAvailable())
			return successResult();
		IDeploymentConfig config = context.getDeploymentConfig();
		if (config.getScope() == IDeploymentConfig.DeploymentScope.LOCAL && !context.isPackageApplicableToContext(config.getDefiningPackage()))
			return successResult();
		String sourceDir = property(state, PROPERTY_SOURCE_DIR, getDefaultSourceDir());
		if (sourceDir == null)
			return failureResult("No " + PROPERTY_SOURCE_DIR + " is set for " + state.getCurrentHandler().getName());
		String baseDir = property(state, PROPERTY_SOURCE_BASE_DIR, "deployments");
		String destination = context.getDeploymentContextName();
		IDeploymentArtefactAnalyser analyser = DeploymentArtefactUtils.createDeploymentArtefactAnalyser(state, destination);

		IDataAccessSession session = null;
		IDataAccessTransaction transaction = null;
		boolean newSession = false;
		boolean success = false;
		try {
			if (DataAccessContext.isSessionOpen()) {
				session = DataAccessContext.getCurrentSession();
			}
			else {
				session = DataAccessContext.openSession();
				newSession = true;
			}
			transaction = session.beginTransaction();
			Iterator<IFileResource> folders = context.getFileResourceIterator(baseDir + "/" + sourceDir);
			while (folders.hasNext())
				upload(folders.next(), sourceDir, state, analyser, destination);
			success = true;
		}
		catch (DatabaseException e) {
			logger.log(1000, "Could not upload the files of " + baseDir + "/" + sourceDir, e);
			return failureResult(e.getMessage());
		}
		finally {
			if (success)
				DatabaseUtils.safeCommit(transaction);
			else
				DatabaseUtils.safeRollback(transaction);
			if (newSession)
				DatabaseUtils.safeClose(session);
		}
		logger.log(600, "(" + destination + "): uploaded " + uploaded + " file(s) of " + baseDir + "/" + sourceDir
				+ (failed > 0 ? ", " + failed + " failed" : ""));
		// a file that fails is logged and left for the next deployment; the others stand
		return successResult();
	}

	/**
	 * The folder uploaded when the handler names none (none: it must be named).
	 */
	protected String getDefaultSourceDir() {
		return null;
	}

	private static String property(IDeploymentExecutionState state, String name, String defaultValue) {
		String value = (state.getCurrentHandler() == null) ? null : state.getCurrentHandler().getProperty(name);
		return (value == null || value.trim().isEmpty()) ? defaultValue : value.trim();
	}

	private void upload(IFileResource resource, String artefactKey, IDeploymentExecutionState state, IDeploymentArtefactAnalyser analyser,
			String destination) {
		if (!resource.isFile()) {
			Iterator<IFileResource> children = resource.listResources();
			while (children.hasNext()) {
				IFileResource child = children.next();
				upload(child, artefactKey + "/" + child.getName(), state, analyser, destination);
			}
			return;
		}
		String device = PropertyRegistry.getContainerDeviceId();
		String node = PropertyRegistry.getClusterNode();
		try {
			DeploymentArtefactState artefactState = state.isForceDeployment() ? DeploymentArtefactState.NOT_ANALYSED
					: DeploymentArtefactUtils.getState(analyser, artefactKey, resource, device, node, destination);
			switch (artefactState) {
				case NOT_ANALYSED:
				case NEW:
				case NEW_MULTISOURCE:
				case UPDATE:
				case UPDATE_MULTISOURCE:
					if (store(read(resource)))
						uploaded++;
					analyser.addOrUpdateDeploymentArchive(artefactState, artefactKey, resource, device, node, destination);
					break;
				default:
					logger.log(300, artefactKey + " state=" + artefactState + " action=skip");
			}
		}
		catch (Exception e) {
			failed++;
			logger.log(1000, "Upload failed: " + resource.getAbsolutePath(), e);
		}
	}

	private static IKeyedEntity<?> read(IFileResource resource) throws Exception {
		try (InputStream in = resource.getInputStream()) {
			Object read = XMLDeserializerUtil.getInstance().createFromXML(in);
			if (!(read instanceof IKeyedEntity))
				throw new DatabaseException("NotAnEntity", resource.getAbsolutePath() + " holds no keyed entity");
			return (IKeyedEntity<?>) read;
		}
	}

	/**
	 * Saves the entity through its server.
	 *
	 * @return whether it was saved
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	protected boolean store(IKeyedEntity entity) throws Exception {
		getServer(entity).save(entity);
		return true;
	}

	/**
	 * The server the entity's name is bound to, else the database directly.
	 */
	@SuppressWarnings("rawtypes")
	protected IServer getServer(IKeyedEntity entity) {
		try {
			return EntityServerProxy.getServer(entity.getEntityQName());
		}
		catch (UnknownServerException e) {
			return new BaseDBServer(entity.getEntityQName());
		}
	}
}
