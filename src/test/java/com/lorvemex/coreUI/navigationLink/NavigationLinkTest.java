/*
 * Checks that a navigation link keeps its short key, link key, expiry date, three properties and
 * data object through two round trips. The first is XML serialisation then deserialisation, and
 * the second is a save then load through the entity server inside a database transaction. A static
 * block sets up an in-memory JNDI context and registers packages once, when the class loads,
 * before either test runs.
 */
package com.lorvemex.coreUI.navigationLink;

import com.lorvemex.core.PackageDeployerTest;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.jndi.InMemoryJNDIInitialiser;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.xml.IXMLDeserializerUtil;
import com.lorvemex.core.xml.IXMLSerializerUtil;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.core.xml.XMLSerializerUtil;
import com.lorvemex.coreUI.processes.definitions.UIActionDefKey;
import com.lorvemex.coreUI.processes.definitions.UIStateDefKey;

import java.util.Calendar;

import javax.naming.NamingException;

import junit.framework.TestCase;

/**
 * JUnit test cases for NavigationLink entities.
 */
public class NavigationLinkTest extends TestCase
{
   static {
       // Setup the in-memory JNDI framework and register packages.
       try {
           // fail() throws from inside a static initialiser, so a NamingException here stops the
           // class from loading and none of its tests run.
           InMemoryJNDIInitialiser.init();
       } catch (NamingException e) {
           fail(e.toString());
       }
       // The context name is set before the packages are registered, and both steps serve every
       // test in the class.
       PackageDeployerTest.setContextName("Lorvemex Web Customer Account Management");
       PackageDeployerTest.registerPackages();
   }

   /**
    * Test XML serialisation
    * @throws Exception if test fails.
    */
   public void testXML() throws Exception
   {
      // Setup a link
      INavigationLink link = new NavigationLink();
      // No link key is set here, so the getLinkKey check below compares whatever default both
      // objects hold.
      link.setShortKey("123123");
      link.getProperties().put("A", "1");
      link.getProperties().put("B", "2");
      link.getProperties().put("C", "3");
      link.setData(new UIStateDefKey("StateKey"));
      link.setExpiryDate(Calendar.getInstance().getTime());

      // Serialise / Deserialise
      IXMLSerializerUtil serializer = XMLSerializerUtil.getInstance();
      String xml = serializer.getXML(link);
      IXMLDeserializerUtil deserializer = XMLDeserializerUtil.getInstance();
      // createFromXML returns an Object, so the cast throws ClassCastException if the XML rebuilds
      // some other type.
      INavigationLink rebuiltLink = (INavigationLink)deserializer.createFromXML(xml);

      // Check that everything came through
      assertEquals(link.getShortKey(), rebuiltLink.getShortKey());
      assertEquals(link.getLinkKey(), rebuiltLink.getLinkKey());
      // Dates are compared with equals, so the XML form must keep the time down to the millisecond
      // taken from Calendar.getInstance().
      assertEquals(link.getExpiryDate(), rebuiltLink.getExpiryDate());
      assertEquals(3, rebuiltLink.getProperties().size());
      assertEquals(link.getProperties().get("A"), rebuiltLink.getProperties().get("A"));
      assertEquals(link.getProperties().get("B"), rebuiltLink.getProperties().get("B"));
      assertEquals(link.getProperties().get("C"), rebuiltLink.getProperties().get("C"));
      // This relies on the equals method of the data key class: two keys built from "StateKey"
      // must compare equal.
      assertEquals(link.getData(), rebuiltLink.getData());
   }


   /**
    * Test database loading / saving.
    * @throws Exception if test fails.
    */
   public void testDB() throws Exception
   {
      // Setup
      IDataAccessSession session = DataAccessContext.openSession();
      // Everything after this point runs inside the try, so the transaction is rolled back even
      // when an assertion fails.
      IDataAccessTransaction transaction = session.beginTransaction();
      try {
          // Get entity server
         INavigationLinkServer server =
              (INavigationLinkServer)EntityServerProxy.getServer(NavigationLink.ENTITY_QNAME);

         // Setup link
         INavigationLink link = new NavigationLink();
         link.setLinkKey("$$$LINK_TEST_1$$$");
         link.setShortKey("123123");
         link.getProperties().put("A", "1");
         link.getProperties().put("B", "2");
         link.getProperties().put("C", "3");
         link.setData(new UIStateDefKey("StateKey"));
         link.setExpiryDate(Calendar.getInstance().getTime());

         // Save & Load Link
         server.save((IKeyedEntity)link);
         // The link is reloaded by the key it has after saving, with a read lock, so the checks
         // below compare against what the server returns.
         INavigationLink restoredLink = server.load(link.getKey(), LockType.READ_LOCK);

         // Check
         assertEquals(link.getShortKey(), restoredLink.getShortKey());
         assertEquals(link.getLinkKey(), restoredLink.getLinkKey());
         // Dates are compared through toString, which prints only to the second, so the stored
         // expiry date needs only second precision. For example, 10:15:30.250 and 10:15:30.000
         // give the same string.
         assertEquals(link.getExpiryDate().toString(), restoredLink.getExpiryDate().toString());
         assertEquals(3, restoredLink.getProperties().size());
         assertEquals(link.getProperties().get("A"), restoredLink.getProperties().get("A"));
         assertEquals(link.getProperties().get("B"), restoredLink.getProperties().get("B"));
         assertEquals(link.getProperties().get("C"), restoredLink.getProperties().get("C"));
         assertEquals(link.getData(), restoredLink.getData());

         // Setup link 2
          INavigationLink link2 = new NavigationLink();
         link2.setLinkKey("$$$LINK_TEST_2$$$");
         link2.setShortKey("ABCDEF");
         link2.getProperties().put("X", "8");
         link2.getProperties().put("Y", "9");
         link2.getProperties().put("Z", "0");
         // The second link carries an action key instead of a state key, so both kinds of data are
         // checked.
         link2.setData(new UIActionDefKey("ActionKey"));
         link2.setExpiryDate(Calendar.getInstance().getTime());

         // Save & Load Link
         server.save((IKeyedEntity)link2);
         restoredLink = server.load(link2.getKey(), LockType.READ_LOCK);

         // Check
         assertEquals(link2.getShortKey(), restoredLink.getShortKey());
         assertEquals(link2.getLinkKey(), restoredLink.getLinkKey());
         assertEquals(link2.getExpiryDate().toString(), restoredLink.getExpiryDate().toString());
         assertEquals(3, restoredLink.getProperties().size());
         assertEquals(link2.getProperties().get("X"), restoredLink.getProperties().get("X"));
         assertEquals(link2.getProperties().get("Y"), restoredLink.getProperties().get("Y"));
         assertEquals(link2.getProperties().get("Z"), restoredLink.getProperties().get("Z"));
         assertEquals(link2.getData(), restoredLink.getData());

         // Delete link
         server.delete(link.getKey());
         server.delete(link2.getKey());
      }
      // Ensure we rollback and close DB connection
      finally {
         // The rollback discards both saves and both deletes, leaving the table as it was before
         // the test.
         transaction.rollback();
         session.close();
      }
   }
}
