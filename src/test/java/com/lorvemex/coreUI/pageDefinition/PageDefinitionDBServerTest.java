/*
 * Saves a page definition carrying a URL, title and subtitle through PageDefinitionDBServer while
 * a data access session is open. Around every test method, setUp registers packages and starts the
 * mock JNDI context, and tearDown shuts that context down again.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.jndi.mock.MockJNDIInitialiser;
import com.lorvemex.core.utilities.PackageDeployerUtil;

import junit.framework.TestCase;

/**
 * Tests the Entity Server for <code>PageDefinition</code> entities stored in
 * the database.
 */
public class PageDefinitionDBServerTest extends TestCase {
    /**
     * Constructor.
     * 
     * @param arg0
     *            identifies this test
     */
    public PageDefinitionDBServerTest(String arg0) {
	super(arg0);
    }

    /*
     * (non-Javadoc)
     * 
     * @see junit.framework.TestCase#setUp()
     */
    @Override
    protected void setUp() throws Exception {
	super.setUp();
	// Registration and JNDI start-up run before each test method rather than once per class.
	PackageDeployerUtil.registerPackages();
	MockJNDIInitialiser.init();
    }

    /*
     * (non-Javadoc)
     * 
     * @see junit.framework.TestCase#tearDown()
     */
    @Override
    protected void tearDown() throws Exception {
	super.tearDown();
	MockJNDIInitialiser.shutdown();
    }

    public void testLoadPageDefinition() {

    }

    // Test saving a page definition through the server
    public void testSavePageDefinition() {
	PageDefinitionDBServer server = new PageDefinitionDBServer();
	IPageDefinition def = new PageDefinition();
	try {
	    def.setPageDefinitionUrl("test/testurl");
	    def.setTitle("Test Definition");
	    def.setSubTitle("Test Sub title...........");
	} catch (PropertyValidationException e) {
	    e.printStackTrace();
	    // A rejected property value fails the test before any session is opened.
	    fail(e.toString());
	}
	IDataAccessSession session = null;
	try {
	    session = DataAccessContext.openSession();
	    ((IPageDefinitionServer) server).save(def);
	} catch (DatabaseException e) {
	    e.printStackTrace();
	    fail(e.toString());
	} finally {
	    try {
		// If opening the session fails, session is still null here and close throws
		// NullPointerException, which the catch below only prints; errors from close never fail
		// the test.
		session.close();
	    } catch (Exception e1) {
		e1.printStackTrace();
	    }
	}
    }

    public void testDeletePageDefinition() {

    }

    public void testListAll() {

    }

    public void testGetEntityMapping() {

    }

    public void testGetListMetaData() {

    }
}
