package com.lorvemex.coreUI.render;

/****
 *
 * @Class : IResourceResolverCallback
 *
 * @Description : Provides an interface for platform resource availability (particularly resources, images).
 *
 *
 */
public interface IResourceResolverCallback
{

}
