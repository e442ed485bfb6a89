package com.lorvemex.coreUI.file;

import com.lorvemex.core.utilities.Logger;

import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.FileVisitOption;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchService;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.EnumSet;
import java.util.LinkedList;
import java.util.Queue;

/**
 * Registers the directories under a root path with a WatchService and queues the regular files
 * found while walking them.
 */
public class FileWatcher
{
    private static Logger logger = Logger.getLogger( FileWatcher.class.getName() );

    //Watcher service to identify the events or file changes triggered
    private WatchService watchService;
    //Queue containing the paths that will be passed to monitor
    private Queue<Path> pathQueue;
    private boolean isRecursive;
    //List of standard events to be monitored
    @SuppressWarnings("rawtypes")
    private static WatchEvent.Kind[] MONITORING_EVENTS = { StandardWatchEventKinds.ENTRY_CREATE, StandardWatchEventKinds.ENTRY_DELETE,
        StandardWatchEventKinds.ENTRY_MODIFY };
    //Root path configured to monitor file changes
    private Path rootPath;

    public WatchService getWatchService()
    {
        return watchService;
    }

    public void setWatchService(WatchService watchService)
    {
        this.watchService = watchService;
    }

    public void addToQueue(Path path)
    {
        if (this.pathQueue == null)
        {
            this.pathQueue = new LinkedList<Path>();
        }

        this.pathQueue.add(path);
    }

    public Queue<Path> getPathQueue()
    {
        return this.pathQueue;
    }

    public boolean isRecursive()
    {
        return this.isRecursive;
    }

    public void setRecursive(boolean isRecursive)
    {
        this.isRecursive = isRecursive;
    }

    public Path getRootPath()
    {
        return rootPath;
    }

    public void setRootPath(Path path)
    {
        this.rootPath = path;
    }

    //Method to traverse the given path with option to follow sub directories when set to recursive path.
    //Any files present in the given/sub directory would be added to the path queue for further processing
    public void traversePath(final Path path)
        throws IOException
    {
        // A depth of 1 visits only the direct entries of the start path, so subdirectories are
        // neither queued nor registered.
        int depth = isRecursive ? Integer.MAX_VALUE : 1;
        // An absolute path passed in replaces the root when resolved; init passes rootPath itself,
        // which then resolves against itself.
        Path absolutePath = this.rootPath.resolve(path);
        // Following links means a linked directory is registered and walked like a real one.
        Files.walkFileTree(absolutePath, EnumSet.of(FileVisitOption.FOLLOW_LINKS), depth, new SimpleFileVisitor<Path>()
        {
            @Override
            public FileVisitResult preVisitDirectory(final Path file, final BasicFileAttributes attrs)
                throws IOException
            {
                //Only register the directories, files in these directories would be processed in further levels
                file.register(getWatchService(), MONITORING_EVENTS);

                return FileVisitResult.CONTINUE;
            }

            @Override
            public FileVisitResult visitFile(final Path file, BasicFileAttributes attrs)
                throws IOException
            {
                if (attrs.isRegularFile())
                {
                    addToQueue(file);
                }
                else
                {
                    // Other entries, such as devices, are logged and skipped rather than queued.
                    logger.log(300, String.format("Path %s skipped as it is not a regular file", file));
                }

                return FileVisitResult.CONTINUE;
            }
        });
    }

    public void init()
        throws IOException
    {
        // Closes any earlier service first so that a repeated init does not leave an old one open.
        if (this.watchService != null)
        {
            this.watchService.close();
        }

        // The queue is reset before the walk, so files from an earlier init are dropped.
        this.pathQueue = new LinkedList<Path>();
        // The new service must exist before traversePath, because each visited directory registers
        // with it.
        this.watchService = FileSystems.getDefault().newWatchService();
        traversePath(this.rootPath);
    }

    public void stop()
        throws IOException
    {
        if (this.watchService != null)
        {
            this.watchService.close();
        }
        // After stop the queue is null until addToQueue or init creates a new one.
        this.pathQueue = null;
    }
}
