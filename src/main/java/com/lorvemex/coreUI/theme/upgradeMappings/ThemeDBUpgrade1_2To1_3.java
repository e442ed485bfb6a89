/*
 * Upgrades the theme table from schema version 1.2 to 1.3 by widening its theme id and name string
 * columns to 250 characters. The constructor reads the 1.2 entity mapping from an XML resource on
 * the classpath and passes it to the base upgrade class. performAlterTable then builds one ALTER
 * statement per column through the supplied query translator and runs each one on the given
 * statement.
 */
package com.lorvemex.coreUI.theme.upgradeMappings;

import com.lorvemex.core.IVersion;
import com.lorvemex.core.Version;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.dataTypes.DataType;
import com.lorvemex.core.database.queryTranslators.IQueryTranslator;
import com.lorvemex.core.database.queryTranslators.UnsupportedTypeException;
import com.lorvemex.core.database.upgrades.DBFieldLengthUpgrade;
import com.lorvemex.core.persistence.mapping.IEntityMapping;
import com.lorvemex.core.persistence.mapping.IPropertyMapping;
import com.lorvemex.core.xml.IXMLDeserializerUtil;
import com.lorvemex.core.xml.XMLDeserializerUtil;

import java.net.URL;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Allows the upgrade of theme table from version 1.2 to 1.3
 * This updates the new String properties to have a length of 250 characters
 */
public class ThemeDBUpgrade1_2To1_3 extends DBFieldLengthUpgrade {

   /**
    * URL for theme prior to the upgrade
    */
    private static final String PRE_UPGRADE_URL =
              "com/lorvemex/coreUI/theme/upgradeMappings/Theme_1_2.xml";

   /**
    * Default constructor used by the factory to instantiate theme database upgrader
    * @throws DatabaseException if it fails to load the pre upgrade entity mapping 
    * or initialise entity mappings for performing upgrade
    */
    public ThemeDBUpgrade1_2To1_3() throws DatabaseException {
        ClassLoader cl = getClass().getClassLoader();
        // getResource returns null when the mapping XML is not on this class loader's classpath,
        // so the check below stops construction early with a clear message.
        URL preURL = cl.getResource(PRE_UPGRADE_URL); 
        if(preURL == null) {
            throw new DatabaseException("ConfigurationError",
			"Failed to find pre upgrade entity mapping: " + PRE_UPGRADE_URL);
        }
        IXMLDeserializerUtil deserializer = XMLDeserializerUtil.getInstance();
        try {
            IEntityMapping preMapping = null;
            // The cast assumes the XML deserializes to an entity mapping; an IO, parse or cast
            // failure is caught below.
            preMapping = (IEntityMapping) deserializer.createFromXML(
                                                         preURL.openStream());
            setPreUpgradeEntityMapping(preMapping);
        }
        catch (Exception ex) {
            // Any failure while loading is wrapped with its cause, so callers only need to handle
            // DatabaseException.
            throw new DatabaseException("ConfigurationError", 
                       "Failed to load entity mappings for performing upgrade",
                        ex);
        }
    }

    @Override
    public IVersion getPreUpgradeVersion() {
         // Together with getPostUpgradeVersion, this marks the versions this upgrade moves
         // between.
         return Version.getInstance("1.2");
    }

    @Override
    public IVersion getPostUpgradeVersion() {
        return Version.getInstance("1.3");
    }

    @Override
    protected void performAlterTable(IQueryTranslator translator,
                                     IEntityMapping mapping,
                                     Statement stmt) 
                                     throws UnsupportedTypeException, 
                                     SQLException{
        // Increase the length of the string properties
        String sql = null;
        // Columns are found by property name, so the mapping passed in must define both themeId
        // and name.
        IPropertyMapping themeIdMapping = mapping.getPropertyMapping("themeId");
        IPropertyMapping themeNameMapping = mapping.getPropertyMapping("name");
        
        // Both widened columns stay NOT NULL and get no default value.
        boolean allowNull = false;
        String defaultColumnValue = null;
        // The column name is passed through escapeReservedWords so a name that clashes with an SQL
        // keyword still forms valid SQL for this translator's database.
        sql = translator.getAlterColumnLengthSQL(mapping.getTableName(),
                                                 translator.escapeReservedWords(
                                                 themeIdMapping.getColumnName()),
                                                 DataType.STRING,
                                                 NEW_COLUMN_SIZE,
                                                 allowNull,
                                                 defaultColumnValue);
        // The statements run one at a time; if this one throws SQLException, the name column is
        // left unaltered.
        stmt.executeUpdate(sql);
        
        sql = translator.getAlterColumnLengthSQL(mapping.getTableName(),
                                                 translator.escapeReservedWords(
                                                 themeNameMapping.getColumnName()),
                                                 DataType.STRING,
                                                 NEW_COLUMN_SIZE,
                                                 allowNull,
                                                 defaultColumnValue);
        stmt.executeUpdate(sql);
    }

    /**
     * New size for the columns to have the new size
     */
    private static final int NEW_COLUMN_SIZE = 250;
}
