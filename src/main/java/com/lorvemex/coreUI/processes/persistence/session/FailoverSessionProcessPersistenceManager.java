/*
 * Mirrors every write to a primary and a secondary session persistence manager and combines their
 * reads, failing only when both fail. persist and remove always try the primary, then the
 * secondary. They throw only if both threw, raising the secondary's exception with the primary's
 * attached as suppressed. retrieve asks the secondary only when the primary found nothing or
 * failed. listPersistedProcesses merges both lists, with primary entries winning on duplicate
 * keys.
 */
package com.lorvemex.coreUI.processes.persistence.session;

import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.processes.IUIProcess;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A {@link IUISessionProcessPersistenceManager} implementation that stores process instances in 
 * two persistence managers. 
 */
public class FailoverSessionProcessPersistenceManager implements IUISessionProcessPersistenceManager {
   private static final Logger logger = Logger.getLogger(FailoverSessionProcessPersistenceManager.class); 

   /**
    * Order matters: the primary is written first and is preferred on reads and in merged lists.
    */
   private IUISessionProcessPersistenceManager primary;
   private IUISessionProcessPersistenceManager secondary;

   /**
    * Create a new {@link FailoverSessionProcessPersistenceManager} with a primary and secondary 
    * persistence manager.
    * 
    * @param primary Primary persistence manager
    * @param secondary Secondary persistence manager
    */
   public FailoverSessionProcessPersistenceManager(IUISessionProcessPersistenceManager primary, IUISessionProcessPersistenceManager secondary) {
      this.primary = primary;
      this.secondary = secondary;
   }

   /**
    * Populates the instance like the database manager does, plus a level-300 log of the serialized
    * data size. The instance then goes to both managers through persist(instance), and its key is
    * returned.
    */
   public IUISessionProcessInstanceKey persist(IUIProcess process, String keySeed, int nextSequenceNumber) throws UIProcessException {
      IUISessionProcessInstance uiProcessInstance = new UISessionProcessInstance();
      try {
         uiProcessInstance.populateFromProcess(process);
         logger.log(300, "Size of persisted process: " + StringUtils.humanReadableByteCount(uiProcessInstance.getData().length));
      } catch (PropertyValidationException | IOException e) {
         throw new UIProcessException(e);
      }
      uiProcessInstance.setSessionId(keySeed);
      uiProcessInstance.setHistorySeqNo(nextSequenceNumber);

      persist(uiProcessInstance);

      return uiProcessInstance.getKey();
   }

   @Override
   public void persist(IUISessionProcessInstance instance) throws UIProcessException {
      // The primary's failure is held so the secondary is still attempted and the two can be
      // combined.
      UIProcessException cause1 = null;
      try {
         primary.persist(instance);
      } catch (UIProcessException ex) {
         cause1 = ex;
      }
      
      try {
         // If the primary succeeded, a secondary failure is swallowed and the call returns
         // normally, so the instance may then exist only in the primary.
         secondary.persist(instance);
      } catch (UIProcessException ex) {
         // Only fail when both managers failed
         if (cause1 != null) {
            // If both stores are down, the caller gets the secondary's exception with the
            // primary's in getSuppressed().
            ex.addSuppressed(cause1);
            throw ex;
         } else {
            //TODO: Log silently
         }
      }
   }

   @Override
   public void remove(IUISessionProcessInstanceKey key) throws UIProcessException {
      UIProcessException cause1 = null;
      try {
         // Same rule as persist: deletion is attempted in both managers and counts as done if
         // either succeeded.
         primary.remove(key);
      } catch (UIProcessException ex) {
         cause1 = ex;
      }
      
      try {
         secondary.remove(key);
      } catch (UIProcessException ex) {
         // Only fail when both managers failed
         if (cause1 != null) {
            ex.addSuppressed(cause1);
            throw ex;
         } else {
            //TODO: Log silently
         }
      }
   }

   @Override
   public IUIProcess retrieve(IUISessionProcessInstanceKey key) throws UIProcessException {
      IUIProcess result = null;

      UIProcessException cause1 = null;
      // Retrieve from primary
      try {
         // A primary exception is held rather than thrown so the secondary can still supply the
         // process.
         result = primary.retrieve(key);
         if (result != null) {
            logger.log(300, "Found session using primary manager");
         }
      } catch (UIProcessException ex) {
         cause1 = ex;
      }
      
      // If nothing found from primary, check secondary
      if (result == null) {
         try {
            result = secondary.retrieve(key);
            if (result != null) {
               logger.log(300, "Found session using secondary manager");
            }
         } catch (UIProcessException ex) {
            if (cause1 != null) {
               ex.addSuppressed(cause1);
               // Throw below
            } else {
               //TODO: Log silently
            }
            // A secondary failure is thrown even when the primary only returned null without
            // error. If the primary threw and the secondary returns null, the call returns null
            // and the primary's exception is dropped.
            throw ex;
         }
      }
      
      if (result == null) {
         logger.log(300, "No session found");
      }
      
      // Null means neither manager found the key.
      return result;
   }

   @Override
   public List<IKeyedListElement<IUISessionProcessInstanceKey>> listPersistedProcesses(IListCriteria filter) throws UIProcessException {
      List<IKeyedListElement<IUISessionProcessInstanceKey>> primaryList = null;
      UIProcessException cause1 = null;
      try {
         primaryList = primary.listPersistedProcesses(filter);
      } catch (UIProcessException ex) {
         // A failed side contributes an empty list, so a single failure still returns the other
         // side's entries.
         primaryList = Collections.emptyList();
         cause1 = ex;
      }
      
      List<IKeyedListElement<IUISessionProcessInstanceKey>> secondaryList = null;
      try {
         secondaryList = secondary.listPersistedProcesses(filter);
      } catch (UIProcessException ex) {
         secondaryList = Collections.emptyList();
         // Only fail when both managers failed
         if (cause1 != null) {
            ex.addSuppressed(cause1);
            throw ex;
         } else {
            //TODO: Log silently
         }
      }
      
      // Unique by key, prefer primary
      Set<Object> uniqueKeys = new HashSet<>();
      List<IKeyedListElement<IUISessionProcessInstanceKey>> resultList = new ArrayList<>();
      // Only primary keys are recorded, so secondary entries are checked against the primary
      // alone, and repeats within the secondary list pass through. For example, primary [A, B] and
      // secondary [B, C] give [A, B, C]. Matching relies on the keys' equals and hashCode.
      for (IKeyedListElement<IUISessionProcessInstanceKey> e : primaryList) {
         resultList.add(e);
         uniqueKeys.add(e.getKey());
      }
      for (IKeyedListElement<IUISessionProcessInstanceKey> e : secondaryList) {
         if (!uniqueKeys.contains(e.getKey())) {
            resultList.add(e);
         }
      }
      return resultList;
   }
}
