/*
 * Empty interface with no declared methods.
 */
package com.jaltevel.kos.commons.util;

public interface BasePauseListener
{
}
