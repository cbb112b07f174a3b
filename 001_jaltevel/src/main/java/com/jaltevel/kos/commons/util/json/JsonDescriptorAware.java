/*
 * Lets an object hand out a JsonDescriptor for path-based reads.
 */
package com.jaltevel.kos.commons.util.json;

public interface JsonDescriptorAware
{
	JsonDescriptor getDescriptor();
}
