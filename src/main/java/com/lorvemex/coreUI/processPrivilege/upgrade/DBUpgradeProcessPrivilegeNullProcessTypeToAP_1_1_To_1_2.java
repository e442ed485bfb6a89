/*
 * Upgrades the process privilege table from schema 1.1 to 1.2. The constructor loads the pre- and
 * post-upgrade entity mappings from XML resources on the class path and hands them to the base
 * upgrade. It fails with a configuration error if either resource is missing or cannot be read.
 * executePostUpgrade then runs one UPDATE that fills each NULL Process_Type with the string form
 * of ProcessType.AP, leaving rows that already have a type alone. A helper also runs an XML
 * element through a data transformer using in-memory byte streams.
 */
package com.lorvemex.coreUI.processPrivilege.upgrade;

import com.lorvemex.core.data.transformer.DataTransformException;
import com.lorvemex.core.data.transformer.IDataTransformer;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IDBConnection;
import com.lorvemex.core.database.queryTranslators.IQueryTranslator;
import com.lorvemex.core.database.upgrades.BaseDBUpgrade;
import com.lorvemex.core.persistence.mapping.IEntityMapping;
import com.lorvemex.core.utilities.AxiomUtils;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.xml.IXMLDeserializerUtil;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.coreUI.processPrivilege.ProcessType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMElement;

/**
 * Upgrade from 1.1 to 1.2 that sets null Process_Type column entries to
 * "AP".
 */
public class DBUpgradeProcessPrivilegeNullProcessTypeToAP_1_1_To_1_2 extends
    BaseDBUpgrade {

	private static final Logger logger = Logger
	    .getLogger(DBUpgradeProcessPrivilegeNullProcessTypeToAP_1_1_To_1_2.class);

	/**
	 * Resolved through this class's class loader, so both paths are relative to the class path
	 * root, not to this package.
	 */
	private String PRE_UPGRADE_URL = "com/lorvemex/coreUI/processPrivilege/upgrade/mapping/ProcessPrivilege_1_1.xml"; //$NON-NLS-1$
	private String POST_UPGRADE_URL = "com/lorvemex/coreUI/processPrivilege/upgrade/mapping/ProcessPrivilege_1_2.xml"; //$NON-NLS-1$

	public DBUpgradeProcessPrivilegeNullProcessTypeToAP_1_1_To_1_2()
	    throws DatabaseException {
		super();

		// Need to set the pre and post upgrade entity mappings.
		final ClassLoader cl = this.getClass().getClassLoader();
		// Checked before parsing, so a missing resource yields an error naming the path rather
		// than a null pointer on openStream.
		URL preURL = cl.getResource(PRE_UPGRADE_URL);
		if (preURL == null)
			throw new DatabaseException("ConfigurationError", //$NON-NLS-1$
			    "Failed to find pre upgrade entity mapping: " + PRE_UPGRADE_URL); //$NON-NLS-1$

		URL postURL = cl.getResource(POST_UPGRADE_URL);
		if (postURL == null)
			throw new DatabaseException("ConfigurationError", //$NON-NLS-1$
			    "Failed to find post upgrade entity mapping: " + POST_UPGRADE_URL); //$NON-NLS-1$

		final IXMLDeserializerUtil deserializer = XMLDeserializerUtil
		    .getInstance();

		try {
			// Any failure while reading or casting either mapping is rewrapped below as a
			// configuration error. This includes a ClassCastException when the XML does not
			// describe an IEntityMapping.
			IEntityMapping preMapping = (IEntityMapping) deserializer
			    .createFromXML(preURL.openStream());
			IEntityMapping postMapping = (IEntityMapping) deserializer
			    .createFromXML(postURL.openStream());

			// Both mappings are set only after both have parsed, so a failure on the second leaves
			// neither set.
			this.setPreUpgradeEntityMapping(preMapping);
			this.setPostUpgradeEntityMapping(postMapping);
		} catch (Exception ex) {
			throw new DatabaseException("ConfigurationError", //$NON-NLS-1$
			    "Failed to load entity mappings for performing upgrade", ex); //$NON-NLS-1$
		}

	}

	public void executePostUpgrade(IDBConnection connection,
	    IEntityMapping entityMapping) throws DatabaseException {
		// execute a SQL to set default value
		IQueryTranslator translator = connection.getQueryTranslator();
		// The column name goes through the translator's reserved-word escaping, as does the table
		// name below.
		String currencyIdColumn = translator.escapeReservedWords("Process_Type"); //$NON-NLS-1$
		String currencyId = ProcessType.AP.toString();
		PreparedStatement stmt = null;
		try {
			// Yields UPDATE <table> SET <column> = '<AP string>' WHERE <column> is null. The value
			// is inlined as a quoted literal, so no parameters are bound before execution.
			String sql = "UPDATE " //$NON-NLS-1$
			    + translator
			        .escapeReservedWords(entityMapping.getTableName())
			    + " SET " //$NON-NLS-1$
			    + currencyIdColumn
			    + " = '" //$NON-NLS-1$
			    + currencyId
			    + "' WHERE " + currencyIdColumn + " is null"; //$NON-NLS-1$ //$NON-NLS-2$
			stmt = connection.prepareStatement(sql, false);
			stmt.executeUpdate();
		} catch (SQLException e) {
			// Failures are logged and rethrown, so the upgrade does not go on with NULL process
			// types still in place.
			logger.log(1000,
			    "Error running update SQL for " + entityMapping.getTableName(), e); //$NON-NLS-1$
			throw new DatabaseException("UpgradeError", //$NON-NLS-1$
			    "Error running update SQL for " + entityMapping.getTableName(), e); //$NON-NLS-1$
		} finally {
			// Close errors are swallowed so they cannot replace the DatabaseException thrown
			// above.
			if (null != stmt) {
				try {
					stmt.close();
				} catch (SQLException ix) {
				}
			}
		}

	}

	/**
	 * Serializes eleData into a byte buffer, feeds those bytes to the transformer as input, and
	 * parses the transformer's output bytes into a new element, which is returned.
	 */
	protected OMElement transformCustomerProcessDataToBusinessProcessData(
	    IDataTransformer trans, OMElement eleData)
	    throws DataTransformException, XMLStreamException, IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ByteArrayOutputStream eleBytes = new ByteArrayOutputStream();
		eleData.serialize(eleBytes);

		trans.transform(new ByteArrayInputStream(eleBytes.toByteArray()), baos);
		// Closing a ByteArrayOutputStream does not affect toByteArray, which still returns every
		// byte written.
		baos.close();
		return AxiomUtils.createOMElement(new ByteArrayInputStream(baos
		    .toByteArray()));
	}
}
