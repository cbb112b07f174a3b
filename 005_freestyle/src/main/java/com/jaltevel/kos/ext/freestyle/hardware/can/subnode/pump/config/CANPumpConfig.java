/*
 * Base config type for CAN pumps that adds nothing to FreestylePumpConfig.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.config;

import com.jaltevel.kos.ext.freestyle.FreestylePumpConfig;

public class CANPumpConfig extends FreestylePumpConfig {
	
}
