package com.lorvemex.coreUI.processes.persistence.session;

import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.database.list.SimpleKeyedListElement;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.coreUI.processes.DefaultPersistenceManager;
import com.lorvemex.coreUI.processes.IUIProcess;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.processes.definitions.IUIProcessDefinitionServer;
import com.lorvemex.coreUI.processes.definitions.UIProcessDef;
import com.lorvemex.coreUI.processes.persistence.IUIBaseProcessInstance;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentLinkedDeque;

/**
 * Implementation of a session persistence manager which stores instances in a
 * RAM map. Storage is not available between server restarts but this allows for
 * efficient history item navigation.
 * <p>
 * Due to its nature, this persistence manager does not support clustered
 * sessions.
 */
public class MemoryBackedSessionProcessPersistenceManager implements IUISessionProcessPersistenceManager {
    /**
     * Read once at class load; every instance of this manager shares these limits, and a changed
     * property takes effect only after a restart.
     */
    private static int MAX_SESSIONS = PropertyRegistry.getCoreConfigs().getIntProperty(
            "MemoryBackedSessionProcessPersistenceManager.MaxSession", 10);
    /**
     * Applies to each session on its own, so up to MAX_SESSIONS * MAX_ENTRIES instances can be
     * held, 10 * 10 = 100 with the defaults.
     */
    private static int MAX_ENTRIES = PropertyRegistry.getCoreConfigs().getIntProperty(
            "MemoryBackedSessionProcessPersistenceManager.MaxEntriesPerSession", 10);

    /**
     * Within the cache, keep track of each session and within that are the
     * history entries.
     */
    private SessionCache cache = new SessionCache(MAX_SESSIONS, MAX_ENTRIES);

    /**
     * Abstract map implementation which limits size to a maximum.
     * 
     * @param <K>
     *            Type of key
     * @param <V>
     *            Type of value
     */
    abstract static class LimitedMap<K, V> {
        private int maxSize;
        /**
         * Insertion order is kept, so the first element is always the oldest and is the one
         * evicted when the size limit is exceeded.
         */
        private Deque<V> values = new ConcurrentLinkedDeque<V>();

        public LimitedMap(int maxSize) {
            super();
            this.maxSize = maxSize;
        }

        /**
         * Fetch the key associated with this value
         * 
         * @param value
         *            The value, not null
         * @return Key or null if could not be determined.
         */
        protected abstract K getKey(V value);

        /**
         * Linear scan, fine for the small limits used here; a value whose key resolves to null
         * never matches, so get(null) always returns null.
         */
        public V get(K key) {
            for (V value : values) {
                K valueKey = getKey(value);
                if (valueKey != null && valueKey.equals(key))
                    return value;
            }
            return null;
        }

        /**
         * Removes every value with an equal key, not just the first, so duplicates cannot survive
         * a removal.
         */
        public void remove(K key) {
            Iterator<V> valueIter = values.iterator();
            while (valueIter.hasNext()) {
                V value = valueIter.next();
                K valueKey = getKey(value);
                if (valueKey != null && valueKey.equals(key))
                    valueIter.remove();
            }
        }

        public void add(V instance) {
            // Removing any existing value with the same key first makes add a replace, and the
            // re-added value moves to the newest end.
            remove(getKey(instance));
            values.add(instance);
            // The oldest values are dropped until within the limit; with maxSize 0 or less, every
            // added value is dropped straight away.
            while (values.size() > maxSize)
                values.removeFirst();
        }

        public int size() {
            return values.size();
        }

        public Collection<V> values() {
            return values;
        }
    }

    /** Limit map of session process instances */
    static class HistoryMap extends LimitedMap<IUISessionProcessInstanceKey, SoftReference<IUISessionProcessInstance>> {
        private String sessionId;

        public HistoryMap(String sessionId, int maxSize) {
            super(maxSize);
            this.sessionId = sessionId;
        }

        @Override
        protected IUISessionProcessInstanceKey getKey(SoftReference<IUISessionProcessInstance> value) {
            // The referent may already have been reclaimed, in which case the entry has no key and
            // cannot be found or removed by key.
            IUISessionProcessInstance instance = value.get();
            return instance != null ? instance.getKey() : null;
        }

        /**
         * Add a value to the history
         */
        public void add(IUISessionProcessInstance instance) {
            add(new SoftReference<IUISessionProcessInstance>(instance));
        }

        @Override
        public void add(SoftReference<IUISessionProcessInstance> instance) {
            // Purging cleared references before adding stops them from taking space under the
            // limit and pushing out live entries.
            cleanupExpiredReferences();
            super.add(instance);
        }

        @Override
        public int size() {
            // Cleared references are purged first so the count reflects only live instances;
            // remove on SessionCache relies on this to drop empty sessions.
            cleanupExpiredReferences();
            return super.size();
        }

        /** Remove expired references from the map */
        private void cleanupExpiredReferences() {
            // Cleanup expired references
            Iterator<SoftReference<IUISessionProcessInstance>> instanceIter = values().iterator();
            while (instanceIter.hasNext()) {
                SoftReference<IUISessionProcessInstance> ref = instanceIter.next();
                if (ref.get() == null)
                    instanceIter.remove();
            }
        }
    }

    /** Process session map */
    static class SessionMap extends LimitedMap<String, HistoryMap> {
        public SessionMap(int maxSize) {
            super(maxSize);
        }

        @Override
        protected String getKey(HistoryMap value) {
            // The session id fixed at construction is the key, so a HistoryMap never moves to
            // another session.
            return value.sessionId;
        }
    }

    /**
     * The session process cache. Where the session ID is known it is quick to
     * remove and page forward/backward through the history of a given session.
     * This also enforces constraints on max session and history sizes. Elements
     * within the History maps are SoftReference elements and thus will be freed
     * at garbage collection time if memory must be reclaimed.
     */
    static class SessionCache implements Iterable<IUISessionProcessInstance> {
        /** Map between session id and history maps */
        SessionMap sessions;
        /** Max entries in a given session */
        private int historyLimit;

        /**
         * Constructor
         */
        public SessionCache(int sessionLimit, int historyLimit) {
            this.historyLimit = historyLimit;
            this.sessions = new SessionMap(sessionLimit);
        }

        /**
         * Lookup the given process instance
         * 
         * @param key
         *            Instance key
         * @return The instance or null if not found
         */
        public IUISessionProcessInstance get(IUISessionProcessInstanceKey key) {
            // Null is returned both for an unknown session and for an instance whose SoftReference
            // has been cleared.
            HistoryMap session = sessions.get(key.getSessionId());
            if (session == null)
                return null;
            SoftReference<IUISessionProcessInstance> instance = session.get(key);
            return instance != null ? instance.get() : null;
        }

        /**
         * Remove the given process instance
         * 
         * @param key
         *            Instance key
         */
        public void remove(IUISessionProcessInstanceKey key) {
            HistoryMap session = sessions.get(key.getSessionId());
            if (session == null)
                return;
            // size() on the next line also purges cleared references, so a session holding only
            // reclaimed entries is dropped as well.
            session.remove(key);
            // Remove session from map if no more history
            if (session.size() == 0)
                sessions.remove(key.getSessionId());
        }

        /**
         * @return the number of process instances stored in the history
         */
        public int size() {
            int size = 0;
            for (HistoryMap session : sessions.values()) {
                size += session.size();
            }
            return size;
        }

        /**
         * Add a process instance to the history
         */
        public void add(IUISessionProcessInstance instance) {
            // A new session may evict the least recently added session, together with all of its
            // history, once the session limit is exceeded.
            HistoryMap session = sessions.get(instance.getSessionId());
            if (session == null) {
                session = new HistoryMap(instance.getSessionId(), historyLimit);
                sessions.add(session);
            }
            // Adding again with the same key replaces the older entry, so re-persisting a history
            // position does not grow the history.
            session.add(instance);
        }

        @Override
        public Iterator<IUISessionProcessInstance> iterator() {
            return new Iterator<IUISessionProcessInstance>() {
                /** Iterator over session entries */
                private Iterator<HistoryMap> sessionIter;
                /** Iterator over history entry values */
                private Iterator<SoftReference<IUISessionProcessInstance>> historyIter;
                /** Next history value */
                private IUISessionProcessInstance nextValue;

                {
                    sessionIter = sessions.values().iterator();
                    nextValue = null;
                    advance();
                }

                /** Advance to the next history value or null */
                private void advance() {
                    // Cleared references yield null and are skipped, so the iterator returns only
                    // live instances; a reference can still clear between advance and next.
                    while (nextValue == null) {
                        if (historyIter == null || !historyIter.hasNext()) {
                            if (!sessionIter.hasNext()) {
                                // No sessions left and history at end, no more
                                // values
                                return;
                            }

                            // No history, move to the next session
                            historyIter = sessionIter.next().values().iterator();
                        }
                        // A session whose history has become empty leaves historyIter with no next
                        // element, and the loop moves on to the following session.
                        if (historyIter.hasNext())
                            nextValue = historyIter.next().get();
                    }
                }

                @Override
                public boolean hasNext() {
                    return nextValue != null;
                }

                @Override
                public IUISessionProcessInstance next() {
                    if (nextValue == null)
                        throw new NoSuchElementException();
                    // The value is captured before advancing because advance overwrites nextValue.
                    IUISessionProcessInstance returnValue = nextValue;
                    advance();
                    return returnValue;
                }
            };
        }
    }

    @Override
    public IUISessionProcessInstanceKey persist(IUIProcess process, String sessionId, int historySeqNo)
            throws UIProcessException {
        // The key is built from sessionId and historySeqNo, so persisting the same pair again
        // replaces the earlier instance for that session.
        IUISessionProcessInstance instance = new UISessionProcessInstance();
        try {
            instance.populateFromProcess(process);
        } catch (PropertyValidationException | IOException e) {
            // Population failures are wrapped so callers deal with a single exception type.
            throw new UIProcessException(e);
        }
        instance.setSessionId(sessionId);
        instance.setHistorySeqNo(historySeqNo);
        persist(instance);

        return instance.getKey();
    }

    @Override
    public void persist(IUISessionProcessInstance instance) throws UIProcessException {
        cache.add(instance);
    }

    @Override
    public void remove(IUISessionProcessInstanceKey key) throws UIProcessException {
        cache.remove(key);
    }

    @Override
    public IUIProcess retrieve(IUISessionProcessInstanceKey key) throws UIProcessException {
        try {
            // The instance can be null if it was evicted or its memory was reclaimed; it is passed
            // on as is to the restore call.
            IUISessionProcessInstance instance = this.cache.get(key);
            IUIProcessDefinitionServer processDefServer = (IUIProcessDefinitionServer) EntityServerProxy
                    .getServer(UIProcessDef.ENTITY_QNAME);
            return DefaultPersistenceManager.restoreProcessFromProcessInstance(processDefServer,
                    (IUIBaseProcessInstance) instance);
        } catch (UnknownServerException e) {
            throw new UIProcessException(e);
        }
    }

    @Override
    public List<IKeyedListElement<IUISessionProcessInstanceKey>> listPersistedProcesses(IListCriteria criteria)
            throws UIProcessException {
        List<IKeyedListElement<IUISessionProcessInstanceKey>> list = new ArrayList<IKeyedListElement<IUISessionProcessInstanceKey>>();
        // A snapshot of live instances at the time of the call; the criteria argument is not
        // applied, so every cached instance is listed.
        Iterator<IUISessionProcessInstance> instanceIter = this.cache.iterator();
        while (instanceIter.hasNext()) {
            IUISessionProcessInstance instance = instanceIter.next();
            SimpleKeyedListElement<IUISessionProcessInstanceKey> element = new SimpleKeyedListElement<IUISessionProcessInstanceKey>();
            element.setKey(instance.getKey());

            // Set up basic data
            Map<String, Object> data = new HashMap<String, Object>();
            // These data keys are the names the listing exposes, so renaming one changes what
            // consumers receive.
            data.put("sessionId", instance.getSessionId());
            data.put("historySeqNo", instance.getHistorySeqNo());
            data.put("processInstanceId", instance.getProcessInstanceId());
            data.put("processId", instance.getProcessId());
            data.put("processName", instance.getProcessName());
            data.put("startDate", instance.getStartDate());
            data.put("processVersion", instance.getProcessVersion());
            data.put("userId", instance.getUserId());
            element.setData(data);
            list.add(element);
        }
        return list;
    }
}
