/*
 * Empty type that InsertionHolderListener and InsertionPumpListener both extend.
 */
package com.jaltevel.kos.ext.dispense.service.insertion;

public interface InsertionListener {
}
