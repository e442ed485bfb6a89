package com.lorvemex.coreUI.views.promptMappings;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.resources.IResourceReader;
import com.lorvemex.core.servers.BaseResourceReaderServer;

import javax.xml.namespace.QName;

/**
 * View prompts resource server that loads view prompts
 * through an {@link IResourceReader}.
 */
public class ViewPromptsResourceReaderServer extends BaseResourceReaderServer<IViewPromptsKey, IViewPrompts> implements IViewPromptsServer
{
    /**
     * Constructor.
     *
     * @param reader the resource reader for the view prompts
     */
    public ViewPromptsResourceReaderServer(IResourceReader reader)
    {
        // The reader is handed to the base class; this server only adds the server QName.
        super(reader);
    }

	/**
	 * This must match the QName of the other view prompts servers so the composite server treats
	 * them as one entity type.
	 */
	@Override
	public QName getServerQName() throws DatabaseException
	{
		return IViewPrompts.ENTITY_QNAME;
	}
}
