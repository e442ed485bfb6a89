// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.deployment.artefact;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HexFormat;

import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.DatabaseUtils;
import com.lorvemex.core.database.IDBConnection;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.deployment.DeploymentException;
import com.lorvemex.core.file.IFileResource;

/**
 * The deployment archive kept in the database (table Deployment_Archive): per artefact key,
 * destination, device container and cluster node, the source it was deployed from and a SHA-256
 * digest of its content. An artefact with no record is NEW, one whose digest is recorded is
 * DEPLOYED, one with another digest is UPDATE (each _MULTISOURCE when recorded from another
 * source). The work is done in the thread's open session, else in a session of its own.
 */
public class DatabaseDeploymentArtefactAnalyser implements IDeploymentArtefactAnalyser {
	private static final String CREATE = "CREATE TABLE IF NOT EXISTS Deployment_Archive (Artefact_Key VARCHAR(1000) NOT NULL, "
			+ "Destination VARCHAR(255) NOT NULL, Container_Device_Id VARCHAR(255) NOT NULL, Cluster_Node VARCHAR(255) NOT NULL, "
			+ "Source VARCHAR(2000), Digest VARCHAR(64), Deployed_At TIMESTAMP, "
			+ "PRIMARY KEY (Artefact_Key, Destination, Container_Device_Id, Cluster_Node))";

	private static final String WHERE = " WHERE Artefact_Key = ? AND Destination = ? AND Container_Device_Id = ? AND Cluster_Node = ?";

	/** Work done on a connection. */
	private interface Work<T> {
		T run(IDBConnection connection) throws SQLException, DeploymentException;
	}

	private <T> T inSession(Work<T> work) throws DeploymentException {
		IDataAccessSession session = null;
		IDataAccessTransaction transaction = null;
		boolean own = !DataAccessContext.isSessionOpen();
		boolean success = false;
		try {
			session = own ? DataAccessContext.getSession() : DataAccessContext.getCurrentSession();
			transaction = session.beginTransaction();
			IDBConnection connection = session.getConnection();
			try (Statement s = connection.createStatement()) {
				s.execute(CREATE);
			}
			T result = work.run(connection);
			success = true;
			return result;
		}
		catch (SQLException e) {
			throw new DeploymentException("The deployment archive cannot be read or written: " + e.getMessage(), e);
		}
		catch (DatabaseException e) {
			throw new DeploymentException("The deployment archive cannot be reached: " + e.getMessage(), e);
		}
		finally {
			if (own) {
				if (success)
					DatabaseUtils.safeCommit(transaction);
				else
					DatabaseUtils.safeRollback(transaction);
				DatabaseUtils.safeClose(session);
			}
		}
	}

	private static void bindKey(PreparedStatement s, int from, String key, String destination, String device, String node) throws SQLException {
		s.setString(from, key);
		s.setString(from + 1, destination == null ? "" : destination);
		s.setString(from + 2, device == null ? "" : device);
		s.setString(from + 3, node == null ? "" : node);
	}

	public DeploymentArtefactState analyse(final String artefactKey, final IFileResource resource, final String containerDeviceId,
			final String clusterNode, final String destination) throws DeploymentException {
		final String digest = digest(resource);
		return inSession(new Work<DeploymentArtefactState>() {
			public DeploymentArtefactState run(IDBConnection connection) throws SQLException {
				try (PreparedStatement s = connection.prepareStatement("SELECT Source, Digest FROM Deployment_Archive" + WHERE)) {
					bindKey(s, 1, artefactKey, destination, containerDeviceId, clusterNode);
					try (ResultSet r = s.executeQuery()) {
						if (!r.next())
							return DeploymentArtefactState.NEW;
						boolean sameSource = resource.getAbsolutePath().equals(r.getString(1));
						if (digest.equals(r.getString(2)))
							return sameSource ? DeploymentArtefactState.DEPLOYED : DeploymentArtefactState.DEPLOYED_MULTISOURCE;
						return sameSource ? DeploymentArtefactState.UPDATE : DeploymentArtefactState.UPDATE_MULTISOURCE;
					}
				}
			}
		});
	}

	public void addOrUpdateDeploymentArchive(DeploymentArtefactState state, final String artefactKey, final IFileResource resource,
			final String containerDeviceId, final String clusterNode, final String destination) throws DeploymentException {
		final String digest = digest(resource);
		inSession(new Work<Void>() {
			public Void run(IDBConnection connection) throws SQLException {
				try (PreparedStatement s = connection.prepareStatement("MERGE INTO Deployment_Archive (Artefact_Key, Destination, "
						+ "Container_Device_Id, Cluster_Node, Source, Digest, Deployed_At) KEY (Artefact_Key, Destination, "
						+ "Container_Device_Id, Cluster_Node) VALUES (?, ?, ?, ?, ?, ?, CURRENT_TIMESTAMP)")) {
					bindKey(s, 1, artefactKey, destination, containerDeviceId, clusterNode);
					s.setString(5, resource.getAbsolutePath());
					s.setString(6, digest);
					s.executeUpdate();
				}
				return null;
			}
		});
	}

	private static String digest(IFileResource resource) throws DeploymentException {
		try (InputStream in = resource.getInputStream()) {
			MessageDigest md = MessageDigest.getInstance("SHA-256");
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;)
				md.update(buffer, 0, n);
			return HexFormat.of().formatHex(md.digest());
		}
		catch (IOException | NoSuchAlgorithmException e) {
			throw new DeploymentException("The artefact " + resource.getAbsolutePath() + " cannot be read: " + e.getMessage(), e);
		}
	}
}
