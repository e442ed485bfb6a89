package com.lorvemex.coreUI.print.template;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.NoApplicationDataElementException;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.el.ELUtils;
import com.lorvemex.core.el.ValueExpressionLiteral;
import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.factories.EntityFactory;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.IServer;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.utilities.PropertyAccessFunctions;
import com.lorvemex.coreUI.pageDefinition.IEntityReference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.el.ELException;
import javax.el.ValueExpression;
import javax.el.VariableMapper;
import javax.xml.namespace.QName;

/**
 * Provides a relatively easy way to set variables.
 */
public class DocumentTemplateELVariableMapper
	extends VariableMapper
{	
	private static final long serialVersionUID = 1L;
	
	/** Holds mapping between variable names and values. */
	private HashMap<String, Object> variables = new HashMap<String, Object>();
	
	/** Used to contain the entity reference groups. The "first" group is always where new entity references will be added. */
	private List<IEntityReferenceGroup> entityReferenceGroups = new ArrayList<IEntityReferenceGroup>();
	
	/** Holds the errors encountered */
	private List<String> errors = null;
	
	/** Used to evaluate parse expressions */
	private IDocumentTemplateELEvaluator elEvaluator;
	
	/** The references being resolved, used to prevent recursion */
	private List<IEntityReference> resolving = new ArrayList<IEntityReference>();
	
	/**
	 * Constructor
	 */
	public DocumentTemplateELVariableMapper(IDocumentTemplateELEvaluator evaluator)
	{
		elEvaluator = evaluator;
	}

	/**
	 * This will first check to see if we have a map entry
	 * for the specified name as a strongly typed variable
	 * mapping.  If not then the entity reference groups
	 * are searched
	 */
	public ValueExpression resolveVariable( String name )
	{
		// Check a local values
		Object value = variables.get(name);
		// A null result here means either the name maps to a stored null or nothing was found; the
		// caller cannot tell these apart from the return value, so an unresolved name shows up
		// only in getErrors().
		ValueExpressionLiteral ret = null;
		if(value == null)
		{
			// A key present with a null value counts as found and returns null without an error,
			// and entity reference groups are not searched for it.
			if(!variables.containsKey(name))
			{
				//
				// Check the entity references...
				//
				IEntityReference entityRef = null;
				// Groups are searched newest first, because addEntityReferenceGroup inserts at
				// index 0, so a name in a more recently added group shadows the same name in an
				// older one.
				for(IEntityReferenceGroup group : entityReferenceGroups)
				{
					if((entityRef = group.getEntityReference(name)) != null)
						break;
				}

				// Plain variables win over entity references of the same name, since the groups
				// are only consulted when the name is not a key in variables.
				if(entityRef != null)
				{
					// Ensure the entity has been resolved
					if(entityRef.getEntity() == null)
						resolveReference(entityRef);

					// Make expression
					return new ValueExpressionLiteral(entityRef.getEntity(), entityRef.getEntity().getClass());
				}

				// Not found			
				addError("Could not find variable '" + name + "'");
			}
		}
		else
		{
			// Found
			ret = new ValueExpressionLiteral(value, value.getClass());
		}
		return ret;
	}

	/**
	 * Set the specified variable based on the value expression.
	 */
	public ValueExpression setVariable( String variable, ValueExpression expression ) 
	{
		// The expression is evaluated once, at the time it is set, against the evaluator's current
		// EL context, and only the resulting value is stored, so later context changes do not
		// alter the variable.
		variables.put(variable, expression.getValue(elEvaluator.getELContext()));
		return null;
	}
	
	/**
	 * Set the variables to use for mapping
	 * 
	 * @param vars
	 */
	public void setVars(Map<String, Object> vars)
	{
		// Remove local
		variables.clear();
		
		// Add
		variables.putAll(vars);
	}
	
	/**
	 * Get the variables this mapper holds
	 * 
	 * @return variables - The variables
	 */
	public Map<String, Object> getVars()
	{
		// This returns the live backing map rather than a copy, so callers that change it change
		// what resolveVariable sees.
		return variables;
	}
	
	/**
	 * Gets a strongly typed variable
	 * 
	 * @param key
	 *            - The variable name
	 */
	public Object get( String key )
	{
		return variables.get( key );
	}

	/**
	 * Sets a strongly typed variable
	 * 
	 * @param key
	 *            - The variable name
	 */
	public void put( String key, Object value )
	{
		variables.put( key, value );
	}

	/**
	 * Removes a strongly typed variable
	 * 
	 * @param key
	 *            - The variable name
	 */
	public void remove( String key )
	{
		variables.remove( key);
	}
	
	/**
	 * Gets a dynamic variable
	 * 
	 * @param key
	 *            - The variable name
	 */
	public Object getDynamic( String key )
	{
		return variables.get( key );
	}

	/**
	 * Sets a dynamic variable
	 * 
	 * @param key
	 *            - The variable name
	 */
	public void putDynamic( String key, Object value )
	{
		variables.put( key, value );
	}

	/**
	 * Removes a dynamic variable
	 * 
	 * @param key
	 *            - The variable name
	 */
	public void removeDynamic( String key )
	{
		variables.remove( key);
	}
	
	/**
	 * Remove the specified data from the mapper using its variable name
	 * 
	 * @param name
	 *            - The variable name of the data to remove
	 */
	public void removeData( String name )
	{
		// The name is shortened the same way addData shortens it, so data stored under a full name
		// can be removed by that same full name.
		variables.remove(ELUtils.getShortVariableName(name));
	}

	/**
	 * Add data from a map, using a shortend variable name
	 * 
	 * @param map
	 *            - The map of data to add
	 */
	public void addData( Map<String, Object> map )
	{
		String variableName;
		Map.Entry<String, Object> entry;

		for(Iterator<Map.Entry<String, Object>> i = map.entrySet().iterator(); i.hasNext();)
		{
			entry = i.next();
			// Keys are shortened before storing, so two different full names that share a short
			// name collide and the one iterated last wins.
			variableName = ELUtils.getShortVariableName(entry.getKey());
			variables.put(variableName, entry.getValue());
		}
	}

	/**
	 * Add data from a application process data object, using a shortend
	 * variable name
	 * 
	 * @param data
	 *            - The application process data object to add
	 */
	public void addData( IApplicationProcessData data )
	{
		String variableName;
		Iterator<IApplicationProcessDataType> iter = data.iterator();
		for(; iter.hasNext();)
		{
			IApplicationProcessDataType item = iter.next();
			variableName = item.getShortVariableName();
			// Items with no short name are skipped rather than stored under a null or empty key.
			if(variableName != null && variableName.length() > 0)
			{
				try
				{
					variables.put(variableName, data.getData(item));
				}
				catch(NoApplicationDataElementException e)
				{
					// Not persent - Ignore
				}
			}

		}
	}

	/**
	 * Add data using the specified variable name
	 * 
	 * @param variableName
	 *            - The variable name to add the data using
	 * @param data
	 *            - The data to add
	 */
	public void addData( String variableName, Object data )
	{
		variableName = ELUtils.getShortVariableName(variableName);
		variables.put(variableName, data);
	}

	/**
	 * Add data using the application process data declarations contained within
	 * a application process data object, using a shortend variable name
	 * 
	 * @param data
	 *            - The application process data object to add
	 */
	public void addData( IApplicationProcessData data, IApplicationProcessDataType[] dataTypes )
	{
		String variableName;
		for(int i = 0; i < dataTypes.length; i++)
		{
			try
			{
				// Unlike the single-argument overload, a null or empty short name is not filtered
				// out here and is used as the key as it stands.
				variableName = dataTypes[i].getShortVariableName();
				variables.put(variableName, data.getData(dataTypes[i]));
			}
			catch(NoApplicationDataElementException e)
			{
				// Not persent - Ignore
			}
		}
	}

	/**
	 * Get the list of errors encountered
	 * 
	 * @return errors - The list of errors encountered
	 */
	public List<String> getErrors()
	{
		// Reading the errors also resets them, so each error is reported once and a second call
		// returns null until new errors are added.
		List<String> errors = this.errors;
		this.errors = null;
		return errors;
	}

	/**
	 * This adds a reference group onto the local group stack. The "first" group
	 * is always where new entity references will be added.
	 * 
	 * @param group
	 *            reference group to add
	 */
	public void addEntityReferenceGroup(IEntityReferenceGroup group)
	{
		// Inserting at the front makes the newest group the first one searched, which gives it
		// precedence in resolveVariable.
		entityReferenceGroups.add(0, group);
	}

	/**
	 * Removes a specific reference group from the local list
	 * 
	 * @param group
	 *            reference group to remove
	 * @return true if removed successfully
	 */
	public boolean removeEntityReferenceGroup(IEntityReferenceGroup group)
	{
		return entityReferenceGroups.remove(group);
	}

	/**
	 * Clears the variables, the entity reference groups and the errors
	 */
	public void clear()
	{
		// Clear
		variables.clear();
		entityReferenceGroups.clear();
		errors = null;			
	}
	
	/**
	 * Adds an error
	 * 
	 * @param error - The error to add
	 */
	private void addError(String error)
	{
		// Add
		if(errors == null)
			errors = new ArrayList<String>();
			
		// The list is created lazily, so getErrors() returns null rather than an empty list when
		// nothing has failed.
		errors.add(error);
	}
	
	/**
	 * Resolves a reference
	 * 
	 * @param entityReference - The entity reference to resolve
	 * @throws ELException
	 */
	private void resolveReference(IEntityReference entityReference)
		throws ELException
	{
		// Ensure we do not get recursive calls
		if(resolving.contains(entityReference))
			throw new ELException("Attempting to resolve '" + entityReference + "' while already resolving a reference");
		
		resolving.add(entityReference);
		
		// The outer finally always takes the reference off the list, even when key creation or loading throws.
		try
		{
			// Get the key value expression. If empty then we try generating an
			// initial key.
			String keyValue = entityReference.getKeyValue();
			IEntityKey key;
						
			//
			// If we do not have a key value then generate a new initial empty key and
			// set each key property from its evaluated expression.
			// 
			if(keyValue == null || keyValue.length() == 0)
			{
				// Create
				QName entityQName = new QName(entityReference.getEntityNamespace(), entityReference.getEntityName());
				
				//
				// Generate from key properties
				//
				try
				{
					key = EntityFactory.getInstance().getEntityKeyByName(entityQName);

					// Set each property						
					for(String propertyName : entityReference.getKeyPropertyNames())
					{
						Object o = elEvaluator.evaluate(entityReference.getKeyPropertyValue(propertyName));
						// Each property value comes from its own EL expression, so the key's
						// contents depend on the variables in scope at resolution time.
						PropertyAccessFunctions.invokeSetter(key, propertyName, o);
					}
				}
				catch(Throwable t)
				{
					throw new ELException("Could not make entity key for '" + entityReference + "'", t);
				}
			}
			else
			{
				// Evaluate
				try
				{
					Object o = elEvaluator.evaluate(keyValue);
					
					// Make sure we got a value
					if(o == null)
						throw new ELException("keyValue '" + keyValue + "' evaluated to null");
					else if(!(o instanceof IEntityKey))
						throw new ELException("keyValue '" + keyValue + "' did not evaluate to an entity key, '" + o + "'");
					
					key = (IEntityKey)o;
				}
				catch(Throwable t)
				{
					throw new ELException("Resolving '" + entityReference + "', failed to get key", t);
				}
				
			}
			
			// Now attempt to load entity
			boolean newSession = false;
			// A session already open on this thread is reused and left open; only a session opened
			// here is closed afterwards.
			IDataAccessSession session = null;
			try
			{
				// Open session if required
				if(DataAccessContext.isSessionOpen())
				{
					// Use existing
					session = DataAccessContext.getCurrentSession();
				}
				else
				{
					// Start session
					session = DataAccessContext.openSession();
					newSession = true;
				}
				
				// Get the server for the entity type
				IServer<IEntityKey, ?> server = EntityServerProxy.getServer(key.getKeyedEntityQName());
				// The entity is loaded with a read lock through the server registered for the
				// key's entity type.
				IEntity entity = server.load(key, LockType.READ_LOCK);
				
				// Add entity
				entityReference.setEntity(entity);
			}
			catch(Throwable t)
			{
				throw new ELException("Could not load entity for '" + entityReference + "' with key '" + key + "'", t);
			}
			finally
			{
				// Close session if we opened it
				if(newSession)
				{
					try
					{
						// A failure to close is ignored so it cannot replace a load exception
						// already being thrown.
						session.close();
					}
					catch(DatabaseException e)
					{
						// Ignore
					}
				}
			}
		}
		finally
		{
			resolving.remove(entityReference);
		}			
	}
}
