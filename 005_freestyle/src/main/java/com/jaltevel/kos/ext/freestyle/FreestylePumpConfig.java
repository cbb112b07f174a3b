/*
 * Pump config type that adds no members to PumpConfig; FreestylePump bounds its config to it.
 */
package com.jaltevel.kos.ext.freestyle;

import com.jaltevel.kos.ext.dispense.PumpConfig;

public class FreestylePumpConfig extends PumpConfig {

}
