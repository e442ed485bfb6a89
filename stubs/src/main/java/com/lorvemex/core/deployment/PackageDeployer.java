// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.deployment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.lorvemex.core.config.DeploymentConfig;
import com.lorvemex.core.config.IDeploymentHandlerConfig;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseUtils;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.database.SimpleDataAccessSession;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.executor.IExecutionResult;
import com.lorvemex.core.factories.EntityFactory;
import com.lorvemex.core.file.IFileResource;
import com.lorvemex.core.localisation.MessageResourceKey;
import com.lorvemex.core.packages.ExtensionPointRegistry;
import com.lorvemex.core.packages.IPackage;
import com.lorvemex.core.packages.IPackageExtension;
import com.lorvemex.core.packages.IPackages;
import com.lorvemex.core.packages.Package;
import com.lorvemex.core.packages.Packages;
import com.lorvemex.core.persistence.EntityKeyFilePathConstructor;
import com.lorvemex.core.utilities.ClassFactory;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.core.xml.XMLDeserializerUtil;

/**
 * Deploys the packages of a deployment context: reads every Packages.xml the context holds,
 * registers the entity classes, server bindings and extensions they declare, copies into the context's data home
 * the entities each applicable package puts there (from the package's "deployments" folder), and
 * runs the deployment handlers the packages name.
 */
public class PackageDeployer {
	/** The folder of a package that holds what it deploys. */
	public static final String DEPLOYMENTS_DIR = "deployments";

	private static final Logger logger = Logger.getLogger(PackageDeployer.class);

	private final IPackageDeploymentContext context;

	public PackageDeployer(IPackageDeploymentContext context) {
		this.context = context;
	}

	/**
	 * The packages of every Packages.xml of the context.
	 */
	public List<IPackage> readPackages() throws DeploymentException {
		registerPackageEntities();
		List<IPackage> packages = new ArrayList<IPackage>();
		Iterator<IFileResource> files = context.getFileResourceIterator(Packages.PACKAGES_FILENAME);
		while (files.hasNext()) {
			IFileResource file = files.next();
			try (InputStream in = file.getInputStream()) {
				Object read = XMLDeserializerUtil.getInstance().createFromXML(in);
				if (!(read instanceof IPackages))
					throw new DeploymentException(file + " does not hold packages");
				packages.addAll(((IPackages) read).listPackages());
			}
			catch (DeploymentException e) {
				throw e;
			}
			catch (Exception e) {
				throw new DeploymentException("Could not read " + file + ": " + e.getMessage(), e);
			}
		}
		return packages;
	}

	/**
	 * Makes the package files readable.
	 */
	public static void registerPackageEntities() {
		EntityFactory.getInstance().registerEntity(Packages.ENTITY_QNAME, Packages.class);
		EntityFactory.getInstance().registerEntity(Package.ENTITY_QNAME, Package.class);
	}

	/**
	 * Registers the entity classes, the server bindings and the extensions the packages declare.
	 */
	public void registerPackages(List<IPackage> packages) throws DeploymentException {
		ClassLoader loader = context.getClassLoader();
		for (IPackage pkg : packages) {
			for (String className : pkg.getEntityClassNames()) {
				try {
					Class<?> type = Class.forName(className.trim(), true, loader);
					java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
					// XML binding makes entities through their no-argument constructor, private or not
					constructor.setAccessible(true);
					Object entity = constructor.newInstance();
					javax.xml.namespace.QName name = null;
					if (entity instanceof com.lorvemex.core.entities.IEntity)
						name = ((com.lorvemex.core.entities.IEntity) entity).getEntityQName();
					else if (entity instanceof IEntityKey)
						name = ((IEntityKey) entity).getEntityQName();
					if (name == null)
						throw new DeploymentException("Entity class " + className + " of package " + pkg.getPackageId() + " names no entity");
					EntityFactory.getInstance().registerEntity(name, type);
				}
				catch (DeploymentException e) {
					throw e;
				}
				catch (Exception e) {
					throw new DeploymentException("Could not register entity " + className + " of package " + pkg.getPackageId() + ": " + e, e);
				}
			}
			for (com.lorvemex.core.packages.ServerBinding binding : pkg.getServerBindings())
				com.lorvemex.core.utilities.DefaultServerConfigurationBindings.setLocalJavaBinding(binding.getEntityQName(), binding.getServerClassName());
			for (IPackageExtension extension : pkg.getExtensions())
				ExtensionPointRegistry.getInstance().registerExtension(extension.getExtensionPointId(), extension);
		}
	}

	/**
	 * Reads, registers and deploys every package of the context, then runs their handlers.
	 */
	public List<IPackage> deploy() throws DeploymentException {
		List<IPackage> packages = readPackages();
		registerPackages(packages);
		List<IPackage> applicable = context.getPackagesApplicableToContext(packages);
		for (IPackage pkg : applicable)
			addEntitiesToHome(pkg);
		writePackagesToDatabase(applicable);
		runHandlers(applicable);
		return applicable;
	}

	/**
	 * Copies the entities the package puts in the context's data home from its deployments
	 * folder; an entity the package does not hold is left out. A message resource key without a
	 * locale stands for its whole bundle: the file of each of its locales is copied.
	 */
	public void addEntitiesToHome(IPackage pkg) throws DeploymentException {
		EntityKeyFilePathConstructor paths = new EntityKeyFilePathConstructor();
		File home = new File(PropertyRegistry.getApplicationDataHome());
		for (IEntityKey key : withBundleLocales(context.entitiesToAddToHome(pkg))) {
			String path;
			try {
				path = paths.getFilePath(key);
			}
			catch (Exception e) {
				throw new DeploymentException("No file path for " + key + ": " + e.getMessage(), e);
			}
			Iterator<IFileResource> found = context.getFileResourceIterator(DEPLOYMENTS_DIR + "/" + path.replace(File.separatorChar, '/'));
			if (!found.hasNext()) {
				logger.log(500, "Package " + pkg.getPackageId() + " holds no " + path);
				continue;
			}
			File target = new File(home, path);
			target.getParentFile().mkdirs();
			try (InputStream in = found.next().getInputStream(); OutputStream out = new FileOutputStream(target)) {
				in.transferTo(out);
			}
			catch (Exception e) {
				throw new DeploymentException("Could not deploy " + path + " to " + target + ": " + e.getMessage(), e);
			}
			logger.log(500, "Deployed " + path + " of package " + pkg.getPackageId() + " to " + home);
		}
	}

	/**
	 * The keys, each message resource key without a locale replaced by the key of every locale
	 * of its bundle that the deployments folders hold ({@code MessageResource/<basename>_<locale>.xml}).
	 */
	private Set<IEntityKey> withBundleLocales(Collection<IEntityKey> keys) throws DeploymentException {
		Set<IEntityKey> result = new LinkedHashSet<IEntityKey>();
		for (IEntityKey key : keys) {
			if (!(key instanceof MessageResourceKey) || ((MessageResourceKey) key).getLocaleKey() != null) {
				result.add(key);
				continue;
			}
			String basename = ((MessageResourceKey) key).getBasename();
			Iterator<IFileResource> folders = context.getFileResourceIterator(DEPLOYMENTS_DIR + "/"
					+ EntityKeyFilePathConstructor.getEntityFolder(key.getKeyedEntityQName()));
			while (folders.hasNext()) {
				for (Iterator<IFileResource> files = folders.next().listResources(); files.hasNext();) {
					String name = files.next().getName();
					if (!name.startsWith(basename + "_") || !name.endsWith(".xml"))
						continue;
					MessageResourceKey localeKey = new MessageResourceKey();
					try {
						localeKey.setId(basename + MessageResourceKey.LOCALE_SEPARATOR + name.substring(basename.length() + 1, name.length() - 4));
					}
					catch (PropertyValidationException e) {
						throw new DeploymentException("No message resource key for " + name + ": " + e.getMessage(), e);
					}
					result.add(localeKey);
				}
			}
		}
		return result;
	}

	/**
	 * Records in the database which packages were deployed to the context, and when; nothing is
	 * recorded when there is no database.
	 */
	public void writePackagesToDatabase(List<IPackage> packages) {
		if (!DataAccessContext.getDatabaseAvailable())
			return;
		IDataAccessSession session = null;
		IDataAccessTransaction transaction = null;
		boolean success = false;
		try {
			session = DataAccessContext.getSession(null);
			transaction = session.beginTransaction();
			Connection connection = ((SimpleDataAccessSession) session).getJdbcConnection();
			try (Statement create = connection.createStatement()) {
				create.execute("CREATE TABLE IF NOT EXISTS DEPLOYED_PACKAGE (PACKAGE_ID VARCHAR(255), CONTEXT_NAME VARCHAR(255), DEPLOYED_AT TIMESTAMP, PRIMARY KEY (PACKAGE_ID, CONTEXT_NAME))");
			}
			try (PreparedStatement merge = connection.prepareStatement("MERGE INTO DEPLOYED_PACKAGE (PACKAGE_ID, CONTEXT_NAME, DEPLOYED_AT) KEY (PACKAGE_ID, CONTEXT_NAME) VALUES (?, ?, CURRENT_TIMESTAMP)")) {
				for (IPackage pkg : packages) {
					merge.setString(1, pkg.getPackageId());
					merge.setString(2, context.getDeploymentContextName());
					merge.executeUpdate();
				}
			}
			success = true;
		}
		catch (Exception e) {
			logger.log(900, "Could not record the deployed packages: " + e.getMessage());
		}
		finally {
			if (success)
				DatabaseUtils.safeCommit(transaction);
			else
				DatabaseUtils.safeRollback(transaction);
			DatabaseUtils.safeClose(session);
		}
	}

	/**
	 * Runs the handlers each package names: a GLOBAL handler over all the packages, a LOCAL one
	 * over its own package.
	 */
	public void runHandlers(List<IPackage> packages) throws DeploymentException {
		DeploymentExecutionState state = new DeploymentExecutionState(null);
		for (IPackage pkg : packages) {
			for (IDeploymentHandlerConfig handler : pkg.getDeploymentHandlers()) {
				DeploymentConfig config = new DeploymentConfig();
				config.setScope(handler.getScope());
				config.getAllPackages().addAll(packages);
				config.setDefiningPackage(pkg);
				context.setDeploymentConfig(config);
				state.setCurrentHandler(handler);
				IExecutionResult result;
				try {
					IDeploymentInstruction instruction = (IDeploymentInstruction) ClassFactory.createInstance(handler.getHandlerClassName());
					result = instruction.executeInstruction(context, state);
				}
				catch (Exception e) {
					throw new DeploymentException("Deployment handler " + handler.getName() + " (" + handler.getHandlerClassName() + ") of package "
							+ pkg.getPackageId() + " failed: " + e, e);
				}
				if (result != null && !result.isSuccess())
					throw new DeploymentException("Deployment handler " + handler.getName() + " of package " + pkg.getPackageId() + " failed: " + result.getMessage());
				logger.log(500, "Ran deployment handler " + handler.getName() + " of package " + pkg.getPackageId());
			}
		}
		context.setDeploymentConfig(new DeploymentConfig());
	}
}
