package com.jaltevel.kos.commons.util;

/**
 * A process that can be both canceled and aborted.
 */
public interface Terminable extends Cancelable, Abortable
{
}
