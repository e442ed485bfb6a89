/*
 * Tests that FileWatcher's init fills its path queue with the files found under a root folder,
 * with and without recursion into subfolders. setUp builds a small tree under the common data
 * home: test1.txt directly in Source and test2.txt in Source/Test. tearDown removes it again. Each
 * test sets the recursion flag and the root path before calling init, then checks the queue's size
 * and the order in which paths come out, and finally stops the watcher.
 */
package com.lorvemex.coreUI.file;

import com.lorvemex.core.utilities.PropertyRegistry;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import junit.framework.TestCase;

public class FileWatcherTest extends TestCase {

    private static final String DATA_HOME =
            PropertyRegistry.getApplicationCommonDataHome();
    private static final String SOURCE_PATH =
            DATA_HOME + File.separatorChar + "Source";
    private static final String TEST_FILE_01 =
            SOURCE_PATH + File.separatorChar + "test1.txt";
    private static final String TEST_FILE_02 =
            SOURCE_PATH + File.separatorChar + "Test" + File.separatorChar + "test2.txt";

    /* (non-Javadoc)
     * @see junit.framework.TestCase#setUp()
     */
    @Override
    protected void setUp() throws Exception {
        super.setUp();

        // Files.createFile throws if the file already exists, so files left behind by an earlier
        // run that did not reach tearDown make setUp fail.
        createFile(TEST_FILE_01);
        // The Test subfolder is created here by createDirectories, which also makes any missing
        // parent folders.
        createFile(TEST_FILE_02);
    }

    /* (non-Javadoc)
     * @see junit.framework.TestCase#tearDown()
     */
    @Override
    protected void tearDown() throws Exception {
        super.tearDown();

        // Files go first, then the Test folder, then Source, because File.delete does not remove a
        // directory that still has entries.
        deleteFile(TEST_FILE_01);
        deleteFile(TEST_FILE_02);
        deleteFile(SOURCE_PATH + File.separatorChar + "Test");
        deleteFile(SOURCE_PATH);
    }

    public void testInitializingFileWatcherWithRecursive() {
        FileWatcher watcher = new FileWatcher();
        watcher.setRecursive(true);
        watcher.setRootPath(Paths.get(SOURCE_PATH));

        try {
            watcher.init();
        } catch (Exception e) {
            fail("Watcher Initialization Failed" + e);
        }

        // With recursion both files are queued, the nested one included.
        assertEquals(2, watcher.getPathQueue().size());

        // The nested file is expected first and the top-level file second, so these polls depend
        // on the queue order init produces.
        String result1 = watcher.getPathQueue().poll().toString();
        assertEquals(TEST_FILE_02, result1);

        String result2 = watcher.getPathQueue().poll().toString();
        assertEquals(TEST_FILE_01, result2);

        try {
            watcher.stop();
        } catch (IOException e) {
            fail("Watcher termination failed" + e);
        }
    }

    public void testInitializingFileWatcherWithoutRecursive() {
        FileWatcher watcher = new FileWatcher();
        watcher.setRecursive(false);
        watcher.setRootPath(Paths.get(SOURCE_PATH));

        try {
            watcher.init();
        } catch (Exception e) {
            fail("Watcher Initialization Failed" + e);
        }

        // Without recursion only the file directly under Source is queued.
        assertEquals(1, watcher.getPathQueue().size());

        String result = watcher.getPathQueue().poll().toString();
        assertEquals(TEST_FILE_01, result);

        try {
            watcher.stop();
        } catch (IOException e) {
            fail("Watcher termination failed" + e);
        }
    }

    /*
     * Helper Method for creating files
     */
    private void createFile(String path) throws IOException {
        new File(path);
        Path pathToFile = Paths.get(path);
        Files.createDirectories(pathToFile.getParent());
        Files.createFile(pathToFile);
    }

    /*
     * Helper Method for deleting test file
     */
    private void deleteFile(String path) throws IOException {
        File file = new File(path);
        // Missing paths are skipped, so tearDown also runs cleanly after a setUp that failed
        // partway.
        if (file.exists()) {
            file.delete();
        }
    }

}
