package com.jaltevel.kos.commons.util;

/**
 * JSON view that selects the fields identifying an object.
 */
public interface HandleView
{
}
