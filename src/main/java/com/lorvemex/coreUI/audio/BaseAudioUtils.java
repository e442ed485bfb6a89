/*
 * Plays sound files in the background. Each playSoundFile call wraps the name in a SoundPlayer
 * task and submits it to a pool of three daemon threads, which is fed by an unbounded queue. A
 * task looks up the name first as a filesystem path and then as a classpath resource, and loads it
 * into a Clip. It then starts the clip, holds its thread until a line listener sees STOP or CLOSE
 * or the play timeout passes, and closes the clip. Loading that fails flips the shared
 * useDefaultSystemMixer flag and retries once from the start of the same stream, so the flipped
 * choice carries over to later clips.
 */
package com.lorvemex.coreUI.audio;

import com.lorvemex.core.utilities.DateUtils;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;

/**
 * A class to play audio clips from the default system mixer. If the default system mixer fails to load
 * the audio clip then an alternative mixer is used to allow the playback.
 */
public abstract class BaseAudioUtils
    implements IAudioPlayer, ThreadFactory
{
    private static final String PLAYER_THREAD_NAME = "AudioPlayer";
    /**
     * Used as both the core and the maximum pool size, so at most three clips play at once and
     * extra tasks wait in threadQueue.
     */
    private static final int DEFAULT_MAX_THREADS = 3;
    /**
     * Threshold for isBusy: with 1, the player counts as busy as soon as one task is waiting
     * behind the running ones.
     */
    private static final int DEFAULT_MAX_QUEUED = 1;
    private static final int DEFAULT_PLAY_TIMEOUT_MS = 60000;

    private static final Logger logger = Logger.getLogger(BaseAudioUtils.class.getName());

    /**
     * Mixer choice for the next load. loadAudioClip flips it on a failed load and never flips it
     * back on success.
     */
    private boolean useDefaultSystemMixer = true;

    private ExecutorService threadPool;
    private int playTimeoutMs = DEFAULT_PLAY_TIMEOUT_MS;
    private int maxQueued = DEFAULT_MAX_QUEUED;
    private int maxThreads = DEFAULT_MAX_THREADS;
    /**
     * Unbounded work queue of the pool. Its size counts only tasks that no thread has picked up
     * yet.
     */
    private LinkedBlockingQueue<Runnable> threadQueue = new LinkedBlockingQueue<Runnable>();

    protected BaseAudioUtils(int playTimeoutMs) {
        // Field initializers have already run, so the pool gets maxThreads core and maximum
        // threads; the zero keep-alive does not matter because core equals maximum.
        this.threadPool = new ThreadPoolExecutor(maxThreads, maxThreads,
                0L, TimeUnit.MILLISECONDS,
                threadQueue, this);
    }


    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r);
        thread.setName(PLAYER_THREAD_NAME);
        // Daemon threads do not keep the JVM alive, so an exit can cut a clip short.
        thread.setDaemon(true);
        return thread;
    }

    /**
     * Stream the requested sound using a thread
     */
    @Override
    public void playSoundFile(String soundFilename) {

        // Null or empty names are only logged, and no task is queued.
        if (StringUtils.isEmpty(soundFilename)) {
            logger.log(800, "Sound file is null");
        } else if (isSoundPlaybackSupported()) {
            // queue the sound to be played.
            SoundPlayer player = new SoundPlayer(soundFilename);
            // Returns at once and discards the Future, so failures show only through the task's
            // own logging.
            threadPool.submit(player);
        } else {
            logger.log(400, soundFilename + ": Playback is not supported on this device");
        }
    }

    /**
     * Checks if the play queue is full.
     */
    @Override
    public boolean isBusy() {
        // Counts waiting tasks, not running ones: with three clips playing and one task queued,
        // this returns true.
        return (threadQueue.size() >= maxQueued);
    }

    /**
     * Checks if sound playback is supported on this device
     */
    @Override
    public boolean isSoundPlaybackSupported() {
        return AudioSystem.getMixerInfo() != null && AudioSystem.getMixerInfo().length > 0;
    }

    /**
     * Gets the resource from the project for given resource name.
     *
     * @param resourceName
     *            path name of the resource
     * @return a stream of the resource
     */
    protected InputStream getResource(String resourceName) {
        // Names without a leading slash resolve relative to this class's package, and a missing
        // resource gives null.
        return BaseAudioUtils.class.getResourceAsStream(resourceName);
    }

    /**
     * One instance per request. run executes on a pool thread while the audio system calls update,
     * and the two share only the done flag.
     */
    private class SoundPlayer implements Runnable, LineListener {

        private String name;
        private Clip clip;
        private boolean done;

        public SoundPlayer(String name) {
            this.name = name;
        }

        @Override
        public void run() {
            try {
                logger.log(400, name + ": Playing audio clip");

                // A null clip means the file was not found or failed to load, which has already
                // been logged; run then goes straight to the finally block.
                clip = getSoundClip(name);

                if (clip != null) {
                    // The listener is attached before start so that a STOP from a very short clip
                    // is not missed.
                    clip.addLineListener(this);

                    // loadClip returns clips already opened, so this open normally does not run.
                    if (!clip.isOpen()) {
                        clip.open();
                    }

                    clip.start();
                    // Timing starts after the clip has started, so load time does not count
                    // against playTimeoutMs.
                    long startTime = System.currentTimeMillis();

                    while (!done) {
                        try {
                            if (DateUtils.testTimeout(startTime, System.currentTimeMillis(), playTimeoutMs)) {
                                break;
                            }

                            synchronized (this) {
                                if (!done) {
                                    // The wait is bounded, so done and the timeout are re-checked
                                    // at least every half second; an interrupt only restarts the
                                    // loop.
                                    wait(500);
                                }
                            }
                        } catch (InterruptedException ie) {
                            // ignore;
                        }
                    }
                }
            } catch (Exception ex) {
                logger.log(1000, "Error playing the audio clip " + name, ex);
            } finally {
                // Any exit with done still false, including after an exception, is logged as a
                // timeout.
                if (done) {
                    logger.log(400, name + ": Clip played " + name);
                } else {
                    logger.log(400, name + ": Clip timed out " + name);
                }

                if (clip != null) {
                    // The listener is removed first so the STOP and CLOSE events raised by stop
                    // and close do not reach this finished task.
                    clip.removeLineListener(this);

                    if (clip.isOpen()) {
                        clip.stop();
                        clip.close();
                    }
                }
            }
        }

        @Override
        public void update(LineEvent event) {
            LineEvent.Type eventType = event.getType();
            // Either the end of playback or an outside stop or close ends the wait; START and OPEN
            // events are ignored.
            if ((eventType == LineEvent.Type.STOP) || (eventType == LineEvent.Type.CLOSE)) {
                done = true;
            }
        }
    }

    private Clip getSoundClip(String soundFilename) {
        Clip soundClip = null;

        if (soundClip == null) {
            // The name is tried as a file first, and as a classpath resource only if no such file
            // exists.
            File sourceFile = new File(soundFilename);

            if (sourceFile.exists()) {
                // try-with-resources closes the file after loading; by then the returned clip has
                // already been opened with the audio data.
                try (BufferedInputStream fileSource = new BufferedInputStream(new FileInputStream(sourceFile))) {
                    soundClip = loadAudioClip(soundFilename, fileSource);
                } catch (FileNotFoundException e) {
                    logger.log(800, "Could not play configured sound " + soundFilename + ": not found");
                } catch (IOException e) {
                    logger.log(800, "Error closing sound file " + soundFilename, e);
                }
            } else {
                InputStream source = getResource(soundFilename);

                if (source != null) {
                    soundClip = loadAudioClip(soundFilename, new BufferedInputStream(source));
                } else {
                    logger.log(800, "Could not play configured sound " + soundFilename + ": not found");
                }
            }
        }
        return soundClip;
    }

    private Clip loadAudioClip(String clipName, BufferedInputStream source) {
        Clip clip = null;

        try {
            logger.log(400, "Loading audio input stream " + source + " for clip " + clipName);
            // Marks the start with an unlimited read limit so reset can rewind the buffered bytes
            // if the first load fails partway through.
            source.mark(Integer.MAX_VALUE);
            clip = loadClip(clipName, new BufferedInputStream(source), useDefaultSystemMixer);
            logger.log(400, "Opening clip " + clipName);
        } catch (Exception ex) {
            logger.log(800, "Error creating audio clip " + clipName + ", retrying using alternative mixer", ex);
            try {
                // The flag stays flipped after the retry, so later clips begin with the mixer this
                // retry used.
                useDefaultSystemMixer = !useDefaultSystemMixer;
                source.reset();
                clip = loadClip(clipName, new BufferedInputStream(source), useDefaultSystemMixer);
                logger.log(400, "Opening clip " + clipName);
            } catch (Exception e) {
                // A second failure is only logged, and null is returned.
                logger.log(800, "Error playing audio clip " + clipName, e);
            }
        }
        return clip;
    }

    /**
     * The warning concerns inputStream, which is handed to clip.open and not closed here.
     */
    @SuppressWarnings("resource")
	private Clip loadClip(String clipName, BufferedInputStream source, boolean useDefaultSystemMixer) throws Exception {
        Clip clip;
        AudioInputStream inputStream = AudioSystem.getAudioInputStream(source);

        if (useDefaultSystemMixer) {
            logger.log(400, "Using default system mixer for clip " + clipName);
            clip = AudioSystem.getClip();
        } else {
            logger.log(400, "Reading input stream format of clip " + clipName);
            AudioFormat format = inputStream.getFormat();
            // The alternative route asks for a Clip line that supports the stream's own format,
            // instead of the default mixer's clip.
            DataLine.Info info = new DataLine.Info(Clip.class, format);
            clip = (Clip) AudioSystem.getLine(info);
        }

        // Opening reads the audio into the clip, so callers receive a clip ready to start.
        clip.open(inputStream);
        return clip;
    }
}
