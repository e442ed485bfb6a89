package com.lorvemex.coreUI.thinClient.resources;

/**
 * Interface for resource definitions that have a resource type.
 */
public interface ITypedResource extends IServerResource {

    /**
     * Get the type of the resource.
     * 
     * @return resourceType
     */
    public String getResourceType();


    /**
     * Set the resource type
     * 
     * @param resourceType resource type
     */
    public void setResourceType(String resourceType);

}
