package com.jaltevel.kos.ext.dispense.service.pumpevent;

/**
 * Listens to pump events.
 *
 */
public interface PumpListener {
}
