/*
 * Base class for UI process tests that need extension points: initialise() registers the entity
 * types and JAXB classes used to read package and process XML, reads every Packages.xml the
 * subclass points at and registers them through an ExtensionPointRegistrationHandler, then builds
 * a spied process view whose process manager is a spy too. Subclasses supply the resource folders,
 * the resource loader and the extension processes to set up. initialiseExtensionProcesses() runs
 * last, so it can use getProcessView() and getProcessManager(). tearDown() undoes the saved
 * extensions and pops the module context.
 */
package com.lorvemex.coreUI.processes.extensions;

import com.lorvemex.core.ModuleContext;
import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.config.DeploymentConfig;
import com.lorvemex.core.config.IDeploymentConfig;
import com.lorvemex.core.deployment.CorePackageDeploymentContext;
import com.lorvemex.core.deployment.DeploymentExecutionState;
import com.lorvemex.core.deployment.IDeploymentExecutionState;
import com.lorvemex.core.deployment.IPackageDeploymentContext;
import com.lorvemex.core.deployment.common.ExtensionPointRegistrationHandler;
import com.lorvemex.core.entities.XMLParseException;
import com.lorvemex.core.executor.exception.ExecutorRuntimeException;
import com.lorvemex.core.packages.IPackage;
import com.lorvemex.core.packages.IPackages;
import com.lorvemex.core.packages.Packages;
import com.lorvemex.core.utilities.CoreTestHelper;
import com.lorvemex.core.utilities.PackageDeployerUtil;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.coreUI.factories.UIProcessFactory;
import com.lorvemex.coreUI.processes.AbstractProcessTest;
import com.lorvemex.coreUI.processes.IUIProcess;
import com.lorvemex.coreUI.processes.IUIProcessManager;
import com.lorvemex.coreUI.processes.MockProcessView;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.processes.definitions.IUIProcessDef;
import com.lorvemex.coreUI.processes.definitions.UIProcessDef;
import com.lorvemex.coreUI.processes.definitions.UIStateDef;
import com.lorvemex.coreUI.processes.definitions.UIStateDefKey;
import com.lorvemex.coreUI.views.IProcessView;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.mockito.Mockito;

public abstract class AbstractExtensionPointProcessTest extends
        AbstractProcessTest {

    /**
     * Resource name looked up at the resource root and under each folder from
     * getResourceBaseFolderList().
     */
    public static final String PACKAGES_FILENAME = "Packages.xml";

    /**
     * Spy returned by getProcessView(); stays null until initialise() runs.
     */
    private IProcessView mockProcessView = null;

    /**
     * Spy that the stubbed view hands out from getProcessManager() and that getProcessManager()
     * returns.
     */
    private IUIProcessManager mockUIProcessManager = null;

    /**
     * Prefix for the sample data type names used for testing.
     */
    public static final String DATA_TYPE_PREFIX = "lorvemex.test.";

    /**
     * The data type used to store the test message.
     */
    public static final String TEST_MESSAGE_DATA_NAME = DATA_TYPE_PREFIX
            + "Message";

    /**
     * The data type used to store the test message.
     */
    public static final IApplicationProcessDataType TEST_MESSAGE_DATA = new ApplicationProcessDataType(
            TEST_MESSAGE_DATA_NAME, String.class.getName());

    /**
     * Entities must be registered before registerPackages(), because deserializing Packages.xml
     * needs the Packages and Package types known to the deserializer.
     * saveProcessDetailExtensions() runs before registration, so files a subclass writes are in
     * place when the handler runs.
     */
    protected void initialise() throws Exception {
        CoreTestHelper.installMockFactories();
        PackageDeployerUtil.registerPackages();
        CoreTestHelper.registerEntity(Packages.ENTITY_QNAME, Packages.class);
        CoreTestHelper.registerEntity(
                com.lorvemex.core.packages.Package.ENTITY_QNAME,
                com.lorvemex.core.packages.Package.class);
        CoreTestHelper.registerEntity(UIStateDef.ENTITY_QNAME, UIStateDef.class);
        CoreTestHelper.registerEntity(UIStateDefKey.ENTITY_QNAME,
                UIStateDefKey.class);
        CoreTestHelper.registerJAXBClassDef(new Class[] { UIProcessDef.class });
        saveProcessDetailExtensions();

        registerPackages();

        mockProcessView = new MockProcessView();
        // Mockito.spy(Class) builds its own instance, so real MockProcessView behaviour is kept
        // except for the two methods stubbed below.
        mockProcessView = Mockito.spy(MockProcessView.class);

        mockUIProcessManager = mockProcessView.getProcessManager();
        mockUIProcessManager = Mockito.spy(IUIProcessManager.class);

        // With a spy, when(...) calls the real getProcessManager() once while stubbing; later
        // calls return the spied manager.
        Mockito.when(mockProcessView.getProcessManager()).thenReturn(
                mockUIProcessManager);
        // Each call to getProcessData() returns the same ApplicationProcessData built here.
        Mockito.when(mockProcessView.getProcessData()).thenReturn(
                new ApplicationProcessData());

        // Runs after the view and manager stubs exist, so subclass setup can reach them.
        initialiseExtensionProcesses();

    }

    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
        // Runs after the superclass teardown and before the module context is popped.
        deleteProcessDetailExtensions();
        // remove the module context so that subsequent tests get a fresh
        // one
        ModuleContext.popModuleContext();
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.lorvemex.coreUI.processes.AbstractProcessTest#getProcessView()
     */

    @Override
    protected IProcessView getProcessView() {
        return mockProcessView;
    }

    protected IUIProcessManager getProcessManager() {
        return mockUIProcessManager;
    }

    /**
     * Only the first package in the document is returned; a parse error fails the test and a null
     * result fails assertNotNull. A document with no packages makes get(0) throw
     * IndexOutOfBoundsException.
     */
    protected IPackage deSerializePackage(InputStream xml) {

        IPackages packages = null;
        try {
            packages = (IPackages) XMLDeserializerUtil.getInstance()
                    .createFromXML(xml);
        } catch (final XMLParseException e) {
            fail(e.getMessage());
        }
        assertNotNull(packages);
        final ArrayList<IPackage> packagesList = new ArrayList<IPackage>(
                packages.listPackages());
        return packagesList.get(0);
    }

    protected IUIProcess deSerializeProcess(String processName)
            throws XMLParseException, UIProcessException {

        IUIProcessDef processDef = null;
        // Builds the versioned file name, e.g. "Login" becomes "Login_1.0.xml".
        processName = processName + "_1.0.xml";
        final InputStream xml = getResourceAsInputStream(processName);
        processDef = (IUIProcessDef) XMLDeserializerUtil.getInstance()
                .createFromXML(xml);

        IUIProcess process = null;
        // If the XML yields no definition, null is returned instead of a process.
        if (processDef != null) {
            process = UIProcessFactory.getInstance().getProcessForDefinition(
                    processDef);
        }
        return process;
    }

    /**
     * This method should be implemented by inheriting test cases to save down
     * the process detail extension xmls to the appropriate directories.
     * 
     * @throws Exception
     */
    protected void saveProcessDetailExtensions() throws Exception {
    }

    /**
     * This method should be implemented by inheriting test cases to delete the
     * process detail extension xmls from the appropriate directories.
     * 
     * @throws Exception
     */
    protected void deleteProcessDetailExtensions() throws Exception {
    }

    /**
     * Reads the "Packages.xml" files from the resource folders and registers
     * the packages in them through an extension point registration handler
     * run against a mock deployment context.
     * 
     * @throws ExecutorRuntimeException
     */
    private void registerPackages() throws ExecutorRuntimeException {
        // Packages are kept in the order their streams were found, root resource first.
        final List<IPackage> packageList = new ArrayList<IPackage>();
        final List<InputStream> inputStreamList = getPackageXMLInputStreamList(
                PACKAGES_FILENAME, getResourceBaseFolderList());
        for (final InputStream stream : inputStreamList) {
            final IPackage pack = deSerializePackage(stream);
            packageList.add(pack);
        }

        // setup a mock deployment configuration for the packages
        final IDeploymentConfig mockDeploymentConfig = Mockito.mock(DeploymentConfig.class);
        // Both the configuration and the context report the same list, so the handler sees exactly
        // the deserialized packages.
        Mockito.when(mockDeploymentConfig.getAllPackages()).thenReturn(packageList);

        // setup a mock deployment context for the packages
        final IPackageDeploymentContext mockContext = Mockito.mock(CorePackageDeploymentContext.class);
        Mockito.when(mockContext.getDeploymentConfig()).thenReturn(
                mockDeploymentConfig);
        // Mockito matches this argument by equals, so the stub answers only for a list equal to
        // packageList; other lists get Mockito's default empty list.
        Mockito.when(mockContext.getPackagesApplicableToContext(packageList))
                .thenReturn(packageList);

        // setup a mock deployment state for the packages
        final IDeploymentExecutionState mockState = Mockito.mock(DeploymentExecutionState.class);

        // register the packages
        final ExtensionPointRegistrationHandler handler = new ExtensionPointRegistrationHandler();
        // The state is a bare mock, so all its methods return Mockito defaults during
        // registration.
        handler.execute(mockContext, mockState);
    }

    /**
     * Folders searched for PACKAGES_FILENAME in addition to the resource root; an empty array
     * means only the root is read.
     */
    protected abstract String[] getResourceBaseFolderList();

    /**
     * Missing resources come back null from the loader and are skipped. For bases {"a","b"} on a
     * '/' platform it tries "Packages.xml", "a/Packages.xml", then "b/Packages.xml".
     */
    private List<InputStream> getPackageXMLInputStreamList(
            final String resourceName, final String[] resourceBases) {
        final List<InputStream> streamList = new ArrayList<InputStream>();

        InputStream inputStream = this.getResourceAsInputStream(resourceName);
        if (inputStream != null) {
            streamList.add(inputStream);
        }

        for (final String resourceBase : resourceBases) {
            inputStream = this.getResourceAsInputStream(resourceBase
                    + File.separator + resourceName);
            if (inputStream != null) {
                streamList.add(inputStream);
            }
        }

        return streamList;
    }

    /**
     * Called at the end of initialise(), after packages are registered and the view and manager
     * are stubbed.
     */
    protected abstract void initialiseExtensionProcesses()
            throws UIProcessException, XMLParseException;

    /**
     * Must return null for a missing resource, because the stream search treats null as "not
     * found".
     */
    protected abstract InputStream getResourceAsInputStream(
            final String resourceName);

}
