/*
 * Integration test for the hardware peripheral type database server. It saves peripheral types
 * through the server proxy and reads them back both through the server and straight from the
 * mapped table with JDBC. setUp runs once per class: it initialises the server, opens a connection
 * for the entity's table and fetches the server. initData runs before each test to clear the table
 * and build two fresh, unsaved entities for the tests to save.
 */
package com.lorvemex.coreUI.peripherals;

import com.lorvemex.core.AbstractDBServerTest;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.NoSuchRecordException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.persistence.MappingManager;
import com.lorvemex.core.persistence.mapping.IEntityMapping;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.ListCriteria;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;

import javax.xml.namespace.QName;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

/**
 * The class-level Test annotation makes every public method a TestNG test in the continuous group.
 */
@Test(groups = "com.lorvemex.core.test.categories.Continuous")
public class HardwarePeripheralTypeDBServerTest extends AbstractDBServerTest {

   /**
    * Opened once in setUp and used only by loadEntityDirect for raw reads that bypass the server.
    */
   private Connection connection = null;

   private IHardwarePeripheralTypeServer peripheralTypeServer = null;

   /**
    * Rebuilt by initData before every test, so changes one test makes to these objects do not
    * carry into the next.
    */
   private IHardwarePeripheralType type1 = null, type2 = null;
   private IHardwarePeripheralTypeKey key1 = null, key2 = null;


   @Override
   @BeforeClass(alwaysRun = true)
   protected void setUp() throws Exception {
      super.setUp();

      initialise(HardwarePeripheralTypeDBServer.class, "Core - UI Base Implementation");

      connection = getConnection(new QName[] { HardwarePeripheralType.ENTITY_QNAME });

      peripheralTypeServer = (IHardwarePeripheralTypeServer) EntityServerProxy
            .getServer(HardwarePeripheralType.ENTITY_QNAME);
   }

   @BeforeMethod(alwaysRun = true)
   protected void initData() throws Exception {

      try (IDataAccessSession dataAccess = DataAccessContext.getSession()) {
      
         // Deleting everything first keeps row counts predictable, so listAll sees exactly the two
         // rows a test saves.
         peripheralTypeServer.deleteAll();
   
         key1 = new HardwarePeripheralTypeKey("TYPE_1");
         type1 = new HardwarePeripheralType();
         type1.setType("TYPE_1");
         type1.setName("Type 1");
         type1.setClassName("class");
         type1.setKeyProperties(key1);
   
         key2 = new HardwarePeripheralTypeKey("TYPE_2");
         type2 = new HardwarePeripheralType();
         type2.setType("TYPE_2");
         type2.setName("Type 2");
         type2.setClassName("class2");
         type2.setKeyProperties(key2);
      }
   }

   public void testServer_saveAndLoad() throws Exception {

      // validateSaveAndLoad is inherited from the base class and returns the entity read back,
      // which is checked here field by field.
      IHardwarePeripheralType loadedEntity = (IHardwarePeripheralType) validateSaveAndLoad(
            peripheralTypeServer, type1);
      assertEquals(type1.getName(), loadedEntity.getName());
      assertEquals(type1.getType(), loadedEntity.getType());
      assertEquals(type1.getClassName(), loadedEntity.getClassName());

      // A second read straight from the table confirms that the values reached the mapped columns.
      IHardwarePeripheralType loadedStatus = loadEntityDirect(key1);
      assertEquals(type1.getName(), loadedStatus.getName());
      assertEquals(type1.getType(), loadedStatus.getType());
      assertEquals(type1.getClassName(), loadedStatus.getClassName());

   }

   public void testServer_listAll() throws Exception {

      try (IDataAccessSession dataAccess = DataAccessContext.getSession()) {

         peripheralTypeServer.save(type1);
         peripheralTypeServer.save(type2);

         // After the deleteAll in initData, the two saves above should be the only rows listed.
         List<IKeyedListElement> list = peripheralTypeServer.listAll(new ListCriteria());

         assertNotNull(list);
         assertEquals(2, list.size());
         int testCount = 0;
         for (IKeyedListElement elem : list) {
            // Only elements keyed by a hardware peripheral type key are counted, so a final count
            // of 2 shows that both keys came back and each one is TYPE_1 or TYPE_2.
            if (elem.getKey() instanceof IHardwarePeripheralTypeKey) {
               String type = ((IHardwarePeripheralTypeKey) elem.getKey()).getType();
               assertTrue("Unrecognised ID " + type, key1.getType().equals(type)
                     || key2.getType().equals(type));
               testCount++;
            }
         }
         assertEquals(2, testCount);
      }
   }

   /**
    * Reads one row by type through plain JDBC, taking table and column names from the entity
    * mapping. It throws NoSuchRecordException when no row matches. Only type, name and className
    * are filled in; the key properties stay unset.
    */
   private IHardwarePeripheralType loadEntityDirect(IHardwarePeripheralTypeKey key) throws Exception {

      IEntityMapping entityMapping = MappingManager.getInstance().getMapping(key);

      String typeColumn = entityMapping.getPropertyMapping("type").getColumnName();
      String nameColumn = entityMapping.getPropertyMapping("name").getColumnName();
      String classNameColumn = entityMapping.getPropertyMapping("className").getColumnName();
      // For a mapping with columns TYPE, NAME and CLASS_NAME in table T, this builds SELECT
      // TYPE,NAME,CLASS_NAME FROM T WHERE TYPE = ?, with the key's type bound as the only
      // parameter.
      String sql = "SELECT " + typeColumn + "," + nameColumn + ","
            + classNameColumn + " FROM " + entityMapping.getTableName() + " WHERE " + typeColumn
            + " = ?";
      try (PreparedStatement stmt = connection.prepareStatement(sql)) {
         stmt.setString(1, key.getType());
         try (ResultSet rs = stmt.executeQuery()) {
            if (!rs.next()) {
               throw new NoSuchRecordException(key);
            }
            IHardwarePeripheralType type = new HardwarePeripheralType();
            type.setType(rs.getString(1));
            type.setName(rs.getString(2));
            type.setClassName(rs.getString(3));
            return type;
         }
      }

   }
}
