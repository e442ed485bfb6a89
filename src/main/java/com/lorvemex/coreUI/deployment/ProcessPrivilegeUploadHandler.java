/*
 * Uploads UI process privileges from deployment artefacts to the database when a datastore is
 * available. For every process in each package in scope, it reads that process's definition
 * artefacts and replaces the stored privileges for the process with those declared on the process
 * and its actions. execute chooses the packages by scope, and the list overload builds the process
 * definition keys and passes each one to the per-key overload. That overload calls
 * deploymentArtefactBasedUpload only while the deploymentArtefact field is set; the field starts
 * true and is overwritten only by a non-empty handler property. A shared artefact analyser decides
 * for each resource whether to upload it or skip it.
 */
package com.lorvemex.coreUI.deployment;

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
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.executor.IExecutionResult;
import com.lorvemex.core.executor.exception.ExecutorRuntimeException;
import com.lorvemex.core.file.IFileResource;
import com.lorvemex.core.packages.IPackage;
import com.lorvemex.core.packages.IPackageProcess;
import com.lorvemex.core.persistence.EntityKeyFilePathConstructor;
import com.lorvemex.core.persistence.IFilePathConstructor;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.utilities.DeploymentArtefactUtils;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.coreUI.processPrivilege.IProcessPrivilege;
import com.lorvemex.coreUI.processPrivilege.IProcessPrivilegeServer;
import com.lorvemex.coreUI.processPrivilege.ProcessPrivilege;
import com.lorvemex.coreUI.processPrivilege.ProcessType;
import com.lorvemex.coreUI.processes.definitions.IUIActionDef;
import com.lorvemex.coreUI.processes.definitions.IUIProcessDef;
import com.lorvemex.coreUI.processes.definitions.IUIProcessDefKey;
import com.lorvemex.coreUI.processes.definitions.UIProcessDefKey;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Universal Deployment Service handler that uploads UI process privileges to the
 * database.
 */
public class ProcessPrivilegeUploadHandler extends DeploymentInstruction implements IDeploymentInstruction {

	/**
	 * The logger.
	 */
	private static Logger logger = Logger.getLogger(ProcessPrivilegeUploadHandler.class.getName());

	/**
	 * Property name for indicating deployment Artefact based deployment.
	 */
	protected static final String PROPERTY_DEPLOYMENT_ARTEFACT = "deployment.artefact";

	/**
	 * Flag indicating deployment artefact based deployment. If so can be determined by the "deployment.artefact"
	 * flag from ProcessPrivilegeUploadHandler configuration.
	 */
	protected boolean deploymentArtefact = true;

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected IExecutionResult execute(IPackageDeploymentContext context, IDeploymentExecutionState state) throws ExecutorRuntimeException {
		// Without a datastore nothing is uploaded, but success is still returned.
		if (state.isDatastoreAvailable()) {
			// GLOBAL handles every package applicable to the context, LOCAL handles only the
			// defining package and only if it applies, and any other scope does nothing.
			switch (context.getDeploymentConfig().getScope()) {
				case GLOBAL:
					List<IPackage> applicablePackages = context.getPackagesApplicableToContext(context.getDeploymentConfig().getAllPackages());
					uploadProcessPrivileges(applicablePackages, context, state);
					break;
				case LOCAL:
					if (context.isPackageApplicableToContext(context.getDeploymentConfig().getDefiningPackage())) {
						List<IPackage> wrapperList = new ArrayList<IPackage>();
						wrapperList.add(context.getDeploymentConfig().getDefiningPackage());
						uploadProcessPrivileges(wrapperList, context, state);
					}
					break;
				default:
					break;
			}
		}
		// Upload failures are logged inside the upload methods rather than thrown, so this result
		// is success either way.
		return successResult();
	}

	/**
	 * Uploads the privileges of every process in the given packages within a single transaction.
	 *
	 * @param packageList
	 *            The packages being deployed.
	 * @param context
	 *            The package deployment context
	 * @param state
	 *            The deployment execution state
	 */
	public void uploadProcessPrivileges(List<IPackage> packageList, IPackageDeploymentContext context, IDeploymentExecutionState state) {
		// A non-empty property replaces the field; Boolean.parseBoolean gives true only for "true"
		// in any case, so "yes" turns artefact uploads off. A missing or empty property keeps the
		// previous value, which persists on this instance across calls.
		String depArtFlag = state.getCurrentHandler().getProperty(PROPERTY_DEPLOYMENT_ARTEFACT);
		if (StringUtils.notEmpty(depArtFlag)) {
			deploymentArtefact = Boolean.parseBoolean(depArtFlag);
		}

		IDataAccessSession session = null;
		IDataAccessTransaction transaction = null;
		boolean newSession = false;
		boolean success = true;
		try {
			// An already open session is reused so the work joins the caller's context, and
			// newSession records that only a session opened here may be closed here.
			if (DataAccessContext.isSessionOpen()) {
				session = DataAccessContext.getCurrentSession();
			} else {
				session = DataAccessContext.openSession();
				newSession = true;
			}
			// This outer transaction spans all packages; each artefact upload below begins its own
			// transaction on the session found the same way.
			transaction = session.beginTransaction();

			String destination = context.getDeploymentContextName();
			// A single analyser for this destination is shared by every package and key in the
			// loop.
			IDeploymentArtefactAnalyser analyser = DeploymentArtefactUtils.createDeploymentArtefactAnalyser(state, destination);
			for (IPackage pkg : packageList) {
				// The keys go into a HashSet, so they are uploaded in hash order rather than the
				// package's process order.
				Set<IEntityKey> entityKeys = new HashSet<IEntityKey>();
				Iterator<IPackageProcess> packageProcessIter = pkg.listProcesses();
				while (packageProcessIter.hasNext()) {
					IPackageProcess packageProcess = packageProcessIter.next();
					IUIProcessDefKey processDefKey = new UIProcessDefKey();
					processDefKey.setProcessID(packageProcess.getProcessId());
					processDefKey.setVersion(packageProcess.getVersion());
					entityKeys.add(processDefKey);
				}
				if (entityKeys != null) {
					for (IEntityKey entityKey : entityKeys) {
						// The per-key overload catches its own exceptions, so one failing process
						// neither stops the others nor causes the outer rollback.
						uploadProcessPrivileges(entityKey, pkg, context, state, analyser);
					}
				}
			}
		} catch (Exception e) {
			// Only failures outside the per-key uploads reach here, such as opening the session,
			// listing processes or creating the analyser, and they lead to a rollback.
			logger.log(1000, "Failed to upload process privileges", e);
			success = false;
		} finally {
			if (success) {
				DatabaseUtils.safeCommit(transaction);
			} else {
				DatabaseUtils.safeRollback(transaction);
			}
			// A session borrowed from the caller is left open.
			if (newSession) {
				DatabaseUtils.safeClose(session);
			}
		}
	}

	/**
	 * Gets the file path constructor to use when converting a key into a file path.
	 * @return the file path constructor to use.
	 */
	protected IFilePathConstructor<IEntityKey> getEntityKeyPathConstructor() {
		// Subclasses may override this to change how a key maps to the artefact path that is
		// looked up under "deployments".
		return (IFilePathConstructor) new EntityKeyFilePathConstructor();
	}

	/**
	 *
	 * @param key
	 *            The key of the definition we want to upload privileges for.
	 * @param pkg
	 *            The package being deployed.
	 * @param context
	 *            The package deployment context
	 * @param state
	 *            The deployment execution state
	 * @param analyser
	 *            The deployment artefact analyser
	 */
	protected void uploadProcessPrivileges(IEntityKey key, IPackage pkg, IPackageDeploymentContext context, IDeploymentExecutionState state, IDeploymentArtefactAnalyser analyser) {
		// While deploymentArtefact is false, uploaded stays false, so nothing is uploaded or
		// logged for the key.
		boolean uploaded = false;
		try {
			if (deploymentArtefact) {
				uploaded = deploymentArtefactBasedUpload(key, pkg, context, state, analyser);
			}
			if (uploaded) {
				logger.log(600, "Uploaded Privileges for :" + key.getEntityQName() + " Key:" + key);
			}
		} catch (Exception e) {
			System.out.println("*******************************************************************************");
			System.out.println("Process Privilege Uploader error. Upload failed. Package:" + pkg.getPackageId() + " Entity:" + key.getEntityQName() + " Key: " + key.toString());
			System.out.println("*******************************************************************************");
			logger.log(1000, "Upload failed. Package:" + pkg.getPackageId() + " Entity:" + key.getEntityQName() + " Key: " + key.toString(), e);
		}
	}

	/**
	 *
	 * @param key
	 *            The key of the definition we want to upload privileges for.
	 * @param pkg
	 *            The package being deployed.
	 * @param context
	 *            The package deployment context
	 * @param state
	 *            The deployment execution state
	 */
	protected void uploadProcessPrivileges(IEntityKey key, IPackage pkg, IPackageDeploymentContext context, IDeploymentExecutionState state) {
		uploadProcessPrivileges(key, pkg, context, state, null);
	}

	/**
	 * Looks up every file resource at "deployments" plus the key's path and uploads those the
	 * analyser reports as new, updated or not analysed. It returns true if at least one was
	 * uploaded.
	 */
	private boolean deploymentArtefactBasedUpload(IEntityKey key, IPackage pkg, IPackageDeploymentContext context, IDeploymentExecutionState state, IDeploymentArtefactAnalyser analyser)
			throws Exception {
		String resourceName = getEntityKeyPathConstructor().getFilePath(key);
		String destination = context.getDeploymentContextName();
		String containerDeviceId = PropertyRegistry.getContainerDeviceId();
		String deployerClusterNode = PropertyRegistry.getClusterNode();
		Iterator<IFileResource> resources = context.getFileResourceIterator("deployments" + File.separator + resourceName);
		boolean uploaded = false;
		// Analyser records use the key text with "|privileges" appended, so a key whose text is K
		// is tracked as "K|privileges".
		String keyString = key.toString() + "|" + "privileges";
		while (resources.hasNext()) {
			IFileResource resource = resources.next();
			DeploymentArtefactState deploymentState = null;
			// A forced deployment marks every resource NOT_ANALYSED, so it is uploaded whatever
			// state was recorded earlier.
			if (state.isForceDeployment()) {
				deploymentState = DeploymentArtefactState.NOT_ANALYSED;
			} else {
				deploymentState = DeploymentArtefactUtils.getState(analyser, keyString, resource, containerDeviceId, deployerClusterNode, destination);
			}
			switch (deploymentState) {
				case NOT_ANALYSED:
				case NEW:
				case NEW_MULTISOURCE:
				case UPDATE:
				case UPDATE_MULTISOURCE:

					IDataAccessSession session = null;
					IDataAccessTransaction transaction = null;
					boolean newSession = false;
					boolean success = true;
					try {
						IKeyedEntity<?> entity;
						// Parsing happens before the transaction exists, so a malformed file is
						// only logged and there is nothing to roll back.
						entity = (IKeyedEntity<?>) XMLDeserializerUtil.getInstance().createFromXML(resource.getInputStream());
						IProcessPrivilegeServer server = null;
						// Each resource gets its own transaction, inside the caller's session when
						// one is already open.
						if (DataAccessContext.isSessionOpen()) {
							session = DataAccessContext.getCurrentSession();
						} else {
							session = DataAccessContext.openSession();
							newSession = true;
						}
						transaction = session.beginTransaction();
						server = (IProcessPrivilegeServer) EntityServerProxy.getServer(ProcessPrivilege.ENTITY_QNAME);

						// Other entity types save no privileges but are still recorded as deployed
						// in the analyser below.
						if (entity instanceof IUIProcessDef) {
							String processId = ((IUIProcessDef)entity).getProcessID();
							// Replace any existing privileges of the process with those of the process and its actions
							server.purgePrivilegesForProcess(processId);
							// Process-level and action-level privileges are both stored against
							// the process id, each with type AP.
							Set<String> privileges = ((IUIProcessDef)entity).getPrivileges();
							for (String privilege : privileges) {
								IProcessPrivilege processPivilege = new ProcessPrivilege(processId, privilege);
								processPivilege.setProcessType(ProcessType.AP);
								server.save(processPivilege);
							}
							for (IUIActionDef actionDef : ((IUIProcessDef)entity).getActionDefinitionMap().values()) {
								privileges = actionDef.getPrivileges();
								for (String privilege : privileges) {
									IProcessPrivilege processPivilege = new ProcessPrivilege(processId, privilege);
									processPivilege.setProcessType(ProcessType.AP);
									server.save(processPivilege);
								}
							}
						}

						// Recording the artefact inside the same try means a recording failure
						// also rolls back the purge and saves, and uploaded stays false for this
						// resource.
						analyser.addOrUpdateDeploymentArchive(deploymentState, keyString, resource, containerDeviceId, deployerClusterNode, destination);
						uploaded = true;
					} catch (Exception e) {
						logger.log(1000, "File artefact details update failed. Source : " + keyString, e);
						success = false;
					} finally {
						try {
							if (transaction != null) {
								// Committing only on success means a failed save undoes the purge,
								// so the old privileges are kept.
								if(success){
									transaction.commit();
								}else{
									transaction.rollback();
								}
							}
							try{
								if(newSession){
									session.close();
								}
							}catch (DatabaseException ex) {
								logger.log(1000, ex.getMessage());
							}
						} catch (Exception e) {
							logger.log(1000, "Failed to close data access session.", e);
						}
					}
					break;
				// Artefacts already deployed at this destination are skipped and only logged at
				// level 300.
				case DEPLOYED:
				case DEPLOYED_MULTISOURCE:
					logger.log(300, keyString + " state=" + deploymentState + " action=skip");
					break;
				// Deleted artefacts leave their stored privileges in place.
				case DELETED:
				case DELETED_MULTISOURCE:
					logger.log(300, keyString + " state=" + deploymentState + " action=skip(not supported)");
					break;
			}
		}
		// With several resources under the path, a single successful upload is enough to return
		// true.
		return uploaded;
	}
}
